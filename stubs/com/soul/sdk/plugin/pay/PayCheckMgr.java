// Stand-in for the soul SDK framework (com.soul.sdk): polls the pay-check server for an order's state.
package com.soul.sdk.plugin.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.VolleyError;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayCheckMgr {

    private static final String TAG = "PayCheckMgr";
    private static final String CHECK_URL = "http://pay.sdk-vendor.example/order/check";
    private static final long PAUSE_MS = 2000;

    private final Activity mActivity;
    private final PayParams mPayParams;
    private final IPaySuperCallBack mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMaxCheckCount = 1;
    private int mCount;

    public PayCheckMgr(Activity activity, PayParams payParams, IPaySuperCallBack callback) {
        mActivity = activity;
        mPayParams = payParams;
        mCallback = callback;
    }

    public void setMaxCheckCount(int count) {
        mMaxCheckCount = count;
    }

    /** Asks the server up to the max count, 2 s apart; answers onServerCheckFinish on the main thread. */
    public void check() {
        mCount = 0;
        ask();
    }

    private void ask() {
        mCount++;
        final String orderId = mPayParams.getSdkOrderId() == null ? "" : mPayParams.getSdkOrderId();
        Map<String, String> form = new HashMap<String, String>();
        form.put("orderId", orderId);
        Log.d(TAG, "check " + mCount + "/" + mMaxCheckCount + " order " + orderId);
        VolleyRequest.sendPostJsonObjectRequest(mActivity, CHECK_URL, form, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                int code = response == null ? -1 : response.optInt("code", -1);
                String status = response == null ? "" : response.optString("status");
                if (code == 0 && "paid".equals(status)) {
                    finish(true, 0, "paid");
                } else {
                    retry(code, response == null ? "no answer" : response.optString("msg", status));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                retry(-1, String.valueOf(error));
            }
        });
    }

    private void retry(int code, String msg) {
        if (mCount < mMaxCheckCount) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ask();
                }
            }, PAUSE_MS);
        } else {
            finish(false, code, msg);
        }
    }

    private void finish(final boolean paid, final int code, final String msg) {
        Log.d(TAG, "check finished paid=" + paid + " code=" + code + " msg=" + msg);
        final OrderInfos infos = new OrderInfos();
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onServerCheckFinish(paid, code, msg, infos);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            mHandler.post(answer);
        }
    }
}
