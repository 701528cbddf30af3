/*
 * Manages a 4399 AdUnion rewarded video. loadAds builds a new AdUnionRewardVideo and sets loading;
 * its callback clears loading when the load ends either way and forwards prepared, failed, shown,
 * clicked, closed and completed events to the listener. initPluginInActivity stores the listener
 * and starts the first load, isAdsPrepared polls readiness and reloads a missing or unready ad
 * when no load is in flight, and showAds shows the video only when it is ready. The shared fields
 * are volatile, so a write from one thread, such as a callback clearing loading, is seen by the
 * next read on another.
 */
package com.au4399;

import com.au4399.helper.AU4399SDKHelper;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGMediaAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/**
 * 4399 影音广告
 */

public class AU4399MediaAdsPlugin extends SGMediaAdsPluginAdapter {
    /**
     * Names accepted by isSupportMethod; isAdsPrepared is listed, so callers may poll it, which
     * also drives reloads.
     */
    private String[] supportedMethods = new String[]{"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    private volatile AdUnionRewardVideo videoAd = null;
    /**
     * True from the start of loadAds until the load succeeds or fails; while true, isAdsPrepared
     * starts no further load.
     */
    private volatile boolean loading = false;
    private volatile String mAppId = SGAdsProxy.getInstance().getString("videos_40");
    private volatile String mMediaPosId = SGAdsProxy.getInstance().getString("videos_40_AdsID");

    private volatile SGAdsListener sgAdsListener;

    public AU4399MediaAdsPlugin() {
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399MediaAdsPlugin::_4399MediaAdsPlugin() , mAppId is null");
        }

        if (mMediaPosId == null) {
            mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399MediaAdsPlugin::_4399MediaAdsPlugin() , mMediaPosId is null");
        }

        // Initialises the SDK with the app id before initPluginInActivity can create the first
        // video.
        AU4399SDKHelper.sdkInit(SGAdsProxy.getInstance().getActivity().getApplicationContext(), mAppId);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {

    }

    @Override
    public synchronized void initPluginInActivity(SGAdsListener listener) {
        sgAdsListener = listener;
        // A repeat call only swaps the listener; the existing ad object, ready or not, is kept and
        // no new load starts.
        if (videoAd != null) {
            return;
        }
        loadAds();
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        return null;
    }

    @Override
    public boolean isAdsPrepared() {
        // A missing or not-ready ad is discarded and reloaded, unless it is still loading, so this
        // check also triggers loading; the caller gets false until a later call finds it ready.
        if (videoAd == null || !videoAd.isReady()) {
            if (loading) {
                return false;
            }
            videoAd = null;
            loadAds();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public synchronized void loadAds() {
        // Set before the ad object is built so a concurrent isAdsPrepared sees a load in progress.
        // Each call replaces videoAd and drops any earlier object; synchronized keeps two loads
        // from interleaving these writes.
        loading = true;
        videoAd = new AdUnionRewardVideo(SGAdsProxy.getInstance().getActivity(), mMediaPosId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                loading = false;
                if (sgAdsListener != null) {
                    sgAdsListener.onPrepared();
                }
            }

            @Override
            public void onVideoAdShow() {
                if (sgAdsListener != null) {
                    sgAdsListener.onExposure();
                }
            }

            @Override
            public void onVideoAdFailed(String reason) {
                // Clearing loading on failure lets the next isAdsPrepared call discard this ad and
                // retry; failure is reported with code 0 and the reason is only logged.
                loading = false;
                SGLog.i(AnalyseConstant.SGADSLOGTAG, reason);
                if (sgAdsListener != null) {
                    sgAdsListener.onPreparedFailed(0);
                }
            }

            @Override
            public void onVideoAdClicked() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClicked();
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClosed();
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (sgAdsListener != null) {
                    // The reward is tied to completion, not to close, so if the ad closes before
                    // this fires the listener gets onClosed without onIncentived.
                    sgAdsListener.onIncentived();
                }
            }
        });
    }

    @Override
    public String showAds() {
        //友盟 广告数据分析
        Map<String, String> params = new HashMap<String, String>();
        params.put(AnalyseConstant.ADS_NETTYPE, "40");
        params.put(AnalyseConstant.ADS_TYPENAME, "videos");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, params);

        // A missing or unready ad makes showAds return after the analytics event without showing
        // anything; unlike isAdsPrepared, this starts no load.
        if (videoAd != null && videoAd.isReady()) {
            videoAd.show();
        }
        return "";
    }


    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }
}
