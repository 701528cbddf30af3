// Stand-in for the 4399 ad SDK (com.mob4399.adunion): a banner whose ad is a plain View.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (AdUnionSDK.isBadId(posId)) {
                    listener.onBannerFailed("invalid pos id: " + posId);
                } else {
                    listener.onBannerLoaded(new View(activity));
                }
            }
        }, 0);
    }
}
