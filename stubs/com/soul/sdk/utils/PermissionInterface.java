// Stand-in for the soul SDK framework (com.soul.sdk): what PermissionHelper asks for and whom it answers.
package com.soul.sdk.utils;

public interface PermissionInterface {

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();

    int getPermissionsRequestCode();
}
