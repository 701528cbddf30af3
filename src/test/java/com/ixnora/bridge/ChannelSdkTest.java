/*
 * Drives the channel bridge end to end under Robolectric. Each test opens LogoActivity, follows
 * the intent it starts into the game screen, and then calls the SoulSdk entry points the game's
 * JavaScript uses, or ChannelSdk.pay directly, against a LocalServer. Results are read back three
 * ways: the JavaScript calls the bridge made (jsCalls, last, arg), tagged log lines (has, logged),
 * and SGAgent analytics events. OperateCenter's static test setters choose how sign-in and billing
 * answer, so they are reset before and after each test. Paying goes through pay(PayParams), which
 * moves the clock in 500 ms steps until the callback has set payResult.
 */
package com.ixnora.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppRun.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import cn.m4399.operate.OperateCenter;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soulgame.analytics.SGAgent;

import java.util.List;

import localserver.LocalServer;

import org.cocos2dx.javascript.LogoActivity;
import org.cocos2dx.javascript.SoulSdk;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The 4399 channel calls as the game reaches them: login, switch, logout, exit, pay, extra data. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * exitStatus stays null until the code calls System.exit and then holds the status, so the
     * back-key test can tell staying (null) from quitting (0).
     */
    @Rule
    public ExitTrap exitTrap = new ExitTrap();
    private LocalServer server;
    private Activity game;
    /**
     * Set by the pay callbacks to "success <code>" or "fail <code>" and polled by pay(PayParams);
     * volatile so that, should a callback run on another thread, the polling loop still sees the
     * write.
     */
    private volatile String payResult;

    /** LogoActivity -> LaunchActivity (SoulSdk.init loads UserPlugin, so ChannelSdk and 4399 init run). */
    @Before
    public void launchGame() {
        // Billing starts unpaid; the pay tests that need a paid order switch it on themselves.
        OperateCenter.setTestPayResult(false, false);
        server = LocalServer.start(0);
        grantAll();
        Robolectric.buildActivity(LogoActivity.class).setup();
        // awaitStarted waits up to 20000 for the intent LogoActivity starts, and launch opens the
        // activity it names, which is the game screen every test talks to.
        Intent started = awaitStarted(20000);
        assertNotNull(started);
        game = launch(started);
        advance(600); // the ads plug-in attaches its ads 500 ms after initAds
    }

    @After
    public void stopServer() {
        // Reset here as well because tests switch these on part way through, and an assertion
        // failing before their own reset would leave them set.
        OperateCenter.setTestPayResult(false, false);
        OperateCenter.setTestLoginCancelled(false);
        server.stop();
    }

    @Test
    public void channelLoginAnswersJsWithServerMember() throws Exception {
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginSuccess(", 10000));
        JSONObject user = arg("onLoginSuccess(");
        assertEquals("100001", user.getString("userId"));
        // the server's session token, not the 4399 state token (a dashed UUID)
        assertTrue(user.getString("token").matches("[0-9a-f]{32}"));
        assertEquals("Tester", user.getString("nickname"));
    }

    @Test
    public void loginRefusedOrUnreachableFailsWith202() {
        OperateCenter.setTestLoginCancelled(true); // a cancelled sign-in still goes to the server check
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginFail(202)", 10000));
        OperateCenter.setTestLoginCancelled(false);
        // Each further attempt starts from an empty log, so its waitForJs and the analytics check
        // after it see only that attempt.
        ShadowLog.clear();

        // With a login key the server does not share, the server is reached but refuses the
        // sign-in; JS still gets 202, and because the server did answer, no reportServerException
        // event may appear.
        server.setLoginKey("ANOTHER_KEY");
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginFail(", 10000));
        assertEquals("onLoginFail(202)", last("onLoginFail("));
        assertFalse(SGAgent.EVENTS.stream().anyMatch(e -> e.startsWith("reportServerException")));

        server.stop(); // no server: a Volley error, reported to analytics while the network is up
        ShadowLog.clear();
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginFail(202)", 10000));
        assertTrue(SGAgent.EVENTS.stream().anyMatch(e -> e.startsWith("reportServerException http://uc.")));

        // The events list is emptied first, so the report from the unreachable-server case cannot
        // decide this check; with no active network the sign-in still fails with 202 but nothing
        // is reported.
        SGAgent.EVENTS.clear();
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowLog.clear();
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginFail(202)", 10000));
        assertFalse(SGAgent.EVENTS.stream().anyMatch(e -> e.startsWith("reportServerException")));
    }

    @Test
    public void switchAccountLogsInAgainAndLogoutTellsJs() throws Exception {
        // switchLogin runs a full sign-in again and answers with the same onLoginSuccess as the
        // first login.
        SoulSdk.switchLogin();
        assertTrue(waitForJs("onLoginSuccess(", 10000));
        assertEquals("100001", arg("onLoginSuccess(").getString("userId"));

        SoulSdk.channelLogout();
        assertTrue(waitForJs("onLogout(", 5000));
        // Logout answers JS with a null argument, and the channel SDK's own state must show the
        // user signed out.
        assertEquals("onLogout(null)", last("onLogout("));
        assertFalse(OperateCenter.getInstance().isLogin());
    }

    @Test
    public void backKeyShows4399QuitDialogAndExitAd() {
        // stay: the dialog closes, the game goes on
        AlertDialog dialog = pressBack();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog()); // no fallback dialog either
        assertFalse(game.isFinishing());
        assertNull(exitTrap.exitStatus);

        // quit: the game finishes and the process ends
        ShadowLog.clear();
        dialog = pressBack();
        // The positive click finishes the activity, and the exit that follows is trapped as
        // ExitTrapped, which may surface from the click or from advancing the clock, so both sit
        // inside the try.
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            advance(100);
        } catch (ExitTrapped expected) {
            // System.exit(0) from SoulSdk.onDestroy
        }
        assertTrue(game.isFinishing());
        assertEquals(Integer.valueOf(0), exitTrap.exitStatus);
    }

    private AlertDialog pressBack() {
        // onKeyDown must return true, meaning the game consumes the back key instead of letting
        // the activity close; the dialog it opens is then the latest AlertDialog.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quit the game?", shadowOf(dialog).getMessage());
        // the exit scene's interstitial was shown (and closed) whatever the choice
        assertTrue(waitForJs("adCloseCall({\"senceName\":\"tuichuyouxi\"", 5000));
        return dialog;
    }

    @Test
    public void paidOrderWithServerNoticeSucceeds() {
        signIn();
        OperateCenter.setTestPayResult(true, true);
        PayParams p = pay("com.valvano.moli.gold60", "0"); // "0" (like empty) takes payData
        assertEquals("success 301", payResult);
        // Price and name come from payData: 600 and "60 Gold"; the recharge line below shows the
        // charge in yuan, 600 / 100 = 6.
        assertEquals("600", p.getPrice());
        assertEquals("60 Gold", p.getProductName());
        assertEquals("http://pay.sdk-vendor.example/order/notify?game=moli&paytype=m4399", p.getPayNotifyUrl());
        // The pay event is sent as state=0 carrying the signed-in user id, and as state=1 once the
        // paid order has its server notice; the server answers each with code 0.
        assertTrue(logged("OrderEventMrg", "sendPayEvent state=0 "));
        assertTrue(logged("OrderEventMrg", "userId=100001"));
        // The SDK order id rides in ext, linking the channel charge to the server order.
        assertTrue(logged("OperateCenter", "recharge 6 yuan, ext=" + p.getSdkOrderId() + ", product=60 Gold"));
        assertTrue(logged("OrderEventMrg", "pay event state=1 answer {\"code\":0}"));

        // the product id alone is enough for every product in payData
        p = pay("com.valvano.moli.gold300", null);
        // gold300 with a null price also takes its payData values: 30 yuan and the name "300
        // Gold".
        assertTrue(logged("OperateCenter", "recharge 30 yuan, ext=" + p.getSdkOrderId() + ", product=300 Gold"));
    }

    @Test
    public void payFailuresReport302AndTheirEvents() {
        // not signed in: a sign-in starts, the callback hears nothing, no order is made
        SoulSdk.channelLogout();
        PayParams p = new PayParams();
        p.setProductId("com.valvano.moli.gold60");
        ChannelSdk.getInstance().pay(game, p, callback());
        assertTrue(waitForJs("onLoginSuccess(", 10000));
        advance(100);
        assertNull(payResult);
        assertFalse(has("OrderEventMrg", "sendPayEvent"));

        // the server refuses the order of an unknown product
        pay("com.valvano.moli.unknown", null);
        assertEquals("fail 302", payResult);
        assertFalse(has("OperateCenter", "recharge"));

        // billing answers unpaid; given price and name are kept
        p = new PayParams();
        p.setProductName("Custom");
        p.setPrice("30000");
        p.setProductId("com.valvano.moli.gold300");
        // Given values win over payData: price 30000 is charged as 30000 / 100 = 300 yuan under
        // the name Custom, and the unpaid answer gives fail 302 with pay event state=2.
        pay(p);
        assertEquals("fail 302", payResult);
        assertTrue(logged("OperateCenter", "recharge 300 yuan, ext=" + p.getSdkOrderId() + ", product=Custom"));
        assertTrue(logged("OrderEventMrg", "pay event state=2 answer {\"code\":0}"));

        // paid at the SDK, but no notice reaches the server: four checks, then failure
        OperateCenter.setTestPayResult(true, false);
        // Paid at the SDK but never noticed: the clock steps in pay let the pauses between checks
        // pass, and after the fourth check the callback gets fail 302 and the pay event goes out
        // as state=3.
        pay("com.valvano.moli.gold60", "600");
        assertEquals("fail 302", payResult);
        assertTrue(logged("PayCheckMgr", "check 4/4"));
        assertTrue(logged("OrderEventMrg", "pay event state=3 answer {\"code\":0}"));
    }

    @Test
    public void createRoleSetsTheServerZone() {
        UserExtraData data = new UserExtraData();
        data.setType("createRole");
        data.setZoneName("zone-7");
        SGProxy.getInstance().getUserPlugin().submitExtraData(data);
        assertEquals("zone-7", OperateCenter.getInstance().getServer());
        data.setType("enterServer");
        data.setZoneName("zone-8");
        // Only a createRole submit sets the channel's server zone; after an enterServer submit
        // naming zone-8, zone-7 is still kept.
        SGProxy.getInstance().getUserPlugin().submitExtraData(data);
        assertEquals("zone-7", OperateCenter.getInstance().getServer());
    }

    private void signIn() {
        SoulSdk.channelLogin();
        assertTrue(waitForJs("onLoginSuccess(", 10000));
    }

    /**
     * A null price is passed on as is; like "0", it leaves the price to payData.
     */
    private PayParams pay(String productId, String price) {
        PayParams p = new PayParams();
        p.setProductId(productId);
        p.setPrice(price);
        return pay(p);
    }

    /** Pays and waits (moving the clock for the pay checks' pauses) until the callback answers. */
    private PayParams pay(PayParams p) {
        ShadowLog.clear();
        // callback() resets payResult to null before pay runs, so the loop below waits for this
        // order's answer only.
        ChannelSdk.getInstance().pay(game, p, callback());
        // Each round moves the clock 500 ms so the pauses between pay checks pass; pump gives up
        // at its 20000 limit, and the assertion then fails.
        assertTrue(pump(() -> {
            advance(500);
            return payResult != null;
        }, 20000));
        return p;
    }

    private IPayCallBack callback() {
        payResult = null;
        return new IPayCallBack() {
            @Override
            public void onSuccess(int code, String msg, PayParams params) {
                payResult = "success " + code;
            }

            @Override
            public void onFail(int code, String msg, PayParams params) {
                payResult = "fail " + code;
            }
        };
    }

    private static boolean has(String tag, String text) {
        return log(tag).stream().anyMatch(m -> m.contains(text));
    }

    private static boolean logged(String tag, String text) {
        // has looks at the log once; logged keeps looking for up to 5000, for lines that may be
        // written after pay has returned.
        return pump(() -> has(tag, text), 5000);
    }

    private static String last(String prefix) {
        List<String> calls = jsCalls();
        // Scans from the end, so the newest matching call is returned; null when none matches.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(prefix)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private static JSONObject arg(String prefix) throws Exception {
        String call = last(prefix);
        // Strips the prefix and the closing parenthesis and parses the rest, e.g.
        // onLoginSuccess({"userId":"100001"}) becomes {"userId":"100001"}; if no call matches,
        // last returns null and this line throws.
        return new JSONObject(call.substring(prefix.length(), call.length() - 1));
    }
}
