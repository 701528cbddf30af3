package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static testsupport.AppRun.*;

import android.view.ViewGroup;

import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.ggs.proxy.SGAdsProxy;

/** Ads by scene from the game's JavaScript through SoulSdk and com.seldelix.ads.SGAdsPlugin. */
@RunWith(RobolectricTestRunner.class)
public class AdsBySceneTest {
    private LocalServer server;

    @Before
    public void up() {
        server = LocalServer.start(0);
        grantAll();
    }

    @After
    public void down() {
        server.stop();
    }

    /** Index of the first JS call with the prefix that names the scene, -1 if none. */
    private static int js(String prefix, String scene) {
        List<String> calls = jsCalls();
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).startsWith(prefix + "(") && calls.get(i).contains("\"" + scene + "\"")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void adsByScene() {
        Robolectric.buildActivity(LogoActivity.class).setup(); // AdsProxy.initAdsConfig
        // The ads config must have arrived before scenes can be looked up.
        assertTrue("config applied", pump(() -> SGAdsProxy.getInstance().getString("videos_40") != null, 10000));
        LaunchActivity game = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Nothing is loaded until the ads plug-in initialises 500 ms after the game starts.
        assertFalse(SoulSdk.isAdsReady("jiangli"));
        advance(600); // initApplication + event listener after 500 ms; the stand-in ads load
        assertTrue(SoulSdk.isAdsReady("jiangli"));

        // reward video: reward, then close
        SoulSdk.showAdsWithScene("jiangli");
        advance(10);
        int reward = js("adCall", "jiangli");
        assertTrue(reward >= 0);
        // The close must come after the reward call.
        assertTrue(js("adCloseCall", "jiangli") > reward);
        // played: not ready, loads again once, however often asked meanwhile, and says so
        assertFalse(SoulSdk.isAdsReady("jiangli"));
        assertFalse(SoulSdk.isAdsReady("jiangli"));
        advance(10);
        // Exactly one loading notice, even though readiness was asked twice while loading.
        assertEquals(1, jsCalls().stream().filter(s -> s.startsWith("adLoadingCall(") && s.contains("\"jiangli\"")).count());
        assertTrue(SoulSdk.isAdsReady("jiangli"));

        // interstitial: its reward once shown, then it closes
        SoulSdk.showAdsWithScene("tuichuyouxi");
        advance(10);
        assertTrue(js("adCall", "tuichuyouxi") >= 0);
        assertTrue(js("adCloseCall", "tuichuyouxi") > js("adCall", "tuichuyouxi"));

        // banner placed, then removed
        ViewGroup box = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, box.getChildCount());
        SoulSdk.showAdsWithScene("banner");
        advance(10);
        assertEquals(1, box.getChildCount());
        SoulSdk.hideWithScene("banner");
        assertEquals(0, box.getChildCount());

        // a scene whose ad type has no network
        assertFalse(SoulSdk.isAdsReady("nofill"));
        SoulSdk.showAdsWithScene("nofill");
        advance(10);
        assertTrue(js("adLoadingErrorCall", "nofill") >= 0);

        // native calls with no native network, and clicks: quiet, no answer to JS
        int before = jsCalls().size();
        SoulSdk.showNativeAds("nofill");
        SoulSdk.onNativeAdsExposure();
        SoulSdk.onNativeAdsClick();
        SoulSdk.clickAdsWithScene("tuichuyouxi");
        SoulSdk.clickAdsWithScene("nosuchscene");
        advance(10);
        assertEquals(before, jsCalls().size());
    }
}
