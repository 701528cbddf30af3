/*
 * Base for banner ad plugins. It supplies a prepared flag, a per-plugin string map for analytics
 * values and an AdsInfo holder, plus empty lifecycle, hide and click handlers for subclasses to
 * override.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

public abstract class SGBannerAdsPluginAdapter implements SGAdsPlugin {

    /**
     * isAdsPrepared returns this unchanged, so it stays false until some code sets it.
     */
    public boolean mIsPrepared = false;

    Map<String, String> mAnalyseData = new HashMap<>();

    @Override
    public boolean isAdsPrepared() {
        return mIsPrepared;
    }

    @Override
    public void initAnalyseData() {
        // Clears every entry so values from earlier data do not carry over; addOneAnalyseData then
        // overwrites by key.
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
}
