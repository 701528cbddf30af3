// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the base of WeChat's answers, and the intent extra names.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** int: the request/answer type (ConstantsAPI.COMMAND_*). */
    public static final String EXTRA_TYPE = "type";
    /** String: the request's transaction. */
    public static final String EXTRA_TRANSACTION = "transaction";
    /** int: the answer's error code; its presence marks an intent as an answer. */
    public static final String EXTRA_ERR_CODE = "errCode";
    /** String: the answer's error text. */
    public static final String EXTRA_ERR_STR = "errStr";
    /** String: the sign-in code of a SendAuth answer. */
    public static final String EXTRA_CODE = "code";
    /** int: the target of a share request (SendMessageToWX.Req.WXScene*). */
    public static final String EXTRA_SCENE = "scene";

    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public abstract int getType();
}
