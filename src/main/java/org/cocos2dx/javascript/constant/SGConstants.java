package org.cocos2dx.javascript.constant;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * wxApi stays null until LaunchActivity.onCreate runs, so earlier readers must check.
 */
public class SGConstants {
    /** WeChat open platform app id. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** Set by LaunchActivity.onCreate. */
    public static IWXAPI wxApi;
}
