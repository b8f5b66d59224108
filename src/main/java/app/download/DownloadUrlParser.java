/*
 * Turns download requests from several sources into DownloadInfo records: a URL's query
 * parameters, a task JSON, an APK JSON with a separate URL, an intent Bundle, and a compact JSON
 * string. Each path maps the file name to the save path that FileDownloadConfig gives for its base
 * name, and attaches a DownloadExtras. Except in parseDownloadTask, the callback URL comes from an
 * id through DownloadCallbackHolder.buildGiveUrl. Only openDownloadUrl starts a download itself,
 * through ApkDownloadHandler.startOrResume; the parse methods return the record, or null when
 * required input is missing or malformed.
 */
package app.download;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.apk.ApkDownloadHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import util.StringUtils;

public class DownloadUrlParser {
    
    /**
     * Keeps only the last path segment, so "dir/sub/app.apk" becomes "app.apk" before
     * FileDownloadConfig builds the full save path.
     */
    private static final String getDownloadFileName(String fileName) {
        return FileDownloadConfig.getDownloadFilePath(new File(fileName).getName());
    }
    
    /**
     * Empty input is ignored. The query must carry a numeric type; a missing or non-numeric type,
     * or a non-numeric versionCode, makes parseInt throw NumberFormatException, which is caught,
     * and the request is dropped with no message.
     */
    public static final void openDownloadUrl(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        
        try {
            Uri uri = Uri.parse(url);
            String callbackId = uri.getQueryParameter("id");
            int type = Integer.parseInt(uri.getQueryParameter("type"));
            String downloadUrl = uri.getQueryParameter("appurl");
            String softName = uri.getQueryParameter("appname");
            String fileName = uri.getQueryParameter("filename");
            String packageName = uri.getQueryParameter("packagename");
            String softIcon = uri.getQueryParameter("softicon");
            
            String versionCode = uri.getQueryParameter("versionCode");
            
            // Type 1 skips every download parameter and opens a fixed online page instead, so
            // appurl and filename are not needed for it.
            if (type == 1) {
                Online.startOnlineURL(activity, "http://abs.bookstore.example/u/p/api.php?Act=sideApp",true);            
                return;
            }
            
            // Every other type needs both appurl and filename; if either is missing, nothing is
            // downloaded.
            if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(fileName)) {
                return;
            }
            
            String savePath = getDownloadFileName(fileName);
            DownloadInfo downloadInfo = new DownloadInfo(
                    6, 
                    savePath, 
                    downloadUrl, 
                    softIcon, 
                    fileName, 
                    "", 
                    -1.0, 
                    softName,
                    true);
            // A missing id is still passed to buildGiveUrl, and its result becomes the callback
            // URL in the extras.
            String giveUrl = DownloadCallbackHolder.buildGiveUrl(callbackId);
            DownloadExtras extra = new DownloadExtras();
            // An absent versionCode becomes -1. The final flag is true only for type 2: type=2
            // gives true and type=3 gives false.
            extra.fillExtras(giveUrl, 
                    packageName, "", 
                    StringUtils.isEmpty(versionCode) ? -1 : Integer.parseInt(versionCode),
                    false, true, type == 2);
            downloadInfo.extra = extra;
            ApkDownloadHandler.startOrResume(activity, downloadInfo);            
        } catch (NullPointerException e) {
            return;
        } catch (NumberFormatException e) {
            return;
        }
    }

    /**
     * downloadurl and filename_apk are required: getString throws when either is absent, and the
     * catch-all returns null. The optional keys fall back to empty strings, and versioncode falls
     * back to 0.
     */
    public static final DownloadInfo parseDownloadTask(JSONObject json) {
        try {
            String downloadUrl = json.getString("downloadurl");
            String fileName = json.getString("filename_apk");
            String softName = json.optString("softname");
            String packageName = json.optString("packagename");
            int versionCode = json.optInt("versioncode");
            String softIcon = json.optString("softicon");
            String fileSize = json.optString("size");
            String desc = json.optString("introduce");
            String callback = json.optString("callback_url");
            String downloadType = json.optString("version");
            
            DownloadExtras extra = new DownloadExtras();
            // callback_url is used as the callback value directly, not built from an id as in the
            // other parsers.
            extra.fillExtras(callback, packageName, downloadType, versionCode, false, true, true);
            String savePath = getDownloadFileName(fileName);
            DownloadInfo downloadInfo = new DownloadInfo(
                    6, 
                    savePath, 
                    0, 
                    downloadUrl, 
                    softIcon, 
                    fileName, 
                    fileSize, 
                    "", 
                    "", 
                    desc, 
                    versionCode, 
                    softName,
                    true,
                    extra);
            return downloadInfo;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * The download URL comes from the caller, not from the JSON. IsInstall defaults to "1", so
     * install is requested unless the key holds another value; Is2Manager defaults to empty and is
     * true only for exactly "1". Only NullPointerException is caught, for example from a null
     * json, and it yields null.
     */
    public static final DownloadInfo parseApkTask(JSONObject json, String downloadUrl) {
        try {
            String fileName = json.optString("ApkName", "");
            String showName = json.optString("ShowName", "");
            String iconUrl = json.optString("IconUrl", "");
            String fileSize = json.optString("ApkSize", "");
            int versionCode = json.optInt("versioncode");
            String packageName = json.optString("ApkPackageName", "");
            String needInstall = json.optString("IsInstall", "1");
            String managerDownload = json.optString("Is2Manager", "");
            String callbackId = json.optString("id", "");
            
            String downloadType = json.optString("version");
            
            String savePath = getDownloadFileName(fileName);
            String giveUrl = DownloadCallbackHolder.buildGiveUrl(callbackId);
            DownloadExtras extra = new DownloadExtras();
            extra.fillExtras(giveUrl, packageName, downloadType, versionCode, false, needInstall.equals("1"), managerDownload.equals("1"));
            
            DownloadInfo downloadInfo = new DownloadInfo(
                    6, 
                    savePath, 
                    0, 
                    downloadUrl, 
                    iconUrl, 
                    fileName, 
                    fileSize, 
                    "", 
                    "", 
                    "", 
                    versionCode, 
                    showName,
                    true,
                    extra
            );
            return downloadInfo;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Null extras give null. A URL or FileName that fails the StringUtils.isBlank check also gives
     * null. The version code is fixed at 0, and the last two extras flags are fixed at true.
     */
    public static final DownloadInfo parseDownloadBundle(Bundle extras) {
        if (extras == null) {
            return null;
        }
        try {
            String url = extras.getString("URL");
            String fileName = extras.getString("FileName");
            String packageName = extras.getString("PackageName");
            String showName = extras.getString("ShowName");
            String iconUrl = extras.getString("IconURL");
            String fileSize = extras.getString("ApkSize");
            String callbackId = extras.getString("Id");
            if (StringUtils.isBlank(url) || StringUtils.isBlank(fileName)) {
                return null;
            }
            
            String savePath = getDownloadFileName(fileName);

            String giveUrl = DownloadCallbackHolder.buildGiveUrl(callbackId);
            DownloadExtras extra = new DownloadExtras();
            extra.fillExtras(giveUrl, packageName, "", 0, false, true, true);
            
            DownloadInfo downloadInfo = new DownloadInfo(
                    6, 
                    savePath, 
                    url, 
                    iconUrl, 
                    fileName, 
                    fileSize, 
                    0.0, 
                    showName,
                    true);
            downloadInfo.extra = extra;

            return downloadInfo;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Parses a compact JSON with short keys: url, file, pk, name, icon, size and appid. Empty
     * text, a parse error (its stack trace is printed) or a NullPointerException all end at the
     * final return null.
     */
    public static final DownloadInfo parseDownloadJson(String jsonText) {
        if (StringUtils.isEmpty(jsonText)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(jsonText);
            String url = json.optString("url");
            String saveName = json.optString("file");
            String packageName = json.optString("pk");
            String showName = json.optString("name");
            String iconUrl = json.optString("icon");
            String fileSize = json.optString("size");

            // id
            String callbackId = json.optString("appid");
            
            // url and file are required: both the TextUtils emptiness check and the StringUtils
            // blank check must pass.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)) {
                return null;
            }
            
            if (StringUtils.isBlank(url) || StringUtils.isBlank(saveName)) {
                return null;
            }

            String savePath = getDownloadFileName(saveName);
            String giveUrl = DownloadCallbackHolder.buildGiveUrl(callbackId);
            DownloadExtras extra = new DownloadExtras();
            extra.fillExtras(giveUrl, packageName, "", 0, false, true, true);

            DownloadInfo downloadInfo = new DownloadInfo(
                    6, 
                    savePath, 
                    url, 
                    iconUrl, 
                    saveName, 
                    fileSize, 
                    0.0, 
                    showName,
                    true);
            downloadInfo.extra = extra;
            return downloadInfo;
        } catch (NullPointerException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads only the url field. Returns an empty string when the text is empty, cannot be parsed,
     * or has no url.
     */
    public static String getJsonUrl(String jsonText) {
        if (TextUtils.isEmpty(jsonText)) 
            return "";
        try {
            JSONObject json = new JSONObject(jsonText);
            return json.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
}
