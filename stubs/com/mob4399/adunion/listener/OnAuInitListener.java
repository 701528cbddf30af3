// Stand-in for the 4399 ad SDK (com.mob4399.adunion): the init answer.
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String reason);
}
