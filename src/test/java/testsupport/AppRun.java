package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as Robolectric hosts it: launches, the main looper, the JavaScript calls, the exit trap. */
public final class AppRun {
    public static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.RECORD_AUDIO"};

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantAll() {
        // Grants these up front so the app's runtime permission checks pass under Robolectric,
        // with no dialogs.
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** Runs the main looper's work that is due, and moves its clock on by ms. */
    public static void advance(long ms) {
        // idleFor moves the paused looper's clock, so posts delayed by up to ms fire. idle() alone
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper in real time (for replies from other threads) until the condition holds. */
    public static boolean pump(BooleanSupplier until, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // idle() does not move the clock. Replies posted from other threads arrive in real
            // time, hence the sleep between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so a reply that lands during the last
            // idle still counts.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Creates, starts and resumes the activity that the intent names or resolves to. */
    public static Activity launch(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Moves the clock on 100 ms at a time until the app asks to start an activity; that intent, or null. */
    public static Intent awaitStarted(long timeoutMs) {
        // A one-slot array, so the lambda can hand the intent out.
        Intent[] next = new Intent[1];
        pump(() -> {
            // timeoutMs is real time. At about 20 ms per poll, 20000 ms moves the looper clock by
            // some 100 s.
            advance(100);
            // Taking the intent removes it from Robolectric's started queue, so it is kept here
            // rather than asked for again.
            return (next[0] = nextStarted()) != null;
        }, timeoutMs);
        return next[0];
    }

    /** Sets the UMENG_CHANNEL meta-data that DeviceUtil reads. */
    public static void channel(String name) {
        // Writes into the package info Robolectric keeps, so later reads of the application info
        // see the value. metaData must already be non-null.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", name);
    }

    /** The messages logged under the tag so far. */
    public static List<String> log(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** Every script the app handed to the engine through Cocos2dxJavascriptJavaBridge.evalString. */
    public static List<String> jsCalls() {
        // Read from the log, so only scripts logged under this tag are counted.
        return log("Cocos2dxJavascriptJavaBridge");
    }

    public static boolean waitForJs(String prefix, long timeoutMs) {
        // Any script logged so far counts, including ones logged before this call.
        return pump(() -> jsCalls().stream().anyMatch(s -> s.startsWith(prefix)), timeoutMs);
    }

    /** Thrown in place of the process exit that SoulSdk.onDestroy asks for. */
    public static final class ExitTrapped extends SecurityException {
        public final int status;

        ExitTrapped(int status) {
            super("System.exit(" + status + ") trapped");
            this.status = status;
        }
    }

    /** A rule that turns System.exit into ExitTrapped for the test's duration. */
    @SuppressWarnings("removal")
    public static final class ExitTrap extends ExternalResource {
        private SecurityManager before;
        /**
         * volatile because it is set on whichever thread calls exit and read on the test thread.
         */
        public volatile Integer exitStatus;

        @Override
        protected void before() {
            before = System.getSecurityManager();
            // The permission checks allow everything, so only exit is blocked. Newer JDKs refuse
            // setSecurityManager unless it is allowed at JVM launch.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    exitStatus = status;
                    throw new ExitTrapped(status);
                }
            });
        }

        @Override
        protected void after() {
            // Restores the previous manager, which may be null.
            System.setSecurityManager(before);
        }
    }
}
