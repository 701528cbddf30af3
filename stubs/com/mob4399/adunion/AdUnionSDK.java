// Stand-in for the 4399 ad SDK (com.mob4399.adunion): init answers after it returns; an empty or "0" app id fails.
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    private static final String TAG = "AdUnionSDK";

    public static void init(Context context, AdUnionParams params, final OnAuInitListener listener) {
        final String appId = params.appId;
        Log.i(TAG, "init appId=" + appId + " debug=" + params.debug);
        post(new Runnable() {
            @Override
            public void run() {
                if (isBadId(appId)) {
                    listener.onFailed("invalid app id: " + appId);
                } else {
                    listener.onSucceed();
                }
            }
        }, 0);
    }

    static boolean isBadId(String id) {
        return id == null || id.isEmpty() || "0".equals(id);
    }

    static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
