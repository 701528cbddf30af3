// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): app version info.
package com.soulgame.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoUtil {
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
