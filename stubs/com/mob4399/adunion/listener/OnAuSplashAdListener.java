// Stand-in for the 4399 ad SDK (com.mob4399.adunion): splash events.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String reason);

    void onSplashClicked();
}
