// Stand-in for the soul SDK framework (com.soul.sdk): exit result (key "isExit"; null when there is no exit dialog).
package com.soul.sdk.plugin.user;

import java.util.Map;

public interface IExitListener {

    void onExit(Map<String, String> params);
}
