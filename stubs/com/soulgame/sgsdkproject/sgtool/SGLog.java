// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): logging.
package com.soulgame.sgsdkproject.sgtool;

import android.util.Log;

public class SGLog {
    private static final String TAG = "SGLog";
    private static volatile boolean debug;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        return tag == null ? TAG : tag;
    }
}
