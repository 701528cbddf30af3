// Stand-in for the soul SDK framework (com.soul.sdk): pay result callback.
package com.soul.sdk.plugin.pay;

public interface IPayCallBack {

    void onSuccess(int code, String msg, PayParams params);

    void onFail(int code, String msg, PayParams params);
}
