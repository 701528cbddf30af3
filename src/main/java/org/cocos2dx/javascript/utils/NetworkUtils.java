/*
 * Tells whether the device has a network connection, by delegating to the SDK tool.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.DeviceUtil;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return DeviceUtil.isNetWorkConnected(context);
    }
}
