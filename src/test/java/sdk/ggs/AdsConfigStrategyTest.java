/*
 * Tests of the ads config path and of the show strategy, run under Robolectric. One test lets the
 * logo screen fetch the config from the local server until version 1 is stored, then drops the
 * applied config and, with the server stopped, expects the splash class to come from the cache.
 * Another expects the plug-in factory to give null for a class whose static setup throws. The
 * strategy test loads scene lists of AdsInfo entries, each pointing at a Fake whose readiness it
 * sets, into the one SGAdsShowStrategyManager, and checks picks by scale, weight, day limit,
 * backups and merged types.
 */
package sdk.ggs;

import static org.junit.Assert.*;
import static testsupport.AppRun.*;

import android.app.Activity;
import android.content.SharedPreferences;

import com.au4399.AU4399SplashAdsPlugin;
import com.au4399.activitys.AU4399SplashActivity;
import com.soul.sdk.plugin.ads.AdsProxy;

import java.util.ArrayList;
import java.util.Arrays;

import localserver.LocalServer;

import org.cocos2dx.javascript.LogoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.manager.AdsPluginFactory;
import sdk.ggs.manager.SGAdsManager;
import sdk.ggs.manager.SGAdsShowStrategyManager;
import sdk.ggs.p.SGAdsPlugin;
import sdk.ggs.p.SGInterstitialAdsPluginAdapter;
import sdk.ggs.s.AdsInfo;
import sdk.ggs.u.AdsSharedPreferenceUtils;
import sdk.ggs.u.GGPConfig;

