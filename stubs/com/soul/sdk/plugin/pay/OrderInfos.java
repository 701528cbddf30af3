// Stand-in for the soul SDK framework (com.soul.sdk): the order a server pay check answers for (no member is read).
package com.soul.sdk.plugin.pay;

public class OrderInfos {
}
