/*
 * Builds ad plugins from a JSON config, routes the game's scene-based show, hide, click and
 * readiness calls to them, and passes each plugin's events back to the game listener.
 * initAdsConfig applies any cached config at once, then a background thread fetches a new one,
 * caches it and, on the main thread, applies it only if nothing was applied yet. applyConfig
 * rebuilds the plugin list, the per-type lists in the show strategy manager and the scene table.
 * Plugins attach to the game activity in initApplication, or at once in applyConfig if that
 * already ran.
 */
package sdk.ggs.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.soulgame.sgsdkproject.sgtool.SGStreamTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.l.SGAdsManagerListener;
import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.p.SGAdsPlugin;
import sdk.ggs.p.SGNativeAdsPluginAdapter;
import sdk.ggs.s.AdsInfo;
import sdk.ggs.s.AnalyseConstant;
import sdk.ggs.s.NetworkConstants;
import sdk.ggs.u.AdsSharedPreferenceUtils;

/**
 * Holds the ads config, the plugins built from it and the scene table, and passes the plugins'
 * events on to the game's listener.
 *
 * Config format (from the control server, cached in AdsSharedPreferenceUtils):
 * {"version":1,
 *  "ads":[{"type":"videos","net":"40","appId":"..","posId":"..","weight":1,"scale":1,"dayLimit":5},..],
 *  "scenes":{"jiangli":"videos",..}}
 */
public class SGAdsManager
{
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final SGAdsManager instance = new SGAdsManager();
	
	/**
	 * The current activity: the launch screen from initAdsConfig until initApplication replaces it
	 * with the game screen.
	 */
	private Activity mActivity = null;
	/**
	 * Taken from the first activity given; initApplication fills it only when it is still null.
	 */
	private Context mApplicationContext = null;
	
	/**
	 * Set once a config with an ads array has been applied, and reset by initAdsConfig; while set,
	 * a freshly fetched config is cached but not applied.
	 */
	private volatile boolean mConfigApplied = false;
	/**
	 * Set by initApplication; tells applyConfig to attach the plugins it builds to the activity at
	 * once.
	 */
	private volatile boolean mGameScreenUp = false;
	
	// 场景名 -> 广告类型
	private volatile Hashtable<String, String> mSences = new Hashtable<String, String>();
	// 广告类型 -> 最后展示的场景名 / 插件
	private Hashtable<String, String> mLastShowSences = new Hashtable<String, String>();
	/**
	 * Both last-shown tables are keyed by the merged type name from the show strategy manager, so
	 * types that share a merged name share one entry.
	 */
	private Hashtable<String, SGAdsPlugin> mLastShowPlugins = new Hashtable<String, SGAdsPlugin>();
	
	/**
	 * Copy-on-write, so every loop over it works on a snapshot and a clear or add during a loop
	 * does not throw.
	 */
	private CopyOnWriteArrayList<PluginEventListener> mPlugins = new CopyOnWriteArrayList<PluginEventListener>();
	
	/**
	 * Read into a local before each use, so a change on another thread cannot null it between the
	 * check and the call.
	 */
	private volatile SGAdsManagerListener mAdsManagerListener = null;
	
	/**
	 * Posts the apply step of a fetched config back to the main thread.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	
	private SGAdsManager()
	{
		
	}
	
	public static SGAdsManager getInstance()
	{
		return instance;
	}
	
	public Context getAdsApplicationContext()
	{
		return mApplicationContext;
	}
	
	public Activity getActivity()
	{
		return mActivity;
	}
	
	public void setAdsEventListener(SGAdsManagerListener listener)
	{
		mAdsManagerListener = listener;
	}
	
	/**
	 * Called by the launch screen before any game screen: applies the cached config at once and
	 * fetches a fresh one in the background (applied only when none was applied yet).
	 */
	public void initAdsConfig(Activity activity)
	{
		mActivity = activity;
		mApplicationContext = activity.getApplicationContext();
		// Both flags reset, so this launch's cached or fetched config can be applied and the
		// plugins wait for initApplication before attaching.
		mGameScreenUp = false;
		mConfigApplied = false;
		
		SGAdsConfigManager.getInstance().initSDKParamConfig(mApplicationContext);
		
		String cacheJson = AdsSharedPreferenceUtils.getAdconfigJson(mApplicationContext);
		// A missing or empty cache leaves nothing applied, so the fetched config will be applied
		// when it arrives.
		if(cacheJson != null && !cacheJson.equals(""))
		{
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::initAdsConfig() , apply cached config , version is "
					+ AdsSharedPreferenceUtils.getAdconfigVersion(mApplicationContext));
			applyConfig(cacheJson);
		}
		
