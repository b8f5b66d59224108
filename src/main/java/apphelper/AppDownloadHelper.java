/*
 * Turns app-download requests that arrive as JSON strings, JSONObjects, Bundles or link URIs into
 * DownloadInfo objects carrying an ApkInfo, or starts the download at once. Each builder reads its
 * own key names and rejects a request whose file name is not a plain name. It then resolves the
 * local path through getSaveFileName and builds the ApkInfo callback either from an id via
 * CallbackUrlBuilder or from the payload. Parse failures are caught inside each method and become
 * null, an empty string or no action.
 */
package apphelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import appinstall.ApkDownloader;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import org.json.JSONException;
import org.json.JSONObject;

import download.ApkInfo;
import download.DownloadInfo;

import util.StringUtil;

public class AppDownloadHelper {

    /**
     * Delegates to FileDownloadConfig.getSavePath, so every builder here derives the on-disk path
     * from the bare file name in the same way.
     */
    public static String getSaveFileName(String fileName) {
        String saveFileName = FileDownloadConfig.getSavePath(fileName);
        return saveFileName;
    }

    /**
     * Accepts a name only if it is non-null, contains neither '/' nor '\\', and is not "." or
     * "..". For example "book.apk" passes, while "../book.apk" and "dir\\book.apk" fail. An empty
     * string passes, so callers that need a non-empty name must check that first.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name);
    }


    /**
     * Reads keys url, file, pk, name, icon, size and appid. The "file" value is both the file name
     * passed on and the base of the save path. Returns null for null-string input, for an empty,
     * blank or non-plain url or file, and for JSON that cannot be parsed.
     */
    public static DownloadInfo parseDownloadInfo(String json) {
        if (StringUtil.isNullString(json) == true) {
            return null;
        }
        DownloadInfo item = null;
        ApkInfo info = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("url");
            String len = jsonObject.optString("file");
            String pk = jsonObject.optString("pk");
            String name = jsonObject.optString("name");
            String img = jsonObject.optString("icon");
            String size = jsonObject.optString("size");
            String appId = jsonObject.optString("appid");
            // optString gives "" for absent keys, which this check catches; the next check also
            // rejects values made only of whitespace.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(len)) {
                return null;
            }

            if (StringUtil.isBlank(url) || StringUtil.isBlank(len)) {
                return null;
            }

            if (!isPlainFileName(len)) {
                return null;
            }

