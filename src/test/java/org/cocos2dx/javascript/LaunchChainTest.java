/*
 * Follows the app's launch chain under Robolectric by watching which intent each activity starts
 * and opening it in turn, with the clock advanced by hand so that timed hand-overs can be checked.
 * A LocalServer runs for each test, and LogoActivity's ads config, including the ad splash, is
 * read from it. openLauncherToLogo replays the launcher-to-LogoActivity step, and next opens
 * whatever comes after it. The permission test instead opens LogoActivity without granting
 * anything and reads its requests from the activity's shadow.
 */
package org.cocos2dx.javascript;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppRun.*;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.au4399.activitys.AU4399SplashActivity;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.plugin.ads.AdsProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The launch chain: launcher -> SplashActivity -> LogoActivity -> (ad splash) -> LaunchActivity; the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the next activity the app starts, moving the clock on 100 ms at a time. */
    private static String next() {
        Intent started = awaitStarted(20000);
        assertNotNull(started);
        return launch(started).getClass().getName();
    }

    /** Launcher intent -> SplashActivity, which after 2 s asks for soulgame.MAIN -> LogoActivity. */
    private static void openLauncherToLogo() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals("com.ixnora.bridge.SplashActivity", launcher.getComponent().getClassName());
        launch(launcher);
        // Nothing may start before 2 s: at 1900 ms the queue is empty, and 200 ms later the
        // soulgame.MAIN intent is there.
        advance(1900);
        assertNull(nextStarted());
        advance(200);
        Intent main = nextStarted();
        assertEquals("soulgame.MAIN", main.getAction());
        assertEquals(LogoActivity.class, launch(main).getClass());
    }

    @Test
    public void firstLaunchSkipsAdSplashLaterLaunchShowsIt() {
        grantAll();
        openLauncherToLogo();
        // the server's config names a splash, so only the first-launch flag keeps it out
        assertTrue(pump(() -> AdsProxy.getInstance().getSplashClass() != null, 10000));
        advance(1900); // m4399 channel delay
        // Through 1900 ms of the channel delay nothing starts, so LaunchActivity arrives only once
        // next() moves the clock further.
        assertNull(nextStarted());
        assertEquals(LaunchActivity.class.getName(), next());

        openLauncherToLogo();
        // On the second launch the first-launch flag is gone, so the configured ad splash comes
        // between LogoActivity and the game.
        assertEquals("com.au4399.activitys.AU4399SplashActivity", next());
        assertEquals(LaunchActivity.class.getName(), next());

        // back on the ad splash after an ad click, then the SDK's dismissal: the game opens once
        openLauncherToLogo();
        ActivityController<AU4399SplashActivity> splash =
                Robolectric.buildActivity(AU4399SplashActivity.class, awaitStarted(20000)).setup();
        // Pausing, stopping and restarting the splash plays the return from an ad click; a
        // dismissal afterwards must start LaunchActivity exactly once, which the empty queue after
        // it shows.
        splash.pause().stop().restart();
        splash.get().onSplashDismissed();
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void deniedPermissionsOpenSettingsThenAskAgain() {
        // Opened straight on soulgame.MAIN without grantAll, LogoActivity asks for all of
        // PERMISSIONS at once under request code 10000.
        Activity logo = launch(new Intent("soulgame.MAIN").setPackage(app().getPackageName()));
        ShadowActivity sa = shadowOf(logo);
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals(10000, asked.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, PERMISSION_DENIED);
        // With every permission denied it does not simply ask again but opens this app's page in
        // Settings, under the same request code 10000.
        logo.onRequestPermissionsResult(10000, asked.requestedPermissions, results);

        ShadowActivity.IntentForResult settings = sa.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.valvano.moli", settings.intent.getDataString());
        assertEquals(10000, settings.requestCode);

        // Coming back from Settings, even with RESULT_CANCELED, asks for the permissions again;
        // assertNotSame proves a new request was made rather than the first one read twice.
        sa.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.PermissionsRequest again = sa.getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(10000, again.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(again.requestedPermissions));
    }

    /** A second LogoActivity on the tencent channel hands its intent on and finishes. */
    @Test
    public void tencentDuplicateLogoFinishesAndHandsIntentOn() throws Exception {
        // mActivity is static and may still hold a LogoActivity from an earlier test, so it is
        // cleared, making the first launch here the one that counts.
        Field current = LogoActivity.class.getDeclaredField("mActivity");
        current.setAccessible(true);
        current.set(null, null);
        channel("tencent");
        grantAll();
        List<Intent> handed = new ArrayList<>();
        SGProxy.getInstance().registerActivityListener(new ActivityListenerAdapter() {
            @Override
            public void onNewIntent(Intent intent) {
                handed.add(intent);
            }
        });
        Intent main = new Intent("soulgame.MAIN").setPackage(app().getPackageName());
        Activity first = launch(main);
        assertTrue(handed.isEmpty());
        assertSame(first, current.get(null));

        // A second LogoActivity, told apart by its extra, finishes at once and passes its own
        // intent to the listener, while mActivity still points at the first.
        Activity second = launch(new Intent(main).putExtra("second", true));
        assertTrue(second.isFinishing());
        assertEquals(Arrays.asList(second.getIntent()), handed);
        assertSame(first, current.get(null));
    }
}
