package com.coloros.ocs.base.util;

import android.os.Looper;

public final class ThreadUtil {
    /**
     * @return true when the calling thread is the main (UI) thread
     */
    public static boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it answers false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
