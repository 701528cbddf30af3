/*
 * Shows a 4399 AdUnion banner inside a full-screen RelativeLayout that initPluginInActivity adds
 * over the activity content. Each showAds or loadAds call reports two analytics events, builds a
 * new AdUnionBanner and starts its load. When the SDK hands back the banner view, the callback
 * moves it into the container, centres it horizontally, pins it to the top in landscape or the
 * bottom in portrait, and then reports exposure. Failure, click and close events go straight to
 * the stored listener, and hideAds removes the last delivered view from the container.
 */
package com.au4399;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.au4399.helper.AU4399SDKHelper;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGBannerAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/**
 * 4399 横幅广告
 */

public class AU4399BannerAdsPlugin extends SGBannerAdsPluginAdapter {
    /**
     * Names checked by isSupportMethod through a membership test; any name not in this array is
     * reported as unsupported.
     */
    private String[] supportedMethods = new String[]{"initBanner", "loadBanner", "showBanner", "hideBanner", "onDestroy"};

    private SGAdsListener sgAdsListener;
    /**
     * 添加banner控件的容器
     */
    private RelativeLayout mBannerContainer;

    private RelativeLayout.LayoutParams containerParam;
    /**
     * 游戏的应用ID
     */
    private String mAppId = SGAdsProxy.getInstance().getString("banners_40");
    /**
     * Both ids are read from the ads proxy config when the instance is created; the constructor
     * replaces a missing value with "0" and logs it, so later code never sees null.
     */
    private String mMediaPosId = SGAdsProxy.getInstance().getString("banners_40_AdsID");

    public AU4399BannerAdsPlugin() {
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399BannerAdsPlugin::_4399BannerAdsPlugin() , mAppId is null");
        }

        if (mMediaPosId == null) {
            mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "_4399BannerAdsPlugin::_4399BannerAdsPlugin() , mMediaPosId is null");
        }

        // Initialises the SDK with the app id before any banner is built; this needs the proxy to
        // already hold an activity.
        AU4399SDKHelper.sdkInit(SGAdsProxy.getInstance().getActivity().getApplicationContext(), mAppId);
    }

    @Override
    public void loadAds() {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(AnalyseConstant.ADS_NETTYPE, "40");
        properties.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);

        //友盟 广告数据分析
        Map<String, String> showParams = new HashMap<String, String>();
        showParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        showParams.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, null, showParams);

        // Each call replaces adUnionBanner, so only the newest banner object stays referenced. The
        // callback writes into mBannerContainer, which only initPluginInActivity sets, so that
        // method must run before the first load.
        adUnionBanner = new AdUnionBanner(SGAdsProxy.getInstance().getActivity(), mMediaPosId, new OnAuBannerAdListener() {

            @Override
            public void onBannerLoaded(View view) {
                // A view can have only one parent; detaching it first keeps the addView below from
                // throwing if the view is already attached elsewhere.
                if (null != view.getParent()) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                bannerAdView = view;
                // Clearing the container first keeps at most one banner on screen when a later
                // load delivers a new view.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
                // The cast relies on addView having given the view RelativeLayout params from this
                // container.
                RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                bannerParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                bannerParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // In any other orientation neither vertical rule is added, so the banner stays at
                // the container's top edge, centred horizontally.
                if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                // Re-applying the params makes the layout pick up the changed size and rules.
                view.setLayoutParams(bannerParams);
                if (sgAdsListener != null) {
                    sgAdsListener.onExposure();
                }
            }

            @Override
            public void onBannerFailed(String reason) {
                SGLog.i(AnalyseConstant.SGADSLOGTAG, reason);
                if (sgAdsListener != null) {
                    // Failure is reported with code 0 whatever the reason; the reason text only
                    // goes to the log.
                    sgAdsListener.onPreparedFailed(0);
                }
            }

            @Override
            public void onBannerClicked() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClicked();
                }
            }

            @Override
            public void onBannerClosed() {
                if (sgAdsListener != null) {
                    sgAdsListener.onClosed();
                }
            }
        });
        adUnionBanner.loadAd();
    }


    /**
     * Last banner view delivered by the SDK; hideAds removes it from the container but keeps the
     * reference, so a second hide removes nothing.
     */
    private View bannerAdView;

    @Override
    public void onDestroy() {
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        sgAdsListener = listener;
        mBannerContainer = new RelativeLayout(SGAdsProxy.getInstance().getActivity());
        containerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        SGAdsProxy.getInstance().getActivity().addContentView(mBannerContainer, containerParam);
    }

    @Override
    public boolean isAdsPrepared() {
        // Always true, because showAds does its own loading instead of relying on a prepared ad.
        return true;
    }

    @Override
    public String showAds() {
        // Showing always starts a fresh load and returns the empty string at once; the banner
        // appears only when onBannerLoaded fires later.
        loadAds();
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        return null;
    }

    @Override
    public void hideAds() {
        if (bannerAdView != null) {
            mBannerContainer.removeView(bannerAdView);
        }
    }

    private AdUnionBanner adUnionBanner;

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }
}
