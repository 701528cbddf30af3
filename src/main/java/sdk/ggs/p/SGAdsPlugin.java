/*
 * Contract each ad plugin keeps with the ads manager: the manager builds it, gives it its AdsInfo,
 * inits it at application level and then at activity level with the same listener, and drives
 * show, hide, click, readiness and lifecycle calls through it.
 */
package sdk.ggs.p;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.s.AdsInfo;

/**
 * One ad network's plugin for one ad type, driven by the ads manager.
 */
public interface SGAdsPlugin
{
	boolean isSupportMethod(String methodName);
	
	void initPluginInApplication(SGAdsListener listener);
	
	void initPluginInActivity(SGAdsListener listener);
	
	void setAdsInfo(AdsInfo adsInfo);
	
	AdsInfo getAdsInfo();
	
	void initAnalyseData();
	
	void addOneAnalyseData(String key, String value);
	
	String getOneAnalyseData(String key);
	
	boolean isAdsPrepared();
	
	void loadAds();
	
	String showAds();
	
	String showAds(int x, int y, int width, int height);
	
	void hideAds();
	
	void clickAd();
	
	boolean onBackPressed();
	
	void onResume();
	
	void onPause();
	
	void onStop();
	
	void onDestroy();
}
