/*
 * Downloads and installs named dex plugins after a server update check. checkUpdate runs an
 * update-check task in the background, and its result (a download URL and an expected MD5) decides
 * the next step: a file already stored in the app-private "dex" directory is installed directly,
 * or it is deleted and fetched again through UpdateDex. Both paths end in install, which loads the
 * file through SGDex and reports to the callback registered for that plugin name in a shared
 * static map. init and the callback registration must come before checkUpdate, because the result
 * handler reads the static context and install stops when no callback is found.
 */
package sdk.ggs.update;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.FileUtils;
import com.soulgame.sgsdkproject.sgtool.SGDex;
import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.soulgame.sgsdkproject.sgtool.SGTaskDownload;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AnalyseConstant;

/**
 * 更新插件类
 * ，必须先调用 init() -> setPluginInstallCallBack() -> checkUpdate()
 * , 同一个插件名称只能set一个 Callback，后set的会把先set的覆盖
 */
public final class SGAdsDamDex {
	
	private static Context mContext = null;
	/**
	 * Keyed by plugin name. The key must equal the type later passed to checkUpdate, since install
	 * looks the callback up by that value.
	 */
	private static Map<String, SGDownloadCallBack> mCallBackMap = new HashMap<String, SGDownloadCallBack>();	// key - 插件名 , value - 下载类
	
	private static final String mUpdateUrl = "https://update.sdkhost.example/api.php?s=index/getDownloadUrl";
	
	/**
	 * init
	 */
	public static void init(Context context) {
		// Kept statically for checkUpdate's result handler, which calls getDir on it. Calling
		// checkUpdate before init leaves it null.
		SGAdsDamDex.mContext = context;
	}
	
	
	/**
	 * 设置download回调
	 * 
	 * @param dexname 插件名称
	 * @param call 安装完成后的回调
	 */
	public static void setPluginInstallCallBack(String dexname, SGDownloadCallBack call) {
		mCallBackMap.put(dexname, call);
	}
	
	/**
	 * 检测更新插件，检测后会自动将插件和对应的Call回调结合，下载后见Call回调
	 * 
	 * @param type
	 */
	public static void checkUpdate(final String type, String appver, String md5key, String aeskey) {
		// The anonymous subclass's onPostExecute runs after the background check finishes. execute
		// hands type and appver to doInBackground as params[0] and params[1].
		new SGAdsTaskCheakUpdate(SGAdsDamDex.mContext, SGAdsDamDex.mUpdateUrl, md5key, aeskey){
			@Override
			protected void onPostExecute(String[] strlist) { 
				// 如果strlist 大小不为2，则出现异常
				if (strlist == null || strlist.length < 2) {
					SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , strlist is null or size < 2");
					return;
				}
				String downloadURL = strlist[0];		// 下载地址
				String md5value = strlist[1];			// md5值
				if (downloadURL == null || downloadURL.equals("") || md5value == null || md5value.equals("")) {
					SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , downloadURL is null or md5Value is null");
					return;
				}
				// The file name is the last URL path segment, so ".../x/plugin.dex" gives
				// "plugin.dex". A later URL ending in the same name maps to the same install path.
				String filename = downloadURL.substring(downloadURL.lastIndexOf("/") + 1);
				String installPath = SGAdsDamDex.mContext.getDir("dex", Context.MODE_PRIVATE) + "/" + filename;
				File file = new File(installPath);
				// 如果install路径下存在dex，则根据MD5进行判断 ， 存在就安装 ，不存在 、MD5校验不通过 则重新下载
				if(file.isFile() && file.exists()) {
					boolean checkMd5Result = SGAdsDamDex.checkMD5(SGAdsDamDex.mContext, installPath, md5value);
					if (checkMd5Result) {
						SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin is exist , install direct");
						// MD5校验通过，直接安装
						SGAdsDamDex.install(SGAdsDamDex.mContext, type, installPath);
					} else {
						SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin exist but md5 wrong , download");
						// 虽然存在，但是MD5校验不通过
						FileUtils.deleteFolder(installPath);
						SGAdsDamDex.UpdateDex(SGAdsDamDex.mContext, type, downloadURL, installPath, md5value);
					}
				} else {
					// 不存在，则直接下载
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin is not exist , download");
					SGAdsDamDex.UpdateDex(SGAdsDamDex.mContext, type, downloadURL, installPath, md5value);
				}
				super.onPostExecute(strlist);
			}
		}.execute(type, appver);
	}
	
