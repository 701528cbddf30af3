/*
 * Keeps one map from ad type (scene) name to an SGAdsShowStrategy built from that type's AdsInfo
 * list, and answers which plugin to show for a type. Before each show lookup, sub-types such as
 * "native2inters" or "api2splash" are folded into their merged "inters" or "splash" entry, and the
 * requested name is mapped the same way, so callers can ask by either name. Native exposure and
 * click events go to the "native" entry. addSencesAds fills the map and onDestroy empties it. A
 * SharedPreferences for play counts is opened lazily from the SDK's application context.
 */
package sdk.ggs.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soulgame.sgsdkproject.sgtool.SGLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import sdk.ggs.p.SGAdsPlugin;
import sdk.ggs.s.AdsInfo;
import sdk.ggs.s.AnalyseConstant;

public class SGAdsShowStrategyManager {

    /**
     * Keyed by scene name; a later addSencesAds with the same name replaces the earlier strategy.
     */
    private Hashtable<String, SGAdsShowStrategy> mStrategyManager;
    private String mAdsCountSPTag = "sgadscountsptag";
    private SharedPreferences mAdsPlayCountSP = null;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final SGAdsShowStrategyManager instance = new SGAdsShowStrategyManager();

    private SGAdsShowStrategyManager() {
        mStrategyManager = new Hashtable<>();
    }

    public static SGAdsShowStrategyManager getInstance() {
        return instance;
    }

    public SharedPreferences getCountSP() {
        // Opened on first call, so SGAdsManager must already hold an application context by then;
        // later calls reuse the same instance.
        if(mAdsPlayCountSP == null) {
            mAdsPlayCountSP = SGAdsManager.getInstance().getAdsApplicationContext().getSharedPreferences(mAdsCountSPTag, Activity.MODE_PRIVATE);
        }
        return mAdsPlayCountSP;
    }

    public void addSencesAds(String sencesName, ArrayList<AdsInfo> adsInfoList) {
        // Null or empty names and null lists are ignored, but an empty list is still stored as a
        // strategy.
        if (sencesName == null || sencesName.equals("") || adsInfoList == null) {
            return;
        }
        SGAdsShowStrategy adsShowStrategy = new SGAdsShowStrategy(sencesName, adsInfoList);
        mStrategyManager.put(sencesName, adsShowStrategy);
    }

    /**
     * Each merge removes its source key, so once these six have run, a repeat call changes nothing
     * unless addSencesAds has stored one of the source types again.
     */
    public void mergerNatite2IntersAndSplash() {
        mergerAdsShowStrategyAdsInfo("native2inters","inters");
        mergerAdsShowStrategyAdsInfo("native2splash","splash");

        mergerAdsShowStrategyAdsInfo("customRenderNative2inters","inters");
        mergerAdsShowStrategyAdsInfo("customRenderNative2splash","splash");
        mergerAdsShowStrategyAdsInfo("api2splash","splash");
        mergerAdsShowStrategyAdsInfo("videos2inters","inters");

    }

    /**
     * For example "videos2inters" becomes "inters" and "api2splash" becomes "splash"; any other
     * name, null included, is returned unchanged.
     */
    public String getAdMergerTypeName(String adTypeName){
        if ("native2inters".equals(adTypeName) || "customRenderNative2inters".equals(adTypeName) || "videos2inters".equals(adTypeName)) {
            adTypeName = "inters";
        } else if ("native2splash".equals(adTypeName) || "customRenderNative2splash".equals(adTypeName) || "api2splash".equals(adTypeName)) {
            adTypeName = "splash";
        }
        return adTypeName;
    }
    /**
     * 要把需要合并的不存在的类型，添加到合并后的类型中，需要注意的是类型参数的合法性
     * @param fromAdTypeName 合并前的类型
     * @param toAdTypeName 合并后的类型
     */
    private void mergerAdsShowStrategyAdsInfo(String fromAdTypeName,String toAdTypeName){

        if(TextUtils.isEmpty(fromAdTypeName) || TextUtils.isEmpty(toAdTypeName)){
            return;
        }
        SGAdsShowStrategy fromAdsShowStrategy = mStrategyManager.get(fromAdTypeName);
        if(fromAdsShowStrategy == null){
            return;
        }
        SGAdsShowStrategy toAdsShowStrategy = mStrategyManager.get(toAdTypeName);
        ArrayList<AdsInfo> fromAdsInfoList = fromAdsShowStrategy.getAdsInfoList();
        // With no target entry yet, the target strategy is built from the source's list as it is,
        // under the target name.
        if(toAdsShowStrategy == null && fromAdsInfoList!= null && fromAdsInfoList.size()>0){
            SGAdsShowStrategy adsShowStrategy = new SGAdsShowStrategy(toAdTypeName, fromAdsInfoList);
            mStrategyManager.put(toAdTypeName, adsShowStrategy);
        }else if(toAdsShowStrategy != null && fromAdsInfoList != null && fromAdsInfoList.size() >0){
            // Source ads are appended after the target's own entries.
            toAdsShowStrategy.getAdsInfoList().addAll(fromAdsInfoList);
        }
        // The source is removed even when its list was null or empty, so such entries are dropped
        // rather than merged.
        mStrategyManager.remove(fromAdTypeName);
    }

