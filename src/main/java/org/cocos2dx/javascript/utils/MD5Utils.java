package org.cocos2dx.javascript.utils;

import java.util.Map;

public class MD5Utils {

    /** Signs params with key by the SDK tool's rule. */
    public static String getMD5WithKey(Map<String, String> params, String key) {
        // The full name is needed because this class has the same simple name.
        return com.soulgame.sgsdkproject.sgtool.MD5Utils.getMD5WithKey(params, key);
    }
}
