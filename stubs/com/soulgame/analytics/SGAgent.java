// Stand-in for the SDK maker's analytics SDK (com.soulgame.analytics): records and logs each call.
package com.soulgame.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SGAgent {
    private static final String TAG = "SGAgent";
    /** Recorded calls, e.g. "initSdk debug=false", "onResume LaunchActivity", "reportServerException url msg". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void setDebugMode(boolean on) {
        record("setDebugMode " + on);
    }

    public static void initSdk(Context context, boolean debugMode) {
        record("initSdk debug=" + debugMode);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static void exitSdk() {
        record("exitSdk");
    }

    public static void reportServerException(String url, String msg) {
        record("reportServerException " + url + " " + msg);
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.i(TAG, event);
    }
}
