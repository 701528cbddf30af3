// Stand-in for the soul SDK framework (com.soul.sdk): answer of an order event report.
package com.soul.sdk.game.order;

public interface IOrderCallback {

    void onCallback(boolean isSucc);
}
