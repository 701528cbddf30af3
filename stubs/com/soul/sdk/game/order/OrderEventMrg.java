// Stand-in for the soul SDK framework (com.soul.sdk): packs an order and reports its events to the order server.
package com.soul.sdk.game.order;

import android.app.Activity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.soul.sdk.plugin.pay.PayParams;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OrderEventMrg {

    private static final String TAG = "OrderEventMrg";
    private static final Random RANDOM = new Random();
    private final Activity mActivity;

    public OrderEventMrg(Activity activity) {
        mActivity = activity;
    }

    /** Gives the order a fresh SDK order id and the SDK user id. */
    public void packPayParams(PayParams params, String sdkUserId) {
        params.setSdkOrderId(System.currentTimeMillis() + String.format("%04d", RANDOM.nextInt(10000)));
        params.setUserId(sdkUserId);
    }

    public Map<String, String> packPayEventData(PayParams params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdkOrderId", str(params.getSdkOrderId()));
        map.put("userId", str(params.getUserId()));
        map.put("productId", str(params.getProductId()));
        map.put("productName", str(params.getProductName()));
        map.put("price", str(params.getPrice()));
        map.put("payType", OrderEventUtils.getPayType());
        map.put("notifyUrl", str(params.getPayNotifyUrl()));
        return map;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    /** Posts the order fields plus state; the callback (may be null) hears whether the server answered code 0. */
    public void sendPayEvent(String url, Map<String, String> params, final String state, final IOrderCallback callback) {
        Map<String, String> form = new HashMap<String, String>(params);
        form.put("state", state);
        Log.d(TAG, "sendPayEvent state=" + state + " " + form);
        VolleyRequest.sendPostJsonObjectRequest(mActivity, url, form, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                boolean ok = response != null && response.optInt("code", -1) == 0;
                Log.d(TAG, "pay event state=" + state + " answer " + response);
                if (callback != null) {
                    callback.onCallback(ok);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "pay event state=" + state + " error " + error);
                if (callback != null) {
                    callback.onCallback(false);
                }
            }
        });
    }
}
