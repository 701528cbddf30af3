/*
 * Base for native ad plugins, holding an analytics map, an AdsInfo holder and a listener for query
 * results. Subclasses must implement exposure and click reporting. onBackPressed is not
 * implemented here, so concrete subclasses must supply it.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.s.AdsInfo;

public abstract class SGNativeAdsPluginAdapter implements SGAdsPlugin {

    private Map<String, String> mAnalyseData = new HashMap<>();

    /**
     * Null until setNativeAdsListener is called, so subclasses must check before calling it; it is
     * protected so they can reach it.
     */
    protected SGNativeAdsListener mQueryAdsListener = null;

    public void setNativeAdsListener(SGNativeAdsListener queryAdsListener) {
        mQueryAdsListener = queryAdsListener;
    }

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

    /**
     * Each subclass reports an ad exposure in its own way here.
     */
    abstract public void onNativeAdsExposure();

    /**
     * Each subclass reports an ad click in its own way here.
     */
    abstract public void onNativeAdsClick();
    @Override
    public boolean isAdsPrepared() {
        // Always reports ready, whatever the load state, because no prepared flag exists in this
        // class.
        return true;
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
