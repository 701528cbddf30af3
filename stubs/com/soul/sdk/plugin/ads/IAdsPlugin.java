// Stand-in for the soul SDK framework (com.soul.sdk): the ads plug-in interface that AdsProxy drives.
package com.soul.sdk.plugin.ads;

import android.app.Activity;

public interface IAdsPlugin {

    void initAdsConfig(Activity activity);

    Class<?> getSplashClass();

    void initAds(Activity activity);

    void updateShowActivity(Activity activity);

    void showWithScene(String sceneName);

    void showWithScene(String sceneName, int x, int y, int width, int height, ISGAdsCallback callback);

    void showWithScene(String sceneName, ISGAdsCallback callback);

    void clickAdWithScene(String sceneName);

    void hideWithScene(String sceneName);

    void setAdsCallback(ISGAdsCallback callback);

    boolean isReady(String sceneName);

    void showNativeAds(String sceneName, ISGNativeAdsListener listener);

    void onNativeAdsExposure();

    void onNativeAdsClick();
}
