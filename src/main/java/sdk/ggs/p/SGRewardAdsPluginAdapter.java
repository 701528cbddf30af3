/*
 * Base for reward ad plugins, supplying an analytics map, an AdsInfo holder and empty lifecycle,
 * hide, click and back-press handlers. isAdsPrepared is not implemented here, so concrete
 * subclasses must supply it.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGRewardAdsPluginAdapter implements SGAdsPlugin {

    /**
     * Protected, so only subclasses and the package see it; nothing here reads it.
     */
    protected boolean mIsPrepared = false;

    private Map<String, String> mAnalyseData = new HashMap<>();


    @Override
    public void initAnalyseData() {
        // Clears every key, so getOneAnalyseData returns null for anything not added afterwards.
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

    @Override
    public boolean onBackPressed() {
        // Returns false by default; subclasses that handle the back press override this.
        return false;
    }

}
