/*
 * Maps keys of the form adtype_platformnumber, such as "videos_25", to plugin class names held as
 * strings in one shared Hashtable. The table is filled lazily: the first public lookup calls
 * initConfig, which clears it, runs each setup method to add that platform's entries (54 in all,
 * no key repeated), and sets the init flag. The public lookups and initConfig are static
 * synchronized, so they lock on the class and concurrent first calls fill the table once.
 */
package sdk.ggs.u;

import java.util.Hashtable;

public final class GGPConfig {
    /**
     * Returned directly by getConfig, so changes a caller makes to it are seen by every later
     * lookup.
     */
    private static volatile Hashtable<String, String> pluginConfig = new Hashtable<>();
    /**
     * Set only at the end of initConfig; getConfig checks it, while the other two lookups check
     * the table size instead.
     */
    private static volatile boolean alreadInit = false;

    /**
     * Clearing first makes a rerun rebuild the table rather than add to stale entries; the puts
     * can't collide since each setup uses its own platform number.
     */
    private synchronized static void initConfig() {
        pluginConfig.clear();
        //加载各广告提供商加载类
        setupT();
        setupTD();
        setupJ();
        setupO();
        setupV();
        setupX();
        setup4();
        setupU();
        setupH();
        setupKS();
        setupM();
        alreadInit = true;
        
    }

    /**
     * 获取插件配置，未初始化时先初始化
     *
     * @return 广告标识到插件类名的映射
     */
    public static synchronized Hashtable<String, String> getConfig() {
        // Only the flag is checked, so if a caller empties the returned table, getConfig keeps
        // returning it empty while isSupportPlugin and getPluginName refill it.
        if (!alreadInit) {
            initConfig();
        }
        return pluginConfig;
    }

    /**
     * 判断渠道是否支持
     */
    public static synchronized boolean isSupportPlugin(String channel) {
        // An empty table triggers a rebuild even after init, for example after a caller cleared
        // it.
        if (pluginConfig.size() <= 0) {
            initConfig();
        }

        // True only for an exact key; "splash_27" is false because that platform registers no
        // splash entry.
        return pluginConfig.containsKey(channel);
    }

    public static synchronized String getPluginName(String channel) {
        if (pluginConfig.size() <= 0) {
            initConfig();
        }
        // Unknown keys, such as a type a platform lacks, give null rather than a default.
        if (pluginConfig.containsKey(channel)) {
            return pluginConfig.get(channel);
        }
        return null;
    }

    /**
     * 各广告家类名标识
     * 键: 广告类型_广告平台编号
     * 值: 广告插件加载类名
     */

    //T-广点通
    private static void setupT() {
        // Each setup method puts the types one platform supports under its number, here 25; a new
        // platform needs its own unused number and a call in initConfig.
        pluginConfig.put("banners_25", "com.tencent.TencentGdtBannersAdsPlugin");
        pluginConfig.put("inters_25", "com.tencent.TencentGdtInterstitialAdsPlugin");
        pluginConfig.put("splash_25", "com.tencent.TencentGdtSplashAdsPlugin");
        pluginConfig.put("native2inters_25", "com.tencent.TencentGdtNative2InterstitialAdsPlugin");
        pluginConfig.put("native2splash_25", "com.tencent.TencentGdtNative2SplashAdsPlugin");
        pluginConfig.put("customRenderNative2inters_25", "com.tencent.TencentGdtCustomRenderNative2InterstitialAdsPlugin");
        pluginConfig.put("customRenderNative2splash_25", "com.tencent.TencentGdtCustomRenderNative2SplashAdsPlugin");
        pluginConfig.put("videos_25", "com.tencent.TencentGdtMediaAdsPlugin");
        pluginConfig.put("ttnativeexpress_25", "com.tencent.TencentGdtNativeExpresAdsPluginAdapter");

    }

    //TD-领游聚合
    private static void setupTD() {
        pluginConfig.put("splash_29", "com.lingyou.SoulgameAllySplashAdsPlugin");
        pluginConfig.put("banners_29", "com.lingyou.SoulgameAllyBannersAdsPlugin");
        pluginConfig.put("inters_29", "com.lingyou.SoulgameAllyInterstitialAdsPlugin");
        pluginConfig.put("native2inters_29", "com.lingyou.SoulgameAllyNative2InterstitialAdsPlugin");
        pluginConfig.put("native2splash_29", "com.lingyou.SoulgameAllyNative2SplashAdsPlugin");
        pluginConfig.put("customRenderNative2inters_29", "com.lingyou.SoulgameAllyCustomRenderNative2InterstitialAdsPlugin");
        pluginConfig.put("customRenderNative2splash_29", "com.lingyou.SoulgameAllyCustomRenderNative2SplashAdsPlugin");
        pluginConfig.put("videos_29", "com.lingyou.SoulgameAllyMediaAdsPlugin");
    }

