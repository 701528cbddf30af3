/*
 * Posts a signed third-party login request that carries the token, device fields and 4399 user id,
 * and passes the JSON response to the given callback.
 */
package com.ixnora.bridge.online;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.MD5Utils;
import com.soulgame.sgsdkproject.sgtool.SGTreeMap;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask {
    public static LoginTask newInstance() {
        return new LoginTask();
    }

    public void doRequest(Context context, String token, String m4399userId, IJsonObjectHttpListener callback) {
        SGTreeMap sgTreeMap = new SGTreeMap();
        sgTreeMap.put("token", token);
        sgTreeMap.put("returntype", "mid");
        sgTreeMap.put("logintype", "m4399");
        sgTreeMap.put("channel", DeviceUtil.getChannel(context));
        sgTreeMap.put("appkey", DeviceUtil.getAppKey(context));
        sgTreeMap.put("imei", DeviceUtil.getIMEI(context));
        // The signature covers only the six entries put so far; sig and ext are added afterwards
        // and stay outside it, and any parameter added above this line changes it.
        String sig = MD5Utils.getMD5WithKey(sgTreeMap, SGConstants.LOGIN_SING_KEY);
        sgTreeMap.put("sig", sig);
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("uid", m4399userId);
        } catch (JSONException e) {
            // If the put fails, the error is printed and ext is sent as an empty JSON object.
            e.printStackTrace();
        }

        sgTreeMap.put("ext", jsobj.toString());
        VolleyRequest.sendPostJsonObjectRequest(context, SGConstants.URL_LOGIN, sgTreeMap, callback);
    }

}
