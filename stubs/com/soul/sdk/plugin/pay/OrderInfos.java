// Stand-in for the soul SDK framework (com.soul.sdk): result of a server pay check.
package com.soul.sdk.plugin.pay;

public class OrderInfos {

    private final String orderId;
    private final String status;

    public OrderInfos(String orderId, String status) {
        this.orderId = orderId;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    /** "paid", "unpaid", or "" when the server gave no answer. */
    public String getStatus() {
        return status;
    }
}
