// Stand-in for the Umeng common SDK (com.umeng.commonsdk): set-up calls are only logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    /**
     * Only logs; Umeng's init starts the SDK with these arguments.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "setProcessEvent " + enabled);
    }
}
