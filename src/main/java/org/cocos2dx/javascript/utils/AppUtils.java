/*
 * Thin wrappers that read the app's channel and version name through the SDK tool's helpers.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.AppInfoUtil;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;

public class AppUtils {

    /** The UMENG_CHANNEL meta-data value. */
    public static String getChannel(Context context) {
        return DeviceUtil.getUmengChannel(context);
    }

    public static String getVersionName(Context context) {
        // Nothing is cached here; each call goes to the SDK tool again.
        return AppInfoUtil.getVersionName(context);
    }
}
