// Stand-in for the soul SDK framework (com.soul.sdk): Application base class that loads sg_config.json and hands the lifecycle to the configured IApplicationListener.
package com.soul.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.soul.sdk.common.IApplicationListener;
import com.soul.sdk.utils.ToastUtil;
import com.soul.sdk.utils.json.KJSONObject;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SGApplication extends Application {

    private static final String TAG = "SGApplication";
    private static KJSONObject sConfig;
    private IApplicationListener mListener;

    /** The parsed assets/sg_config.json (loaded once; null when it cannot be read). */
    public static synchronized KJSONObject getSGConfig(Context context) {
        if (sConfig == null && context != null) {
            try (InputStream in = context.getAssets().open("sg_config.json")) {
                sConfig = new KJSONObject(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                Log.e(TAG, "cannot read sg_config.json: " + e);
            }
        }
        return sConfig;
    }

    /** A new instance of the plug-in class that sg_config.json names under the key; null when it fails. */
    public static Object createPlugin(Context context, String key) {
        KJSONObject config = getSGConfig(context);
        String name = config == null ? "" : config.optString(key);
        try {
            Object plugin = Class.forName(name).newInstance();
            Log.d(TAG, key + " " + name + " loaded");
            return plugin;
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + key + " '" + name + "': " + e);
            return null;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mListener = (IApplicationListener) createPlugin(this, "applicationListener");
        if (mListener != null) {
            mListener.onProxyAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        if (mListener != null) {
            mListener.onProxyCreate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mListener != null) {
            mListener.onProxyConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mListener != null) {
            mListener.onProxyLowMemory(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mListener != null) {
            mListener.onProxyTerminate(this);
        }
    }
}
