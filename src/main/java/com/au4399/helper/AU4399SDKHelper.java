/*
 * Guards a single initialisation of the ad union SDK using two static flags: one marks a
 * successful init, the other marks a request still pending. sdkInit is synchronized, so concurrent
 * callers check and set the flags as a unit. The listener clears the pending flag on either
 * outcome.
 */
package com.au4399.helper;

import android.content.Context;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;

import sdk.ggs.u.SGDebug;

public class AU4399SDKHelper {
    /** 是否已经初始化成功 */
    private static volatile boolean alreadyInit = false;
    private static volatile boolean alreadyInitRuning = false;

    public synchronized static void sdkInit(Context activityContext, String appID) {
        if (alreadyInitRuning) return;
        if (!alreadyInit) {
            AdUnionParams params = new AdUnionParams.Builder(appID)
                    .setDebug(SGDebug.isDebug())
                    .build();
            AdUnionSDK.init(activityContext, params, new OnAuInitListener() {
                @Override
                public void onSucceed() {
                    alreadyInit = true;
                    alreadyInitRuning = false;
                }

                @Override
                public void onFailed(String s) {
                    // Leaving alreadyInit false lets a later sdkInit call try again.
                    alreadyInit = false;
                    alreadyInitRuning = false;
                }
            });

            //标记初始化正在进行
            alreadyInitRuning = true;
        }
    }
}
