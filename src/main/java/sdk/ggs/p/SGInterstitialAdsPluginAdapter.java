/*
 * Base for interstitial ad plugins, with the same prepared flag, analytics map, AdsInfo holder and
 * empty handlers as the banner adapter. onBackPressed is not implemented here, so every concrete
 * subclass must supply it.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGInterstitialAdsPluginAdapter implements SGAdsPlugin {

    /**
     * Public and initially false; isAdsPrepared reports it as is.
     */
    public boolean mIsPrepared = false;

    Map<String, String> mAnalyseData = new HashMap<>();

    @Override
    public boolean isAdsPrepared() {
        return mIsPrepared;
    }

    @Override
    public void initAnalyseData() {
        // Clears every key, so only values added afterwards are read back by getOneAnalyseData.
        mAnalyseData.clear();
    }

    @Override
    public void addOneAnalyseData(String key, String value) {
        mAnalyseData.put(key,value);
    }

    @Override
    public String getOneAnalyseData(String key) {
        return mAnalyseData.get(key);
    }

    private AdsInfo adsInfo;

    @Override
    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    @Override
    public AdsInfo getAdsInfo() {
        return this.adsInfo;
    }

    @Override
    public void hideAds() {

    }

    @Override
    public void clickAd() {

    }


    @Override
    public void onStop() {

    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
