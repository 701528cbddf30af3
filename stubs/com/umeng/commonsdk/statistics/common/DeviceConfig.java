// Stand-in for the Umeng common SDK (com.umeng.commonsdk): device identifiers for test-device registration.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Android hides the MAC address from apps; this is the value it reports. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
