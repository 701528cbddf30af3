/*
 * Connects the host SDK's login, payment, account switching and exit requests to the OperateCenter
 * SDK through one shared instance. init must run first: it reads the channel parameters into a
 * VoPayParam, builds the order-event URL, creates the OrderEventMrg, and configures and starts
 * OperateCenter, and every later method relies on mActivity and mOpeCenter set there. Each
 * OperateCenter login result is checked with a server through LoginTask before SGProxy is told.
 * Payment reports a placed order event, opens OperateCenter recharge, confirms with server queries
 * through PayCheckMgr, and reports each outcome as a numbered event state.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.android.volley.VolleyError;
import com.ixnora.bridge.online.LoginTask;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.game.order.IOrderCallback;
import com.soul.sdk.game.order.OrderEventMrg;
import com.soul.sdk.game.order.OrderEventUtils;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.IPaySuperCallBack;
import com.soul.sdk.plugin.pay.OrderInfos;
import com.soul.sdk.plugin.pay.PayCheckMgr;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.soulgame.analytics.SGAgent;
import com.soulgame.sgsdkproject.sgtool.AmountUtils;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelSdk extends ActivityListenerAdapter{

    /**
     * Created eagerly; UserPlugin reaches it through getInstance, so field values carry over from
     * one call to the next.
     */
    private static final ChannelSdk instance = new ChannelSdk();
    private Activity mActivity;
    private String payEventUrl = "";//支付事件上报地址
    /**
     * Starts as the OperateCenter uid and is replaced by the server's "mid" after a successful
     * login; pay passes it to packPayParams with each order.
     */
    private String mSdkUserId = "";//用户的channelUserId
    private String urlNickname = "";//游戏的标识
    private OperateCenter mOpeCenter;
    private OrderEventMrg mOrderEventMrg;   //游戏订单监听向服务器上报数据的类
    private VoPayParam mVoPayParam;  //用于解析支付的参数
    private boolean isServerNotifyDeliverGoods;  //是否由服务器通知发货

    public static ChannelSdk getInstance()
    {
        return instance;
    }


    /**
     * Must be called before any other method, since it assigns mActivity, mVoPayParam,
     * mOrderEventMrg and mOpeCenter; UserPlugin calls it from its constructor with the SDK
     * parameter JSON.
     */
    public void init(Activity pActivity,KJSONObject sdkParamesJSON)
    {

        mActivity = pActivity;
        // Registering as an activity listener routes the onPause, onResume, onStop and onDestroy
        // overrides below to this object.
        SGProxy.getInstance().registerActivityListener(this);
        mVoPayParam = new VoPayParam(sdkParamesJSON);
        isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
        urlNickname = mVoPayParam.getUrlNickname();
        // Falls back to the app key from DeviceUtil when the parameters carry no urlNickname, so
        // the order-event and pay-callback URLs still get an identifier.
        if(TextUtils.isEmpty(urlNickname)){
            urlNickname = DeviceUtil.getAppKey(mActivity);
        }
        OrderEventUtils.setPayType("m4399");
        payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
        mOrderEventMrg = new OrderEventMrg(mActivity);
        initSdk();

        // Tells UserProxy that the channel shows its own exit dialog, which exit provides through
        // shouldQuitGame.
        UserProxy.getInstance().setHasExitDialog(true);
    }


    /**
     * Builds the OperateCenter configuration from the parameter app key and the host's
     * orientation, then starts OperateCenter with a global listener that also handles logout and
     * account switching for the rest of the session.
     */
    private void initSdk() {
        mOpeCenter = OperateCenter.getInstance(); //使用单例的接口

        //创建配置信息
        OperateCenterConfig config = new OperateCenterConfig.Builder(mActivity)
                .setGameKey(mVoPayParam.getAppKey()) // 设置游戏 Key
                .setDebugEnabled(false) // 关闭调试模式
                .setOrientation(getOrientation()) // 设置横竖屏
                .setSupportExcess(false)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)//设置浮标样式
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT) // 浮标停靠在屏幕的位置为左侧
                .build();
        //配置到单例中
        mOpeCenter.setConfig(config);
        //调用初始化接口
        mOpeCenter.init(mActivity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean pIsSuc, User bindState) {
                SGDebug.d("m4399 init sdk success!");
            }

            /**
             * 帐号注销回调：为true时结束游戏进程，否则通知注销
             */
            @Override
            public void onUserAccountLogout(boolean isUserCancel) {
                // A logout the user chose ends the activity and kills the process; any other
                // logout is passed to the host through notifyLogout.
                if (isUserCancel) {
                    mActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    SGProxy.getInstance().notifyLogout(true);
                    SGDebug.print_d("onUserAccountLogout");
                }
            }

            /**
             * 切换帐号完成后，用新帐号重新进行登录验证
             */
            @Override
            public void onSwitchUserAccountFinished(boolean isLoginSuc, User attachedInfo) {
                // The "isSwitchUserAccount" flag travels with the login result so the host can
                // tell a switch from a first login.
                Map<String, String> customParams = new HashMap<>();
                customParams.put("isSwitchUserAccount", "true");
                startLogin(mActivity,attachedInfo, customParams);
            }
        });
    }

    // 竖屏返回1，横屏返回0
    private int getOrientation() {
        return !SGProxy.getInstance().isLandscape() ? 1 : 0;
    }

    /**
     * Runs the OperateCenter login on the UI thread with mActivity, while pActivity and
     * customParams are only carried on to startLogin. isLoginSuc and resultCode are not checked
     * here; startLogin decides success from the server reply.
     */
    public void login(final Activity pActivity, final Map<String, String> customParams){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.login(mActivity, new OperateCenter.OnLoginFinishedListener() {
                    /**
                     * 用户登录结果回调
                     * @param isLoginSuc 是否登录成功
                     * @param resultCode 结果码
                     * @param attachedInfo 登录的用户信息
                     */
                    @Override
                    public void onLoginFinished(boolean isLoginSuc, int resultCode, User attachedInfo) {
                        startLogin(pActivity,attachedInfo, customParams);
                    }
                });
            }
        });
    }


    /**
     * Checks the OperateCenter login with the server by sending the user's state string as the
     * token together with the uid. Only a reply with code 2000 leads to notifyLoginSuccess. Any
     * other code, a null reply, an exception while reading the reply, or a network error becomes
     * notifyLoginFail with code 202.
     */
    private void startLogin(Activity pActivity,User attachedInfo, final Map<String, String> customParams){
        //用户登录成功后获取的登录凭证
        mSdkUserId = attachedInfo.getUid();
        String token = attachedInfo.getState();
        String channelUserName = attachedInfo.getName();
        String nickName = attachedInfo.getNick();
        // The callbacks run after startLogin has returned, so mSdkUserId holds the OperateCenter
        // uid until a successful reply overwrites it.
        LoginTask.newInstance().doRequest(mActivity,token, mSdkUserId, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                SGDebug.i("LoginTask-->"+response);
                if(response != null){
                    try {
                        int code = response.optInt("code");
                        if(code == 2000){
                            // If the "data" object is missing, the next line throws, and the catch
                            // below turns that into the same 202 failure.
                            JSONObject data = response.optJSONObject("data");
                            // From here on, the server-side id is the one later pay calls use for
                            // order packing.
                            String userId = data.optString("mid");
                            mSdkUserId = userId;
                            String sessionId = data.optString("token");
                            String avatarUrl = data.optString("chead");
                            UserInfos userInfos = new UserInfos();
                            userInfos.setUserId(userId);
                            userInfos.setToken(sessionId);
                            userInfos.setUserName(channelUserName);
                            userInfos.setNickName(nickName);
                            userInfos.setAvatarUrl(avatarUrl);
                            SGProxy.getInstance().notifyLoginSuccess(userInfos, customParams);
                        }else {
                            SGProxy.getInstance().notifyLoginFail(202,customParams);
                        }
                    } catch (Exception e) {
                        SGProxy.getInstance().notifyLoginFail(202, customParams);
                        e.printStackTrace();
                    }
                }else {
                    SGProxy.getInstance().notifyLoginFail(202,customParams);
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                SGDebug.print_w("LoginTask error-->" + error);
                SGProxy.getInstance().notifyLoginFail(202,customParams);
                // The server exception is reported only while the device is online, so a lost
                // connection is not recorded as a server fault.
                if(error != null && DeviceUtil.isNetWorkConnected(mActivity)){
                    SGAgent.reportServerException("http://uc.sdkvendor.example/api.php?s=ThreeLogin/index", error.getMessage());
                }
            }
        });
    }


    public void switchLogin(Activity pActivity, Map<String, String> customParams){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.switchAccount(mActivity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean isLoginSuc, int resultCode, User attachedInfo) {
                        // The switch result is not examined; login restarts the normal login flow
                        // with null custom parameters.
                        login(mActivity,null);
                    }
                });
            }
        });
    }


    /**
     * 上报扩展数据
     * @param pUserData 扩展数据
     */
    public void submitExtraData(UserExtraData pUserData){
        //数据上报
        if (pUserData !=null && pUserData.getType().equals("createRole")) {
            // 创建角色时设置区服
            if (mOpeCenter != null) {
                // Only a "createRole" event sets the OperateCenter server, using the zone name;
                // other event types and a null event do nothing.
                mOpeCenter.setServer(pUserData.getZoneName());
            }
        }
    }

    /**
     * Needs init to have run and onDestroy not to have cleared mOpeCenter, because mOpeCenter is
     * used directly.
     */
    public void logout()
    {
        mOpeCenter.logout();
    }


    public void pay(Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack)
    {
        // With no logged-in user, the call starts a login and returns without calling
        // pPayCallBack, and the payment does not resume after login.
        if(!mOpeCenter.isLogin()){
            login(mActivity,null);
            return;
        }
        String productId = pPayParams.getProductId();
        String price = pPayParams.getPrice();  //分为单位
        //当Price为空时才给pPayParams的Price赋值
        if(TextUtils.isEmpty(price) || "0".equals(price))
        {
            // Example: for product "p1" with price "" or "0", the price becomes payData.p1.price,
            // or "0" when "p1" is missing from payData.
            pPayParams.setPrice(mVoPayParam.getPayPrice(productId));
        }
        //当productName为空时才给pPayParams的ProductName赋值
        if(TextUtils.isEmpty(pPayParams.getProductName()))
        {
            pPayParams.setProductName(mVoPayParam.getPayProductName(productId));
        }
        //额外添加支付参数
        pPayParams.setPayNotifyUrl(OrderEventUtils.getPayCallbackUrl(urlNickname));
        //打包订单参数
        mOrderEventMrg.packPayParams(pPayParams,mSdkUserId);

        // The event data is packed after the price, name, notify URL and user id are filled in
        // above, so it describes the final order.
        final Map<String, String> payEventParmsMap = mOrderEventMrg.packPayEventData(pPayParams);
        // State "0" marks the order as placed; later reports send "1" for a confirmed payment, "2"
        // for a failed recharge and "3" for a failed or cancelled server check.
        final String payEventState = "0";
        // Recharge starts only when this report succeeds; otherwise the caller gets code 302 and
        // OperateCenter recharge is never opened. On success, payStart is posted to the UI thread
        // through mActivity.
        mOrderEventMrg.sendPayEvent(payEventUrl,payEventParmsMap,payEventState,new IOrderCallback() {
            @Override
            public void onCallback(boolean isSucc) {
                if(isSucc)
                {
                    SGDebug.d("isOnlineGame order succ , start pay");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payStart(pPayParams,pPayCallBack,payEventParmsMap);
                        }
                    });
                }else
                {
                    //获取上报订单事件失败
                    pPayCallBack.onFail(302, "\u652f\u4ed8\u4e0b\u5355\u5931\u8d25", pPayParams);
                }
            }
        });

    }

    /**
     * Passes OperateCenter recharge the price converted from fen to yuan, the product name, and
     * the SDK order id as the extra field.
     */
    private void payStart(final PayParams pPayParams, final IPayCallBack pPayCallBack, final Map<String, String> payEventParmsMap) {
        String totalPrice;
        int totalFee = 0;
        String inputPrice = pPayParams.getPrice();  //分为单位
        String productName = pPayParams.getProductName();
        if(TextUtils.isEmpty(pPayParams.getProductDesc())){
            pPayParams.setProductDesc(productName);
        }
        // If the converted string is not a whole number, parseInt throws and totalFee stays 0,
        // which is then passed to recharge.
        totalPrice = AmountUtils.changeF2Y(inputPrice);
        try {
            totalFee = Integer.parseInt(totalPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String ext = pPayParams.getSdkOrderId();
        SGDebug.v("totalMoney == " + totalFee);
        mOpeCenter.recharge(mActivity, totalFee, ext, productName, new OperateCenter.OnRechargeFinishedListener() {
            /**
             * 充值结果回调，成功时再向服务器查询订单状态
             */
            @Override
            public void onRechargeFinished(boolean paySuc, int resultCode, String attachedInfo) {
                SGDebug.print_d("success == "+paySuc+";resultCode == "+resultCode+";msg == "+attachedInfo);
                if (paySuc)
                {
                    // A successful recharge is confirmed by up to four server queries through
                    // PayCheckMgr, and the caller's final result comes from the callback built by
                    // getPaySuperCallBack.
                    PayCheckMgr payCheckMgr = new PayCheckMgr(mActivity,pPayParams,getPaySuperCallBack(pPayParams,pPayCallBack,payEventParmsMap));
                    payCheckMgr.setMaxCheckCount(4);//最大查询次数4次
                    payCheckMgr.check();//开始查询
                }
                else
                {
                    // On a failed recharge, both the 302 failure and the state "2" event are sent
                    // only when a callback was given.
                    if (pPayCallBack!=null)
                    {
                        pPayCallBack.onFail(302,"\u652f\u4ed8\u5931\u8d25", pPayParams);
                        mOrderEventMrg.sendPayEvent(payEventUrl,payEventParmsMap,"2",null);
                    }
                }
            }

        });
    }


    /**
     * Turns the PayCheckMgr result into the caller's result: success gives code 301 and event
     * state "1", and anything else gives code 302 and state "3". The inherited onFail and
     * onSuccess are left empty.
     */
    private IPaySuperCallBack getPaySuperCallBack(final PayParams pPayParams, final IPayCallBack pPayCallBack, final Map<String, String> payEventParmsMap)
    {
        return new IPaySuperCallBack() {
            @Override
            public void onServerCheckFinish(boolean isSucc, int code, String msg, OrderInfos orderInfos) {

                SGDebug.d("onServerCheckFinish>>>"+isSucc+"||"+code+"||"+msg);
                //isSucc true,代表充值成功
                //isSucc false,失败，包括用户取消充值，充值失败，查询失败！
                if (isSucc)
                {
                    if (pPayCallBack!=null)
                    {
                        pPayCallBack.onSuccess(301, "\u652f\u4ed8\u6210\u529f",pPayParams);
                    }
                    mOrderEventMrg.sendPayEvent(payEventUrl,payEventParmsMap,"1",null);
                }
                else
                {
                    if(pPayCallBack != null)
                    {
                        pPayCallBack.onFail(302,"\u652f\u4ed8\u53d6\u6d88\u6216\u5931\u8d25", pPayParams);
                    }
                    mOrderEventMrg.sendPayEvent(payEventUrl,payEventParmsMap,"3",null);
                }

            }

            @Override
            public void onFail(int i, String s, PayParams payParams) {

            }

            @Override
            public void onSuccess(int i, String s, PayParams payParams) {

            }
        };
    }


    @Override
    public void onPause() {
        super.onPause();
        SGDebug.d(this,"onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        SGDebug.d(this,"onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After mOpeCenter is destroyed and set to null, login, pay, logout and exit cannot work
        // again until init runs.
        if(mOpeCenter!= null)
        {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
        SGDebug.d(this,"onDestroy");
    }


    /**
     * Exits only when OperateCenter reports isQuit; the listener then gets customParams, or a new
     * map when customParams is null, with "isExit" set to "true". When isQuit is false, no
     * listener is called.
     */
    public void exit(final Activity pActivity, final Map<String, String> customParams, final IExitListener pExitListener)
    {
        SGDebug.d(this,"exit");
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.shouldQuitGame(pActivity, new OperateCenter.OnQuitGameListener() {

                    /**
                     * 退出事件回调接口
                     */
                    @Override
                    public void onQuitGame(boolean isQuit) {
                        if (isQuit) {
                            if (pExitListener != null) {
                                // A map passed in by the caller is changed in place rather than
                                // copied.
                                Map<String, String> data =  customParams != null ? customParams : new HashMap<String, String>();
                                data.put("isExit","true");
                                pExitListener.onExit(data);//游戏调用退出接口
                            }
                        }
                    }
                });
            }
        });
    }
}
