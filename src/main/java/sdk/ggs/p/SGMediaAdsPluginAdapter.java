/*
 * Base for media ad plugins, supplying an analytics map, an AdsInfo holder and empty lifecycle,
 * hide and click handlers. isAdsPrepared is not implemented here, so each concrete subclass
 * decides readiness itself.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGMediaAdsPluginAdapter implements SGAdsPlugin {


    /**
     * Nothing in this class reads this flag; its meaning is left to subclasses.
     */
    public boolean mIsPrepared = false;

    Map<String, String> mAnalyseData = new HashMap<>();

    @Override
    public void initAnalyseData() {
        mAnalyseData.clear();
    }

    @Override
    public void addOneAnalyseData(String key, String value) {
        mAnalyseData.put(key,value);
    }

    @Override
    public String getOneAnalyseData(String key) {
        // Returns null for any key not added since the last initAnalyseData.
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
    public void clickAd() {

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
