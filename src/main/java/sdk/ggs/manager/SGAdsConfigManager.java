/*
 * Lazily created singleton that holds ad key/value settings in a KJSONObject. initSDKParamConfig
 * must run before getString or putString, because mKeyConfig starts out null.
 */
package sdk.ggs.manager;

import android.content.Context;

import sdk.ggs.u.KJSONObject;

public class SGAdsConfigManager
{
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile SGAdsConfigManager instance = null;

	private KJSONObject mKeyConfig = null;
	
	private SGAdsConfigManager()
	{
		
		
	}
	
	public static SGAdsConfigManager getInstance()
	{
		if (instance == null) {
			synchronized (SGAdsConfigManager.class) {
				if (instance == null) {
					instance = new SGAdsConfigManager();
				}
			}
		}
		return instance;
	}
	
	public void initSDKParamConfig(Context context)
	{
		// Replaces any earlier config, so values added by putString before this call are lost.
		mKeyConfig = KJSONObject.createJsonObject("{\"inters_11\":\"\"}");
	}
	
	public String getString(String key)
	{
		return mKeyConfig.getString(key);
	}

	public void putString(String key, String value)
	{
		try 
		{
			mKeyConfig.putOpt(key, value);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
