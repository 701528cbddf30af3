// Stand-in for the soul SDK framework (com.soul.sdk): debug logging through android.util.Log (tag SGDebug).
package com.soul.sdk.utils;

import android.util.Log;

import com.soulgame.sgsdkproject.sgtool.SGLog;

public class SGDebug {

    private static final String TAG = "SGDebug";

    public static boolean isDebug() {
        return SGLog.isDebug();
    }

    private static String msg(Object tag, String msg) {
        return (tag == null ? "null" : tag.getClass().getSimpleName()) + ": " + msg;
    }

    public static void print_i(String msg) {
        Log.i(TAG, msg);
    }

    public static void print_i(Object tag, String msg) {
        Log.i(TAG, msg(tag, msg));
    }

    public static void print_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void print_d(Object tag, String msg) {
        Log.d(TAG, msg(tag, msg));
    }

    public static void print_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void print_w(Object tag, String msg) {
        Log.w(TAG, msg(tag, msg));
    }

    public static void print_v(String msg) {
        Log.v(TAG, msg);
    }

    public static void print_v(Object tag, String msg) {
        Log.v(TAG, msg(tag, msg));
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(Object tag, String msg) {
        Log.d(TAG, msg(tag, msg));
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(Object tag, String msg) {
        Log.i(TAG, msg(tag, msg));
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
