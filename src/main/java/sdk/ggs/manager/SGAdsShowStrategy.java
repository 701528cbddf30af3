/*
 * Chooses which network plugin of one ad type to show. Each primary pick rebuilds the candidate
 * list from plugins reporting prepared, sorts it, drops entries past their daily show limit, then
 * draws by weight among entries sharing the first entry's scale. Daily counts live in
 * SharedPreferences shared through SGAdsShowStrategyManager, keyed by app key, ad type name and
 * network type, and are wiped when the stored date is not today. getBackupShowPlugin works on
 * whatever the last primary pick left in the list.
 */
package sdk.ggs.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import sdk.ggs.p.SGAdsPlugin;
import sdk.ggs.p.SGNativeAdsPluginAdapter;
import sdk.ggs.p.SGSplashAdsPluginAdapter;
import sdk.ggs.s.AdsInfo;
import sdk.ggs.s.AnalyseConstant;

public class SGAdsShowStrategy
{
	public String mAdTypeName;
	private ArrayList<AdsInfo> mAdsList;  // 全部广告列表
	
	/**
	 * Shared between calls: initWeightList refills it, and each weighted pick removes the chosen
	 * entry.
	 */
	private ArrayList<AdsInfo> mShowAdsList = new ArrayList<AdsInfo>();  // 经初始化准备后，可播放列表
	
	private Context mApplicationContext = null;
	
	private SharedPreferences mAdsPlayCountSP = null;
	private String record_date_tag = "sgads_record_date";
	
	/**
	 * Set only when this strategy's type is "native"; the exposure and click callbacks go to it.
	 */
	private SGNativeAdsPluginAdapter mThisShowNativeAdsPlugin = null;
	
	public SGAdsShowStrategy(String adstypename, ArrayList<AdsInfo> adsinfolist)
	{
		mAdTypeName = adstypename;
		mAdsList = adsinfolist;
		
		mApplicationContext = SGAdsManager.getInstance().getAdsApplicationContext();
		
		// 从SGAdsShowStrategyManager中获得存储次数的SharedPreferences
		mAdsPlayCountSP = SGAdsShowStrategyManager.getInstance().getCountSP();
	}
	
	public ArrayList<AdsInfo> getAdsInfoList()
	{
		return mAdsList;
	}
	
	// 在显示广告前，更新可显示列表
	public void initWeightList()
	{
		// 先清空
		mShowAdsList.clear();
		
		for(int i = 0; i< mAdsList.size();i ++)
		{
			AdsInfo adsInfo = mAdsList.get(i);
			
			// 查询广告是否准备好播放
			if(adsInfo.adsPluginObj != null && adsInfo.adsPluginObj.isAdsPrepared())
			{
				mShowAdsList.add(adsInfo);
			}
		}
		
		// Sorting uses AdsInfo's own ordering, which decides the first entry and so the scale
		// group that competes.
		Collections.sort(mShowAdsList);
	}
	
	// 获得主要的用于显示的AdsPlugin
	public SGAdsPlugin getShowAdsPlugin()
	{
		// An empty full list returns null before any count is read or written.
		if(mAdsList.size() <= 0)
		{
			return null;
		}
		
		// 查询所有广告池，更新可播放的广告列表
		initWeightList();
		
		if(mShowAdsList.size() < 1)
		{
			// 没有可播放广告
			return null;
		}
		
		// 根据播放次数清理广告列表
		clearOverLimitAds();
		
		// 开始根据权重挑选广告池
		AdsInfo chooseAdsInfo = getAdsPluginByweight();
		
		SGAdsPlugin ret = null;
		if(chooseAdsInfo != null)
		{
			ret =  chooseAdsInfo.adsPluginObj;
		}
		
		if(ret != null)
		{
			SGLog.i(AnalyseConstant.SGADSLOGTAG,
					"SGAdsShowStrategy::getShowAdsPlugin() , ads id is "+ chooseAdsInfo.adnettype );
		}
		
		// 广告显示次数加1
		addRecordCount(DeviceUtil.getAppKey(mApplicationContext) + "__" + chooseAdsInfo.adTypeName + "__" + chooseAdsInfo.adnettype);
		
		// For the "native" type every picked plugin is expected to be a SGNativeAdsPluginAdapter.
		if(mAdTypeName.equals("native"))
			mThisShowNativeAdsPlugin = (SGNativeAdsPluginAdapter  )ret;
		return ret;
	}
	
