package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppRun.*;

import android.content.pm.PackageInfo;

import com.soul.sdk.plugin.ads.AdsProxy;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The game screen as LogoActivity hands over to it, for the SoulSdk calls the game's JavaScript makes. */
abstract class GameShellRun {
    /**
     * Holds the exit status recorded when a test quits the game.
     */
    @Rule
    public ExitTrap exitTrap = new ExitTrap();
    LocalServer server;
    ActivityController<LaunchActivity> game;

    @Before
    public void up() {
        server = LocalServer.start(0);
        // This flag is static and suppresses the ad splash on resume, so it is reset before and
        // after every test.
        SoulSdk.isJumpToWXActivity = false;
    }

    @After
    public void down() {
        SoulSdk.isJumpToWXActivity = false;
        server.stop();
    }

    /** Permissions granted, ads config asked for, then LaunchActivity created, started and resumed. */
    LaunchActivity launchGame() {
        grantAll();
        game = Robolectric.buildActivity(LaunchActivity.class);
        // Asks for the ads config before onCreate, as LogoActivity does on a real launch.
        AdsProxy.getInstance().initAdsConfig(game.get());
        game.setup();
        // Drains every intent started during launch so a test sees only the activities it causes.
        while (nextStarted() != null) {
        }
        return game.get();
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The JavaScript calls so far whose text starts with prefix. */
    static List<String> js(String prefix) {
        // Runs due tasks first so JS calls already posted are counted.
        advance(0);
        List<String> out = new ArrayList<>();
        for (String s : jsCalls()) {
            if (s.startsWith(prefix)) {
                out.add(s);
            }
        }
        return out;
    }
}
