// Stand-in for the QQ open SDK (com.tencent.tauth): request codes and the intent extras of QQ's answers.
package com.tencent.tauth;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;

    /** String: RESULT_COMPLETE, RESULT_ERROR or RESULT_CANCEL. */
    public static final String KEY_RESULT = "result";
    /** String: JSON text of a completed answer. */
    public static final String KEY_RESPONSE = "response";
    /** int: error code of an error answer. */
    public static final String KEY_ERROR_CODE = "errorCode";
    /** String: error message of an error answer. */
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    public static final String RESULT_COMPLETE = "complete";
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_CANCEL = "cancel";

    private Constants() {
    }
}