	// 获取一个备用选择广告
	public SGAdsPlugin getBackupShowPlugin()
	{
		// 先清理锅了天花板的广告
		clearOverLimitAds();
		
		// Does not call initWeightList, so it draws from the entries left after the previous pick
		// removed its choice.
		if(mShowAdsList.size() < 1)
		{
			// 没有可播放广告
			return null;
		}
		
		AdsInfo chooseAdsInfo = getAdsPluginByweight();
		
		SGAdsPlugin ret = null;
		if(chooseAdsInfo != null)
		{
			ret =  chooseAdsInfo.adsPluginObj;
		}
		
		if(ret != null)
		{
			SGLog.i(AnalyseConstant.SGADSLOGTAG,
					"SGAdsShowStrategy::getBackupShowPlugin() , backup ads id is "+ chooseAdsInfo.adnettype );
		}
		
		// 广告显示次数加1
		addRecordCount(DeviceUtil.getAppKey(mApplicationContext) + "__" + chooseAdsInfo.adTypeName + "__" + chooseAdsInfo.adnettype);

		if(mAdTypeName.equals("native"))
			mThisShowNativeAdsPlugin = (SGNativeAdsPluginAdapter  )ret;
		
		return ret;
	}
	
	public String getShowSplashAdsPlugin()
	{
		if(mAdsList.size() <= 0)
		{
			return null;
		}
		
		// 查询所有广告池，更新可播放的广告列表
		initWeightList();
		
		if(mShowAdsList.size() < 1)
		{
			// 没有可播放广告
			return null;
		}
		
		// 根据播放次数清理广告列表
		clearOverLimitAds();
		
		// 开始根据权重挑选广告池
		AdsInfo chooseAdsInfo = getAdsPluginByweight();
		
		SGSplashAdsPluginAdapter ret = null;
		if(chooseAdsInfo != null)
		{
			// Splash strategies hold SGSplashAdsPluginAdapter plugins; the caller gets the class
			// name from getSplashClass, not the plugin.
			ret =  (SGSplashAdsPluginAdapter)chooseAdsInfo.adsPluginObj;
		}
		
		if(ret != null)
		{
			SGLog.i(AnalyseConstant.SGADSLOGTAG,
					"SGAdsShowStrategy::getShowAdsPlugin() , ads id is "+ chooseAdsInfo.adnettype );
		}
		
		// 广告显示次数加1
		addRecordCount(DeviceUtil.getAppKey(mApplicationContext) + "__" + chooseAdsInfo.adTypeName + "__" + chooseAdsInfo.adnettype);
		
		return ret.getSplashClass();
	}
	
	
	/**
	 * Does nothing until a native plugin has been picked.
	 */
	public void onNativeAdsPluginExposure()
	{
		if(mThisShowNativeAdsPlugin != null)
			mThisShowNativeAdsPlugin.onNativeAdsExposure();
	}
	
	public void onNativeAdsPluginClick()
	{
		if(mThisShowNativeAdsPlugin != null)
			mThisShowNativeAdsPlugin.onNativeAdsClick();
	}
	
	
	
	/**
	 * Hides every plugin in the full list, not only the prepared ones.
	 */
	public void hideAllAdsPlugin()
	{
		for(int i = 0; i< mAdsList.size();i ++)
		{
			AdsInfo adsInfo = mAdsList.get(i);
			// 隐藏广告
			if(adsInfo.adsPluginObj != null)
			{
				adsInfo.adsPluginObj.hideAds();
			}
		}
	}
	
	//-------------------------------------------------
	
	// 根据当天的播放记录，清理可播放列表，为了让各个广告的播放频率满足当天的播放次数限制
	private void clearOverLimitAds() 
	{
		Iterator<AdsInfo> i = mShowAdsList.iterator();
		while(i.hasNext())
		{
			AdsInfo adsInfo = i.next();
			// Entries with a null adnettype are never dropped for the limit.
			if(adsInfo.adnettype != null)
			{
				int nowCount = getRecordCount(DeviceUtil.getAppKey(mApplicationContext) + "__" + adsInfo.adTypeName + "__" + adsInfo.adnettype);
				// Example: A and B both at their limit; A is removed while two remain, then B
				// stays because it is the last one.
				if(nowCount >= adsInfo.nDayLimit)
				{
					// 如果只剩这个广告了，还是要播一播才行
					if(mShowAdsList.size() > 1)
					{
						// 普通情况下，从显示列表中移除该广告，不再显示
						i.remove();
					}
				}
			}
		}
	}
	
	
	// ---------------------------------------------------------------
	