    public SGAdsPlugin getShowAdsPlugin(String adTypeName) {

        // Merging on every lookup means a sub-type added after an earlier lookup is still folded
        // in before this one.
        mergerNatite2IntersAndSplash();
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get(getAdMergerTypeName(adTypeName));
        if (adsShowStrategy != null) {
            return adsShowStrategy.getShowAdsPlugin();
        } else {
            SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsShowStrategyManager::getShowAdsPlugin() , can't find adsPluginList for adTypeName : " + adTypeName);
            // Callers get null when neither the type nor its merged type has an entry.
            return null;
        }

    }

    public SGAdsPlugin getBackupShowAdsPlugin(String adTypeName) {

        // Same merge and name mapping as getShowAdsPlugin, but asks the strategy for its backup
        // plugin.
        mergerNatite2IntersAndSplash();
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get(getAdMergerTypeName(adTypeName));
        if (adsShowStrategy != null) {
            return adsShowStrategy.getBackupShowPlugin();
        } else {
            SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsShowStrategyManager::getBackupShowAdsPlugin() , can't find adsPluginList for adTypeName : " + adTypeName);
            return null;
        }

    }


    public String getShowSplashClass() {
        mergerNatite2IntersAndSplash();
        // Reads the merged "splash" entry directly, so the native, custom-render and api splash
        // sub-types count here after the merge.
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get("splash");
        if (adsShowStrategy != null) {
            return adsShowStrategy.getShowSplashAdsPlugin();
        } else {
            SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsShowStrategyManager::getShowSplashClass() , can't find adsPluginList for adTypeName splash!");
            return null;
        }
    }

    public void onNativeAdsExposure() {
        // No merge runs here; "native" is never a merge source, so its entry is not moved by the
        // merges.
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get("native");
        if (adsShowStrategy == null) {
            SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsShowStrategyManager::onNativeAdsExposure() , can't find adsPluginList for adTypeName native!");
            return;
        }
        adsShowStrategy.onNativeAdsPluginExposure();
    }


    public void onNativeAdsClick() {
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get("native");
        if (adsShowStrategy == null) {
            SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsShowStrategyManager::onNativeAdsClick() , can't find adsPluginList for adTypeName native!");
            return;
        }
        adsShowStrategy.onNativeAdsPluginClick();
    }


    /**
     * A sub-type name is mapped to its merged name, so it still finds its ads once merged.
     */
    public void hideAdsPlugin(String adTypeName){
        // No merge runs here, so before any show lookup a sub-type's ads still sit under their own
        // key and the mapped name does not reach them.
        SGAdsShowStrategy adsShowStrategy = mStrategyManager.get(getAdMergerTypeName(adTypeName));
        if (adsShowStrategy!= null) {
            adsShowStrategy.hideAllAdsPlugin();
        }
    }

    public void onDestroy() {
        // After this, every lookup returns null until addSencesAds runs again.
        mStrategyManager.clear();
    }


    public void displaySencesAdsManager() {
        Iterator<Map.Entry<String, SGAdsShowStrategy>> it = mStrategyManager.entrySet().iterator();
        SGLog.i(AnalyseConstant.SGADSLOGTAG, "begin to display sencesAdsManager");
        String sencesList = "";
        // Hashtable iteration order is unspecified, so the logged order of scene names may vary.
        while (it.hasNext()) {
            Map.Entry<String, SGAdsShowStrategy> pair = it.next();
            String key = pair.getKey();
            SGAdsShowStrategy value = pair.getValue();

            if (value != null) {
                // Each kept key is followed by a comma, so the logged list ends with a trailing
                // comma.
                sencesList += key;
                sencesList += ",";
            }

        }
        SGLog.i(AnalyseConstant.SGADSLOGTAG, "preparedSencesList is " + sencesList);
        SGLog.i(AnalyseConstant.SGADSLOGTAG, "finish display sencesAdsManager");
    }
}
