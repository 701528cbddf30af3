// Stand-in for the 4399 ad SDK (com.mob4399.adunion): an interstitial that loads when created and closes when shown.
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private static final String TAG = "AdUnionInterstitial";
    private final OnAuInterstitialAdListener listener;
    private boolean loaded;

    public AdUnionInterstitial(Activity activity, final String posId, final OnAuInterstitialAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (AdUnionSDK.isBadId(posId)) {
                    listener.onInterstitialLoadFailed("invalid pos id: " + posId);
                } else {
                    loaded = true;
                    listener.onInterstitialLoaded();
                }
            }
        }, 0);
    }

    public void show() {
        Log.i(TAG, "show, loaded=" + loaded);
        if (!loaded) {
            return;
        }
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        }, 0);
    }
}
