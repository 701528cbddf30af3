// Stand-in for the soul SDK framework (com.soul.sdk): order-event and pay-notify URLs for a game nickname and pay type.
package com.soul.sdk.game.order;

import java.net.URLEncoder;

public class OrderEventUtils {

    private static final String BASE = "http://pay.sdk-vendor.example/order/";
    private static String sPayType = "";

    public static void setPayType(String payType) {
        sPayType = payType == null ? "" : payType;
    }

    public static String getPayType() {
        return sPayType;
    }

    public static String getOrderUrl(String nickname) {
        return url("event", nickname);
    }

    public static String getPayCallbackUrl(String nickname) {
        return url("notify", nickname);
    }

    private static String url(String path, String nickname) {
        try {
            return BASE + path + "?game=" + URLEncoder.encode(nickname == null ? "" : nickname, "UTF-8")
                    + "&paytype=" + URLEncoder.encode(sPayType, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
