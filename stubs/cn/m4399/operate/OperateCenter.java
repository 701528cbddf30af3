// Stand-in for the 4399 operator SDK (cn.m4399.operate): one test account, a real quit dialog, billing unpaid unless a test sets it paid.
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.soulgame.sgsdkproject.sgtool.net.ServerSetting;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class OperateCenter {
    private static final String TAG = "OperateCenter";
    private static final String PAY_NOTIFY_URL = "http://pay.sdk-vendor.example/order/notify?paytype=m4399";
    private static final OperateCenter INSTANCE = new OperateCenter();

    private static volatile boolean testPaid;
    private static volatile boolean testNotifyServer;
    private static volatile boolean testLoginCancelled;

    private OperateCenterConfig config;
    private OnInitGloabListener initListener;
    private volatile User user;
    private String server;

    public interface OnInitGloabListener {
        void onInitFinished(boolean pIsSuc, User bindState);

        void onUserAccountLogout(boolean isUserCancel);

        void onSwitchUserAccountFinished(boolean isLoginSuc, User attachedInfo);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isLoginSuc, int resultCode, User attachedInfo);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean paySuc, int resultCode, String attachedInfo);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean isQuit);
    }

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    /** Test hook: from now on recharge succeeds (paid) and, with notifyServer, first posts the pay notice. */
    public static void setTestPayResult(boolean paid, boolean notifyServer) {
        testPaid = paid;
        testNotifyServer = notifyServer;
    }

    /** Test hook: from now on the user cancels sign-in, which hands a User with empty fields. */
    public static void setTestLoginCancelled(boolean cancelled) {
        testLoginCancelled = cancelled;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, final OnInitGloabListener listener) {
        initListener = listener;
        Log.i(TAG, "init gameKey=" + (config == null ? null : config.gameKey));
        final User current = user;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(true, current);
            }
        });
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        signIn(listener);
    }

    public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
        signIn(listener);
    }

    /**
     * In this stub sign-in shows no screen: it answers on the main looper with a fixed uid and a
     * random token, or a User with empty fields when cancelled, unlike the 4399 SDK, which shows
     * its own sign-in UI.
     */
    private void signIn(final OnLoginFinishedListener listener) {
        final boolean cancelled = testLoginCancelled;
        final User signedIn = cancelled ? new User("", "", "", "")
                : new User("40990001", UUID.randomUUID().toString(), "tester4399", "Tester");
        post(new Runnable() {
            @Override
            public void run() {
                user = cancelled ? null : signedIn;
                Log.i(TAG, cancelled ? "login cancelled" : "login uid=" + signedIn.getUid());
                listener.onLoginFinished(!cancelled, cancelled ? 1 : 0, signedIn);
            }
        });
    }

    public void logout() {
        user = null;
        Log.i(TAG, "logout");
        final OnInitGloabListener listener = initListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserAccountLogout(false);
                }
            });
        }
    }

    public boolean isLogin() {
        return user != null;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    /** Answers (false, 1, "unpaid"), or (true, 0, "paid") after setTestPayResult(true, ...). */
    public void recharge(Activity activity, final int yuan, final String ext, String productName,
                         final OnRechargeFinishedListener listener) {
        Log.i(TAG, "recharge " + yuan + " yuan, ext=" + ext + ", product=" + productName);
        if (!testPaid) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRechargeFinished(false, 1, "unpaid");
                }
            });
            return;
        }
        final Runnable paid = new Runnable() {
            @Override
            public void run() {
                listener.onRechargeFinished(true, 0, "paid");
            }
        };
        if (!testNotifyServer) {
            post(paid);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendPayNotice(ext, yuan);
                post(paid);
            }
        }).start();
    }

    private static void sendPayNotice(String orderId, int yuan) {
        try {
            byte[] body = ("orderId=" + URLEncoder.encode(orderId == null ? "" : orderId, "UTF-8")
                    + "&money=" + yuan).getBytes("UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerSetting.resolve(PAY_NOTIFY_URL)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            Log.i(TAG, "pay notice answered " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            Log.w(TAG, "pay notice failed: " + e);
        }
    }

    public void destroy() {
        user = null;
        initListener = null;
        config = null;
        server = null;
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(false);
                    }
                })
                .show();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
