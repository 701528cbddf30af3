/*
 * Checks the SoulSdk static entry points that belong to the game screen, with each test starting
 * from GameShellRun.launchGame while a LocalServer is up. The channel set through channel()
 * decides which exit dialog is used and which server switches are forced off. Some SoulSdk statics
 * (mActivity, mVoCpServerConfig) are read or written through reflection to reach states that are
 * otherwise set only at start-up. Results are read from views, dialogs, log tags, started intents
 * and the exit trap.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppRun.*;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.au4399.activitys.AU4399SplashActivity;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.vo.VoCpServerConfig;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppRun;

/** The own exit dialog, the ad splash on return, voice, device and app info, and the lifecycle hand-on, from the game screen. */
@RunWith(RobolectricTestRunner.class)
public class SoulSdkShellTest extends GameShellRun {

    /**
     * Looks a resource up by name in the app's package; getIdentifier returns 0 when there is
     * none.
     */
    private static int id(Context c, String name, String type) {
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * SoulSdk.exit returns true when it shows its own dialog, and that dialog must carry the
     * app_name string in its tv_game_name view.
     */
    private static AlertDialog exitDialog(LaunchActivity a) {
        assertTrue(SoulSdk.exit(a));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(id(a, "app_name", "string")),
                ((TextView) d.findViewById(id(a, "tv_game_name", "id"))).getText().toString());
        return d;
    }

    @Test
    public void ownExitDialogOnTaptapAndSoulgame() {
        channel("taptap");
        LaunchActivity a = launchGame();
        AlertDialog d = exitDialog(a);
        // Cancel closes the dialog and nothing else: the activity keeps running and System.exit is
        // not called.
        d.findViewById(id(a, "btn_cancel", "id")).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertNull(exitTrap.exitStatus);

        // The same activity, now on the soulgame channel, gets the same dialog; btn_show quits,
        // and the exit with status 0 is trapped while the activity is left finishing.
        channel("soulgame");
        d = exitDialog(a);
        try {
            d.findViewById(id(a, "btn_show", "id")).performClick();
            fail("the game goes on");
        } catch (AppRun.ExitTrapped e) {
            assertEquals(Integer.valueOf(0), exitTrap.exitStatus);
        }
        assertTrue(a.isFinishing());
        // Two dialogs were opened, and two showWithScene tuichuyouxi lines were logged.
        assertEquals(2, Collections.frequency(log("AdsProxy"), "showWithScene tuichuyouxi"));
    }

    @Test
    public void voiceCallsReachTheEngine() {
        launchGame();
        SoulSdk.destroyRtcEngine();
        SoulSdk.initAgoraEngine();
        // joinChannel names app2 while the engine was made with the default id, so the log shows
        // that engine destroyed and a new one made with app2 before the join.
        SoulSdk.joinChannel("room", "app2", "tok", 7);
        SoulSdk.enableLocalAudio(false);
        assertEquals(0, SoulSdk.muteAllRemoteAudioStreams(true));
        SoulSdk.LeaveChannel();
        SoulSdk.destroyRtcEngine();
        // Once the engine is destroyed the mute call returns -1; with an engine it returned 0.
        assertEquals(-1, SoulSdk.muteAllRemoteAudioStreams(false));
        List<String> l = log("RtcEngine");
        // The last eight RtcEngine lines run from initAgoraEngine's create to the final destroy.
        assertEquals(asList("create appId=YOUR_AGORA_APP_ID", "destroy appId=YOUR_AGORA_APP_ID", "create appId=app2",
                "joinChannel appId=app2 channel=room token=tok uid=7", "enableLocalAudio false",
                "muteAllRemoteAudioStreams true", "leaveChannel channel=room uid=7", "destroy appId=app2"),
                l.subList(l.size() - 8, l.size()));
    }

