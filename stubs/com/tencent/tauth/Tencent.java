// Stand-in for the QQ open SDK (com.tencent.tauth): requests go to QQ by intent for result, answers come back in the result intent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String TAG = "Tencent";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The request waiting for QQ's answer (one at a time). */
    private static IUiListener pendingListener;
    private static Tencent pendingLogin;

    private final String appId;
    private final Context context;
    private boolean sessionValid;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    /**
     * authorities is ignored here; the QQ SDK uses it for the file provider of shared files.
     */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context.getApplicationContext());
    }

    /**
     * Stays true from the first completed login and never expires, unlike the QQ SDK, which also
     * checks the access token and its expiry.
     */
    public boolean isSessionValid() {
        return sessionValid;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent();
        intent.putExtra("appId", appId);
        intent.putExtra("scope", scope);
        if (start(activity, intent, Constants.REQUEST_LOGIN, listener)) {
            pendingLogin = this;
        }
    }

    public boolean isSupportShareToQQ(Activity activity) {
        return isQQInstalled();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent();
        intent.putExtra("appId", appId);
        intent.putExtras(params);
        start(activity, intent, Constants.REQUEST_QQ_SHARE, listener);
    }

    private boolean start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (!isQQInstalled()) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return false;
        }
        intent.setPackage(QQ_PACKAGE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ cannot be started", e.toString()));
            return false;
        }
        Log.i(TAG, "started QQ for request " + requestCode);
        pendingListener = listener;
        pendingLogin = null;
        return true;
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * requestCode and resultCode are only logged: any result goes to the given or pending
     * listener, whereas the QQ SDK dispatches on the request code.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Log.i(TAG, "onActivityResultData " + requestCode + "/" + resultCode);
        return handleResultData(data, listener);
    }

    /** An intent without a result counts as a cancel; a null listener means the pending request's. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        IUiListener target = listener != null ? listener : pendingListener;
        Tencent login = pendingLogin;
        pendingListener = null;
        pendingLogin = null;
        if (target == null) {
            return false;
        }
        String result = data == null ? null : data.getStringExtra(Constants.KEY_RESULT);
        if (Constants.RESULT_COMPLETE.equals(result)) {
            String text = data.getStringExtra(Constants.KEY_RESPONSE);
            JSONObject response;
            try {
                response = new JSONObject(text == null ? "{}" : text);
            } catch (JSONException e) {
                target.onError(new UiError(-4, "bad response", text));
                return true;
            }
            if (login != null) {
                login.sessionValid = true;
            }
            target.onComplete(response);
        } else if (Constants.RESULT_ERROR.equals(result)) {
            target.onError(new UiError(data.getIntExtra(Constants.KEY_ERROR_CODE, -1),
                    data.getStringExtra(Constants.KEY_ERROR_MESSAGE), null));
        } else {
            target.onCancel();
        }
        return true;
    }
}
