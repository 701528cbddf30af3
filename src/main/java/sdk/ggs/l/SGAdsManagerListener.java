package sdk.ggs.l;

import android.os.Bundle;

/**
 * Ad events as the game sees them: the ad type, the network id and the scene last shown for that
 * type.
 */
public interface SGAdsManagerListener
{
	void onIncentived(String showType, String platformId, String sencesName, Bundle bundle);
	
	/**
	 * When the manager reports a failure itself, platformId is empty, and showType is also empty
	 * for an unknown scene.
	 */
	void onPreparedFailed(String showType, String platformId, String sencesName, Bundle bundle);
	
	void onPrepared(String showType, String platformId, String sencesName, Bundle bundle);
	
	void onExposure(String showType, String platformId, String sencesName, Bundle bundle);
	
	void onClick(String showType, String platformId, String sencesName, Bundle bundle);
	
	void onClose(String showType, String platformId, String sencesName, Bundle bundle);
}
