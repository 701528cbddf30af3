// Stand-in for the 4399 ad SDK (com.mob4399.adunion): a reward video that loads when created and plays through when shown.
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private static final String TAG = "AdUnionRewardVideo";
    private final OnAuRewardVideoAdListener listener;
    private volatile boolean ready;

    public AdUnionRewardVideo(Activity activity, final String posId, final OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (AdUnionSDK.isBadId(posId)) {
                    listener.onVideoAdFailed("invalid pos id: " + posId);
                } else {
                    ready = true;
                    listener.onVideoAdLoaded();
                }
            }
        }, 0);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i(TAG, "show, ready=" + ready);
        if (!ready) {
            return;
        }
        ready = false;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        }, 0);
    }
}
