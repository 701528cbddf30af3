/*
 * Launch gate that runs before the game. It goes full screen, shows the logo layout and asks for
 * runtime permissions through PermissionHelper. On success it starts analytics and the ads config,
 * then posts runnable on the main-thread handler with a per-channel delay. runnable either opens
 * the ad splash class or LaunchActivity, then finishes this screen. On failure it opens the app's
 * system settings with request code 10000, and coming back from there asks for the permissions
 * again. onDestroy removes the posted runnable so a pending start cannot fire after the activity
 * is gone.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.PermissionInterface;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import mobi.notch.NotchScreenProxy;

import org.cocos2dx.javascript.network.VolleyListener;
import org.cocos2dx.javascript.network.VolleyManager;
import org.cocos2dx.javascript.utils.AppUtils;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.cocos2dx.javascript.utils.MD5Utils;
import org.cocos2dx.javascript.utils.NetworkUtils;

public class LogoActivity extends Activity {

    /**
     * Created in onCreate on the main thread, so anything posted to it runs there, even when
     * posted from a background thread.
     */
    private Handler mHandler;
    /**
     * Set once in onCreate from the channel. It gates both the duplicate-instance check and the
     * forwarding of new intents to SGProxy.
     */
    private boolean isTencent = false;
    /**
     * Static, so it outlives this instance; onCreate stores this only after the duplicate check
     * has read the instance from before.
     */
    private static Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android only accepts requestWindowFeature
        // before any content is added.
        adaptFullScreen();

        final NotchScreenProxy notchScreenProxy = NotchScreenProxy.getNotchScreenProxy();
        // initComplete writes the notch result into the static SoulSdk.isNotchScreen, so other
        // code only sees the right value after this callback has fired.
        notchScreenProxy.initAndUseNotch(this, new NotchScreenProxy.InitListener() {
            @Override
            public void initComplete() {
                SoulSdk.isNotchScreen = notchScreenProxy.isNotch();
            }
        });

        // The layout is looked up by its resource name at runtime rather than through a generated
        // R constant.
        setContentView(getResources().getIdentifier("logo", "layout", getPackageName()));

        mHandler = new Handler();
        if("tencent".equals(DeviceUtil.getUmengChannel(this))){
            isTencent = true;
        }

        if(isTencent){
            SGDebug.print_v(this, "is tencent channel!!!");
            // Only on the "tencent" channel. This class never resets the static mActivity, so any
            // later instance in the same process finds it set to another object. That instance
            // hands its launch intent to SGProxy and finishes without asking for permissions.
            if(mActivity != null && !mActivity.equals(this)){
                SGDebug.print_w(this, "Warning!"
                        + "Reduplicate game activity was detected."
                        + "Activity will finish immediately.");
                SGProxy.getInstance().onNewIntent(getIntent());
                finish();
                return;
            }
        }
        mActivity = this;
        PermissionHelper.getInstance().setPermissionListener(new PermissionInterface() {
            @Override
            public String[] getPermissions() {
                // Six permissions are requested together under request code 10000.
                return new String[] {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                };
            }

            @Override
            public void requestPermissionsSuccess() {
                SGDebug.d("requestPermissionsSuccess");
                //初始化友盟sdk
                initUmengSDK();
                AdsProxy.getInstance().initAdsConfig(LogoActivity.this);

                // The three named channels wait 2000 ms and every other channel waits 0. For
                // example, on "toutiao" startGameActivity runs about two seconds after the success
                // callback.
                long delay = 0L;
                String channel = DeviceUtil.getUmengChannel(LogoActivity.this);
                if ("anzhi".equals(channel)) {
                    delay = 2000;
                } else if ("toutiao".equals(channel)) {
                    delay = 2000;
                } else if ("m4399".equals(channel)) {
                    delay = 2000;
                }

                SGDebug.print_i(this, "onCreate delayMillis = " + delay);
                final long delayMillis = delay;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The new thread only posts the task. The wait and the call to runnable
                        // happen on mHandler's main thread, so startGameActivity can safely start
                        // activities.
                        mHandler.postDelayed(runnable, delayMillis);
                    }
                }).start();
            }

            @Override
            public void requestPermissionsFail() {
                SGDebug.d("requestPermissionsFail");
                // On refusal the user is sent to the app's settings page. onActivityResult then
                // asks again, so the logo screen keeps repeating the request until it succeeds.
                openAppSettings();
            }

            @Override
            public int getPermissionsRequestCode() {
                // This code has to match the one passed to startActivityForResult in
                // openAppSettings and the one checked in onActivityResult, or coming back from
                // settings will not trigger a new request.
                return 10000;
            }
        });
        PermissionHelper.getInstance().requestPermissions(LogoActivity.this);
    }

    private void adaptFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Hides the status and navigation bars and lays content out behind them. From KitKat on,
        // IMMERSIVE keeps the bars hidden while the user interacts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // 新版本 Android 需要添加的 Flag
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 沉浸式
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        // Android刘海屏手机适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, short-edges mode lets the logo draw into the display cutout area
            // along the short edges.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    private void initUmengSDK() {
        String channel = DeviceUtil.getUmengChannel(this);
        // Both values come from manifest meta-data. The app key is only logged here, while the
        // message secret is passed to UMConfigure.init.
        String appkey = DeviceUtil.getAppMetaData(this, "UMENG_APPKEY");
        String msecret = DeviceUtil.getAppMetaData(this, "UMENG_MESSAGE_SECRET");
        SGDebug.d("umengChannel="+channel);
        SGDebug.d("umengAppkey="+appkey);
        // Analytics logging follows SGDebug's debug flag, and test device info is fetched and
        // logged only in debug builds.
        UMConfigure.setLogEnabled(SGDebug.isDebug());
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,msecret);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        if(SGDebug.isDebug()){
            String testDeviceInfo = SoulSdk.getTestDeviceInfo(getApplicationContext());
            SGDebug.print_i("umeng deviceInfo: "+testDeviceInfo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returns at once with no network. The sign is worked out over the other parameters and
     * APP_KEY before "sign" itself is added, so it does not cover itself. The timestamp is in
     * seconds, for example 12345678 ms gives "12345".
     */
    private void uploadUserDevice(String url) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        String APP_ID = "YOUR_APP_ID";
        String APP_KEY = "YOUR_APP_KEY";
        // 填充参数
        params.put("appId", APP_ID);
        params.put("channel", AppUtils.getChannel(this));
        params.put("deviceId", DeviceUtils.getDeviceId(this));
        params.put("platform", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("version", AppUtils.getVersionName(this));
        String sign = MD5Utils.getMD5WithKey(params, APP_KEY);
        params.put("sign", sign);

        // Both outcomes are only logged, and a failed upload is not retried.
        VolleyManager.getInstance(LogoActivity.this).sendPostStringRequest(
                url, params, new VolleyListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SGDebug.print_i("upload ads user's deviceId success");
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SGDebug.print_d("upload ads user's deviceId failed");
                    }
                });
    }

    /**
     * The same instance is posted in requestPermissionsSuccess and removed in onDestroy.
     * removeCallbacks matches by reference, so swapping in a new Runnable would stop the cancel
     * from working.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            startGameActivity();
        }
    };

    private void startGameActivity() {
        // 修改第一次启动游戏标记
        boolean isFirstPlay = SharedPreferencesUtil.getBoolean(
                this, "sg_game_config", "first_play_game", true);
        if (isFirstPlay) {
            SharedPreferencesUtil.editBoolean(
                    this, "sg_game_config", "first_play_game", false);
        }
        // 不是第一次启动游戏且有开屏广告
        Class adsSplashClass = AdsProxy.getInstance().getSplashClass();
        // For example, on the second launch with a splash class from AdsProxy, the splash opens.
        // When there is no splash class, or on the first launch, LaunchActivity opens. This screen
        // finishes in both cases.
        if (adsSplashClass != null && !isFirstPlay) {
            Intent gameStartIntent = new Intent(LogoActivity.this, adsSplashClass);
            SGDebug.print_i(this, "adsSplashClass == "+adsSplashClass);
            startActivity(gameStartIntent);
            finish();
        } else {
            // 否则进入游戏欢迎界面
            Intent gameStartIntent = new Intent(LogoActivity.this, LaunchActivity.class);
            startActivity(gameStartIntent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the "tencent" channel passes new intents on, which matches the duplicate-instance
        // path in onCreate.
        if(isTencent){
            SGProxy.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mHandler != null){
            // Stops a start that is still waiting, for example within the 2000 ms channel delay,
            // from opening the game after this screen is destroyed.
            mHandler.removeCallbacks(runnable);
        }
        SGDebug.print_i(this, "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings page opened by openAppSettings asks again, and the
        // listener set in onCreate handles the outcome.
        if(requestCode == 10000){
            PermissionHelper.getInstance().requestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are passed to SoulSdk, and this method does not read grantResults itself.
        SoulSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openAppSettings() {
        ToastUtil.showShort("请开启权限，重新进入游戏！");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // If no settings activity can be started, the exception is printed, and the user sees only
        // the toast while staying on the logo screen.
        try {
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Puts the full-screen flags back whenever focus returns, since the system bars can come
        // back while focus is elsewhere, for example during the permission dialogs.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, Back included, is consumed, so the logo screen cannot be left by key while
        // permissions or the delayed start are pending.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes key-up as well, so no key-up handling in the superclass runs either.
        return true;
    }
}
