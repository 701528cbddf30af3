/*
 * Gets a device id by delegating to the SDK tool's IMEI reader.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.DeviceUtil;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceUtil.getIMEI(context);
    }
}