/** The control server's ads config cached for the next launch; the show strategy rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigStrategyTest {
    /**
     * The manager is a singleton shared by every test here, so the strategy blocks call onDestroy
     * before loading new lists; the later asserts rely on that call dropping the lists added
     * before it.
     */
    private final SGAdsShowStrategyManager m = SGAdsShowStrategyManager.getInstance();

    @Test
    public void configCachedForNextLaunch() {
        grantAll();
        LocalServer server = LocalServer.start(0);
        Activity logo;
        try {
            logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            // The config reply comes on another thread, so pump idles the main looper in real
            // time, for up to 10 s, until the stored config version reads 1.
            assertTrue(pump(() -> AdsSharedPreferenceUtils.getAdconfigVersion(app()) == 1, 10000));
        } finally {
            server.stop();
        }
        m.onDestroy(); // forget the applied config: only the cache can give the splash now
        AdsProxy.getInstance().initAdsConfig(logo); // next launch, control server down
        assertEquals(AU4399SplashActivity.class, AdsProxy.getInstance().getSplashClass());
    }

    /** A stand-in network whose readiness the test sets. */
    static class Fake extends SGInterstitialAdsPluginAdapter {
        int hidden;

        Fake(boolean ready) {
            // The strategy skips a plug-in whose mIsPrepared is false, as the banners block
            // checks, so a test can make a network ready or not by setting this field.
            mIsPrepared = ready;
        }

        public boolean isSupportMethod(String n) {
            return false;
        }

        public void initPluginInApplication(SGAdsListener l) {
        }

        public void initPluginInActivity(SGAdsListener l) {
        }

        public void loadAds() {
        }

        public String showAds() {
            return "";
        }

        public String showAds(int x, int y, int w, int h) {
            return "";
        }

        public boolean onBackPressed() {
            return false;
        }

        public void onDestroy() {
        }

        public void hideAds() {
            // Counts calls so the test can see that hideAdsPlugin on a merged sub-type reaches
            // this network.
            hidden++;
        }
    }

    /** A plug-in class whose static setup fails. */
    static class BrokenSetup {
        /**
         * Integer.parseInt throws NumberFormatException during class initialization, so any
         * attempt to initialize this class fails with ExceptionInInitializerError.
         */
        static final int VALUE = Integer.parseInt("not a number");
    }

    @Test
    public void pluginWhoseSetupFailsIsNull() {
        // GGPConfig maps a plug-in key to a class name; this entry points the key inters_99 at the
        // class whose setup fails.
        GGPConfig.getConfig().put("inters_99", BrokenSetup.class.getName());
        assertNull(AdsPluginFactory.getInstance().initPlugin("inters_99"));
    }

    /**
     * Builds an entry with the fields the strategy reads: scene type, network id, scale, weight,
     * daily show limit and the plug-in to return.
     */
    private static AdsInfo ad(String type, String net, int scale, int weight, int dayLimit, SGAdsPlugin plugin) {
        AdsInfo info = new AdsInfo();
        info.adTypeName = type;
        info.adnettype = net;
        info.scale = scale;
        info.weight = weight;
        info.nDayLimit = dayLimit;
        info.adsPluginObj = plugin;
        return info;
    }

    private void add(String type, AdsInfo... ads) {
        // The entries are copied into an ArrayList, which can grow and shrink, unlike the
        // fixed-size list Arrays.asList gives.
        m.addSencesAds(type, new ArrayList<>(Arrays.asList(ads)));
    }

    @Test
    public void strategyRules() {
        LocalServer.start(0).stop(); // the config request below finds no server
        SGAdsManager.getInstance().initAdsConfig(Robolectric.buildActivity(Activity.class).setup().get());
        SharedPreferences counts = m.getCountSP();
        // Clears show counts that earlier runs may have left, so the day-limit block starts from
        // zero.
        counts.edit().clear().commit();
        m.onDestroy();

        // higher scale wins; a network that is not ready is never chosen
        Fake hi = new Fake(true), lo = new Fake(true), off = new Fake(false);
        // Network 3 has the top scale, 9, but is not ready, so network 2 (scale 2) wins over
        // network 1 (scale 1) on every draw, even though network 1 has weight 100; weight only
        // decides between equal scales.
        add("banners", ad("banners", "1", 1, 100, 999, lo), ad("banners", "2", 2, 1, 999, hi),
                ad("banners", "3", 9, 1, 999, off));
        for (int i = 0; i < 20; i++) {
            assertSame(hi, m.getShowAdsPlugin("banners"));
        }
        // a backup is another network than the one just picked, and none once all are picked
        assertSame(lo, m.getBackupShowAdsPlugin("banners"));
        // Both ready networks have now been handed out, once as the pick and once as the backup,
        // and network 3 is not ready, so no backup is left.
        assertNull(m.getBackupShowAdsPlugin("banners"));
        // Two entries with the same scale compare as equal even though their networks differ.
        assertEquals(0, ad("banners", "1", 2, 1, 1, lo).compareTo(ad("banners", "2", 2, 1, 1, hi)));

        // equal scale: drawn by weight
        Fake heavy = new Fake(true), light = new Fake(true);
        add("videos", ad("videos", "1", 1, 1, 9999, light), ad("videos", "2", 1, 3, 9999, heavy));
        int h = 0, l = 0;
        for (int i = 0; i < 400; i++) {
            SGAdsPlugin p = m.getShowAdsPlugin("videos");
            h += p == heavy ? 1 : 0;
            l += p == light ? 1 : 0;
        }
        assertEquals(400, h + l);
        // With weights 3 and 1 the expected split is about 300 to 100; the test asks only that
        // each is drawn and heavy is drawn more than twice as often, which leaves room for chance.
        assertTrue(h + " vs " + l, l > 0 && h > 2 * l);

        // day limit drops the top network, but never the last one; a new day resets the counts
        Fake a = new Fake(true), b = new Fake(true);
        add("inters", ad("inters", "1", 2, 1, 2, a), ad("inters", "2", 1, 1, 999, b));
        assertSame(a, m.getShowAdsPlugin("inters"));
        assertSame(a, m.getShowAdsPlugin("inters"));
        // Network 1 has a day limit of 2 and has been shown twice, so it is dropped and the
        // lower-scale network 2 is picked.
        assertSame(b, m.getShowAdsPlugin("inters"));
        b.mIsPrepared = false;
        // Network 2 is not ready, so network 1 is the only candidate and is returned despite its
        // spent limit.
        assertSame(a, m.getShowAdsPlugin("inters"));
        b.mIsPrepared = true;
        assertSame(b, m.getShowAdsPlugin("inters"));
        counts.edit().putString("sgads_record_date", "20000101").commit(); // the counts are of a past day
        // With the record date in the past the counts are treated as a new day's, so network 1 is
        // back under its limit and wins again on scale.
        assertSame(a, m.getShowAdsPlugin("inters"));

        // merged sub-types show under their merged type
        m.onDestroy();
        Fake nat = new Fake(true), vid = new Fake(true);
        add("inters", ad("inters", "1", 1, 1, 999, new Fake(false)));
        add("native2inters", ad("native2inters", "4", 1, 1, 999, nat));
        // The only inters network is not ready, so the pick for inters comes from the
        // native2inters list.
        assertSame(nat, m.getShowAdsPlugin("inters"));
        m.onDestroy();
        add("videos2inters", ad("videos2inters", "5", 1, 1, 999, vid));
        assertSame(vid, m.getShowAdsPlugin("videos2inters"));
        // The videos2inters network is found both by its own type and by the merged type inters.
        assertSame(vid, m.getShowAdsPlugin("inters"));
        m.hideAdsPlugin("videos2inters");
        assertEquals(1, vid.hidden);
        // No splash list is loaded yet, so there is no splash class to show.
        assertNull(m.getShowSplashClass());
        add("api2splash", ad("api2splash", "40", 1, 1, 999, new AU4399SplashAdsPlugin()));
        // An api2splash entry holding AU4399SplashAdsPlugin makes its splash activity the one to
        // show.
        assertEquals(AU4399SplashActivity.class.getName(), m.getShowSplashClass());
    }
}
