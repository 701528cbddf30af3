/*
 * Connects the host SDK's ads plugin interface to the SGAdsProxy singleton, which does the ad
 * work. initAds stores the activity and registers this object as an activity listener. Then, 500
 * ms later on the main thread, it starts the proxy and installs the ad event listener. Show, click
 * and hide requests are dropped while no activity is stored; otherwise they are posted to the UI
 * thread, and any exception is printed and swallowed. Ad events from the proxy become a Bundle of
 * three strings plus an integer code, which is delivered on the UI thread to the one stored
 * callback. Lifecycle calls reach the proxy before the adapter's own handling.
 */
package com.seldelix.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.plugin.ads.IAdsPlugin;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.utils.SGDebug;

import sdk.ggs.l.SGAdsManagerListener;
import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.proxy.SGAdsProxy;

public class SGAdsPlugin extends ActivityListenerAdapter implements
		IAdsPlugin {

	/**
	 * Set only by initAds. While it is null, show, click and hide calls return without effect, and
	 * ad events are not forwarded.
	 */
	private Activity mActivity;
	/**
	 * A single shared slot that the latest setAdsCallback or callback-taking showWithScene
	 * overwrites, so events from every scene go to whichever callback was stored last.
	 */
	private ISGAdsCallback mSGAdsCallback;
	@Override
	public void initAdsConfig(Activity activity) {
		SGAdsProxy.getInstance().initAdsConfig(activity);
	}

	@Override
	public Class<?> getSplashClass() {
		return SGAdsProxy.getInstance().getSplashClassName();
	}

	@Override
	public void initAds(final Activity pActivity) {
		mActivity = pActivity;
   	 	SGDebug.print_d(this,  "*** initAds ***");
		// Registration is what routes the host activity's resume, pause, stop, destroy and back
		// events into the overrides below, and from there to the proxy.
		SGProxy.getInstance().registerActivityListener(this);
		// Initialise the ads SDK on the main thread after a short delay
		Handler handler = new Handler(Looper.getMainLooper());
		// The event listener is installed in the same delayed runnable, right after
		// initApplication. Ad events raised before the delay ends therefore have no listener here.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SGAdsProxy.getInstance().initApplication(pActivity);
				initAdsEventListner();
			}
		}, 500);
	}

	@Override
	public void updateShowActivity(Activity activity) {
		
   	 	SGDebug.print_d(this,  "*** updateShowActivity ***" );
	}

	@Override
	public void showWithScene(final String fSceneName)
	{
		// The null check comes before logging, so a call made before initAds leaves no trace.
		if (null == mActivity) return;
		SGDebug.print_d(this,  "*** showWithScene sceneName***" + fSceneName);
		// Posting to the UI thread lets callers use any thread. The exception is only printed, so
		// the caller never learns that the show failed.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SGAdsProxy.getInstance().showScene(fSceneName);	
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
		});
		
	}
	
	@Override
	public void showWithScene(final String fSceneName , final  int x , final int y , final  int width , final int height , final  ISGAdsCallback callback  ) {
		// The callback is stored before the activity check, so it is replaced even when this show
		// request is dropped.
		setAdsCallback(callback);
		if (null == mActivity) return;
		SGDebug.print_d(this,  "*** showWithScene sceneName***" + fSceneName);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SGAdsProxy.getInstance().showScene(fSceneName , x , y , width , height);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void clickAdWithScene(final String sceneName) {
		if (null == mActivity) return;
		SGDebug.print_d(this,  "*** clickAdWithScene sceneName***" + sceneName);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SGAdsProxy.getInstance().clickAd(sceneName);				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void hideWithScene(final String sceneName) {
		if (null == mActivity) return;
		SGDebug.print_d(this,  "*** hideWithScene sceneName***" + sceneName);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SGAdsProxy.getInstance().hideScene(sceneName);				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		SGDebug.print_d(this,  "*** onBackPressed ***");
		// When the proxy returns true it has handled the back press, and the adapter's default
		// handling is skipped.
		if(SGAdsProxy.getInstance().onBackPressed())
		{
			return;
		}		
		super.onBackPressed();
	}
	@Override
	public void onResume() {
		SGDebug.print_d(this,  "*** onResume ***");
		SGAdsProxy.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		SGDebug.print_d(this,  "*** onPause ***");
		SGAdsProxy.getInstance().onPause();
		super.onPause();		
	}

	@Override
	public void onStop() {
		SGDebug.print_d(this,  "*** onStop ***");
		SGAdsProxy.getInstance().onStop();
		super.onStop();
	}


	@Override
	public void onDestroy()
	{
		SGDebug.print_d(this,  "*** onDestroy ***");
		// Of the lifecycle forwards, only destroy is wrapped in a try. An exception thrown by the
		// proxy here still lets super.onDestroy run.
		try {
			SGAdsProxy.getInstance().onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}


	@Override
	public void showWithScene(String fSceneName, ISGAdsCallback callback) {
		// Stores the callback, then delegates to the single-argument show, which has no position
		// or size.
		setAdsCallback(callback);
		showWithScene(fSceneName);
	}

	@Override
	public void setAdsCallback(ISGAdsCallback fSGAdsCallback) {
		mSGAdsCallback = fSGAdsCallback;
	}

	/**
	 * Each of the six proxy events maps to one integer code for the host callback: 1 reward, 2
	 * prepare failed, 6 prepared, 3 exposure, 4 click, 5 close. The Bundle passed in by the proxy
	 * is ignored, and a new one carries showType, platformId and the scene name.
	 */
	private void initAdsEventListner()
	{
		SGAdsProxy.getInstance().setAdsEventListener(new SGAdsManagerListener() {
			
			@Override
			public void onIncentived(final String showType, final String platformId, final String sencesName , final Bundle bundle ) {
				SGDebug.i("奖励回调，展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");
				// The null checks run on the thread that raised the event. The runnable reads
				// mSGAdsCallback again when it executes on the UI thread.
				if(mSGAdsCallback!=null && mActivity!=null){
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 1 means a reward event. For example, a rewarded scene
							// "level_end" reaches the host as onCallback(1, data), with data
							// holding "adsSencesNameKey" set to "level_end".
							mSGAdsCallback.onCallback(1, data);
							
						}	
					});
				}
			}
			
			@Override
			public void onPreparedFailed(final String showType, final String platformId, final String sencesName , final Bundle bundle ) {
				SGDebug.i("广告失败回调，展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");
				if(mSGAdsCallback!=null && mActivity!=null){
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 2 means the proxy reported that preparing the ad failed.
							mSGAdsCallback.onCallback(2, data);
						}	
					});
				}
				
				
			}
			
			@Override
			public void onPrepared( final String showType, final String platformId, final String sencesName , final Bundle bundle) {
				SGDebug.i("广告加载成功回调（未展示），展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");
				if(mSGAdsCallback!=null && mActivity!=null){
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 6 means loaded but not yet shown. It is the only code out of
							// the 1–5 order, so hosts that switch on these values must handle it
							// separately.
							mSGAdsCallback.onCallback(6, data);
						}	
					});
				}
			}
			
			@Override
			public void onExposure(final String showType, final String platformId, final String sencesName , final Bundle bundle ) {
				SGDebug.i("广告成功回调，展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");
				if(mSGAdsCallback!=null && mActivity!=null){
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 3 means the ad was shown.
							mSGAdsCallback.onCallback(3, data);
						}	
					});
				}
			}
			@Override
			public void onClick(final String showType, final String platformId, final String sencesName , final Bundle bundle ) {
				SGDebug.i("广告点击回调，展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");	
				if(mSGAdsCallback!=null && mActivity!=null){
					
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 4 means the user clicked the ad.
							mSGAdsCallback.onCallback(4, data);
							
						}	
					});
				}

			}
			
			@Override
			public void onClose( final String showType,  final String platformId,  final String sencesName , final Bundle bundle ) {
				SGDebug.i("广告关闭回调，展示类型是["+showType+"],平台编码是["+platformId+"],场景名是["+sencesName+"]");
				if(mSGAdsCallback!=null && mActivity!=null){
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Bundle data = new Bundle();
							try{
								data.putString("adsTypeKey", showType);
								data.putString("adsPlatformKey", platformId);
								data.putString("adsSencesNameKey", sencesName);
							}catch (Exception e) {
								e.printStackTrace();
							}
							// Code 5 means the ad was closed. It follows the same path as the
							// other five events.
							mSGAdsCallback.onCallback(5, data);
							

						}	
					});
				}
			}
		});
	}
	@Override
	public boolean isReady(String sceneName){
		SGDebug.print_i("isReady sceneName:"+sceneName);
		// The default false is returned when the proxy throws, so a failure looks the same as an
		// ad that is not ready.
		boolean ret = false;
		try {
			ret = SGAdsProxy.getInstance().isReady(sceneName);
		} catch (Exception e) {
			SGDebug.print_w("isReady Exception:"+e.toString());
			e.printStackTrace();
		}
		SGDebug.print_i("isReady :"+ret);
		return ret;
	}
	@Override
	public void showNativeAds(String sceneName,final ISGNativeAdsListener pSGNativeAdsListener) {
		SGDebug.print_i("showNativeAds sceneName:"+sceneName);
		// Unlike the show methods, this call has no activity check and no UI-thread hop; it runs
		// on the caller's thread. The response string is passed through unchanged, and it is
		// discarded if no listener was given.
		SGAdsProxy.getInstance().showNativeAds(sceneName, new SGNativeAdsListener() {
			
			@Override
			public void onResponse(String response) {
				if (pSGNativeAdsListener!=null) {
					pSGNativeAdsListener.onCallback(response);
				}
			}
		});
	}
	@Override
	public void onNativeAdsExposure() {
		SGDebug.print_i("onNativeAdsExposure");
		// Reports a native ad display to the proxy. Like onNativeAdsClick below, it does not
		// depend on initAds having stored an activity.
		SGAdsProxy.getInstance().onNativeAdsExposure();
	}
	@Override
	public void onNativeAdsClick() {
		SGDebug.print_i("onNativeAdsClick");
		SGAdsProxy.getInstance().onNativeAdsClick();
	}
}
