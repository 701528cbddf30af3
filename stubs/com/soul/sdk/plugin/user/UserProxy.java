// Stand-in for the soul SDK framework (com.soul.sdk): drives the user plug-in that SGProxy.init created.
package com.soul.sdk.plugin.user;

import android.app.Activity;
import android.util.Log;

import com.soul.sdk.SGProxy;

import java.util.Map;

public class UserProxy {

    private static final String TAG = "UserProxy";
    private static final UserProxy instance = new UserProxy();
    private boolean hasExitDialog;

    public static UserProxy getInstance() {
        return instance;
    }

    private UserPluginAdapter plugin(String call) {
        UserPluginAdapter plugin = SGProxy.getInstance().getUserPlugin();
        Log.d(TAG, call + (plugin == null ? ": no user plug-in" : ""));
        return plugin;
    }

    public void setHasExitDialog(boolean hasExitDialog) {
        this.hasExitDialog = hasExitDialog;
    }

    public void login(Activity activity, Map<String, String> customParams) {
        UserPluginAdapter plugin = plugin("login");
        if (plugin != null) {
            plugin.login(activity, customParams);
        }
    }

    public void switchLogin(Activity activity, Map<String, String> customParams) {
        UserPluginAdapter plugin = plugin("switchLogin");
        if (plugin != null) {
            plugin.switchLogin(activity, customParams);
        }
    }

    public void logout(Activity activity) {
        UserPluginAdapter plugin = plugin("logout");
        if (plugin != null) {
            plugin.logout(activity);
        }
    }

    public void moreGame(Activity activity) {
        Log.d(TAG, "moreGame");
    }

    /** With an exit dialog the plug-in handles exit; otherwise the listener hears onExit(null). */
    public void exit(Activity activity, Map<String, String> customParams, IExitListener listener) {
        UserPluginAdapter plugin = plugin("exit hasExitDialog=" + hasExitDialog);
        if (hasExitDialog && plugin != null) {
            plugin.exit(activity, customParams, listener);
        } else if (listener != null) {
            listener.onExit(null);
        }
    }
}
