// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): makes the IWXAPI object.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here; the WeChat SDK uses it to check WeChat's app signature.
        return new WXApiImpl(context.getApplicationContext(), appId);
    }
}
