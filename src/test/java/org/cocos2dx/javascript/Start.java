package org.cocos2dx.javascript;

import static testsupport.AppRun.*;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import localserver.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric as a phone would, twice (a first and a later launch),
 * the game's script signing in each time, printing each screen that opens and each JavaScript
 * call the app makes. Not part of the test suite: run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Rule
    public ExitTrap exitTrap = new ExitTrap();
    /**
     * Index of the first JavaScript call not yet printed. It is never reset, so calls from both
     * launches are each printed exactly once.
     */
    private int jsShown;

    @Test
    public void start() {
        LocalServer server = LocalServer.start(0);
        System.out.println("local server stand-in at " + server.baseUrl());
        grantAll();
        try {
            for (int launch = 1; launch <= 2; launch++) {
                System.out.println("== launch " + launch);
                Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
                Activity screen = open(intent);
                // Each screen hands over by starting the next activity. Follow the chain until
                // LaunchActivity, and fail if nothing new starts within 20 s.
                while (!(screen instanceof LaunchActivity)) {
                    Intent next = awaitStarted(20000);
                    if (next == null) {
                        throw new AssertionError("stuck on " + screen.getClass().getName());
                    }
                    screen = open(next);
                }
                System.out.println("game script: SoulSdk.channelLogin()");
                SoulSdk.channelLogin();
                // Counted before the sign-in reply is pumped, so the wait ends on the first new
                // call. On timeout, whatever calls exist are printed anyway.
                int before = jsCalls().size();
                pump(() -> jsCalls().size() > before, 10000);
                printJs();
            }
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) {
        Activity activity = launch(intent);
        System.out.println("screen: " + activity.getClass().getName());
        printJs();
        return activity;
    }

    private void printJs() {
        List<String> calls = jsCalls();
        for (; jsShown < calls.size(); jsShown++) {
            System.out.println("  js: " + calls.get(jsShown));
        }
    }
}
