package sdk.ggs.manager;

import android.content.Context;

import sdk.ggs.u.KJSONObject;

public class SGAdsConfigManager
{
	private static SGAdsConfigManager instance = null;

	private KJSONObject mKeyConfig = null;
	
	private SGAdsConfigManager()
	{
		
		
	}
	
	/**
	 * The null check and assignment are not atomic, so two threads arriving together can each
	 * create an instance.
	 */
	public static SGAdsConfigManager getInstance()
	{
		if (instance == null) {
			synchronized (SGAdsConfigManager.class) {
				instance = new SGAdsConfigManager();
			}
		}
		return instance;
	}
	
	public void initSDKParamConfig(Context context)
	{
		// Replaces any keys added earlier by putString; getString before this call dereferences a
		// null config.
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
