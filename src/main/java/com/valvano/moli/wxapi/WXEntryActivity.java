/*
 * Receives WeChat Open SDK results for login authorisation and sharing, and forwards them to the
 * game through SoulSdk.sendCocosAdsCallback. onCreate and onNewIntent hand the intent to the
 * shared SGConstants.wxApi, which calls back into onResp. onResp picks a callback and a toast from
 * the response type and error code. It then clears SoulSdk.isJumpToWXActivity and finishes.
 */
package com.valvano.moli.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.SoulSdk;
import org.cocos2dx.javascript.constant.SGConstants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SGConstants.wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest delivery
        // rather than the one that created the activity.
        setIntent(intent);
        SGConstants.wxApi.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //传递json对象
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Carries errCode and errStr and serves as the payload for every authorisation failure
            // callback; on success a separate object holding only the code is sent instead.
            KJSONObject authJson = KJSONObject.createJsonObject();
            // The COMMAND_SENDAUTH type check above is what makes this cast valid.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            authJson.put("code", baseResp.errCode);
            authJson.put("msg", baseResp.errStr);
            String json = authJson.toString();
            // The error code picks the route: ERR_OK sends the auth code to weChatCall. Cancel and
            // denial each show their own toast and send authJson to weChatFailCall. Any other code
            // is logged, shows a generic toast, and takes the same failure callback.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = resp.code;
                    SGDebug.print_i("授权成功：" + code);
                    KJSONObject loginJson = KJSONObject.createJsonObject();
                    loginJson.put("code", code);
                    //授权成功，回调cocos
                    SoulSdk.sendCocosAdsCallback("weChatCall", loginJson.toString());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                    //取消授权
                    SoulSdk.sendCocosAdsCallback("weChatFailCall", json);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "拒绝授权", Toast.LENGTH_SHORT).show();
                    //拒绝授权
                    SoulSdk.sendCocosAdsCallback("weChatFailCall", json);
                    break;
                default:
                    SGDebug.d("授权失败：" + baseResp.errCode);
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                    SoulSdk.sendCocosAdsCallback("weChatFailCall", json);
                    break;
            }
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            // For shares, only success reaches the game; cancel, denial and other codes just show
            // a toast and send no callback.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    KJSONObject shareJson = KJSONObject.createJsonObject();
                    shareJson.put("code", baseResp.errCode);
                    shareJson.put("msg", baseResp.errStr);
                    //分享成功，回调cocos
                    SoulSdk.sendCocosAdsCallback("weChatShareCall", shareJson.toString());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "拒绝分享", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "分享失败" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                    break;
            }

        }

        // Runs for every response, including types neither branch handles, so the flag is cleared
        // and the activity closes whatever the outcome.
        SoulSdk.isJumpToWXActivity = false;
        finish();
    }
}
