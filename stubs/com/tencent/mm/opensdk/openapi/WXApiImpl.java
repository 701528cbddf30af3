// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): requests go to WeChat by intent, answers come back by intent.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class WXApiImpl implements IWXAPI {
    private static final String TAG = "WXApiImpl";
    static final String WX_PACKAGE = "com.tencent.mm";

    private final Context context;
    private final String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        // Only logs and returns true, whereas the WeChat SDK registers the app id with WeChat.
        Log.i(TAG, "registerApp " + appId);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            Log.w(TAG, "sendReq: WeChat is not installed");
            return false;
        }
        // The intent carries only the type, the transaction and a share's scene; the sign-in scope
        // and state and the shared message content that the WeChat SDK sends are left out.
        Intent intent = new Intent();
        intent.setPackage(WX_PACKAGE);
        intent.putExtra(BaseResp.EXTRA_TYPE, req.getType());
        intent.putExtra(BaseResp.EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendMessageToWX.Req) {
            intent.putExtra(BaseResp.EXTRA_SCENE, ((SendMessageToWX.Req) req).scene);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "sendReq: " + e);
            return false;
        }
        Log.i(TAG, "sendReq type=" + req.getType() + " appId=" + appId);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(BaseResp.EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp;
        if (intent.getIntExtra(BaseResp.EXTRA_TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(BaseResp.EXTRA_CODE);
            resp = auth;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra(BaseResp.EXTRA_ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(BaseResp.EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
