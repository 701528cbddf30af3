// Stand-in for the soul SDK framework (com.soul.sdk): application lifecycle hooks handed on by SGApplication.
package com.soul.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyAttachBaseContext(Application application, Context baseContext);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Application application, Configuration newConfig);

    void onProxyLowMemory(Application application);

    void onProxyTerminate(Application application);
}
