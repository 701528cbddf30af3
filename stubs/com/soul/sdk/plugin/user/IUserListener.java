// Stand-in for the soul SDK framework (com.soul.sdk): login/logout results for the game.
package com.soul.sdk.plugin.user;

import java.util.Map;

public interface IUserListener {

    void onLoginSuccess(UserInfos userInfos, Map<String, String> params);

    void onLoginFail(int code, String errMsg, Map<String, String> params);

    void onLogout(boolean success);
}
