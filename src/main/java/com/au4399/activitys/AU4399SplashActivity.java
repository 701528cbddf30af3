/*
 * Shows a full-screen splash ad from the ad union SDK, reports each stage of the ad's life through
 * SGAdsProxy analytics, and then moves on to the game. onCreate initialises the SDK helper and the
 * analytics agent, inflates a layout found by resource name, and starts loading the ad into its
 * container. The listener callbacks below report exposure, click and load failure. Dismissal, load
 * failure and a return to this activity through onRestart all lead to gotoNextUI, which uses the
 * jumpGame extra to decide whether to start the next activity before finishing.
 */
package com.au4399.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.au4399.AU4399SplashAdsPlugin;
import com.au4399.helper.AU4399SDKHelper;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.soulgame.analytics.SGAgent;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class AU4399SplashActivity extends Activity implements OnAuSplashAdListener {
    /**
     * Set in onCreate from an id found by name, and handed to loadSplashAd as the parent view for
     * the ad, so it is null until onCreate runs.
     */
    private ViewGroup adContainer = null;
    /**
     * Stays true unless the launching intent says otherwise; when it is false, gotoNextUI only
     * reports the close and finishes, so control returns to whatever started this activity.
     */
    private boolean jumpGame = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only an explicit extra overrides the default, so launchers that pass nothing always go
        // on to the game.
        if (getIntent().hasExtra("jumpGame")) {
            jumpGame = getIntent().getBooleanExtra("jumpGame", true);
        }
        // The helper ignores repeat calls while an init is pending or after one has succeeded, so
        // re-creating this activity does not start a second init.
        AU4399SDKHelper.sdkInit(this, AU4399SplashAdsPlugin.mAppId);
        initAgent();
        // Window features must be requested before setContentView, which is why this comes ahead
        // of the layout calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示程序的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//不显示系统的标题栏
        // Resources are resolved by name at runtime, so the layout and the container id must exist
        // in the host app's package; getIdentifier returns 0 when a name is absent.
        int vId = getResources().getIdentifier("activity_4399_splash", "layout", getPackageName());
        this.setContentView(vId);

        int id = getResources().getIdentifier("layout_splash_container", "id", getPackageName());
        adContainer = this.findViewById(id);
        // Must run after adContainer is assigned, because the ad is loaded straight into that
        // view.
        showAd();
    }

    public void initAgent()
    {
        SGAgent.setDebugMode(true);
        SGAgent.initSdk(this, true);
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash before the ad is dismissed or
     * fails to load.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reports the begin, show and converge-show events before the load even starts, then requests
     * the ad; the converge event carries only the type name and no network type.
     */
    private void showAd() {
        Map<String, String> beginParams = new HashMap<String, String>();
        beginParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        beginParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN,AnalyseConstant.UMENG_PLAYADSBEGIN,null,beginParams);

        //统计展示广告
        Map<String, String> showParams = new HashMap<String, String>();
        showParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        showParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS,AnalyseConstant.UEMNG_SHOWADS,null,showParams);

        //汇总展示广告
        Map<String, String> convergeParams = new HashMap<String, String>();
        convergeParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW,AnalyseConstant.UMENG_CONVERGE_SHOWADS,null,convergeParams);

        AdUnionSplash adUnionSplash = new AdUnionSplash();
        String adPlacementId = AU4399SplashAdsPlugin.mPosId;
        // Passing this activity as the listener routes every ad callback to the overrides below.
        adUnionSplash.loadSplashAd(AU4399SplashActivity.this, adContainer, adPlacementId, this);
    }

    private void gotoNextUI() {
        // Moves on once: a dismissal after a restart has already moved on finds the splash finishing.
        if (isFinishing()) {
            return;
        }
        try {
            if (jumpGame) {
                int vId = getResources().getIdentifier("splash_4399_name", "string", getPackageName());
                // The string resource holds a fully qualified class name; if that class cannot be
                // found, the exception skips the close report and finish(), and the splash stays
                // on screen.
                Class<?> act = Class.forName(getString(vId));
                startActivity(new Intent(AU4399SplashActivity.this, act));
            }
            //关闭广告，统计信息
            Map<String, String> closeParams = new HashMap<String, String>();
            closeParams.put(AnalyseConstant.ADS_NETTYPE, "40");
            closeParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLOSE_ADS,AnalyseConstant.UMENG_CLOSEADS,null,closeParams);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs when the user comes back after the activity was stopped, for example after a clicked ad
     * opened another screen, so the flow moves on without waiting for a dismissal.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        gotoNextUI();
    }


    /**
     * Reports the show-success, play-success and converge-success events when the ad becomes
     * visible; navigation is left to the dismissal and restart paths.
     */
    @Override
    public void onSplashExposure() {
        //统计广告
        Map<String, String> showSuccessParams = new HashMap<String, String>();
        showSuccessParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        showSuccessParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS_SUCCESS,AnalyseConstant.UMENG_SHOWADS_SUCCESS,null,showSuccessParams);

        Map<String, String> playSuccessParams = new HashMap<String, String>();
        playSuccessParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        playSuccessParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_SUC,AnalyseConstant.UMENG_PLAYADSSUCCESS,null,playSuccessParams);

        //汇总广告
        Map<String, String> convergeParams = new HashMap<String, String>();
        convergeParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW_SUCCESS,AnalyseConstant.UMENG_CONVERGE_SHOWADS_SUCCESS,null,convergeParams);
    }

    @Override
    public void onSplashDismissed() {
        //移除开屏广告时关闭 activity
        gotoNextUI();
    }

    @Override
    public void onSplashLoadFailed(String s) {
        //广告加载失败时，统计后进入下一界面
        Map<String, String> failParams = new HashMap<String, String>();
        failParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        failParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_FAIL,AnalyseConstant.UMENG_PLAYADSFAIL,null, failParams);
        SGLog.i(AnalyseConstant.SGADSLOGTAG, "_4399SplashActivity::onSplashLoadFailed , errmsg is " + s);
        gotoNextUI();
    }

    /**
     * Only records the click; leaving the splash after a click is handled by onRestart or
     * onSplashDismissed.
     */
    @Override
    public void onSplashClicked() {
        Map<String, String> clickParams = new HashMap<String, String>();
        clickParams.put(AnalyseConstant.ADS_NETTYPE, "40");
        clickParams.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLICK_ADS,AnalyseConstant.UMENG_CLICKADS,null,clickParams);
    }
}
