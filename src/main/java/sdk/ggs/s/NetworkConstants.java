/*
 * Fixed network settings as compile-time constants: a config endpoint, an analysis endpoint, a
 * third lookup endpoint, a key string and the SDK version.
 */
package sdk.ggs.s;

public class NetworkConstants {
	
	/**控制协议地址: */
	public static final String ADS_CONTROL_URL = "http://api.adsconfig.example/api.php?s=/index/g4config";
	
	public static final String ADS_ADV_XOR_KEY = "2";
	
	public static final String ADS_ADV_ANALYSIS_URL = "http://uc.adsanalysis.example/api.php?s=Source/advAnalysis";
	
	public static final String SDK_VERSION_NUM = "3.0";
	
	 public static final String URL_IP_TAOBAO = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
	
}