            String fileName = getSaveFileName(len);
            String callbackUrl = CallbackUrlBuilder.build(appId);
            info = new ApkInfo();
            // Passes 0 in the position where the other builders pass a version code, because this
            // JSON carries none.
            info.init(callbackUrl, pk, "", 0, false, true, true);
            item = new DownloadInfo(6, fileName, url, img, len, size, 0.0d, name, true);
            item.apkInfo = info;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }

        return item;
    }

    /**
     * Extracts only the "url" field. Empty input, unparsable JSON or a missing key all give an
     * empty string.
     */
    public static String parseUrl(String json) {
        String updateInfoJSon = "";
        if (TextUtils.isEmpty(json)) {
            return updateInfoJSon;
        }

        try {
            JSONObject jsonobj = new JSONObject(json);
            updateInfoJSon = jsonobj.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateInfoJSon;
    }

    /**
     * 根据链接参数打开应用页或下载apk
     *
     * @param act
     * @param url
     */
    public static void handleAppUrl(Activity act, String url) {
        if (StringUtil.isNullString(url)) {
            return;
        }
        // Each query parameter is null when it is absent from the link.
        try {
            Uri uri = Uri.parse(url);
            String apiId = uri.getQueryParameter("id");
            String typeStr = uri.getQueryParameter("type");
            String apkUrl = uri.getQueryParameter("appurl");
            String apkName = uri.getQueryParameter("appname");
            String fileName = uri.getQueryParameter("filename");
            String packageName = uri.getQueryParameter("packagename");
            String softIcon = uri.getQueryParameter("softicon");
            String versionCode = uri.getQueryParameter("versionCode");
            // A missing or non-numeric type throws NumberFormatException, which the catch below
            // swallows, so nothing opens.
            int type = Integer.parseInt(typeStr);
            // Type 1 opens the side-app page in the online view and ignores every download
            // parameter.
            if (type == 1) {
                Online.startOnlineURL(act, URL.SIDE_APP_URL, true);
            } else {
                // Any other type downloads only when appurl and filename are present and filename
                // is a plain name; otherwise the link is silently ignored.
                if (TextUtils.isEmpty(apkUrl) == false && TextUtils.isEmpty(fileName) == false && isPlainFileName(fileName)) {
                    String saveFileName = getSaveFileName(fileName);
                    DownloadInfo info = new DownloadInfo(6, saveFileName, apkUrl, softIcon, fileName, "", -1d, apkName, true);
                    String callbackUrl = CallbackUrlBuilder.build(apiId);
                    ApkInfo down = new ApkInfo();
                    // A missing versionCode becomes -1. A non-numeric one ends this method
                    // without starting a download.
                    int tmpVersionCode = StringUtil.isNullString(versionCode) ? -1 : Integer.parseInt(versionCode);
                    // The last flag is true only for type 2, so a link with type=3 downloads with
                    // it false.
                    down.init(callbackUrl, packageName, "", tmpVersionCode, false, true, type == 2);
                    info.apkInfo = down;
                    ApkDownloader.start(act, info);
                }
            }
        } catch (NullPointerException e) {

        } catch (NumberFormatException e) {

        }
    }


    /**
     * Requires downloadurl and filename_apk, because getString throws when either is missing. The
     * catch-all turns that, a null json or any other failure into null. Optional strings default
     * to "" and versioncode defaults to 0.
     */
    public static DownloadInfo fromApkJson(JSONObject json) {
        try {

            String downloadUrl = json.getString("downloadurl");
            String saveFileName = json.getString("filename_apk");
            String showName = json.optString("softname");
            String packageName = json.optString("packagename");
            int versionCode = json.optInt("versioncode");
            String softIcon = json.optString("softicon");
            String size = json.optString("size");
            String apk_introduce = json.optString("introduce");
            String verifyUrl = json.optString("callback_url");
            String version = json.optString("version");

            if (!isPlainFileName(saveFileName)) {
                return null;
            }

            ApkInfo down = new ApkInfo();
            // Unlike the other builders, the callback URL is taken verbatim from callback_url
            // rather than built from an id.
            down.init(verifyUrl, packageName, version, versionCode, false, true, true);


            String realSaveFileNameByNoTwoFile = getSaveFileName(saveFileName);
            DownloadInfo info = new DownloadInfo(6, realSaveFileNameByNoTwoFile, 0, downloadUrl, softIcon, saveFileName, size, "", "", apk_introduce, versionCode, showName, true, down);

            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析json数据构建下载信息
     *
     * @param json
     * @param downloadUrl
     * @return
     */
    public static DownloadInfo fromRecommendJson(JSONObject json, String downloadUrl) {
        // Only NullPointerException is caught here, since optString and optInt fall back to their
        // defaults for missing keys instead of throwing.
        try {

            String apkName = json.optString("ApkName", "");
            String showName = json.optString("ShowName", "");
            String softIcon = json.optString("IconUrl", "");
            String size = json.optString("ApkSize", "");
            int versionCode = json.optInt("versioncode");
            String packageName = json.optString("ApkPackageName", "");
            // An absent IsInstall defaults to "1" and so yields true, whereas an absent Is2Manager
            // yields false. The two keys differ from their variable names only in case.
            String is2manager = json.optString("IsInstall", "1");
            String is2Manager = json.optString("Is2Manager", "");
            String softId = json.optString("id", "");
            String version = json.optString("version");

            if (!isPlainFileName(apkName)) {
                return null;
            }

            String realSaveFileNameByNoTwoFile = getSaveFileName(apkName);
            String callbackUrl = CallbackUrlBuilder.build(softId);
            ApkInfo down = new ApkInfo();
            down.init(callbackUrl, packageName, version, versionCode, false, is2manager.equals("1"), is2Manager.equals("1"));
            DownloadInfo info = new DownloadInfo(6, realSaveFileNameByNoTwoFile, 0, downloadUrl, softIcon, apkName, size, "", "", "", versionCode, showName, true, down);
            return info;
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * 从Bundle构建下载信息
     *
     * @param bundle
     * @return
     */
    public static DownloadInfo fromBundle(Bundle bundle) {
        // Bundle values are read as strings. A blank URL or FileName, or a FileName that is not a
        // plain name, yields null.
        if (bundle == null) {
            return null;
        }
        DownloadInfo info = null;
        try {
            String downloadUrl = (String) bundle.getString("URL");
            String len = (String) bundle.getString("FileName");
            String packageName = (String) bundle.getString("PackageName");
            String showName = (String) bundle.getString("ShowName");
            String softIcon = (String) bundle.getString("IconURL");
            String size = (String) bundle.getString("ApkSize");
            String softId = (String) bundle.getString("Id");
            if (StringUtil.isBlank(downloadUrl) || StringUtil.isBlank(len)) {
                return null;
            }

            if (!isPlainFileName(len)) {
                return null;
            }

            String realSaveFileNameByNoTwoFile = getSaveFileName(len);
            String callbackUrl = CallbackUrlBuilder.build(softId);
            ApkInfo down = new ApkInfo();
            // Uses the same fixed ApkInfo settings as parseDownloadInfo, with no version
            // information.
            down.init(callbackUrl, packageName, "", 0, false, true, true);
            info = new DownloadInfo(6, realSaveFileNameByNoTwoFile, downloadUrl, softIcon, len, size, 0.0d, showName, true);
            info.apkInfo = down;
        } catch (NullPointerException e) {

        }
        return info;
    }


}
