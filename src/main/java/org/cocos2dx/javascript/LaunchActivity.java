/*
 * Sets up the game activity and passes each lifecycle event to SoulSdk, calling the superclass
 * afterwards everywhere except onCreate. onCreate starts the ad SDK, SoulSdk, the SGAgent
 * analytics agent and the WX API. SGAgent hears only resume, pause and destroy. The Back key is
 * handed to the SDK's exit flow instead of closing the activity directly.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.soul.sdk.plugin.ads.AdsProxy;
import com.soulgame.analytics.SGAgent;
import com.soulgame.analytics.utils.SGDebug;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.constant.SGConstants;

public class LaunchActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SGDebug.print_w(this, "onCreate");
        // 初始化广告sdk
        AdsProxy.getInstance().initAds(this);
        // Ads are set up first, before SoulSdk and SGAgent. The WX API handle is then kept in the
        // static SGConstants.wxApi, so code outside this activity can reach it once onCreate has
        // run.
        SoulSdk.init(this, false);
        SGAgent.initSdk(this, false);
        //微信SDK
        SGConstants.wxApi = WXAPIFactory.createWXAPI(this, SGConstants.WX_APP_ID, true);
        //注册微信
        SGConstants.wxApi.registerApp(SGConstants.WX_APP_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGDebug.print_w(this, "onActivityResult");
        // The SDK sees the activity result before the superclass handles it.
        SoulSdk.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //
    //点击Home键回到桌面/重新运行程序
    //当用户重新进入当前Activity时
    //onRestart()方法的优先级高于onResume()
    //
    @Override
    protected void onRestart() {
        SGDebug.print_w(this, "onRestart");
        SoulSdk.onRestart();
        super.onRestart();
    }

    @Override
    protected void onStart() {
        SGDebug.print_w(this, "onStart");
        SoulSdk.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        SGDebug.print_w(this, "onResume");
        SoulSdk.onResume();
        SGAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        SGDebug.print_w(this, "onPause");
        SoulSdk.onPause();
        SGAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        SGDebug.print_w(this, "onStop");
        SoulSdk.onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed(){
        SGDebug.print_d(this, "onBackPressed");
        SoulSdk.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SGDebug.print_w(this, "onKeyDown");
        // Back is consumed here by returning true, so the superclass key handling is skipped and
        // SoulSdk.exit decides what happens. Other keys go to the superclass as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoulSdk.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        SGDebug.print_w(this, "onDestroy");
        // The analytics agent is shut down before SoulSdk and the superclass tear down.
        SGAgent.exitSdk();
        SoulSdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SGDebug.print_w(this, "onNewIntent");
        SoulSdk.onNewIntent(intent);
        super.onNewIntent(intent);
    }
}
