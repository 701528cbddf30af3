// Stand-in for the SDK maker's analytics SDK (com.soulgame.analytics.utils): debug logging.
package com.soulgame.analytics.utils;

import android.util.Log;

public class SGDebug {
    private static final String TAG = "SGDebug";

    public static void print_w(Object from, String msg) {
        Log.w(TAG, name(from) + ": " + msg);
    }

    public static void print_d(Object from, String msg) {
        Log.d(TAG, name(from) + ": " + msg);
    }

    private static String name(Object from) {
        return from == null ? "null" : from.getClass().getSimpleName();
    }
}
