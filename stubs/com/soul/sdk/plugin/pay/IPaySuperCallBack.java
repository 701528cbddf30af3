// Stand-in for the soul SDK framework (com.soul.sdk): pay callback that also hears the server pay check.
package com.soul.sdk.plugin.pay;

public interface IPaySuperCallBack extends IPayCallBack {

    void onServerCheckFinish(boolean isSucc, int code, String msg, OrderInfos orderInfos);
}
