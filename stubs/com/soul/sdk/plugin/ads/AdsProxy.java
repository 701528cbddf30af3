// Stand-in for the soul SDK framework (com.soul.sdk): creates the ads plug-in named in sg_config.json and forwards every call to it.
package com.soul.sdk.plugin.ads;

import android.app.Activity;
import android.util.Log;

import com.soul.sdk.SGApplication;

public class AdsProxy {

    private static final String TAG = "AdsProxy";
    private static final AdsProxy instance = new AdsProxy();
    private IAdsPlugin mPlugin;
    private Activity mActivity;

    public static AdsProxy getInstance() {
        return instance;
    }

    private synchronized IAdsPlugin plugin() {
        if (mPlugin == null) {
            mPlugin = (IAdsPlugin) SGApplication.createPlugin(mActivity, "adsPlugin");
        }
        return mPlugin;
    }

    public void initAdsConfig(Activity activity) {
        mActivity = activity;
        Log.d(TAG, "initAdsConfig");
        if (plugin() != null) {
            mPlugin.initAdsConfig(activity);
        }
    }

    public void initAds(Activity activity) {
        mActivity = activity;
        Log.d(TAG, "initAds");
        if (plugin() != null) {
            mPlugin.initAds(activity);
        }
    }

    /** The plug-in's splash activity class, or null when it has none or fails. */
    public Class getSplashClass() {
        try {
            Class<?> c = plugin() == null ? null : mPlugin.getSplashClass();
            Log.d(TAG, "getSplashClass " + c);
            return c;
        } catch (Exception e) {
            Log.w(TAG, "getSplashClass failed: " + e);
            return null;
        }
    }

    public void showWithScene(String sceneName, ISGAdsCallback callback) {
        Log.d(TAG, "showWithScene " + sceneName);
        if (plugin() != null) {
            mPlugin.showWithScene(sceneName, callback);
        }
    }

    public void showWithScene(String sceneName, int x, int y, int width, int height, ISGAdsCallback callback) {
        Log.d(TAG, "showWithScene " + sceneName + " " + x + "," + y + " " + width + "x" + height);
        if (plugin() != null) {
            mPlugin.showWithScene(sceneName, x, y, width, height, callback);
        }
    }

    public void clickAd(String sceneName) {
        Log.d(TAG, "clickAd " + sceneName);
        if (plugin() != null) {
            mPlugin.clickAdWithScene(sceneName);
        }
    }

    public void hideWithScene(String sceneName) {
        Log.d(TAG, "hideWithScene " + sceneName);
        if (plugin() != null) {
            mPlugin.hideWithScene(sceneName);
        }
    }

    public boolean isReady(String sceneName) {
        return plugin() != null && mPlugin.isReady(sceneName);
    }

    public void showNativeAds(String sceneName, ISGNativeAdsListener listener) {
        Log.d(TAG, "showNativeAds " + sceneName);
        if (plugin() != null) {
            mPlugin.showNativeAds(sceneName, listener);
        }
    }

    public void onNativeAdsExposure() {
        if (plugin() != null) {
            mPlugin.onNativeAdsExposure();
        }
    }

    public void onNativeAdsClick() {
        if (plugin() != null) {
            mPlugin.onNativeAdsClick();
        }
    }
}
