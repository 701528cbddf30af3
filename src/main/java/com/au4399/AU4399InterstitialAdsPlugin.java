/*
 * Wraps a 4399 AdUnion interstitial. initPluginInActivity creates the ad object with the position
 * id and a callback that sets loaded on success and forwards failure, click and close events to
 * the listener. showAds reports an analytics event, asks the ad to show and, if a load has
 * succeeded before, reports exposure and reward to the listener. loadAds is empty, so the loaded
 * flag changes only through the SDK callback.
 */
package com.au4399;

import com.au4399.helper.AU4399SDKHelper;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGInterstitialAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/**
 * 4399 插屏广告
 */

public class AU4399InterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {
    private String[] supportedMethods = new String[]{"initAds", "loadAds", "showAds", "onBackPressed"};
    private AdUnionInterstitial adUnionInterstitial = null;
    private SGAdsListener sgAdsListener = null;
    /**
     * Set by the load callback and not cleared anywhere in this class, so once true it stays true
     * for the object's life.
     */
    private boolean loaded = false;

    /**
     * These defaults are overwritten by the constructor with the config values, which fall back to
     * "0" again when missing.
     */
    private String mAppId = "0";
    private String mPosId = "0";


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    public AU4399InterstitialAdsPlugin() {
        mAppId = SGAdsProxy.getInstance().getString("inters_40");
        mPosId = SGAdsProxy.getInstance().getString("inters_40_AdsID");
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399InterstitialAdsPlugin::initData() , mAppId is null");
        }

        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399InterstitialAdsPlugin::initData() , mPosId is null");
        }

        // Initialises the SDK with the app id; this needs the proxy to already hold an activity.
        AU4399SDKHelper.sdkInit(SGAdsProxy.getInstance().getActivity().getApplicationContext(), mAppId);
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {

    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        sgAdsListener = listener;
        // Until this runs, showAds only reports its analytics event, because it checks
        // adUnionInterstitial for null.
        adUnionInterstitial = new AdUnionInterstitial(SGAdsProxy.getInstance().getActivity(), mPosId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                loaded = true;
            }
            @Override
            public void onInterstitialLoadFailed(String reason) {
                SGLog.i(AnalyseConstant.SGADSLOGTAG, reason);
                if (sgAdsListener != null) {
                    sgAdsListener.onPreparedFailed(0);
                }
            }
            @Override
            public void onInterstitialClicked() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClicked();
                }
            }
            @Override
            public void onInterstitialClosed() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClosed();
                }
            }
        });
    }

    @Override
    public boolean isAdsPrepared() {
        // Always true, so callers never wait on the loaded flag before calling showAds.
        return true;
    }

    @Override
    public void loadAds() {

    }

    @Override
    public String showAds() {
        //友盟 广告数据分析
        Map<String, String> params = new HashMap<String, String>();
        params.put(AnalyseConstant.ADS_NETTYPE, "40");
        params.put(AnalyseConstant.ADS_TYPENAME, "inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, params);

        if (adUnionInterstitial != null) {
            // show is requested whether or not a load has finished; only the listener reports
            // below depend on loaded.
            adUnionInterstitial.show();
            //展示
            if (loaded && sgAdsListener != null) {
                // Exposure and reward are both reported right after the show request, not from an
                // SDK show callback.
                sgAdsListener.onExposure();
                sgAdsListener.onIncentived();
            }
        }
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        return null;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }
}
