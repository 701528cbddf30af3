/*
 * Tracks foreground and background for the app by counting started activities minus stopped ones.
 * When the count reaches zero with a LaunchActivity stopping, and no WX jump is flagged, the app
 * is marked as in the background. The next LaunchActivity start clears that mark and opens the ad
 * splash class, if there is one, with jumpGame set to false.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.SGDebug;

public class SGActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Goes up on every start and down on every stop, so it reaches zero only when no activity is
     * started.
     */
    private int activityCount = 0;
    private boolean isRunInBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activity创建回调
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activity启动回调
        activityCount++;
        // Any activity starting calls back2App, but only a LaunchActivity clears the mark, so
        // starts of other activities leave it set.
        if(isRunInBackground) {
            back2App(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activity恢复回调
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Activity暂停回调
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activity停止回调
        activityCount--;
        if(activityCount == 0) {
            leaveApp(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Activity状态保存回调
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity销毁回调
    }

    private void back2App(Activity activity){
        if(activity instanceof LaunchActivity){
            // While SoulSdk reports a jump to a WX activity, the background mark is neither set
            // nor cleared, so coming back from that jump shows no splash.
            if (!SoulSdk.isJumpToWXActivity) {
                isRunInBackground = false;
                SGDebug.print_i(activity, "game come back to foreground!");
                try{
                    Class launchSplashClass = AdsProxy.getInstance().getSplashClass();
                    if (launchSplashClass != null) {
                        Intent intent = new Intent(activity, launchSplashClass);
                        // The splash opens with jumpGame set to false, a flag that LogoActivity's
                        // own launch does not set.
                        intent.putExtra("jumpGame", false);
                        activity.startActivity(intent);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    private void leaveApp(Activity activity) {
        // Only a stop of LaunchActivity can mark the background, so the count reaching zero while
        // another activity stops changes nothing.
        if(activity instanceof LaunchActivity) {
            if (!SoulSdk.isJumpToWXActivity) {
                isRunInBackground = true;
            }
        }
    }
}
