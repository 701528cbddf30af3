// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): device and manifest info.
package com.soulgame.sgsdkproject.sgtool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtil {
    private static final String PREFS = "sg_device";
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getUmengChannel(Context context) {
        return getAppMetaData(context, "UMENG_CHANNEL");
    }

    public static String getAppKey(Context context) {
        return getAppMetaData(context, "SG_APPKEY");
    }

    public static String getChannel(Context context) {
        return getAppMetaData(context, "SG_CHANNEL");
    }

    public static String getAppToken(Context context) {
        return getAppMetaData(context, "SG_APPTOKEN");
    }

    /** The application meta-data value as text, or null when missing. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** ANDROID_ID, or else a generated id kept in SharedPreferences; never null. */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