    //J-今日头条
    private static void setupJ() {
        pluginConfig.put("inters_39", "com.jrtt.JinRiTouTiaoInterstitialAdsPlugin");
        pluginConfig.put("splash_39", "com.jrtt.JinRiTouTiaoSplashAdsPlugin");
        pluginConfig.put("banners_39", "com.jrtt.JinRiTouTiaoBannersAdsPlugin");
        pluginConfig.put("videos_39", "com.jrtt.JinRiTouTiaoMediaAdsPlugin");
        pluginConfig.put("videos2inters_39", "com.jrtt.JinRiTouTiaoMedia2IntersAdsPlugin");
        pluginConfig.put("ttnativeexpress_39", "com.jrtt.JinRiTouTiaoTTNativeExpressAdsPlugin");
    }

    // OPPO
    private static void setupO() {
        pluginConfig.put("banners_17", "com.oppo.OppoOfficialBannersAdsPlugin");
        pluginConfig.put("inters_17", "com.oppo.OppoOfficialInterstitialAdsPlugin");
        pluginConfig.put("splash_17", "com.oppo.OppoOfficialSplashAdsPlugin");
        pluginConfig.put("videos_17", "com.oppo.OppoOfficialMediaAdsPlugin");
        pluginConfig.put("native2inters_17", "com.oppo.OppoOfficialNative2InterstitialAdsPlugin");
        pluginConfig.put("native2splash_17", "com.oppo.OppoOfficialNative2SplashAdsPlugin");


    }

    // Vivo
    private static void setupV() {
        pluginConfig.put("banners_38", "com.vivo.VivoOfficialBannersAdsPlugin");
        pluginConfig.put("inters_38", "com.vivo.VivoOfficialInterstitialAdsPlugin");
        pluginConfig.put("splash_38", "com.vivo.VivoOfficialSplashAdsPlugin");
        pluginConfig.put("videos_38", "com.vivo.VivoOfficialMediaAdsPlugin");
    }

    //小米
    private static void setupX() {
        // Only three types for platform 27, so its splash and native keys are absent.
        pluginConfig.put("banners_27", "com.xiaomi.XiaomiOfficialBannersAdsPlugin");
        pluginConfig.put("inters_27", "com.xiaomi.XiaomiOfficialInterstitialAdsPlugin");
        pluginConfig.put("videos_27", "com.xiaomi.XiaomiOfficialMediaAdsPlugin");
    }

    //4399
    private static void setup4() {
        pluginConfig.put("splash_40", "com.au4399.AU4399SplashAdsPlugin");
        pluginConfig.put("inters_40", "com.au4399.AU4399InterstitialAdsPlugin");
        pluginConfig.put("videos_40", "com.au4399.AU4399MediaAdsPlugin");
        pluginConfig.put("banners_40",  "com.au4399.AU4399BannerAdsPlugin");
    }

    //UC
    private static void setupU() {
        pluginConfig.put("banners_24", "com.uc.UCOfficialBannersAdsPlugin");
        pluginConfig.put("inters_24", "com.uc.UCOfficialInterstitialAdsPlugin");
        pluginConfig.put("videos_24", "com.uc.UCOfficialMediaAdsPlugin");
        pluginConfig.put("splash_24", "com.uc.UCOfficialSplashAdsPlugin");
    }

    //华为
    private static void setupH() {
        pluginConfig.put("banners_46", "com.huawei.HuaweiBannersAdsPlugin");
        pluginConfig.put("inters_46", "com.huawei.HuaweiInterstitialAdsPlugin");
        pluginConfig.put("videos_46", "com.huawei.HuaweiMediaAdsPlugin");
        pluginConfig.put("splash_46", "com.huawei.HuaweiSplashAdsPlugin");
    }

    //快手
    private static void setupKS() {
        // Platform 47 registers ttnativeexpress, a type only platforms 25, 39 and 47 use.
        pluginConfig.put("inters_47", "com.kuaishou.KuaishouInterstitialAdsPlugin");
        pluginConfig.put("videos_47", "com.kuaishou.KuaishouMediaAdsPlugin");
        pluginConfig.put("ttnativeexpress_47", "com.kuaishou.KuaishouNativeExpresAdsPlugin");
    }

    //MIntegral
    public static void setupM() {
        // Unlike the other setup methods this one is public; on its own it only puts these three
        // keys and leaves the init flag unchanged.
        pluginConfig.put("banners_48", "com.mintegral.MintegralBannerAdsPlugin");
        pluginConfig.put("videos2inters_48", "com.mintegral.MintegralMedia2InterstitialAdsPlugin");
        pluginConfig.put("videos_48", "com.mintegral.MintegralMediaAdsPlugin");

    }
}
