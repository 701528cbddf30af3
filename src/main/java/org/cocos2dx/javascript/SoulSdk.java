/*
 * Bridges the Cocos JavaScript layer and several Android SDKs through static methods that script
 * code calls by name. init must run first: it stores the activity that most other methods use,
 * creates the server config holder and the QQ instance, starts the platform SDK with userListener,
 * and starts the voice engine. Results go back to script through sendCocosAdsCallback, which posts
 * a JavaScript call string to the GL thread. The main flows are channel, QQ and WeChat login and
 * sharing, ads routed through one shared callback, the exit flow, network checks, voice channel
 * control, and Activity lifecycle events passed on to SGProxy.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.soulgame.analytics.SGAgent;
import com.soulgame.sgsdkproject.sgtool.AppInfoUtil;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.cocos2dx.javascript.agora.RtcEngineHelper;
import org.cocos2dx.javascript.constant.SGConstants;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.cocos2dx.javascript.vo.VoCpServerConfig;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * All state is static, so there is one bridge per process. Fields stay null until init runs, and
 * many methods use mActivity with no null check, so calling them before init throws
 * NullPointerException.
 */
public class SoulSdk {
    /**
     * Set only in init. sendCocosAdsCallback casts it to Cocos2dxActivity, so the activity passed
     * to init must be of that type or every callback to script fails with ClassCastException.
     */
    private static Activity mActivity;
    /**
     * Set to true by every WeChat request method in this class and never reset here.
     */
    public static boolean isJumpToWXActivity = false;
    /**
     * Never assigned in this class; hasNotchInScreen just reports whatever value it holds.
     */
    public static boolean isNotchScreen;
    /**
     * Created fresh in init. The switch getters below fall back to false or 0 while it is still
     * null.
     */
    private static VoCpServerConfig mVoCpServerConfig;
    /**
     * Created in init. qqLogin creates it again only if it is still null.
     */
    public static Tencent mTencent;

    /**
     * 设置Log开关
     *
     * @param isOpenLog
     */
    public static void setDebugMode(boolean isOpenLog) {
        SGLog.setDebugMode(isOpenLog);
    }

