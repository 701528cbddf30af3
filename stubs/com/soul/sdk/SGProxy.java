// Stand-in for the soul SDK framework (com.soul.sdk): settings, user plug-in loading, listener dispatch and login notices.
package com.soul.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SGProxy {

    private static final String TAG = "SGProxy";
    private static final SGProxy instance = new SGProxy();

    private Activity mActivity;
    private IUserListener mUserListener;
    private UserPluginAdapter mUserPlugin;
    private final List<ActivityListenerAdapter> mListeners = new ArrayList<ActivityListenerAdapter>();
    private boolean landscape;
    private boolean needLogin;
    private boolean serverNotifyDeliverGoods;
    private boolean autoAnalytics;

    public static SGProxy getInstance() {
        return instance;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setServerNotifyDeliverGoods(boolean serverNotifyDeliverGoods) {
        this.serverNotifyDeliverGoods = serverNotifyDeliverGoods;
    }

    public boolean isServerNotifyDeliverGoods() {
        return serverNotifyDeliverGoods;
    }

    public void setAutoAnAnalytics(boolean autoAnalytics) {
        this.autoAnalytics = autoAnalytics;
    }

    /** Stores the activity and listener, then creates the user plug-in named in sg_config.json. */
    public void init(Activity activity, IUserListener listener) {
        mActivity = activity;
        mUserListener = listener;
        Log.d(TAG, "init landscape=" + landscape + " needLogin=" + needLogin
                + " serverNotifyDeliverGoods=" + serverNotifyDeliverGoods + " autoAnalytics=" + autoAnalytics);
        mUserPlugin = (UserPluginAdapter) SGApplication.createPlugin(activity, "userPlugin");
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** The user plug-in created by init (null before init). */
    public UserPluginAdapter getUserPlugin() {
        return mUserPlugin;
    }

    /** The "sdkParams" object of sg_config.json. */
    public KJSONObject getSDKParamsJSON(Activity activity) {
        KJSONObject config = SGApplication.getSGConfig(activity);
        return config == null ? null : config.getJSONObject("sdkParams");
    }

    public void registerActivityListener(ActivityListenerAdapter listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    private List<ActivityListenerAdapter> listeners(String event) {
        Log.d(TAG, event);
        synchronized (mListeners) {
            return new ArrayList<ActivityListenerAdapter>(mListeners);
        }
    }

    public void notifyLoginSuccess(UserInfos userInfos, Map<String, String> params) {
        Log.d(TAG, "notifyLoginSuccess " + (userInfos == null ? null : userInfos.getUserId()));
        if (mUserListener != null) {
            mUserListener.onLoginSuccess(userInfos, params);
        }
    }

    public void notifyLoginFail(int code, Map<String, String> params) {
        Log.d(TAG, "notifyLoginFail " + code);
        if (mUserListener != null) {
            mUserListener.onLoginFail(code, "login fail", params);
        }
    }

    public void notifyLogout(boolean success) {
        Log.d(TAG, "notifyLogout " + success);
        if (mUserListener != null) {
            mUserListener.onLogout(success);
        }
    }

    public void onStart() {
        for (ActivityListenerAdapter l : listeners("onStart")) {
            l.onStart();
        }
    }

    public void onRestart() {
        for (ActivityListenerAdapter l : listeners("onRestart")) {
            l.onRestart();
        }
    }

    public void onResume() {
        for (ActivityListenerAdapter l : listeners("onResume")) {
            l.onResume();
        }
    }

    public void onPause() {
        for (ActivityListenerAdapter l : listeners("onPause")) {
            l.onPause();
        }
    }

    public void onStop() {
        for (ActivityListenerAdapter l : listeners("onStop")) {
            l.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityListenerAdapter l : listeners("onDestroy")) {
            l.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityListenerAdapter l : listeners("onNewIntent")) {
            l.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityListenerAdapter l : listeners("onActivityResult " + requestCode + " " + resultCode)) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (ActivityListenerAdapter l : listeners("onBackPressed")) {
            l.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityListenerAdapter l : listeners("onRequestPermissionsResult " + requestCode)) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