    @Test
    public void infoFlagsClipboardEventsAndNetwork() throws Exception {
        // With mActivity cleared, the info calls have no activity and return "", 0 and null.
        field(SoulSdk.class, "mActivity").set(null, null);
        assertEquals("", SoulSdk.getVersionName());
        assertEquals(0, SoulSdk.getVersionCode());
        assertNull(SoulSdk.getDeviceId());

        LaunchActivity a = launchGame();
        assertEquals("1.0.0", SoulSdk.getVersionName());
        assertEquals(1, SoulSdk.getVersionCode());
        String deviceId = SoulSdk.getDeviceId();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, SoulSdk.getDeviceId());
        assertEquals("m4399", SoulSdk.getUmentChannel());
        assertEquals("YOUR_SG_APPKEY", SoulSdk.getMetaData(a, "SG_APPKEY"));

        // the server's official-account switch, forced off on the listed channels
        field(VoCpServerConfig.class, "showGZH").set(field(SoulSdk.class, "mVoCpServerConfig").get(null), true);
        assertTrue(SoulSdk.isShowGZH());
        channel("oppo");
        assertFalse(SoulSdk.isShowGZH());
        assertEquals(0, SoulSdk.getAdsServerConfig());
        assertFalse(SoulSdk.isShowWXApplet() || SoulSdk.isShowPushVideo());

        SoulSdk.copy2Clipboard("abc");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", cm.getPrimaryClip().getItemAt(0).getText().toString());
        SoulSdk.umengEvent("t3_event");
        List<String> events = MobclickAgent.getEvents();
        assertEquals("t3_event", events.get(events.size() - 1));

        assertTrue(SoulSdk.jsisNetworkConnected());
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertFalse(SoulSdk.jsisNetworkConnected());
        SoulSdk.openNetSettings(a);
        // In the network dialog, the negative button is the one that opens the system settings;
        // advance(0) lets the click's work run before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(0);
        assertEquals("android.settings.SETTINGS", nextStarted().getAction());

        assertEquals("02:00:00:00:00:00", new JSONObject(SoulSdk.getTestDeviceInfo(a)).getString("mac"));
        // A null activity gives an empty JSON object instead of device fields.
        assertEquals("{}", SoulSdk.getTestDeviceInfo(null));

        // LogoActivity's notch check sets the flag the game reads
        SoulSdk.isNotchScreen = true;
        // The flag is set true first so the check has to clear it: LogoActivity finds no notch on
        // this device, and the game then reads false.
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(pump(logo::isFinishing, 5000));
        assertFalse(SoulSdk.hasNotchInScreen());
    }

    @Test
    public void lifecycleReachesFrameworkAndBridges() {
        LaunchActivity a = launchGame();
        // Drives the activity through a full trip to the background and back plus a new intent, so
        // each lifecycle callback is called.
        game.pause().stop().restart().resume().newIntent(new Intent("t3"));
        a.onActivityResult(7, 3, null);
        a.onBackPressed();
        assertTrue(log("SGProxy").containsAll(asList("onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult 7 3", "onBackPressed")));
        // The same callbacks reach ChannelSdk and the ads plug-in, as their SGDebug lines show.
        assertTrue(log("SGDebug").containsAll(asList("ChannelSdk: onResume", "ChannelSdk: onPause",
                "SGAdsPlugin: *** onResume ***", "SGAdsPlugin: *** onPause ***", "SGAdsPlugin: *** onStop ***",
                "SGAdsPlugin: *** onBackPressed ***")));
    }

    @Test
    public void adSplashOnReturnFromBackgroundButNotFromWeChat() {
        launchGame();
        assertTrue(pump(() -> AdsProxy.getInstance().getSplashClass() != null, 10000));
        // Back from the background, the game opens the configured ad splash with jumpGame false.
        game.pause().stop().restart().resume();
        Intent splash = nextStarted();
        assertEquals(AU4399SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(splash.getBooleanExtra("jumpGame", true));

        // isJumpToWXActivity marks a trip to WeChat, and returning from there opens no splash.
        SoulSdk.isJumpToWXActivity = true;
        game.pause().stop().restart().resume();
        assertNull(nextStarted());
    }
}
