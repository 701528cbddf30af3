/*
 * Holds the login endpoint and the key that LoginTask uses to sign requests.
 */
package com.ixnora.bridge.online;

public class SGConstants {
    public static final String URL_LOGIN = "https://uc.sdk-vendor.example/api.php?s=ThreeLogin/index";
    public static final String LOGIN_SING_KEY = "YOUR_LOGIN_SIGN_KEY";
}
