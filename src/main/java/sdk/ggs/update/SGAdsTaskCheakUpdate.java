/*
 * Asks the update server for a plugin's download URL and MD5 in the background. doInBackground
 * signs the request fields with the MD5 key, posts them as JSON, decrypts the reply with the AES
 * key and parses it. It returns a two-element array of updateurl and pluginmd5 only when the reply
 * code is 2000. Every other outcome returns null, which the onPostExecute override in SGAdsDamDex
 * rejects.
 */
package sdk.ggs.update;

import android.content.Context;
import android.os.AsyncTask;

import com.soulgame.sgsdkproject.sgtool.AES;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.MD5Utils;
import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.soulgame.sgsdkproject.sgtool.SGStreamTools;
import com.soulgame.sgsdkproject.sgtool.SGTreeMap;

import org.json.JSONObject;

import sdk.ggs.s.AnalyseConstant;

public class SGAdsTaskCheakUpdate extends AsyncTask<String,String,String[]> {

	private String mURL = null;
	private String mAESKey = null;
	private String mMD5Key = null;
	private Context mContext = null;
	
	/**
	 * 检查更新构造函数
	 * @param context  上下文
	 * @param url  检查更新地址
	 * @param md5Key  md5 key
	 * @param aesKey  aes key
	 */
	public SGAdsTaskCheakUpdate(Context context, String url, String md5Key, String aesKey) {
		this.mContext = context;
		this.mURL = url;
		this.mMD5Key = md5Key;
		this.mAESKey = aesKey;
	}

	@Override
	protected String[] doInBackground(String... params) {
		// A missing AES key or URL returns null before any network call. The MD5 key is not
		// checked here.
		if (null == this.mAESKey) {
			return null;
		}
		
		if (null == this.mURL) {
			return null;
		}
		
		// post 请求参数
		SGTreeMap treeMap = new SGTreeMap();
		treeMap.putString("apptoken", DeviceUtil.getAppToken(this.mContext));	// apptoken
		treeMap.putString("typename", params[0]);							// sdk 名称
		treeMap.putString("appver", params[1]);							// sdk 版本号
		// The signature is computed over the three fields already in the map, so it covers
		// apptoken, typename and appver but not itself.
		treeMap.putString("sig", MD5Utils.getMD5WithKey(treeMap, this.mMD5Key));			// md5 参数hash 值
		// JSONObject 打包参数
		JSONObject obj = new JSONObject(treeMap);
		try {
			// http 请求
			byte[] ansBytes = SGStreamTools.SendRequest(this.mURL, obj.toString());
			if(null == ansBytes){
				return null;
			}
			// 解密
			String ans = AES.decrypt(ansBytes, this.mAESKey.getBytes());
			if(null == ans){
				return null;
			}
			JSONObject ansobj = new JSONObject(ans);
			// 2000 success
			int code = ansobj.optInt("code");
			String codemsg = ansobj.optString("codemsg");
			if (2000 == code) {
				// optString returns "" for a missing key. The caller treats an empty URL or MD5 as
				// an error and stops.
				return new String[]{ansobj.optString("updateurl"), ansobj.optString("pluginmd5")};
			} else {
				SGLog.d(AnalyseConstant.SGADSLOGTAG, "check update failed , codemsg is " + codemsg);
			}
		} catch (Exception e) {
			StackTraceElement[] stacks = e.getStackTrace();
			StringBuilder sb = new StringBuilder();
			for (StackTraceElement s : stacks) {
				sb.append(s.toString());
				sb.append("\n");
			}
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsTaskCheakUpdate.doInBackground() exception , errmsg is " + sb.toString());
		}
		return null;
	}

}
