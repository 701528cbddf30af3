// Stand-in for the 4399 ad SDK (com.mob4399.adunion): a splash that shows a plain View for about 3 seconds.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    static final long SHOW_MILLIS = 3000;

    public void loadSplashAd(final Activity activity, ViewGroup container, final String placementId,
                             final OnAuSplashAdListener listener) {
        if (AdUnionSDK.isBadId(placementId)) {
            AdUnionSDK.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFailed("invalid placement id: " + placementId);
                }
            }, 0);
            return;
        }
        container.addView(new View(activity));
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashExposure();
            }
        }, 0);
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    listener.onSplashDismissed();
                }
            }
        }, SHOW_MILLIS);
    }
}