	private int getRecordCount(String tab)
	{
		// The date check runs first so counts from an earlier day read as 0.
		checkRecordDate(tab);
		
		return mAdsPlayCountSP.getInt(tab, 0);
	}
	
	private void addRecordCount(String tab)
	{
		checkRecordDate(tab);
		
		int value = mAdsPlayCountSP.getInt(tab, 0);
		value += 1;
		mAdsPlayCountSP.edit().putInt(tab, value).commit();
	}
	
	private void checkRecordDate(String tab)
	{
		// A stored date other than today clears every key; a missing date then stores today and
		// resets this key to 0.
		String recorddate = mAdsPlayCountSP.getString(record_date_tag,null);
		if(recorddate != null && !recorddate.equals(getTodayDateStr()))
		{
			// 不是当天的数据
			clearPlayRecord();
		}
		
		recorddate = mAdsPlayCountSP.getString(record_date_tag,null);
		if(recorddate == null)
		{
			mAdsPlayCountSP.edit().putString(record_date_tag, getTodayDateStr()).putInt(tab, 0).commit();
		}
		
	}
	
	// 获得当天的日期字符串
	private String getTodayDateStr() 
	{
		// Local date in the default time zone, such as 20240105, so counts reset at local
		// midnight.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
		
	private void clearPlayRecord()
	{
		// Clears the whole shared file, including counts of other ad types using the same
		// preferences.
		mAdsPlayCountSP.edit().clear().commit();
	}
	
	
	
	
	// =====================权重算法===================================================
	
	private AdsInfo getAdsPluginByweight()
	{
		if( mShowAdsList.size() <= 0)
		{
			return null;
		}
		
		// Each pick leaves the list, so a following getBackupShowPlugin call cannot choose it again.
		if(mShowAdsList.size() == 1)
		{
			return mShowAdsList.remove(0);
		}
		
		// 选出所有有竞争关系的广告
		ArrayList<AdsInfo> conflictList = new ArrayList<AdsInfo>();
		
		// Only entries whose scale equals the first sorted entry's scale compete; the rest wait
		// for later picks.
		AdsInfo top = mShowAdsList.get(0);
		conflictList.add(top);
		
		for(int i =1;i<mShowAdsList.size();i++)
		{
			if( top.scale == mShowAdsList.get(i).scale)
				conflictList.add(mShowAdsList.get(i));
		}
		
		// 只剩一个，就直接显示这个吧
		if(conflictList.size() == 1)
		{
			mShowAdsList.remove(top);
			return conflictList.get(0);
		}
		
		// 开始根据权重挑选广告池
		int nTotleWeight = 0;
		for(AdsInfo adsInfo : conflictList)
		{
			nTotleWeight += adsInfo.weight;
		}
		
		Random random = new Random();
		
		// All weights zero (or a non-positive sum) gives each competing entry an equal chance.
		if(nTotleWeight <= 0)
		{
			// 所有权重加起来都小于0，说明都配0了，那就完全平均出现吧吧吧吧
			int index = random.nextInt(conflictList.size());
			mShowAdsList.remove(conflictList.get(index));
			return conflictList.get(index);
		}
		
		// Example: weights 3, 1, 0 give total 4 and a draw of 0 to 3; draws 0 to 2 hit the first
		// entry, draw 3 becomes 0 after subtracting 3 and hits the second, and the zero-weight
		// entry is never hit.
		int randomWeight = random.nextInt(nTotleWeight);
		
		for(int i =0;i<conflictList.size();i++)
		{
			AdsInfo chooseAdsInfo = conflictList.get(i);
			if(randomWeight < chooseAdsInfo.weight)
			{
				// 命中就是这个
				// 这个广告只显示此次，后面清理出列表
				if(chooseAdsInfo != null && chooseAdsInfo.adnettype != null)
				{
					// Entries without adnettype stay in the list and can be chosen again by a
					// backup pick.
					mShowAdsList.remove(chooseAdsInfo);
				}
				return chooseAdsInfo;
			}
			else
			{
				randomWeight -= chooseAdsInfo.weight;
			}
		}
		
		return null;
	}
	
	// =============================================================================
	
}
