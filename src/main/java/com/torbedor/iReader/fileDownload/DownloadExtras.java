/*
 * Stores a download's extra attributes as a string-to-string map and decodes them with typed
 * getters: IsInstall and Is2Manager hold "1" or "0", and ireader holds "true" or "false".
 * fillExtras and fromJson write all the standard keys in one pass, and toJson writes the map back
 * as a flat JSON object of strings. The static helpers send install callbacks: runInstallCallback
 * queues an InstallCallbackTask, which calls sendCallback with the address stored under
 * callback_url.
 */
package com.torbedor.iReader.fileDownload;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;

import app.http.HttpRequest;
import com.torbedor.net.TaskExecutor;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

public class DownloadExtras {
    public final static String KEY_IS_INSTALL = "IsInstall";
    public final static String KEY_APK_PACKAGE_NAME = "ApkPackageName";
    public final static String KEY_IS_2_MANAGER = "Is2Manager";
    public final static String KEY_VERSION = "version";
    public final static String KEY_VERSION_CODE = "versioncode";
    public final static String KEY_IREADER = "ireader";
    public final static String KEY_CALLBACK_URL = "callback_url";

    /**
     * Same string as KEY_CALLBACK_URL, so both names refer to the one callback entry.
     */
    public static final String KEY_INSTALL_CALLBACK = "callback_url";


    /**
     * 扩展字段，值类型为String
     */
    private HashMap<String, String> extras = new HashMap<String, String>();

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void removeExtra(String key) {
        extras.remove(key);
    }

    /**
     * A blank or absent key gives ""; a key stored with a null value returns null.
     */
    public String getExtra(String key) {
        if (StringUtils.isBlank(key)) {
            return "";
        }
        if (extras.containsKey(key)) {
            return extras.get(key);
        } else {
            return "";
        }
    }

    /**
     * An empty map gives an empty object; on an exception the trace is printed and null is
     * returned.
     */
    public JSONObject toJson() {
        try {
            JSONObject jb = new JSONObject();
            if (extras == null || extras.isEmpty())
                return jb;

            Set<Entry<String, String>> entry = extras.entrySet();
            for (Entry<String, String> cur : entry) {
                jb.put(cur.getKey(), cur.getValue());
            }

            return jb;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only for the exact value "1"; an absent key, or text such as "true", gives false.
     */
    public boolean is2Manager() {
        return extras.containsKey(KEY_IS_2_MANAGER) ? extras.get(KEY_IS_2_MANAGER).equals("1") : false;
    }

    public boolean isInstalled() {
        return extras.containsKey(KEY_IS_INSTALL) ? extras.get(KEY_IS_INSTALL).equals("1") : false;
    }

    public boolean isIreader() {
        return extras.containsKey(KEY_IREADER) ? extras.get(KEY_IREADER).equalsIgnoreCase("true") : false;
    }

    public String getApkPackageName() {
        return extras.containsKey(KEY_APK_PACKAGE_NAME) ? extras.get(KEY_APK_PACKAGE_NAME) : "";
    }

    /**
     * An absent key gives 0; a value that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getVersionCode() {
        return extras.containsKey(KEY_VERSION_CODE) ? Integer.parseInt(extras.get(KEY_VERSION_CODE)) : 0;
    }

    /**
     * @param callback_url 回调地址
     * @param packageName  安装包名
     * @param compareVer   比较的版本号
     * @param compareCode  比较的版本值
     */
    public final void fillExtras(String callback_url, String packageName, String compareVer, int compareCode,
                                 boolean isIreader, boolean isInstalled, boolean is2Manager) {
        // Example: isIreader true, isInstalled false, is2Manager true and compareCode 5 store
        // ireader "true", IsInstall "0", Is2Manager "1" and versioncode "5", so the getters return
        // true, false, true and 5.
        this.putExtra(KEY_IS_INSTALL, isInstalled ? "1" : "0");
        this.putExtra(KEY_APK_PACKAGE_NAME, packageName);
        this.putExtra(KEY_IS_2_MANAGER, is2Manager ? "1" : "0");
        this.putExtra(KEY_VERSION, compareVer);
        this.putExtra(KEY_VERSION_CODE, String.valueOf(compareCode));
        this.putExtra(KEY_VERSION, compareVer);
        this.putExtra(KEY_IREADER, String.valueOf(isIreader));
        this.putExtra(KEY_CALLBACK_URL, callback_url);
    }

    /**
     * A null json gives an empty instance. A missing IsInstall defaults to "1", so isInstalled()
     * is true unless the JSON says otherwise; a missing Is2Manager becomes "" and reads as false.
     */
    public static final DownloadExtras fromJson(JSONObject json) {
        DownloadExtras extra = new DownloadExtras();
        if (json == null)
            return extra;

        try {
            String isInstall = json.optString(KEY_IS_INSTALL, "1");
            String packageName = json.optString(KEY_APK_PACKAGE_NAME, "");
            String is2Manager = json.optString(KEY_IS_2_MANAGER, "");
            String compareVer = json.optString(KEY_VERSION);
            // optInt gives 0 for a missing or non-numeric value, which is then stored as "0".
            int compareCode = json.optInt(KEY_VERSION_CODE);
            boolean isIreader = json.optBoolean(KEY_IREADER, false);
            String callback = json.optString(KEY_CALLBACK_URL, "");

            String isDiffUpdate = json.optString("isDiffUpdate");
            // 差分更新时保存标识与更新地址
            if (!TextUtils.isEmpty(isDiffUpdate)) {
                extra.putExtra("isDiffUpdate", isDiffUpdate);
                extra.putExtra("updateURL", json.optString("updateURL"));
            }
            extra.putExtra(KEY_IS_INSTALL, isInstall);
            extra.putExtra(KEY_APK_PACKAGE_NAME, packageName);
            extra.putExtra(KEY_IS_2_MANAGER, is2Manager);
            extra.putExtra(KEY_VERSION, compareVer);
            extra.putExtra(KEY_VERSION_CODE, String.valueOf(compareCode));
            extra.putExtra(KEY_VERSION, compareVer);
            extra.putExtra(KEY_IREADER, String.valueOf(isIreader));
            extra.putExtra(KEY_CALLBACK_URL, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * 安装完成后的回调
     *
     * @param packageName
     */
    public static final void runInstallCallback(final String packageName) { // 单纯参数校验

        // An empty package name does nothing; otherwise the matching and the callback request run
        // in an InstallCallbackTask handed to TaskExecutor.
        if (StringUtils.isEmpty(packageName)) {
            return;
        }

        TaskExecutor.execute(new InstallCallbackTask(packageName));
    }

    /**
     * 发送回调请求
     *
     * @param callback 回调地址
     * @param type     回调类型
     */

    public static final void sendCallback(String callback, String type) {
        if (StringUtils.isEmpty(callback)) {
            return;
        }
        // Joins with "&", so the callback must already carry a query string: "a?x=1" with type
        // "install" becomes "a?x=1&app_callback_type=install".
        callback += "&app_callback_type=" + type;
        HttpRequest request = new HttpRequest();
        request.setListener(new NoopHttpListener()); // 不做任何回调处理

        // The address goes through URL.appendUserParams before the GET is issued.
        request.get(URL.appendUserParams(callback));
    }
}
