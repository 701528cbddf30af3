/*
 * Reads and writes the SDK's cached values (city id, ad config version, config JSON, last config
 * time and last ad action time) through a shared-preferences helper, each under its own key in one
 * preferences file.
 */
package sdk.ggs.u;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.SharedPreferencesUtil;

public class AdsSharedPreferenceUtils {

	/**
	 * Every getter and setter passes this file name, so all values share one store.
	 */
	private static final String SHARED_NAME = "IxnoRa";
	
	private static final String SHARED_KEY_CITY_ID = "city_id";
	
	private static final String AD_CONFIG_VERSION = "adconfig_verison";
	private static final String AD_CONFIG_JSON = "adconfig_json";
	private static final String LAST_AD_CONFIG_TIME = "last_adconfig_time";
	
	
	private static final String AD_ACTIION_TIME = "ad_action_time";
	
	public static String getCityId(Context context){
		return SharedPreferencesUtil.getString(context, SHARED_NAME, SHARED_KEY_CITY_ID, "");
	}
	
	public static void setCityId(Context context, String cityId){
		SharedPreferencesUtil.editString(context, SHARED_NAME, SHARED_KEY_CITY_ID , cityId);
	}
	
	/**获取广告平台配置协议的版本号*/
	public static int getAdconfigVersion(Context context){
		// Returns -1 until a version has been saved.
		return SharedPreferencesUtil.getInt(context, SHARED_NAME, AD_CONFIG_VERSION, -1);
				
	}
	
	/**设置广告平台配置协议的版本号*/
	public static void setAdconfigVersion(Context context, int version){
		SharedPreferencesUtil.editInt(context, SHARED_NAME,AD_CONFIG_VERSION, version);
	}
	
	/**获取广告平台配置协议的json数据*/
	public static String getAdconfigJson(Context context){
		return SharedPreferencesUtil.getString(context, SHARED_NAME,AD_CONFIG_JSON, "");
	}
	
	/**缓存广告平台配置协议的json数据*/
	public static void setAdconfigJson(Context context, String json){
		// Concatenating with an empty string stores the text "null" when json is null, rather than
		// passing null on.
		SharedPreferencesUtil.editString(context, SHARED_NAME,AD_CONFIG_JSON , ""+json);
	}
	
	public static long getLastAdconfigTime(Context context){
		// Returns 0 until a time has been saved.
		return SharedPreferencesUtil.getLong(context, SHARED_NAME,LAST_AD_CONFIG_TIME, 0L);
	}
	
	public static void setLastAdconfigTime(Context context,long time){
		SharedPreferencesUtil.editLong(context, SHARED_NAME,LAST_AD_CONFIG_TIME,time);
	}
	
	public static long getAdActionTime(Context context){
		// Defaults to -1, unlike the config time's 0, so an unset action time can be told apart
		// from a saved one.
		return SharedPreferencesUtil.getLong(context, SHARED_NAME,AD_ACTIION_TIME, -1L);
	}
	public static void setAdActionTime(Context context, long time){
		SharedPreferencesUtil.editLong(context, SHARED_NAME,AD_ACTIION_TIME, time);
	}
}
