// Stand-in for the soul SDK framework (com.soul.sdk): toasts with the context SGApplication hands it.
package com.soul.sdk.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void showShort(String msg) {
        Log.i("ToastUtil", msg);
        if (sContext != null) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
