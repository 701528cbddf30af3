/*
 * Base for splash ad plugins, supplying an analytics map, an AdsInfo holder and empty lifecycle,
 * hide, click and back-press handlers. Subclasses must report a splash class name, and
 * isAdsPrepared is left for them too.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGSplashAdsPluginAdapter implements SGAdsPlugin {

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

    /**
     * Each subclass returns the name of its splash class here.
     */
    abstract public String getSplashClass();

}
