/*
 * Creates an ad plugin object by reflection: the type is checked against GGPConfig, mapped to a
 * class name, loaded, and built with its no-argument constructor. Each failure path logs and
 * returns null, so callers must null-check the result.
 */
package sdk.ggs.manager;

import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Constructor;

import sdk.ggs.s.AnalyseConstant;
import sdk.ggs.u.GGPConfig;

public class AdsPluginFactory
{
	private static final AdsPluginFactory instance = new AdsPluginFactory();
	
	private AdsPluginFactory()
	{
		
	}
	
	public static AdsPluginFactory getInstance()
	{
		return instance;
	}
	
	public Object initPlugin(String type)
	{
		Object pluginObj = null;
		Class plugin;
		try {
			boolean isSupport = GGPConfig.isSupportPlugin(type);
			if(!isSupport)
			{
				SGLog.w(AnalyseConstant.SGADSLOGTAG, "The config of the SDK is not support plugin type:"+type);
				return null;
			}
				
			String pluginName = GGPConfig.getPluginName(type);
			// Loading can run static initializers; their failures arrive as LinkageError
			// subclasses, which is why LinkageError is caught beside ClassNotFoundException.
			plugin = Class.forName(pluginName);
		} catch (ClassNotFoundException | LinkageError e) {
			SGLog.e(AnalyseConstant.SGADSLOGTAG,
					"init Plugin failed , ClassNotFoundException , type is "+ type 
					+ " , errmsg is " + e.toString());
			return null;
		}
		try {
			// Requires a no-argument constructor; a missing one throws NoSuchMethodException,
			// logged and turned into null below.
			Constructor constructor = plugin.getDeclaredConstructor();
			
			pluginObj = constructor.newInstance();
		} catch (Exception | LinkageError e) {
			SGLog.e(AnalyseConstant.SGADSLOGTAG,
					"init Plugin failed , getDeclaredConstructor Exception , type is "+ type 
					+ " , errmsg is " + e.toString());
			return null;
		}

		return pluginObj;
	}
	
}
