// Stand-in for the soul SDK framework (com.soul.sdk): runtime permission request and result dispatch.
package com.soul.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    private static final PermissionHelper instance = new PermissionHelper();
    private PermissionInterface mListener;

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void setPermissionListener(PermissionInterface listener) {
        mListener = listener;
    }

    /** Grants at once when every permission is held, else asks the system for the missing ones. */
    public void requestPermissions(Activity activity) {
        if (mListener == null) {
            return;
        }
        List<String> missing = new ArrayList<String>();
        String[] permissions = mListener.getPermissions();
        if (permissions != null) {
            for (String p : permissions) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            Log.d(TAG, "all permissions held");
            mListener.requestPermissionsSuccess();
        } else {
            Log.d(TAG, "requesting " + missing);
            activity.requestPermissions(missing.toArray(new String[0]), mListener.getPermissionsRequestCode());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mListener == null || requestCode != mListener.getPermissionsRequestCode()) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
        }
        Log.d(TAG, "permission result granted=" + granted);
        if (granted) {
            mListener.requestPermissionsSuccess();
        } else {
            mListener.requestPermissionsFail();
        }
    }
}
