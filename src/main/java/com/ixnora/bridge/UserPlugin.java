/*
 * Gives the host SDK the channel's user features by forwarding login, account switching, logout,
 * exit and extra-data submission to the ChannelSdk singleton. Creating the plugin initialises
 * ChannelSdk with the host activity and the SDK parameter JSON, so it must exist before any of
 * those calls.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.utils.Arrays;
import com.soul.sdk.utils.SGDebug;

import java.util.Map;

public class UserPlugin extends UserPluginAdapter {
    /**
     * These names are what isSupportMethod reports; logout and submitExtraData are forwarded as
     * well but are not listed.
     */
    private String[] supportedMethods = new String[]{"login", "switchLogin", "exit"};
    private Activity mActivity;



    public UserPlugin() {
        SGDebug.i(this, "4399UserPlugin()");
        mActivity = SGProxy.getInstance().getActivity();
        // Each new UserPlugin runs ChannelSdk.init again on the same singleton.
        ChannelSdk.getInstance().init(mActivity,SGProxy.getInstance().getSDKParamsJSON(mActivity));
    }

    @Override
    public boolean isSupportMethod(String pMethodName) {
        return Arrays.contain(supportedMethods, pMethodName);
    }


    @Override
    public void login(final Activity pActivity, final Map<String, String> customParams) {
        ChannelSdk.getInstance().login(pActivity,customParams);
    }

    @Override
    public void switchLogin(Activity pActivity, Map<String, String> customParams) {
        ChannelSdk.getInstance().switchLogin(pActivity,customParams);
    }

    @Override
    public void logout(Activity pActivity) {
        ChannelSdk.getInstance().logout();
    }

    @Override
    public void exit(Activity pActivity,final Map<String, String> customParams, final IExitListener pExitListener) {
        ChannelSdk.getInstance().exit(pActivity,customParams,pExitListener);
    }

    @Override
    public void submitExtraData(UserExtraData pUserData) {
        ChannelSdk.getInstance().submitExtraData(pUserData);
    }





}
