/*
 * Turns JSON requests from web pages into APK download, launch, install and pause actions, and
 * reports app and download state back to page JavaScript. Requests enter through handleAppAction,
 * handleSoftAction or checkAppStatus. handleSoftAction routes by a tag and then by the nested
 * AppAction value. AppInfo merges a DownloadManager task's state with the installed package's
 * versionCode into one status object. Download broadcasts reach onDownloadBroadcast, which
 * throttles change events through JsBridge's shared lastProgressTime and only answers the callback
 * registered on the web view, filtered by its package name.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.FILE;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.DownloadUrlParser;
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.apk.ApkDownloadHandler;
import util.AppUtil;
import util.AppPackageUtils;
import util.StringUtil;

public class AppActionHandler {
    /**
     * Action names are matched with equalsIgnoreCase, so "Download" and "DOWNLOAD" both select the
     * download branch.
     */
    public String downloadAction;
    public String openAction;
    public String installAction;
    public String pauseAction;
    public String uninstallAction;

    public AppActionHandler() {
        downloadAction = "download";
        openAction = "open";
        installAction = "install";
        pauseAction = "pause";
        uninstallAction = "uninstall";
    }

    /**
     * Returns silently when either argument is null or empty. The task is parsed before branching,
     * so every action, pause included, needs data to be a valid JSON object.
     */
    public void handleAppAction(Activity activity, String action, String data) {
        JSONObject json;
        try {
            if (StringUtil.isNullString(action) || StringUtil.isNullString(data)) {
                return;
            }
            json = new JSONObject(data);
            // A missing ApkUrl is passed as "", so the task may carry no URL.
            DownloadInfo task = DownloadUrlParser.parseApkTask(json, json.optString("ApkUrl",""));
            if (action.equalsIgnoreCase(downloadAction)) {
                ApkDownloadHandler.startOrResume(activity, task);
            } else if (action.equalsIgnoreCase(openAction)) {
                // Opens the app only when the task names a package and that package is installed;
                // otherwise it falls through to starting or resuming the download.
                if (task.extra != null && AppUtil.isInstalled(activity, task.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME))) {
                    AppUtil.launchApp(activity, task.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME));
                    return;
                }
                ApkDownloadHandler.startOrResume(activity, task);
            } else if (action.equalsIgnoreCase(installAction)) {
                String apkPath = task.getFilePath();
                // Installs from the task's file path only if that file exists; otherwise the
                // download is started or resumed so the file is produced first.
                if (FILE.isExist(apkPath)) {
                    AppPackageUtils.installApk(activity, apkPath);
                    return;
                }
                ApkDownloadHandler.startOrResume(activity, task);
            } else if (action.equalsIgnoreCase(pauseAction)) {
                // Pausing is keyed by the task's file path, so the JSON must resolve to the same
                // path the download was started with.
                DownloadManager.getInstance().pauseTask(task.getFilePath());
            } else {
                action.equalsIgnoreCase(uninstallAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Data URL through Online.openWebPage. A null object or an empty Data value does
     * nothing.
     */
    public void openOnlinePage(Activity activity, JSONObject obj) {
        String url = "";
        if (obj != null) {
            url = obj.optString("Data", "");
        }
        if (!StringUtil.isNullString(url)) {
            Online.openWebPage(activity, url);
        }
    }

    /**
     * Same Data extraction as openOnlinePage, but hands the URL to Online.startOnlineURL with
     * true.
     */
    public void openOnlineUrl(Activity activity, JSONObject obj) {
        String url = "";
        if (obj != null) {
            url = obj.optString("Data", "");
        }
        if (!StringUtil.isNullString(url)) {
            Online.startOnlineURL(activity, url, true);
        }
    }

    /**
     * Synchronized on this instance; JsBridge holds a single static AppActionHandler, so calls
     * from all web views are serialized. Tags are matched case-insensitively and unknown tags are
     * ignored.
     */
    public synchronized void handleSoftAction(Activity activity, AbsDownloadWebView webView, String tag, JSONObject data) {
        if (StringUtil.isNullString(tag) || data == null) {
            return;
        }
        if (tag.equalsIgnoreCase("addSoft")) {
            addSoft(activity, data);
        } else if (tag.equalsIgnoreCase("UseApp")) {
            handleUseApp(activity, webView, data);
        }
    }

    /**
     * Routes on AppAction; an unknown or missing value does nothing. Url defaults to "" when
     * absent.
     */
    private void handleUseApp(Activity activity, AbsDownloadWebView webView, JSONObject data) {
        try {
            String url = data.optString("Url", "");
            String action = data.optString("AppAction", "");
            if (action.equalsIgnoreCase("apkDown")) {
                // AppData comes from optJSONObject and may be null when missing.
                downloadApk(activity, url, data.optJSONObject("AppData"));
            } else if (action.equalsIgnoreCase("apkPage")) {
                Online.openWebPage(activity, url);
            } else if (action.equalsIgnoreCase("CheckAppStatus")) {
                checkAppStatus(activity, webView, data);
            } else if (action.equalsIgnoreCase("RegisterDownloadedCallback")) {
                // nothing to do
            } else if (action.equalsIgnoreCase("BeginHtmlGame")) {
                Online.openWebPage(activity, url);
            } else if (action.equalsIgnoreCase("OpenApp")) {
                // optString without a default returns "" when packName is missing.
                String packageName = data.optString("packName");
                AppUtil.launchApp(activity, packageName);
            } else if (action.equalsIgnoreCase("RegisterProgressCallbackSingle")) {
                // Single and batch registration are handled identically. Each call replaces the
                // web view's previous registration, so only the latest callback receives progress
                // reports.
                AbsDownloadWebView.RegisterApkMethod method = new AbsDownloadWebView.RegisterApkMethod();
                method.register(data);
                webView.setRegisterApkMethod(method);
            } else if (action.equalsIgnoreCase("RegisterProgressCallbackBatch")) {
                AbsDownloadWebView.RegisterApkMethod method = new AbsDownloadWebView.RegisterApkMethod();
                method.register(data);
                webView.setRegisterApkMethod(method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a batch status query by calling the page's Callback function with {"result":[...]},
     * holding one AppInfo status object per listed package.
     */
    public void checkAppStatus(final Activity activity, final WebView webView, JSONObject data) {
        JSONArray appList;
        JSONArray array;
        try {
            final String callback = data.optString("Callback", "");
            // getJSONArray throws when AppList is missing, which skips the callback entirely.
            appList = data.getJSONArray("AppList");
            int size = appList == null ? 0 : appList.length();
            JSONObject json = new JSONObject();
            array = new JSONArray();
            for (int i = 0; i < size; ++i) {
                JSONObject packageToVersion;
                packageToVersion = appList.getJSONObject(i);
                String packageName;
                // getString throws when PackageName or Id is missing in any entry, which aborts
                // the whole batch, not just that entry.
                packageName = packageToVersion.getString("PackageName");
                final String id = packageToVersion.getString("Id");
                // ApkName is optional; an empty value makes AppInfo.toJson look the task up by
                // package name instead of by file.
                String apkName = packageToVersion.optString(AppInfo.KEY_APK_NAME, "");
                if (StringUtil.isNullString(packageName)) {
                    continue;
                }
                AppInfo appInfo = new AppInfo(packageName, id, apkName);
                JSONObject appInfoJson = appInfo.toJson(activity);
                if (appInfoJson != null) {
                    array.put(appInfoJson);
                }
            }
            json.put("result", array);
            final String resultData = json.toString();
            // The result is serialized before posting because WebView calls must run on the UI
            // thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    JsBridge.callJs(webView, callback, resultData);
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Pushes one package's status to the callback registered on the web view. fileName is empty,
     * so toJson finds the download task by package name. Nothing is sent for an empty package name
     * or when no callback is registered.
     */
    public void callbackAppStatus(CustomWebView webView, String packageName) {
        if (StringUtil.isNullString(packageName)) {
            return;
        }
        AppInfo appInfo = new AppInfo(packageName, "", "");
        AbsDownloadWebView.RegisterApkMethod method = webView.getRegisterApkMethod();
        if (method == null) {
            return;
        }
        JsBridge.callJs(webView, method.callbackName, appInfo.toJson(webView.getContext()).toString());
    }

    /**
     * Status snapshot for one app, identified by package name, page-supplied id and optional
     * download file name.
     */
    public static final class AppInfo {
        public static final String KEY_PACKAGE_NAME = "PackageName";
        public static final String KEY_ID = "Id";
        public static final String KEY_APK_NAME = "ApkName";

        public static final String KEY_STATUS = "Status";
        public static final String KEY_VERSION = "Version";
        public static final String KEY_PROGRESS = "Progress";

        /**
         * Status codes sent to the page under KEY_STATUS.
         */
        public static final int STATUS_NONE = 100;
        public static final int STATUS_DOWNLOADING = 200;
        public static final int STATUS_INSTALLED = 300;
        public static final int STATUS_DOWNLOADED = 400;
        public static final int STATUS_PAUSED = 500;
        public static final int STATUS_UPDATE_AVAILABLE = 600;

        public String packageName;
        public String id;
        /**
         * Download file name; when empty, the task is found by package name among type 6 tasks.
         */
        public String fileName;

        public AppInfo(String packageName, String id, String fileName) {
            this.packageName = packageName;
            this.id = id;
            this.fileName = fileName;
        }

        /**
         * Defaults are STATUS_NONE, version -1 and progress 0. Example: no task and the package
         * installed with versionCode 12 gives Status 300 and Version 12. A task with status 1 and
         * showStatus true gives 200 with its progressValue. A task with status 4 whose file exists
         * gives 400, and becomes 300 only if the installed versionCode equals the task's
         * KEY_VERSION_CODE extra.
         */
        public final JSONObject toJson(Context context) {
            JSONObject json = new JSONObject();
            int status = STATUS_NONE;
            int version = -1;
            double progress = 0;
            DownloadInfo downloadProcess = null;
            try {
                // fName is computed even for an empty fileName but is used only in the else
                // branch.
                String fName = FileDownloadConfig.getDownloadFilePath(this.fileName);
                if(StringUtil.isNullString(this.fileName)) {
                    // 未给出文件名时按包名在应用下载任务中查找
                    List<DownloadInfo> taskList = DownloadManager.getInstance().getTasksByType(6);
                    int size = 0;
                    size = taskList == null ? 0 : taskList.size();
                    for(int i =0; i< size; ++i){
                        DownloadInfo process = taskList.get(i);
                        // Both package names must be non-empty and equal; the first matching task
                        // wins.
                        if(process.extra != null && !StringUtil.isNullString(this.packageName) && !StringUtil.isNullString(process.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME)) && process.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME).equals(this.packageName)) {
                            downloadProcess = process;
                            break;
                        }
                    }
                } else {
                    downloadProcess = DownloadManager.getInstance().getTaskInfo(fName);
                }

                if (downloadProcess != null) {
                    progress = downloadProcess.downloadTask.progressValue;
                    int downlaodStatus = downloadProcess.downloadTask.status;
                    // Task statuses other than 1, 2 and 4 leave STATUS_NONE, though progress is
                    // still reported.
                    switch (downlaodStatus) {
                        case 1:
                            // A task with showStatus false is reported as STATUS_NONE, which lets
                            // the installed check below run.
                            if (!downloadProcess.showStatus) {
                                status = STATUS_NONE;
                            } else {
                                status = STATUS_DOWNLOADING;
                            }
                            break;
                        case 2:
                            if (!downloadProcess.showStatus) {
                                status = STATUS_NONE;
                            } else {
                                status = STATUS_PAUSED;
                            }
                            break;
                        case 4:
                            if (FILE.isExist(downloadProcess.getFilePath())) {
                                status = STATUS_DOWNLOADED;
                            }  else {
                                status = STATUS_NONE;
                            }
                            break;
                    }
                }
                // Downloading and paused apps are never reported as installed, since this check is
                // skipped for them.
                if (status == STATUS_NONE || status == STATUS_DOWNLOADED) {
                    PackageInfo pi = AppUtil.getPackageInfo(context, this.packageName);
                    if (pi != null) {
                        version = pi.versionCode;
                        // A downloaded APK whose version differs from the installed one stays
                        // STATUS_DOWNLOADED, while any installed package with no task is
                        // STATUS_INSTALLED.
                        if (downloadProcess == null || (downloadProcess.extra != null && String.valueOf(pi.versionCode).equals(downloadProcess.extra.getExtra(DownloadExtras.KEY_VERSION_CODE)))) {
                            status = STATUS_INSTALLED;
                        }
                    }
                }

                json.put(KEY_PACKAGE_NAME, packageName);
                json.put(KEY_ID, id);
                json.put(KEY_STATUS, status);
                json.put(KEY_VERSION, version);
                json.put(KEY_PROGRESS, progress);
            } catch (JSONException e) {
            }
            return json;
        }
    }

    private void addSoft(Activity activity, JSONObject data) {
        // Uses the generic parseDownloadTask on the whole object, unlike downloadApk, which uses
        // parseApkTask with an explicit URL.
        ApkDownloadHandler.startOrResume(activity, DownloadUrlParser.parseDownloadTask(data));
    }

    private void downloadApk(Activity activity, String url, JSONObject data) {
        DownloadInfo task = DownloadUrlParser.parseApkTask(data, url);
        ApkDownloadHandler.startOrResume(activity, task);
    }

    /**
     * Forwards an app download broadcast to the web view's registered progress callback, resolving
     * the package name from the bundle or the task and skipping registrations for other packages.
     */
    public void onDownloadBroadcast(CustomWebView webView, String action, Bundle bundle) {
        if(webView == null || bundle == null)
            return;

        String fileName = bundle.getString("FileName");
        if(StringUtil.isNullString(fileName)) {
            return;
        }
        // uptimeMillis is monotonic, so changes to the wall clock cannot stall or flood the
        // throttle.
        long currentTime = SystemClock.uptimeMillis();
        if (StringUtil.isNullString(action)) {
            return;
        }
        if(action.equals("com.torbedor.iReader.download.Change")){
            // Change events arriving within 500 ms of the last forwarded Change are dropped. For
            // example, with the last one at 1000, an event at 1400 is dropped and one at 1501 is
            // sent. Other actions are never throttled.
            if (currentTime <= JsBridge.lastProgressTime + JsBridge.PROGRESS_INTERVAL_MS) {
                return;
            }
            JsBridge.lastProgressTime = currentTime;
        }
        // For Cancel, the package name comes from the bundle, which sendDownloadStateBroadcast
        // fills for its status 5.
        if(action.equals("com.torbedor.iReader.download.Cancel")) {
            String packageName = bundle.getString("PackageName");
            if(StringUtil.isNullString(packageName)) {
                packageName = "";
            }
            AppInfo appInfo = new AppInfo(packageName, "", fileName);
            AbsDownloadWebView.RegisterApkMethod method = webView.getRegisterApkMethod();
            if(method == null || !method.isValid()) {
                return;
            }
            // A registration with an empty package name accepts every package; otherwise only an
            // exact match is reported.
            if (!StringUtil.isNullString(method.packageName) && !method.packageName.equals(packageName)) {
                return;
            }
            JsBridge.callJs(webView, method.callbackName, appInfo.toJson(webView.getContext()).toString());
        } else {
            // Other actions recover the package name from the task found by file path; if there is
            // no task or it has no extras, nothing is sent.
            String fName = FileDownloadConfig.getDownloadFilePath(fileName);
            DownloadInfo downloadProcess = DownloadManager.getInstance().getTaskInfo(fName);
            if(downloadProcess == null) {
                return;
            }
            if (downloadProcess.extra ==null) {
                return;
            }
            AppInfo appInfo = new AppInfo(downloadProcess.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME), "", fileName);
            AbsDownloadWebView.RegisterApkMethod method = webView.getRegisterApkMethod();
            if(method == null || !method.isValid()){
                return;
            }
            if (!StringUtil.isNullString(method.packageName) && !method.packageName.equals(downloadProcess.extra.getExtra(DownloadExtras.KEY_APK_PACKAGE_NAME))) {
                return;
            }
            JsBridge.callJs(webView, method.callbackName, appInfo.toJson(webView.getContext()).toString());

        }
    }
}
