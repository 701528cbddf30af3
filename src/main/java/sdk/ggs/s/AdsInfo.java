/*
 * Holds one ad source's settings and plugin object; lists of these sort by scale.
 */
package sdk.ggs.s;

import sdk.ggs.p.SGAdsPlugin;

public class AdsInfo implements Comparable<AdsInfo>{

    public String adTypeName = "";
    public String adnettype = "";
    public String key = "";
    public int weight = 1;
    public int scale = 1;
    public SGAdsPlugin adsPluginObj = null;


   public boolean bIsReport = false;//是否已经上报
   public int nDayLimit = 5;//天限制
   public int clickRate = 0;//点击率


    /**
     * Sorts by scale descending: scale 5 comes before scale 1, and equal scales return 0.
     */
    @Override
    public int compareTo(AdsInfo adsInfo) {
        if(this.scale>adsInfo.scale){
            return -1;
        }else if(this.scale==adsInfo.scale){
            return 0;
        }else {
            return 1;
        }
    }
}