		// Runs even when the cache was applied; the new config is then only cached and takes
		// effect on a later launch.
		requestConfig(mApplicationContext);
	}
	
	/**
	 * Called by the game screen: it becomes the current activity and every plugin is attached to
	 * it.
	 */
	public void initApplication(Activity activity)
	{
		mActivity = activity;
		if(mApplicationContext == null)
		{
			mApplicationContext = activity.getApplicationContext();
		}
		mGameScreenUp = true;
		attachPlugins();
	}
	
	private void requestConfig(final Context context)
	{
		// The request runs on a plain background thread; only the apply step returns to the main
		// thread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					JSONObject body = new JSONObject();
					body.put("appkey", DeviceUtil.getAppKey(context));
					// The body is a JSON object holding the app key and the version of the cached
					// config.
					body.put("version", AdsSharedPreferenceUtils.getAdconfigVersion(context));
					byte[] ansBytes = SGStreamTools.SendRequest(NetworkConstants.ADS_CONTROL_URL, body.toString());
					// No answer leaves the cache untouched and nothing applied.
					if(ansBytes == null)
					{
						SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::requestConfig() , no answer from the control server");
						return;
					}
					final String json = new String(ansBytes, "UTF-8");
					JSONObject config = new JSONObject(json);
					// A reply without an ads array is neither cached nor applied, so the cache
					// keeps its last good config.
					if(config.optJSONArray("ads") == null)
					{
						SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::requestConfig() , config has no ads : " + json);
						return;
					}
					// Cached before the apply step, so the next launch gets this config even when
					// this launch keeps the one already applied.
					AdsSharedPreferenceUtils.setAdconfigJson(context, json);
					// A reply without a version is stored as version 0.
					AdsSharedPreferenceUtils.setAdconfigVersion(context, config.optInt("version", 0));
					AdsSharedPreferenceUtils.setLastAdconfigTime(context, System.currentTimeMillis());
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::requestConfig() , config cached , version is " + config.optInt("version", 0));
					
					mMainHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// Checked when the posted task runs, not when the reply arrived, so a
							// config applied in between is kept.
							if(!mConfigApplied)
							{
								applyConfig(json);
							}
						}
					});
				}
				catch (Exception e)
				{
					// Any failure here, such as a bad encoding or JSON, is only logged; nothing is
					// cached.
					SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::requestConfig() exception , errmsg is " + e.toString());
				}
			}
		}).start();
	}
	
	/**
	 * Puts each ad's ids into SGAdsConfigManager, builds its plugin and hands each type's list to
	 * SGAdsShowStrategyManager; the scene table replaces the old one.
	 */
	private void applyConfig(String json)
	{
		JSONObject config = null;
		try
		{
			config = new JSONObject(json);
		}
		catch (Exception e)
		{
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::applyConfig() , bad config , errmsg is " + e.toString());
			return;
		}
		JSONArray ads = config.optJSONArray("ads");
		if(ads == null)
		{
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::applyConfig() , config has no ads");
			return;
		}
		// Set before any plugin is built, so a config whose entries are all skipped still counts
		// as applied.
		mConfigApplied = true;
		// Empties the plugin list, both last-shown tables and the show strategy state before the
		// new plugins are built.
		clearPlugins();
		
		// Keeps the types in the order they first appear in the config when handed to the strategy
		// manager.
		LinkedHashMap<String, ArrayList<AdsInfo>> typeLists = new LinkedHashMap<String, ArrayList<AdsInfo>>();
		for(int i = 0; i < ads.length(); i++)
		{
			JSONObject ad = ads.optJSONObject(i);
			// Entries that are not JSON objects are skipped.
			if(ad == null)
			{
				continue;
			}
			String type = ad.optString("type");
			String net = ad.optString("net");
			// Example: type "videos" and net "40" give key "videos_40", which names both the
			// plugin and its config entries.
			String key = type + "_" + net;
			
			// 插件在构造时读取这些参数
			SGAdsConfigManager.getInstance().putString(key, ad.optString("appId"));
			// The position id goes under the key plus "_AdsID", e.g. "videos_40_AdsID".
			SGAdsConfigManager.getInstance().putString(key + "_AdsID", ad.optString("posId"));
			
			AdsInfo adsInfo = new AdsInfo();
			adsInfo.adTypeName = type;
			adsInfo.adnettype = net;
			adsInfo.key = key;
			// Missing fields default to weight 1, scale 1 and a day limit of 5.
			adsInfo.weight = ad.optInt("weight", 1);
			adsInfo.scale = ad.optInt("scale", 1);
			adsInfo.nDayLimit = ad.optInt("dayLimit", 5);
			
			Object pluginObj = AdsPluginFactory.getInstance().initPlugin(key);
			// A null or non-plugin result skips the entry, though its ids already stay in the
			// config manager.
			if(!(pluginObj instanceof SGAdsPlugin))
			{
				SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::applyConfig() , no plugin for " + key + " , skipped");
				continue;
			}
			SGAdsPlugin plugin = (SGAdsPlugin) pluginObj;
			plugin.setAdsInfo(adsInfo);
			// Plugin and AdsInfo now refer to each other.
			adsInfo.adsPluginObj = plugin;
			
			// One listener per plugin carries its type and network into every event it reports.
			PluginEventListener pluginListener = new PluginEventListener(type, net, plugin);
			// Application-level init happens now; activity-level init waits for attachPlugins.
			plugin.initPluginInApplication(pluginListener);
			mPlugins.add(pluginListener);
			
			ArrayList<AdsInfo> list = typeLists.get(type);
			if(list == null)
			{
				list = new ArrayList<AdsInfo>();
				typeLists.put(type, list);
			}
			list.add(adsInfo);
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::applyConfig() , plugin " + key + " ready");
		}
		
		// Each type's list goes to the strategy manager only after every entry has been built.
		for(Map.Entry<String, ArrayList<AdsInfo>> entry : typeLists.entrySet())
		{
			SGAdsShowStrategyManager.getInstance().addSencesAds(entry.getKey(), entry.getValue());
		}
		
		// A new table is filled and then swapped in whole, so readers of the volatile field see
		// either the old scenes or the new ones, never a half-filled table.
		Hashtable<String, String> sences = new Hashtable<String, String>();
		JSONObject sencesObj = config.optJSONObject("scenes");
		if(sencesObj != null)
		{
			Iterator<String> names = sencesObj.keys();
			while(names.hasNext())
			{
				String name = names.next();
				// Scene names map to type names, e.g. "jiangli" to "videos".
				sences.put(name, sencesObj.optString(name));
			}
		}
		mSences = sences;
		SGAdsShowStrategyManager.getInstance().displaySencesAdsManager();
		
		// 游戏界面已经打开，新插件马上挂上去
		if(mGameScreenUp)
		{
			attachPlugins();
		}
	}
	
	private void attachPlugins()
	{
		// Each plugin is given the same listener it was built with.
		for(PluginEventListener pluginListener : mPlugins)
		{
			pluginListener.plugin.initPluginInActivity(pluginListener);
		}
	}
	
	private void clearPlugins()
	{
		mPlugins.clear();
		mLastShowSences.clear();
		mLastShowPlugins.clear();
		SGAdsShowStrategyManager.getInstance().onDestroy();
	}
	
	private String getSencesType(String sencesName)
	{
		// Hashtable does not accept null keys, so a null scene is treated as unknown here instead
		// of throwing.
		if(sencesName == null)
		{
			return null;
		}
		return mSences.get(sencesName);
	}
	
	/**
	 * The plugin to show for the scene, remembered for its type; null after reporting a prepare
	 * failure.
	 */
	private SGAdsPlugin getSencesShowPlugin(String sencesName)
	{
		String type = getSencesType(sencesName);
		if(type == null)
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::getSencesShowPlugin() , unknown scene " + sencesName);
			// An unknown scene is reported as a prepare failure with an empty type and network.
			reportPreparedFailed("", sencesName);
			return null;
		}
		SGAdsPlugin plugin = SGAdsShowStrategyManager.getInstance().getShowAdsPlugin(type);
		if(plugin == null)
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::getSencesShowPlugin() , no ads ready for scene " + sencesName + " , type " + type);
			// The scene is known but the strategy manager gave no plugin: reported with the type
			// and an empty network.
			reportPreparedFailed(type, sencesName);
			return null;
		}
		// Recorded before the caller calls showAds, so the events of this show find this scene.
		rememberShown(type, sencesName, plugin);
		return plugin;
	}
	
	/** Remembers the scene and plugin last shown for the type, for its events and clicks. */
	private void rememberShown(String type, String sencesName, SGAdsPlugin plugin)
	{
		// Keyed by merged type, so an event from any type under the same merged name reports this
		// scene.
		String mergerType = SGAdsShowStrategyManager.getInstance().getAdMergerTypeName(type);
		mLastShowSences.put(mergerType, sencesName);
		mLastShowPlugins.put(mergerType, plugin);
	}
	
	public void showScene(String sencesName)
	{
		SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::showScene() , scene is " + sencesName);
		SGAdsPlugin plugin = getSencesShowPlugin(sencesName);
		if(plugin != null)
		{
			plugin.showAds();
		}
	}
	
	public void showScene(String sencesName, int x, int y, int width, int height)
	{
		SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::showScene() , scene is " + sencesName
				+ " , x=" + x + " y=" + y + " width=" + width + " height=" + height);
		SGAdsPlugin plugin = getSencesShowPlugin(sencesName);
		if(plugin != null)
		{
			plugin.showAds(x, y, width, height);
		}
	}
	
	public void hideScene(String sencesName)
	{
		String type = getSencesType(sencesName);
		if(type == null)
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::hideScene() , unknown scene " + sencesName);
			return;
		}
		// Hides through the strategy manager by type; the last-shown tables keep their entries.
		SGAdsShowStrategyManager.getInstance().hideAdsPlugin(type);
	}
	
	/** Clicks the ad last shown for the scene's type. */
	public void clickAd(String sencesName)
	{
		String type = getSencesType(sencesName);
		SGAdsPlugin plugin = null;
		if(type != null)
		{
			// Uses the plugin last shown for the type rather than a new pick from the strategy
			// manager.
			plugin = mLastShowPlugins.get(SGAdsShowStrategyManager.getInstance().getAdMergerTypeName(type));
		}
		if(plugin == null)
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::clickAd() , no ad shown for scene " + sencesName);
			return;
		}
		plugin.clickAd();
	}
	
	/** True when a plugin of the scene's type is prepared. */
	public boolean isReady(String sencesName)
	{
		String type = getSencesType(sencesName);
		if(type == null)
		{
			return false;
		}
		String mergerType = SGAdsShowStrategyManager.getInstance().getAdMergerTypeName(type);
		for(PluginEventListener pluginListener : mPlugins)
		{
			// Matches on merged type names, so a prepared plugin of any type that shares the
			// scene's merged name makes the scene ready.
			if(mergerType.equals(SGAdsShowStrategyManager.getInstance().getAdMergerTypeName(pluginListener.type))
					&& pluginListener.plugin.isAdsPrepared())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Shows the scene's native ad; without a native plugin the listener gets an empty response.
	 */
	public void showNativeAds(String sencesName, SGNativeAdsListener listener)
	{
		String type = getSencesType(sencesName);
		SGAdsPlugin plugin = null;
		if(type != null)
		{
			plugin = SGAdsShowStrategyManager.getInstance().getShowAdsPlugin(type);
		}
		// instanceof is false for null as well, so an unknown scene, no plugin and a non-native
		// plugin all end here.
		if(!(plugin instanceof SGNativeAdsPluginAdapter))
		{
			SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::showNativeAds() , no native ads for scene " + sencesName);
			if(listener != null)
			{
				// An empty response tells the game there is no native ad.
				listener.onResponse("");
			}
			return;
		}
		// Only a native plugin is remembered, and its listener is set before showAds so the answer
		// has somewhere to go.
		rememberShown(type, sencesName, plugin);
		((SGNativeAdsPluginAdapter) plugin).setNativeAdsListener(listener);
		plugin.showAds();
	}
	
	/** True when a plugin takes the back key. */
	public boolean onBackPressed()
	{
		// Plugins are asked in config order; the first that takes the key ends the loop.
		for(PluginEventListener pluginListener : mPlugins)
		{
			if(pluginListener.plugin.onBackPressed())
			{
				return true;
			}
		}
		return false;
	}
	
	public void onResume()
	{
		for(PluginEventListener pluginListener : mPlugins)
		{
			pluginListener.plugin.onResume();
		}
	}
	
	public void onPause()
	{
		for(PluginEventListener pluginListener : mPlugins)
		{
			pluginListener.plugin.onPause();
		}
	}
	
	public void onStop()
	{
		for(PluginEventListener pluginListener : mPlugins)
		{
			pluginListener.plugin.onStop();
		}
	}
	
	public void onDestroy()
	{
		for(PluginEventListener pluginListener : mPlugins)
		{
			pluginListener.plugin.onDestroy();
		}
		// Each plugin's onDestroy runs before the list is cleared; the scene table and both flags
		// are kept.
		clearPlugins();
	}
	
	//-------------------------------------------------
	
	private Bundle createBundle(String type, String net, String sencesName)
	{
		Bundle bundle = new Bundle();
		bundle.putString("adsTypeKey", type);
		bundle.putString("adsPlatformKey", net);
		bundle.putString("adsSencesNameKey", sencesName);
		return bundle;
	}
	
	private void reportPreparedFailed(String type, String sencesName)
	{
		SGAdsManagerListener listener = mAdsManagerListener;
		if(listener != null)
		{
			// The network id is empty because no plugin was picked.
			listener.onPreparedFailed(type, "", sencesName, createBundle(type, "", sencesName));
		}
	}
	
	/**
	 * Passes one plugin event on as (type, network, scene last shown for the type, bundle);
	 * dropped while no listener is set.
	 */
	private void onPluginEvent(String event, String type, String net)
	{
		// Looks up by merged type; when nothing of that merged type has been shown yet the scene
		// becomes the empty string.
		String sencesName = mLastShowSences.get(SGAdsShowStrategyManager.getInstance().getAdMergerTypeName(type));
		if(sencesName == null)
		{
			sencesName = "";
		}
		// Logged before the listener check, so events are logged even while no listener is set.
		SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsManager::onPluginEvent() , " + event + " , type is " + type
				+ " , net is " + net + " , scene is " + sencesName);
		SGAdsManagerListener listener = mAdsManagerListener;
		if(listener == null)
		{
			return;
		}
		Bundle bundle = createBundle(type, net, sencesName);
		// Event names come from PluginEventListener; a name not listed here is logged but not
		// passed on.
		if(event.equals("onIncentived"))
		{
			listener.onIncentived(type, net, sencesName, bundle);
		}
		else if(event.equals("onPreparedFailed"))
		{
			listener.onPreparedFailed(type, net, sencesName, bundle);
		}
		else if(event.equals("onPrepared"))
		{
			listener.onPrepared(type, net, sencesName, bundle);
		}
		else if(event.equals("onExposure"))
		{
			listener.onExposure(type, net, sencesName, bundle);
		}
		else if(event.equals("onClick"))
		{
			listener.onClick(type, net, sencesName, bundle);
		}
		else if(event.equals("onClose"))
		{
			listener.onClose(type, net, sencesName, bundle);
		}
	}
	
	/**
	 * The listener given to one plugin; it knows the plugin's ad type and network.
	 */
	private class PluginEventListener implements SGAdsListener
	{
		/**
		 * Fixed when applyConfig builds the plugin; the type is mapped to its merged name only
		 * when an event is routed.
		 */
		final String type;
		final String net;
		final SGAdsPlugin plugin;
		
		PluginEventListener(String type, String net, SGAdsPlugin plugin)
		{
			this.type = type;
			this.net = net;
			this.plugin = plugin;
		}
		
		@Override
		public void onPrepared()
		{
			onPluginEvent("onPrepared", type, net);
		}
		
		@Override
		public void onPreparedFailed(int code)
		{
			// The plugin's error code is not passed on; the game gets only the type, network and
			// scene.
			onPluginEvent("onPreparedFailed", type, net);
		}
		
		@Override
		public void onExposure()
		{
			onPluginEvent("onExposure", type, net);
		}
		
		@Override
		public void onIncentived()
		{
			onPluginEvent("onIncentived", type, net);
		}
		
		@Override
		public void onClicked()
		{
			// The plugin's onClicked is routed under the name onClick.
			onPluginEvent("onClick", type, net);
		}
		
		@Override
		public void onClosed()
		{
			onPluginEvent("onClose", type, net);
		}
	}
}