	/**
	 * install
	 */
	public static void install(Context context, String dexname, String path) {
		try {
			// Status passed to onSuccess; it stays zero on this path.
			int installFlag = 0;
			SGDownloadCallBack call = mCallBackMap.get(dexname);
			if (call == null) {
				SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.install failed , plugin is not in map , plugin name is " + dexname);
				return;
			}
			// install
			SGDex.install(context, path);
			if (call != null) {
				// The callback receives only the file name, not the full path.
				String filename = path.substring(path.lastIndexOf("/") + 1);
				call.onSuccess(installFlag, filename);
			}
		} catch (Exception e) {
			StackTraceElement[] stacks = e.getStackTrace();
			StringBuilder sb = new StringBuilder();
			for (StackTraceElement s : stacks) {
				sb.append(s.toString());
				sb.append("\n");
			}
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.install() exception , errmsg is " + sb.toString());
		}
	}
	
	
	/**
	 * MD5 校验
	 * @param context 上下文
	 * @param filePath 文件路径
	 * @param md5Value 比较的MD5值
	 * @return 是否一致
	 */
	public static boolean checkMD5(Context context, String filePath, String md5Value) {
		try {
			File file = new File(filePath);
			if (!file.isFile() || !file.exists()) {
				return false;
			}
			FileInputStream fis = new FileInputStream(file);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int len = 0;
			// Hashes the file in chunks of at most 1024 bytes until read returns -1 at end of
			// stream.
			while ((len = fis.read(buffer, 0, 1024)) != -1 ) {
				md5.update(buffer, 0, len);
			}
			fis.close();
			// BigInteger(1, ...) reads the digest as positive, and %032x pads to 32 lowercase hex
			// digits. For example, a digest starting with byte 0x0a prints as "0a...". md5Value
			// must therefore be lowercase to match.
			if (String.format("%032x", new BigInteger(1, md5.digest())).equals(md5Value)) {
				return true;
			}
		} catch (Exception e) {
			StackTraceElement[] stacks = e.getStackTrace();
			StringBuilder sb = new StringBuilder();
			for (StackTraceElement s : stacks) {
				sb.append(s.toString());
				sb.append("\n");
			}
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkMD5() exception , errmsg is " + sb.toString());
		}
		// Reached on a mismatch or after any exception, so both count as a failed check.
		return false;
	}
	
	
	/**
	 * 下载并且更新dex
	 * @param context 上下文
	 * @param dexname 插件名称
	 * @param dexurl 下载地址
	 * @param savepath 下载保存地址
	 * @param md5Value 下载完成之后比较的md5值，判断是否合法
	 */
	private static void UpdateDex(final Context context, final String dexname, final String dexurl, final String savepath, final String md5Value) {
		// The download task saves to savepath. Its result string "downloaderror" marks a failed
		// download.
		new SGTaskDownload(dexurl, savepath) {
			@Override
			protected void onPostExecute(String result) {
				if(result.equals("downloaderror")) {
					SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() , download plugin fail , please check reason");
				} else {
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() , download plugin success");
					// The downloaded file is checked again before install. On a mismatch it stays
					// on disk, and the next checkUpdate finds the same MD5 failure, deletes it and
					// downloads again.
					boolean checkMd5Result = SGAdsDamDex.checkMD5(context, savepath, md5Value);
					if (!checkMd5Result) {
						SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() failed , md5 not right");
						return;
					}
					SGAdsDamDex.install(context, dexname, savepath);
					super.onPostExecute(result);
				}
			}
		}.execute();
	}
}
