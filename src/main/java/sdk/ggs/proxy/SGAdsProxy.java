package sdk.ggs.proxy;

import android.app.Activity;
import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import sdk.ggs.l.SGAdsManagerListener;
import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.manager.SGAdsConfigManager;
import sdk.ggs.manager.SGAdsManager;
import sdk.ggs.manager.SGAdsShowStrategyManager;
import sdk.ggs.s.AnalyseConstant;

/**
 * Entry point of the ads SDK for the game and for the ad plugins; the work is done by
 * SGAdsManager.
 */
public class SGAdsProxy
{
	/**
	 * Holds no state; every call goes to the manager singletons.
	 */
	private static final SGAdsProxy instance = new SGAdsProxy();
	
	private SGAdsProxy()
	{
		
	}
	
	public static SGAdsProxy getInstance()
	{
		return instance;
	}
	
	/** The launch screen: loads the ads config and builds the plugins. */
	public void initAdsConfig(Activity activity)
	{
		SGAdsManager.getInstance().initAdsConfig(activity);
	}
	
	/** The game screen: the plugins attach to it. */
	public void initApplication(Activity activity)
	{
		SGAdsManager.getInstance().initApplication(activity);
	}
	
	public Activity getActivity()
	{
		return SGAdsManager.getInstance().getActivity();
	}
	
	/** A value of the ads config (e.g. "videos_40", "videos_40_AdsID"), null when missing. */
	public String getString(String key)
	{
		return SGAdsConfigManager.getInstance().getString(key);
	}
	
	/** The activity class that shows the splash ad, or null when there is none. */
	public Class<?> getSplashClassName()
	{
		try
		{
			// A class name that fails to load is logged and also gives null, so callers only check
			// for null.
			String className = SGAdsShowStrategyManager.getInstance().getShowSplashClass();
			if(className == null)
			{
				return null;
			}
			return Class.forName(className);
		}
		catch (Exception e)
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy::getSplashClassName() , no splash class , " + e.toString());
			return null;
		}
	}
	
	public void setAdsEventListener(SGAdsManagerListener listener)
	{
		SGAdsManager.getInstance().setAdsEventListener(listener);
	}
	
	public void showScene(String sencesName)
	{
		SGAdsManager.getInstance().showScene(sencesName);
	}
	
	public void showScene(String sencesName, int x, int y, int width, int height)
	{
		SGAdsManager.getInstance().showScene(sencesName, x, y, width, height);
	}
	
	public void hideScene(String sencesName)
	{
		SGAdsManager.getInstance().hideScene(sencesName);
	}
	
	public void clickAd(String sencesName)
	{
		SGAdsManager.getInstance().clickAd(sencesName);
	}
	
	public boolean isReady(String sencesName)
	{
		return SGAdsManager.getInstance().isReady(sencesName);
	}
	
	public void showNativeAds(String sencesName, SGNativeAdsListener listener)
	{
		SGAdsManager.getInstance().showNativeAds(sencesName, listener);
	}
	
	/**
	 * Native ad events go straight to the strategy manager, not through SGAdsManager.
	 */
	public void onNativeAdsExposure()
	{
		SGAdsShowStrategyManager.getInstance().onNativeAdsExposure();
	}
	
	public void onNativeAdsClick()
	{
		SGAdsShowStrategyManager.getInstance().onNativeAdsClick();
	}
	
	/**
	 * True means a plugin consumed the back key and the game should not act on it.
	 */
	public boolean onBackPressed()
	{
		return SGAdsManager.getInstance().onBackPressed();
	}
	
	public void onResume()
	{
		SGAdsManager.getInstance().onResume();
	}
	
	public void onPause()
	{
		SGAdsManager.getInstance().onPause();
	}
	
	public void onStop()
	{
		SGAdsManager.getInstance().onStop();
	}
	
	/**
	 * Clears every plugin; ads come back only after initAdsConfig runs again.
	 */
	public void onDestroy()
	{
		SGAdsManager.getInstance().onDestroy();
	}
	
	/**
	 * Logs the event with its properties and records umengEvent with Umeng when it is given.
	 */
	public void reportAnalyse(String event, String umengEvent, Object extra, Map<String, String> properties)
	{
		// properties reach the log only; Umeng receives just the event name.
		SGLog.i(AnalyseConstant.SGADSLOGTAG, "reportAnalyse , event is " + event + " , umengEvent is " + umengEvent + " , properties is " + properties);
		Context context = SGAdsManager.getInstance().getAdsApplicationContext();
		// Before initAdsConfig there is no context, so nothing reaches Umeng; a null umengEvent
		// only logs.
		if(umengEvent != null && context != null)
		{
			MobclickAgent.onEvent(context, umengEvent);
		}
	}
}
