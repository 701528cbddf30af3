/*
 * Hooks into the host SDK's application lifecycle through IApplicationListener:
 * attach-base-context and create each write an info log line, while configuration change, low
 * memory and terminate are accepted and left empty.
 */
package com.ixnora.bridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.soul.sdk.common.IApplicationListener;
import com.soul.sdk.utils.SGDebug;

public class ApplicationProxy implements IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Application pApplication, Context pBaseContext) {
		SGDebug.print_i("*********onProxyAttachBaseContext*********");
	}

	@Override
	public void onProxyCreate(Application pApplication) {
		SGDebug.print_i("*********onProxyCreate*********");
	}

	@Override
	public void onProxyConfigurationChanged(Application pApplication, Configuration pNewConfig) {

	}

	@Override
	public void onProxyLowMemory(Application pApplication) {

	}

	@Override
	public void onProxyTerminate(Application pApplication) {

	}

}