    /**
     * The SGProxy flags are set before SGProxy init is called. The voice engine starts last,
     * because its helper is looked up with mActivity, which must already be assigned by then.
     */
    public static void init(Activity activity, boolean isDebug) {
        SGLog.d("SoulSdk->init");
        mActivity = activity;
        mVoCpServerConfig = new VoCpServerConfig();

        //设置横竖屏
        SGProxy.getInstance().setLandscape(true);
        //设置是否需要登录
        SGProxy.getInstance().setNeedLogin(true);
        //设置是否需要发货
        SGProxy.getInstance().setServerNotifyDeliverGoods(true);
        SGProxy.getInstance().setAutoAnAnalytics(false);
        //初始化SDK
        SGProxy.getInstance().init(activity, userListener);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), "com.valvano.moli.fileprovider");

        initAgoraEngine();
    }


    /**
     * No listener is passed here. The listener registered in init is what forwards results to
     * script, as onLoginSuccess or onLoginFail.
     */
    public static void channelLogin() {
        UserProxy.getInstance().login(mActivity, null);
    }

    public static void switchLogin() {
        UserProxy.getInstance().switchLogin(mActivity, null);
    }

    /**
     * Script only hears about this when userListener.onLogout gets success true.
     */
    public static void channelLogout() {
        UserProxy.getInstance().logout(mActivity);
    }

    /**
     * QQ第三方登录，弹出授权窗口
     */
    public static void qqLogin() {
        // Outcomes reach script through loginListener, either directly or through onActivityResult
        // when QQ returns a login request code.
        SGDebug.print_i("*******QQLogin()******");
        //注意单例模式
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext(), "com.valvano.moli.fileprovider");
            SGDebug.print_i(String.valueOf(mTencent.hashCode()));
        }
        // When the existing session is still valid, nothing happens and script gets no callback,
        // so it must not wait for qqCall in that case.
        if (!mTencent.isSessionValid()) {
            mTencent.login(mActivity, "all", loginListener);
            SGDebug.print_i("launch QQ Auth");
        }
    }

    /**
     * 通过QQ分享Assets目录下的图片（先复制到外部缓存目录）
     *
     * @param imagePath
     */
    public static void shareImageByQQ(String imagePath) {
        SGDebug.d("shareImageByQQ: " + imagePath);
        //检查 QQ SDK 是否支持，避免手机没有安装QQ，或者 SDK 版本太旧
        boolean isSupport = mTencent.isSupportShareToQQ(mActivity);
        if (!isSupport) {
            SGDebug.d("不支持分享");
            return;
        }
        // QQ is given a local file path, so the asset is first copied into the external cache
        // directory; an empty result means no usable copy exists.
        String path = getAssetsCacheFile(mActivity, imagePath);
        if (TextUtils.isEmpty(path)) {
            SGDebug.d("分享图片的路径不合法：" + path);
            return;
        }
        Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 5);
        shareParams.putString("imageLocalUrl", path);
        SGDebug.d("share image path: " + path);

        shareParams.putString("appName", "狼人大师");

        mTencent.shareToQQ(mActivity, shareParams, getQQShareListener());
    }

    /**
     * Builds a new listener on each call. Only a successful share reaches script, as qqShareCall
     * with response.toString() placed unquoted into the call. Errors are only logged, cancel only
     * shows a toast, and warnings are ignored.
     */
    public static IUiListener getQQShareListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                sendCocosAdsCallback("qqShareCall", response.toString());
            }

            @Override
            public void onError(UiError uiError) {
                SGDebug.e("分享失败：" + uiError.toString());
            }

            @Override
            public void onCancel() {
                Toast.makeText(SoulSdk.mActivity, "取消分享", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onWarning(int code) {

            }
        };
    }

    /**
     * Same flow as shareImageByQQ, but the source is a file system path copied by getCacheFile, so
     * an updated file is copied again instead of reusing a stale copy.
     */
    public static void shareImageByQQ2(String filePath) {
        SGDebug.d("shareImageByQQ2: " + filePath);
        //检查 QQ SDK 是否支持，避免手机没有安装QQ，或者 SDK 版本太旧
        boolean isSupport = mTencent.isSupportShareToQQ(mActivity);
        if (!isSupport) {
            SGDebug.d("不支持分享");
            return;
        }
        String path = getCacheFile(mActivity, filePath);
        if (TextUtils.isEmpty(path)) {
            SGDebug.d("分享图片的路径不合法：" + path);
            return;
        }
        Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 5);
        shareParams.putString("imageLocalUrl", path);

        SGDebug.d("QQ share image path: " + path);

        shareParams.putString("appName", "狼人大师");

        mTencent.shareToQQ(mActivity, shareParams, getQQShareListener());
    }

    /**
     * Returns the absolute path of a copy of an asset in the external cache directory, or "" on
     * empty input, unmounted storage or any IOException.
     */
    private static String getAssetsCacheFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment names the cache file. For example, "share/img/card.png"
        // becomes card.png, so two assets with the same base name in different folders share one
        // cache file.
        String fileName = path;
        int index = path.lastIndexOf("/");
        if (index != -1) {
            fileName = path.substring(index + 1);
        }

        // getExternalCacheDir needs mounted external storage, so anything else gives "".
        String externalStorage = Environment.getExternalStorageState();
        if(!externalStorage.equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        File file = new File(context.getExternalCacheDir(), fileName);
        try {
            // An existing copy is returned as is, with no check of its content or age, so a
            // changed asset under the same name is not copied again.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            if (!file.createNewFile()) {
                return "";
            }
            InputStream is = context.getAssets().open(path);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; the loop condition is
                    // > 0 rather than >= 0.
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the file after a failed copy removes the partial file, so the exists check
            // on the next call cannot return a truncated image.
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * This works like getAssetsCacheFile, but reads from a file system path instead of from
     * assets, and copies again over a cached copy older than the file.
     */
    private static String getCacheFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String fileName = path;
        int index = path.lastIndexOf("/");
        if (index != -1) {
            fileName = path.substring(index + 1);
        }

        String externalStorage = Environment.getExternalStorageState();
        if(!externalStorage.equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        // Named by the base name of the source, like getAssetsCacheFile. When the source is
        // missing, File.lastModified gives 0, so any existing copy counts as new enough and is
        // reused.
        File file = new File(context.getExternalCacheDir(), fileName);
        try {
            // A copy at least as new as the file is reused; an older one is copied over.
            if (file.exists() && file.lastModified() >= new File(path).lastModified()) {
                return file.getAbsolutePath();
            }
            // An outdated copy already exists and is opened for overwrite; only a missing copy has
            // to be created first.
            if (!file.exists() && !file.createNewFile()) {
                return "";
            }
            // A missing source throws FileNotFoundException, which the catch below handles by
            // deleting the cache file and returning "".
            InputStream is = new FileInputStream(path);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Shared by qqLogin and by onActivityResult for QQ login request codes. onComplete assumes a
     * JSONObject. Any other type throws ClassCastException, which is caught and printed, and
     * script is not told.
     */
    private static IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject obj = (JSONObject) o;
                String token = obj.toString();
                sendCocosAdsCallback("qqCall", token);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // For example, error code -6 with message "x" becomes qqCallFail({"code":-6,"msg":"x"}),
        // after a toast that shows the raw error.
        @Override
        public void onError(UiError uiError) {
            SGDebug.e(uiError.toString());
            int code = uiError.errorCode;
            String msg = uiError.errorMessage;
            KJSONObject jsonObject = KJSONObject.createJsonObject();
            jsonObject.put("code",code);
            jsonObject.put("msg",msg);
            String error = jsonObject.toString();
            Toast.makeText(mActivity, "授权失败：" + uiError.toString(), Toast.LENGTH_LONG).show();
            sendCocosAdsCallback("qqCallFail", error);
        }

        // Cancel reuses the qqCallFail function but sends only a msg of "cancel" and no code, so
        // script can tell the two apart by whether code is present.
        @Override
        public void onCancel() {
            Toast.makeText(mActivity, "取消授权", Toast.LENGTH_LONG).show();
            KJSONObject jsonObject = KJSONObject.createJsonObject();
            jsonObject.put("msg","cancel");
            String error = jsonObject.toString();
            sendCocosAdsCallback("qqCallFail", error);
        }
        @Override
        public void onWarning(int i) {
            SGDebug.w("onWarning: " + i);
        }
    };


    /**
     * When WeChat is missing, script gets weChatFailCall with code "-1" as a string, not a number,
     * and no request is sent.
     */
    public static void wxLogin() {
        SGDebug.print_i("*******wxLogin()******111");

        if (!SGConstants.wxApi.isWXAppInstalled()) {
            KJSONObject jsonObject = KJSONObject.createJsonObject();
            jsonObject.put("code","-1");
            jsonObject.put("msg","wxApp is not installed");
            String error = jsonObject.toString();
            sendCocosAdsCallback("weChatFailCall", error);
            Toast.makeText(mActivity, "请先安装微信，再尝试登录", Toast.LENGTH_SHORT).show();
            return;
        }
        SGDebug.print_i("*******wxLogin()******222");
        // The auth request is built and sent on the UI thread. The flag is set only after sendReq
        // returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wxAuth";
                SGConstants.wxApi.sendReq(req);
                isJumpToWXActivity = true;
            }
        });
    }

    /**
     * Loads the image from assets. If loading fails, the method only logs and script gets no
     * callback.
     */
    public static void shareImageByWeChat(String imagePath, int flag) {
        SGDebug.d("shareImageByWeChat: " + imagePath);
        Bitmap inBitmap = getImageFromAssetsFile(mActivity, imagePath);
        if (inBitmap == null) {
            SGDebug.d("分享失败，请检查Assets资源目录下的指定分享图片是否存在：" + imagePath);
        } else {
            SGDebug.d("微信分享图片长度：" + inBitmap.getByteCount());
            //初始化一个 WXImageObject ， 填写一个 Bitmap 图片
            WXImageObject imageObject = new WXImageObject(inBitmap);

            WXMediaMessage msg = new WXMediaMessage();
            // 设置媒体数据类型（图片）
            msg.mediaObject = imageObject;
            // The thumbnail is scaled to exactly 200 by 200, whatever the source aspect ratio,
            // before the full bitmap is recycled. Recycling first would make createScaledBitmap
            // fail.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(inBitmap, 200, 200, true);
            inBitmap.recycle();
            // 设置缩略图
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SGDebug.d("微信分享thumbBmp图片长度：" + thumbBmp.getByteCount());
            SGDebug.d("msg.thumbData 图片长度：" + msg.thumbData.length);

            SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
            wxReq.transaction = buildTransaction("img");
            wxReq.message = msg;
            // Flag 0 sends to a chat session; any other value, not just 1, posts to the timeline.
            if (flag == 0) {
                //分享给微信好友
                wxReq.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                //分享到朋友圈
                wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;       //目标场景
            }
            SGConstants.wxApi.sendReq(wxReq);
            isJumpToWXActivity = true;
        }
    }

    /**
     * Decodes the file directly with BitmapFactory, so unlike the QQ file path no cache copy is
     * made. An unreadable or missing file returns null and only gets logged.
     */
    public static void shareImageByWeChat2(String filePath, int flag) {
        SGDebug.d("shareImageByWeChat: " + filePath);
        Bitmap inBitmap = BitmapFactory.decodeFile(filePath);
        if (inBitmap == null) {
            SGDebug.d("分享失败，请检查Assets资源目录下的指定分享图片是否存在：" + filePath);
        } else {
            SGDebug.d("微信分享图片长度：" + inBitmap.getByteCount());
            //初始化一个 WXImageObject ， 填写一个 Bitmap 图片
            WXImageObject imageObject = new WXImageObject(inBitmap);

            WXMediaMessage msg = new WXMediaMessage();
            // 设置媒体数据类型（图片）
            msg.mediaObject = imageObject;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(inBitmap, 200, 200, true);
            inBitmap.recycle();
            // 设置缩略图
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SGDebug.d("微信分享thumbBmp图片长度：" + thumbBmp.getByteCount());
            SGDebug.d("msg.thumbData 图片长度：" + msg.thumbData.length);

            SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
            wxReq.transaction = buildTransaction("img");
            wxReq.message = msg;
            if (flag == 0) {
                //分享给微信好友
                wxReq.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                //分享到朋友圈
                wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;       //目标场景
            }
            SGConstants.wxApi.sendReq(wxReq);
            isJumpToWXActivity = true;
        }
    }

    /**
     * 微信分享文本
     *
     * @param text
     * @param flag
     */
    public static void shareMessageByWeChat(String text, int flag) {
        SGDebug.d("shareMessageByWeChat: " + text);

        // Null or empty text returns before any request, leaving isJumpToWXActivity unchanged.
        if (null == text || text.length() == 0) {
            return;
        }
        //创建消息对象
        WXTextObject wxText = new WXTextObject();
        wxText.text = text;
        //使用textObj对象初始化wxMediaMessage对象
        WXMediaMessage wxMedia = new WXMediaMessage();
        wxMedia.mediaObject = wxText;
        // The text is used both as the message body and as the description.
        wxMedia.description = text;
        SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
        wxReq.transaction = buildTransaction("text");//描述一下要发送的数据对象
        wxReq.message = wxMedia;
        if (flag == 0) {
            //发送文字信息给微信好友
            wxReq.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            //发送文字信息到朋友圈
            wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;       //目标场景
        }
        SGConstants.wxApi.sendReq(wxReq);
        isJumpToWXActivity = true;
    }

    //从项目路径中打开图片
    private static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Returns null when the asset cannot be opened or decoded; both callers treat null as
        // failure.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            //这里文件名要加扩展名，不然会提示找不到文件
            InputStream is = am.open(fileName);
            // The stream is closed only on success. If open throws, there is no stream to close.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    // 构造一个唯一的请求标识
    private static String buildTransaction(final String type) {
        // Appends the current millisecond count to the type, for example "img" plus 12345 gives
        // "img12345", so two requests of the same type in the same millisecond get equal ids.
        return (type == null) ? String
                .valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    // 跳转到游戏更多
    public static void moreGame(final Activity activity) {
        // The SDK call is made on the UI thread of the given activity.
        SGLog.d("SoulSdk->moreGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProxy.getInstance().moreGame(activity);
            }
        });
    }

    // 暂停
    public static void pauseGame(final Activity activity) {
        SGLog.d("SoulSdk->pauseGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Uses the activity saved in init, so it fails before init.
     */
    public static void gameExit() {
        Log.d("CocosActivity", "----------------------------------------- gameExit");
        exit(mActivity);
    }

    //退出
    public static boolean exit(final Activity activity) {
        SGDebug.print_d("SoulSdk->exit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String channel = DeviceUtil.getUmengChannel(activity);
                if ("taptap".equals(channel) || "soulgame".equals(channel)) {
                    showExitDialog();
                }else{
                    //接入SDK退出流程
                    UserProxy.getInstance().exit(activity, null, new IExitListener() {
                        @Override
                        public void onExit(Map<String, String> map) {
                            SGDebug.print_d("退出回调到游戏端");
                            if (map != null) {
                                // Only an isExit value of "true", in any letter case, ends the
                                // app. A null map or any other value falls back to the app's
                                // dialog.
                                if ("true".equalsIgnoreCase(map.get("isExit"))) {
                                    activity.finish();
                                    onDestroy();
                                } else {
                                    showExitDialog();
                                }
                            } else {
                                showExitDialog();
                            }
                        }
                    });
                }
            }
        });

        //展示退出场景广告
        showAdsWithScene("tuichuyouxi");
        // Always returns true. The exit-scene ad request above runs on the calling thread, so it
        // can run before the posted exit flow does.
        return true;
    }

    //显示退出对话框
    private static void showExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.create(); // installs the alert layout now, so show() does not replace the content set below
        View inflate = mActivity.getLayoutInflater().inflate(mActivity.getResources().getIdentifier("dialog_exit", "layout", mActivity.getPackageName()), null);
        Window window = dialog.getWindow();
        if (window != null && inflate != null) {
            window.setContentView(inflate);
            //对话框宽度为屏幕宽度的80%
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Width is 80 percent of the display width; for example, 1080 px gives 864 px.
            attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            dialog.getWindow().setAttributes(attributes);
            ((TextView) inflate.findViewById(mActivity.getResources().getIdentifier("tv_game_name", "id", mActivity.getPackageName()))).setText(mActivity.getResources().getString(mActivity.getResources().getIdentifier("app_name", "string", mActivity.getPackageName())));

            Button btn_show = inflate.findViewById(mActivity.getResources().getIdentifier("btn_show", "id", mActivity.getPackageName()));
            Button btn_cancel = inflate.findViewById(mActivity.getResources().getIdentifier("btn_cancel", "id", mActivity.getPackageName()));

            btn_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The activity is finished first, then onDestroy shuts down the SDKs and calls
                    // System.exit(0), so no code after it runs.
                    mActivity.finish();
                    onDestroy();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * The dialog is built on the UI thread. Any exception while building or showing it is printed
     * and swallowed.
     */
    public static void openNetSettings(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("没有网络连接");
                    builder.setMessage("您可以在“设置”中为游戏打开网络。");
                    // The positive button is labeled cancel and only dismisses. The negative
                    // button opens the system settings screen through its action string.
                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(
                                            "android.settings.SETTINGS");
                                    activity.startActivity(intent);
                                }
                            });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否有网络
     *
     * @return
     */
    public static boolean jsisNetworkConnected() {
        // Uses the stored activity, so it needs init to have run.
        Log.d("CocosActivity", "--------------------------------jsisNetworkConnected");
        return isNetworkConnected(mActivity);
    }

    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null ConnectivityManager is logged and treated as no network, not as an error.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            SGLog.d("SGNetwork",
                    "context is null, can not get the ConnectivityManager!");
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    SGLog.d("SGNetwork", i + "===状态===" + info[i].getState());
                    SGLog.d("SGNetwork", i + "===类型===" + info[i].getTypeName());
                    // Returns true on the first network in CONNECTED state. Every entry is logged
                    // with its index up to that point, and false comes only after all entries are
                    // checked.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        SGLog.d("SGNetwork", "no available network!");
        return false;
    }

    /**
     * Delegates to DeviceUtil with the key unchanged.
     */
    public static String getMetaData(Context context, String key) {
        return DeviceUtil.getAppMetaData(context, key);
    }

    /**
     * 展示广告（场景）
     *
     * @param scene
     */
    public static void showAdsWithScene(String scene) {
        // Every ad call passes the shared mSGAdsCallback, so results reach script through the
        // function names chosen in that callback.
        SGDebug.print_i("**** showAdsWithScene *** " + scene);
        AdsProxy.getInstance().showWithScene(scene, mSGAdsCallback);
    }

    public static void showAdsWithScene(String scene, int x, int y, int width, int height) {
        SGDebug.print_i("**** showAdsWithScene *** " + scene);
        SGDebug.print_i("**** showAdsWithScene *** x = " + x + "\ty = " + y + "\twidth = " + width + "\theight = " + height);
        // Same as the one-argument form, but also passes a position and size, which are logged and
        // forwarded unchanged.
        AdsProxy.getInstance().showWithScene(scene, x, y, width, height, mSGAdsCallback);
    }

    public static void clickAdsWithScene(String scene) {
        SGDebug.print_i("**** clickAdsWithScene *** " + scene);
        AdsProxy.getInstance().clickAd(scene);
    }

    public static void hideWithScene(String scene) {
        SGDebug.print_i("**** hideWithScene *** " + scene);
        AdsProxy.getInstance().hideWithScene(scene);
    }

    /**
     * For example, method "foo" runs foo() in script. It goes through runOnGLThread because the
     * script engine runs there, not on the calling thread.
     */
    public static void sendCocosAdsCallback(final String method) {
        ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(method + "()");
                SGDebug.print_i("Android回调cocos方法: " + method);
            }
        });
    }

    public static void sendCocosAdsCallback(final String method, final String arg) {
        ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
            public void run() {
                // arg is placed into the call without quotes. JSON text becomes an object literal,
                // for example adCall({"adsType":"video"}), so a plain string argument must already
                // be valid script.
                Cocos2dxJavascriptJavaBridge.evalString(String.format(method + "(%s)", arg));
            }
        });
    }

    public static boolean isAdsReady(String scene) {
        // Only checks readiness; nothing is shown or loaded here.
        boolean isReady = AdsProxy.getInstance().isReady(scene);
        SGDebug.v("**** isAdsReady sceneName*** " + scene);
        SGDebug.v("**** isAdsReady isReady*** " + isReady);
        return isReady;
    }

    public static String getVersionName(Activity activity) {
        String versionName = AppInfoUtil.getVersionName(activity);
        // A null version name comes back as "", so script never gets null.
        return versionName == null ? "" : versionName;
    }

    public static String getVersionName() {
        // Does the same as the overload with the stored activity, and returns "" before init.
        if (mActivity != null) {
            String versionName = AppInfoUtil.getVersionName(mActivity);
            return versionName == null ? "" : versionName;
        }
        return "";
    }

    public static int getVersionCode() {
        if (mActivity != null) {
            // Returns 0 when init has not yet stored an activity.
            return AppInfoUtil.getVersionCode(mActivity);
        }
        return 0;
    }

    public static String getPushVideoADConfig(){
        return "";
    }

    /**
     * 获取广告配置
     *
     * @return
     */
    public static int getAdsServerConfig() {
        // 请求的接口里，获取 ”广告“ 的开关
        int status = 0;
        // Returns 0 before init; after init it is whatever the config object holds.
        if (mVoCpServerConfig != null) {
            status = mVoCpServerConfig.getAds();
        }
        SGDebug.v("**** getAdsServerConfig status*** " + status);
        return status;
    }

    public static String getUmentChannel() {
        // The same channel value that exit and isShowGZH check.
        return DeviceUtil.getUmengChannel(mActivity);
    }

    public static boolean isShowGZH() {
        // 请求的接口里，获取 ”公众号“ 的开关
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowGZH();
        }
        String umengChannel = getUmentChannel();
        // The server switch is overridden to false for every channel in this list, whatever the
        // config says.
        if ("oppo".equals(umengChannel) || "vivo".equals(umengChannel)
                || "huawei".equals(umengChannel) || "uc".equals(umengChannel)
                || "wdj".equals(umengChannel) || "youku".equals(umengChannel)
                || "jidi".equals(umengChannel) || "mm".equals(umengChannel)
                || "anime".equals(umengChannel) || "woshop".equals(umengChannel)
                || "egame".equals(umengChannel)) {
            isShow = false;
        }
        SGDebug.i("isShowGZH() = " + isShow);
        return isShow;
    }

    public static String guestLogin() {
        return "";
    }

    public static boolean hasNotchInScreen() {
        SGDebug.print_d("hasNotchInScreen = " + isNotchScreen);
        // Logs, then returns the static flag.
        return isNotchScreen;
    }

    public static void showNativeAds(String scene){
        SGDebug.print_d("showNativeAds sceneName=" + scene);
        AdsProxy.getInstance().showNativeAds(scene, new ISGNativeAdsListener() {
            @Override
            public void onCallback(String s) {
            }
        });
    }

    public static void onNativeAdsExposure(){
        SGDebug.print_d("onNativeAdsExposure");
        // Exposure and click are reported with no scene argument, so they apply to whichever
        // native ad the SDK is tracking.
        AdsProxy.getInstance().onNativeAdsExposure();
    }

    public static void onNativeAdsClick(){
        SGDebug.print_d("onNativeAdsClick");
        AdsProxy.getInstance().onNativeAdsClick();
    }

    /**
     * 获取微信小程序的开关
     *
     * @return
     */
    public static boolean isShowWXApplet() {
        boolean isShow = false;
        // False before init; after init it is the config value.
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowWXApplet();
        }
        SGDebug.i("isShowWXApplet() = " + isShow);
        return isShow;
    }

    /**
     * 获取推送视频的开关
     *
     * @return
     */
    public static boolean isShowPushVideo() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            // False before init; after init it is the config value.
            isShow = mVoCpServerConfig.isPushVideo();
        }
        SGDebug.i("isPushVideo() = " + isShow);
        Log.d("CocosActivity", "---------------------isShow: " + isShow);
        return isShow;
    }

    public static void jumpwxApplet(String iID, String path) {
    }


    public static void showVideoSuccessReport(String adsType) {
    }

    /**
     * 广告展示回调
     */
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onCallback(int callbackType, Bundle bundle) {
            String sencesName = bundle.getString("adsSencesNameKey", "");
            String type = bundle.getString("adsTypeKey", "");
            KJSONObject jsonObject = KJSONObject.createJsonObject();
            jsonObject.put("senceName",sencesName);
            jsonObject.put("adsType",type);
            jsonObject.put("callbackType",callbackType);
            String info = jsonObject.toString();

            Log.d("CocosActivity","---------------------ISGAdsCallback callbackType: "+callbackType);
            // Type 1 for a non-banner ad calls adCall, for example adCall with callbackType 1 and
            // adsType "video". Type 3 for a banner is only logged. Types 5, 6 and 2 call
            // adCloseCall, adLoadingCall and adLoadingErrorCall. Any other combination, such as
            // type 1 with banners, sends nothing.
            if (callbackType == 1 && !"banners".equals(type)) {   // 激励视频
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " + info);
                sendCocosAdsCallback("adCall", info);//播放成功发放奖励
            } else if (callbackType == 3 && "banners".equals(type)) {    // Banner
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " + info);
            } else if (callbackType == 5) {     // 广告被关闭
                sendCocosAdsCallback("adCloseCall", info);
            } else if (callbackType == 6) {  //广告开始加载
                sendCocosAdsCallback("adLoadingCall", info);
            } else if (callbackType == 2) {   // 广告失败
                SGDebug.print_v("**** AD_FAILED mSGAdsCallback *** " + info);
                sendCocosAdsCallback("adLoadingErrorCall", info);
            }
        }
    };

    /**
     * JS 脚本
     * 获取 设备ID
     */
    public static String getDeviceId() {
        // Returns null, not "", before init.
        if (mActivity != null) {
            return DeviceUtils.getDeviceId(mActivity);
        }
        return null;
    }


    /**
     * 向友盟发送打点事件
     *
     * @param eventId
     */
    public static void umengEvent(String eventId) {
        SGDebug.d("cocos upload game self-defining event data : umengEvent: " + eventId);
        // Needs init, because it reads mActivity with no null check.
        MobclickAgent.onEvent(mActivity.getApplicationContext(), eventId);
    }

    public static boolean click(String eventId) {
        return false;
    }

    public static void copy2Clipboard(String clipLabel) {
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // String concatenation turns a null label into the text "null" rather than failing.
        cm.setPrimaryClip(ClipData.newPlainText("sgmouse", "" + clipLabel));
    }


    /**
     * 获取测试设备信息
     *
     * @param context
     * @return
     */
    public static String getTestDeviceInfo(Context context) {
        // A null context gives "{}". An exception after the first put still returns whatever keys
        // were already added.
        JSONObject deviceInfo = new JSONObject();
        try {
            if (context != null) {
                deviceInfo.put("device_id", DeviceConfig.getDeviceIdForGeneral(context));
                deviceInfo.put("mac", DeviceConfig.getMac(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo.toString();
    }

    /*************************     声网语音       *************************************/
    public static void initAgoraEngine() {
        // Every voice call gets the helper through getInstance(mActivity), so each one needs init
        // to have stored the activity.
        RtcEngineHelper.getInstance(mActivity).initAgoraEngine();
    }

    public static void joinChannel(String channel,String appId,String token,int uid){
        // Channel, app id, token and uid are passed through unchanged.
        RtcEngineHelper.getInstance(mActivity).joinChannel(channel,appId,token,uid);
    }

    public static void LeaveChannel(){
        RtcEngineHelper.getInstance(mActivity).leaveChannel();
    }

    public static void destroyRtcEngine(){
        RtcEngineHelper.getInstance(mActivity).destroyRtcEngine();
    }

    public static void enableLocalAudio(boolean enabled) {
        RtcEngineHelper.getInstance(mActivity).enableLocalAudio(enabled);
    }

    public static int muteAllRemoteAudioStreams(boolean mute){
        // Returns whatever status code the helper returns, unchanged.
        return RtcEngineHelper.getInstance(mActivity).muteAllRemoteAudioStreams(mute);
    }

    /*************************     传递生命周期       *************************************/
    public static void onStart(){
        // Each lifecycle method forwards to SGProxy; the host activity must call them from its
        // matching callbacks.
        SGProxy.getInstance().onStart();
    }

    public static void onResume(){
        SGLog.d("SoulSdk->onResume");
        SGProxy.getInstance().onResume();
    }

    public static void onPause(){
        SGLog.d("SoulSdk->onPause");
        SGProxy.getInstance().onPause();
    }

    public static void onStop(){
        SGLog.d("SoulSdk->onStop");
        SGProxy.getInstance().onStop();
    }

    /**
     * Order: SDK teardown, analytics exit, voice engine teardown, then process exit. Anything
     * placed after System.exit never runs.
     */
    public static void onDestroy(){
        SGLog.d("SoulSdk->onDestroy");
        SGProxy.getInstance().onDestroy();
        SGAgent.exitSdk();
        destroyRtcEngine();
        System.exit(0);
    }

    public static void onNewIntent(Intent intent){
        SGLog.d("SoulSdk->onNewIntent");
        SGProxy.getInstance().onNewIntent(intent);
    }

    public static void onRestart(){
        SGProxy.getInstance().onRestart();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        SGLog.d("SoulSdk->onActivityResult");
        // 10103/11103/10104: QQ分享结果；11101/10102: QQ登录结果
        if (requestCode == 10103 ||
                requestCode == 11103 ||
                requestCode == 10104) {
            Tencent.handleResultData(data, getQQShareListener());
        } else if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // Runs for every request code, including the QQ ones handled above.
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        SGLog.d("SoulSdk->onBackPressed");
        SGProxy.getInstance().onBackPressed();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        SGLog.d("SoulSdk->onRequestPermissionsResult");
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Turns SDK login events into script calls with the same names as the events.
     */
    private static IUserListener userListener = new IUserListener() {

        @Override
        public void onLoginSuccess(UserInfos userInfos, Map<String, String> params) {
            //用户id，这个userId需要返回给CP,在游戏内部用于标识用户
            String userId = userInfos.getUserId();
            //用户token
            String token = userInfos.getToken();

            // Script receives userId, token and nickname as one JSON object literal argument.
            KJSONObject jsonObject = KJSONObject.createJsonObject();
            jsonObject.put("userId",userId);
            jsonObject.put("token",token);
            jsonObject.put("nickname",userInfos.getNickName());
            String info = jsonObject.toString();
            sendCocosAdsCallback("onLoginSuccess", info);
        }

        @Override
        public void onLoginFail(int code, String errMsg, Map<String, String> params) {
            // The code goes as a bare number, for example onLoginFail(-1); the error message and
            // params are not sent.
            String info = String.valueOf(code);
            sendCocosAdsCallback("onLoginFail",info);
        }

        @Override
        public void onLogout(boolean success) {
            //如果渠道SDK返回登出成功时，通知游戏端
            if (success) {
                // String.format renders the null argument as the text null, so script runs
                // onLogout(null). A failed logout sends nothing.
                sendCocosAdsCallback("onLogout", null);
            }
        }
    };
}
