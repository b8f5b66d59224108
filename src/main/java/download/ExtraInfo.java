/*
 * Stores string key/value extras for a download item and serialises them as a flat JSON object.
 * fillFields and fromJson write the same fixed set of keys, and typed readers such as isInstall
 * and getVersionCode decode them. The static reportInstalled looks through the manager's status-4
 * tasks for one matching an installed package and, through reportCallback, sends an HTTP GET to
 * that item's callback url.
 */
package download;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.TaskExecutor;
import com.torbedor.net.HttpChannel;
import util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ExtraInfo {
	public static final String VERSION_KEY = "version";
	public static final String CALLBACK_URL_KEY = "callback_url";
	public static final String IS_INSTALL_KEY = "IsInstall";
	public static final String APK_PACKAGE_NAME_KEY = "ApkPackageName";
	public static final String IS2_MANAGER_KEY = "Is2Manager";
	public static final String IREADER_KEY = "ireader";
	public static final String VERSION_CODE_KEY = "versioncode";
	/**
	 * Holds the same string as CALLBACK_URL_KEY, so both constants name one map entry.
	 */
	public static final String CALLBACK_URL_KEY_2="callback_url";
	/** 普通键值对 */
	public HashMap<String, String> params;

	public ExtraInfo() {
		params = new HashMap<String, String>();
	}

	/** 添加键值对 */
	public void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * True only for the exact stored value "1".
	 */
	public boolean isIs2Manager(){
		if(params.containsKey(IS2_MANAGER_KEY)){
			return params.get(IS2_MANAGER_KEY).equals("1");
		}
		return false;
	}
	/**
	 * Case-insensitive match on "true", the form String.valueOf(boolean) produces in fillFields
	 * and fromJson.
	 */
	public boolean isIreader(){
		if(params.containsKey(IREADER_KEY)){
			return params.get(IREADER_KEY).equalsIgnoreCase("true");
		}
		return false;
	}
	/**
	 * Parses the stored value, so a non-numeric value throws NumberFormatException. An absent key
	 * gives 0.
	 */
	public int getVersionCode(){
		if(params.containsKey(VERSION_CODE_KEY)){
			int version=Integer.parseInt(params.get(VERSION_CODE_KEY));
			return version;
		}
		return 0;
	}
	/** 删除键值对 */
	public void remove(String key) {
		params.remove(key);
	}

	/**
	 * 是否安装成功
	 */
	public boolean isInstall() {
		if (params.containsKey(IS_INSTALL_KEY)) {
			return params.get(IS_INSTALL_KEY).equals("1");
		}
		return false;
	}

	/**
	 * Returns an empty string instead of null for an empty key or an absent entry.
	 */
	public String get(String key) {
		if (StringUtil.isEmpty(key)) {
			return "";
		}
		if (params.containsKey(key)) {
			return params.get(key);
		}
		return "";
	}
	
	public String getApkPackageName(){
		if(params.containsKey(APK_PACKAGE_NAME_KEY)){
			return params.get(APK_PACKAGE_NAME_KEY);
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * 上报安装状态
	 * @param pkgName
	 */
	public static void reportInstalled(final String pkgName){
		// The scan runs on TaskExecutor so the caller returns at once. Null or blank package names
		// are ignored.
		if (StringUtil.isNullString(pkgName)) {
			return;
		}		
		TaskExecutor.execute(new Runnable() {			
			@Override
			public void run() {
				try {
					DownloadManager downloadManager=DownloadManager.getInstance();
					ArrayList<BookTask> needInstallBooks=downloadManager.getBooksByStatus(4);
					int size= needInstallBooks==null? 0 : needInstallBooks.size();
					// Only the first matching task is handled: its file at download.path is
					// deleted, its callback is reported and the loop ends. Any exception inside
					// the scan is swallowed.
					for(int i=0; i<size; i++){
						BookTask book=needInstallBooks.get(i);
						if(book.info==null||book.info.extra==null){
							continue;
						}
						String pkg=book.info.extra.getApkPackageName();
						if(StringUtil.isEmpty(pkg)){
							continue;
						}
						if(!pkg.equals(pkgName)){
							continue;
						}
						FILE.delete(book.info.download.path);
						String url=book.info.extra.get(CALLBACK_URL_KEY);
						if(StringUtil.isNullString(url)){
							return;
						}
						reportCallback(url,"install");
						return;
					}
				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Appends app_callback_type with '&', so url must already carry a query string; "x?a=1" with
	 * "install" becomes "x?a=1&app_callback_type=install". The response listener ignores every
	 * event.
	 */
	public static void reportCallback(String url, String callbackType) {
		if(StringUtil.isNullString(url)){
			return;
		}
		url=url+"&app_callback_type="+callbackType;
		HttpChannel task=new HttpChannel();
		task.setOnHttpEventListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel task, int eventType, Object data) {
			}
		});	
		task.get(URL.appendURLParam(url));
	}
	/**
	 * Returns an empty object when there are no params, and null if a put throws.
	 */
	public JSONObject toJson() {
		try {
			JSONObject jo = new JSONObject();
			if (params == null || params.isEmpty()) {
				return jo;
			}
			Set<Map.Entry<String, String>> set = params.entrySet();
			for (Map.Entry<String, String> entry : set) {
				jo.put(entry.getKey(), entry.getValue());
			}
			return jo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		}
	}

	/**
	 * VERSION_KEY is written twice with the same value. Booleans are stored as "1" or "0", except
	 * isIreader, which is stored as "true" or "false".
	 */
	public final void fillFields(String callback_url, String apkPackageName,
			String version,int versionCode,boolean isIreader, boolean isInstall,boolean isIs2Manager) {
		put(IS_INSTALL_KEY, isInstall ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
		put(APK_PACKAGE_NAME_KEY, apkPackageName);
		put(IS2_MANAGER_KEY, isIs2Manager ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
		put(VERSION_KEY, version);
		put(VERSION_CODE_KEY,String.valueOf(versionCode));
		put(VERSION_KEY, version);
		put(IREADER_KEY,String.valueOf(isIreader));
		put(CALLBACK_URL_KEY_2,callback_url);
	}

	/**
	 * Always returns an object: a null jo gives an empty ExtraInfo, and an exception keeps the
	 * keys put so far. A missing IsInstall defaults to "1", versioncode to 0 and ireader to false.
	 * isDiffUpdate and updateURL are copied only when isDiffUpdate is non-empty.
	 */
	public static ExtraInfo fromJson(JSONObject jo) {
		ExtraInfo extra = new ExtraInfo();
		if (jo == null) {
			return extra;
		}
		try {
			String isInstall = jo.optString(IS_INSTALL_KEY,
					"1"); //$NON-NLS-1$
			String apkPackageName = jo.optString(
					APK_PACKAGE_NAME_KEY, ""); //$NON-NLS-1$
			String is2Manager = jo.optString(IS2_MANAGER_KEY, ""); //$NON-NLS-1$
			String version = jo.optString(VERSION_KEY);
			int versionCode = jo.optInt(VERSION_CODE_KEY);
			boolean isIreader =jo.optBoolean(IREADER_KEY, false);
			String callback_url=jo.optString(CALLBACK_URL_KEY, "");
			String isDiffUpdate=jo.optString("isDiffUpdate");
			if (!TextUtils.isEmpty(isDiffUpdate)) {
				extra.put("isDiffUpdate", isDiffUpdate);
				extra.put("updateURL", jo.optString("updateURL"));
			}
			extra.put(IS_INSTALL_KEY, isInstall);
			extra.put(APK_PACKAGE_NAME_KEY, apkPackageName);
			extra.put(IS2_MANAGER_KEY, is2Manager);
			extra.put(VERSION_KEY, version);
			extra.put(VERSION_CODE_KEY,String.valueOf(versionCode));
			extra.put(VERSION_KEY, version);
			extra.put(IREADER_KEY,String.valueOf(isIreader));
			extra.put(CALLBACK_URL_KEY_2,callback_url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return extra;
	}
}
