/*
 * Base for native express ad plugins, with a prepared flag, an analytics map, an AdsInfo holder
 * and empty lifecycle, hide and back-press handlers. clickAd is not implemented here, so every
 * concrete subclass must supply it.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGTTNativeExpresAdsPluginAdapter implements SGAdsPlugin {

    /**
     * Public and initially false; isAdsPrepared returns it unchanged.
     */
    public boolean mIsPrepared = false;

    Map<String, String> mAnalyseData = new HashMap<>();

    @Override
    public boolean isAdsPrepared() {
        return mIsPrepared;
    }

    @Override
    public void initAnalyseData() {
        // Clears every key, so values from earlier data are not read back.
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
    public void onStop() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false by default; subclasses that handle the back press override this.
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}
