// Stand-in for the soul SDK framework (com.soul.sdk): user plug-in base class with empty defaults.
package com.soul.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

public class UserPluginAdapter {

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login(Activity activity, Map<String, String> customParams) {
    }

    public void switchLogin(Activity activity, Map<String, String> customParams) {
    }

    public void logout(Activity activity) {
    }

    public void exit(Activity activity, Map<String, String> customParams, IExitListener listener) {
    }

    public void submitExtraData(UserExtraData extraData) {
    }
}
