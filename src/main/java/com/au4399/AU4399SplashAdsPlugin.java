/*
 * Configures a 4399 splash ad. The constructor reads the app and position ids into static fields,
 * falling back to "0" with a log, and initialises the SDK with the app id. The ad itself is shown
 * by the activity class named in getSplashClass; the load, show and readiness methods here do
 * nothing or return fixed values.
 */
package com.au4399;

import com.au4399.helper.AU4399SDKHelper;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGSplashAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/**
 * 4399 开屏广告
 */

public class AU4399SplashAdsPlugin extends SGSplashAdsPluginAdapter {

    private String[] supportedMethods = new String[]{"initAds", "loadAds", "showAds", "onBackPressed"};
    /**
     * Public and static so code outside this instance can read the ids; each new plugin instance
     * overwrites them through initData.
     */
    public static String mAppId = "0";
    public static String mPosId = "0";

    public AU4399SplashAdsPlugin() {
        initData();
        AU4399SDKHelper.sdkInit(SGAdsProxy.getInstance().getActivity().getApplicationContext(), mAppId);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public String getSplashClass() {
        // The class is named by a string, so renaming or moving that activity means updating this
        // value.
        return "com.au4399.activitys.AU4399SplashActivity";
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {

    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public void loadAds() {

    }

    @Override
    public String showAds() {
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        return null;
    }

    @Override
    public void onDestroy() {

    }

    private void initData() {
        mAppId = SGAdsProxy.getInstance().getString("splash_40");
        mPosId = SGAdsProxy.getInstance().getString("splash_40_AdsID");

        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399SplashAdsPlugin::initData() , mAppId is null");
        }

        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399SplashAdsPlugin::initData() , mPosId is null");
        }
    }
}
