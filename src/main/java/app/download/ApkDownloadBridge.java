/*
 * Bridges JSON commands from web pages to the APK download and app-management layer, and reports
 * app status back to JavaScript. Each incoming command is parsed by DownloadUrlParser into a
 * DownloadInfo task. The task is then started, paused, installed or launched, depending on the
 * action string and on whether the package is installed or the file is already on disk. The nested
 * AppStatusInfo builds status replies by merging a download task's state with installed-package
 * info into one JSON object. Replies go out through DownloadCallbackHolder.callJs, using either a
 * callback name from the request or the one in the web view's registered RegisterApkMethod.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.AbsDownloadWebView.RegisterApkMethod;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.apk.ApkDownloadHandler;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.FILE;
import util.AppPackageUtils;
import util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkDownloadBridge {

    /**
     * Action names are compared case-insensitively in handleApkAction, so "Download" and
     * "DOWNLOAD" both match this value.
     */
    private String downloadAction = "download";
    private String openAction = "open";
    private String installAction = "install";
    private String pauseAction = "pause";
    private String uninstallAction = "uninstall";

    /**
     * The JSON is parsed into a DownloadInfo once, before branching, so every action, pause
     * included, needs JSON that DownloadUrlParser accepts. An empty action or empty JSON returns
     * without doing anything, and malformed JSON is caught and only logged.
     */
    public void handleApkAction(Activity activity, String action, String json) {
        try {
            if (StringUtils.isEmpty(action) || StringUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObj = new JSONObject(json);
            // A missing ApkUrl becomes an empty string rather than null before it is handed to the
            // parser.
            String apkUrl = jsonObj.optString("ApkUrl", "");
            DownloadInfo di = DownloadUrlParser.parseApkTask(jsonObj, apkUrl);
            if (action.equalsIgnoreCase(downloadAction)) {
                ApkDownloadHandler.startOrResume(activity, di);
            } else if (action.equalsIgnoreCase(openAction)) {
                // The app is launched only when the task carries a package name that is installed.
                // Otherwise "open" falls back to starting or resuming the download, so one action
                // covers both cases.
                if (di.extra != null && AppPackageUtils.isPackageAvailable(activity, di.extra.getApkPackageName())) {
                    AppPackageUtils.launchAppWithParam(activity, di.extra.getApkPackageName(), "");
                } else {
                    ApkDownloadHandler.startOrResume(activity, di);
                }
            } else if (action.equalsIgnoreCase(installAction)) {
                String path = di.getFilePath();
                // Installation happens only from a file already on disk; a missing file starts or
                // resumes the download instead.
                if (FILE.isExist(path)) {
                    AppPackageUtils.installApk(activity, path);
                } else {
                    ApkDownloadHandler.startOrResume(activity, di);
                }
            } else if (action.equalsIgnoreCase(pauseAction)) {
                // Pause is keyed by the task's file path, the same key that
                // DownloadManager.getTaskInfo uses elsewhere in this class.
                DownloadManager.getInstance().pauseTask(di.getFilePath());
            } else if (action.equalsIgnoreCase(uninstallAction)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL comes from the "Data" field, and a null object or empty URL does nothing. Unlike
     * openOnlinePage, this calls Online.startOnlineURL with the flag set to true.
     */
    public void openOnlineUrl(Activity activity, JSONObject jsonObject) {
        String url = "";
        if (jsonObject != null) {
            url = jsonObject.optString("Data", "");
        }
        if (!StringUtils.isEmpty(url)) {
            Online.startOnlineURL(activity, url, true);
        }
    }

    public void openOnlinePage(Activity activity, JSONObject jsonObject) {
        String url = "";
        if (jsonObject != null) {
            url = jsonObject.optString("Data", "");
        }
        if (!StringUtils.isEmpty(url)) {
            Online.openWebPage(activity, url);
        }
    }

    /**
     * Synchronized on this bridge, so two commands on the same instance never dispatch at once.
     * "addSoft" queues a download parsed from the whole object, and "UseApp" routes by the nested
     * AppAction field. Other values, and null data, are ignored.
     */
    public synchronized void handleAppCommand(Activity activity, AbsDownloadWebView absDownloadWebView, String clientAction, JSONObject data) {
        if (StringUtils.isEmpty(clientAction) || data == null) {
            return;
        }
        if (clientAction.equalsIgnoreCase("addSoft")) {
            addSoftware(activity, data);
        } else if (clientAction.equalsIgnoreCase("UseApp")) {
            dispatchAppAction(activity, absDownloadWebView, data);
        }
    }

    private void addSoftware(Activity activity, JSONObject data) {
        DownloadInfo info = DownloadUrlParser.parseDownloadTask(data);
        ApkDownloadHandler.startOrResume(activity, info);
    }

    /**
     * Routes by AppAction, where "apkPage" and "BeginHtmlGame" both just open the Url as a web
     * page. Any exception thrown by a branch is caught and logged, so a bad command does not
     * propagate to the caller.
     */
    private void dispatchAppAction(Activity activity, AbsDownloadWebView absDownloadWebView, JSONObject data) {
        try {
            String app_down_url = data.optString("Url", "");
            String app_action = data.optString("AppAction", "");
            if (app_action.equalsIgnoreCase("apkDown")) {
                startApkDownload(activity, app_down_url, data.optJSONObject("AppData"));
            } else if (app_action.equalsIgnoreCase("apkPage")) {
                Online.openWebPage(activity, app_down_url);
            } else if (app_action.equalsIgnoreCase("CheckAppStatus")) {
                queryAppStatus(activity, absDownloadWebView, data);
            } else if (app_action.equalsIgnoreCase("RegisterDownloadedCallback")) {
            } else if (app_action.equalsIgnoreCase("BeginHtmlGame")) {
                Online.openWebPage(activity, app_down_url);
            } else if (app_action.equalsIgnoreCase("OpenApp")) {
                // optString without a default yields an empty string when packName is absent.
                String packname = data.optString("packName");
                AppPackageUtils.launchApp(activity, packname);
            } else if (app_action.equalsIgnoreCase("RegisterProgressCallbackSingle")) {
                // Single and batch registration are handled the same way. A new RegisterApkMethod
                // built from the request replaces whatever the web view held, so only the latest
                // registration is used for progress callbacks.
                RegisterApkMethod registerApkMethod = new RegisterApkMethod();
                registerApkMethod.register(data);
                absDownloadWebView.setRegisterApkMethod(registerApkMethod);
            } else if (app_action.equalsIgnoreCase("RegisterProgressCallbackBatch")) {
                RegisterApkMethod registerApkMethod = new RegisterApkMethod();
                registerApkMethod.register(data);
                absDownloadWebView.setRegisterApkMethod(registerApkMethod);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"result":[...]} with one status object per AppList entry and posts it to the
     * function named in Callback. A missing AppList, or an entry lacking PackageName or Id, makes
     * the getters throw JSONException. That aborts the whole query, and no callback is sent at
     * all.
     */
    public void queryAppStatus(Activity activity, WebView absDownloadWebView, JSONObject data) {
        try {
            String jsCallback = data.optString("Callback", "");
            JSONArray array = data.getJSONArray("AppList");
            int n = array == null ? 0 : array.length();
            JSONObject results = new JSONObject();
            JSONArray jResultArr = new JSONArray();
            for (int i = 0; i < n; ++i) {
                JSONObject jItem = array.getJSONObject(i);
                String packageName = jItem.getString("PackageName");
                String id = jItem.getString("Id");
                String apkName = jItem.optString("ApkName", "");
                // Entries whose package name is empty are skipped rather than reported.
                if (StringUtils.isEmpty(packageName)) {
                    continue;
                }
                JSONObject jAppResult = new AppStatusInfo(packageName, id, apkName).buildStatusJson(activity);
                if (jAppResult != null) {
                    jResultArr.put(jAppResult);
                }
            }
            results.put("result", jResultArr);
            final String resultStr = results.toString();
            // The JavaScript call is posted to the UI thread because WebView methods must run
            // there, while this method may be reached from another thread.
            activity.runOnUiThread(new ResultCallbackTask(this, absDownloadWebView, jsCallback, resultStr));
        } catch (JSONException ex) {
        }
    }

    /**
     * Pushes one app's current status to the callback the web view registered. With no apk name,
     * buildStatusJson finds the task by matching the package name among the download tasks.
     * Nothing is sent when the web view has no registration.
     */
    public void notifyApkStatus(CustomWebView customWebView, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return;
        }
        AppStatusInfo info = new AppStatusInfo(packageName, "", "");
        RegisterApkMethod registerApkMethod = customWebView.getRegisterApkMethod();
        if (registerApkMethod == null) {
            return;
        }
        JSONObject jData = info.buildStatusJson(customWebView.getContext());
        String resultStr = jData.toString();
        DownloadCallbackHolder.callJs(customWebView, registerApkMethod.callbackName, resultStr);
    }

    /**
     * Turns a download broadcast into a status callback for the registered page. The event is
     * dropped unless it names a file, has an action and passes the change throttle. It is also
     * dropped unless the web view holds a valid registration whose package filter, if set, matches
     * the event's package.
     */
    protected void onDownloadEvent(CustomWebView webView, String action, Bundle bundle) {
        if (webView == null || bundle == null) {
            return;
        }
        String apkName = bundle.getString("FileName");
        if (StringUtils.isEmpty(apkName)) {
            return;
        }
        RegisterApkMethod registerApkMethod = null;
        long now = SystemClock.uptimeMillis();
        if (StringUtils.isEmpty(action)) {
            return;
        }
        // With lastCallTime at 1000, a Change at 1400 is dropped, while one at 1501 is sent and
        // becomes the new lastCallTime. Other actions neither check nor update the shared
        // timestamp.
        if (action.equals("com.torbedor.iReader.download.Change")) {
            // Throttle change notifications to one per 500 ms
            if (now <= DownloadCallbackHolder.lastCallTime + 500L) {
                return;
            }
            DownloadCallbackHolder.lastCallTime = now;
        }
        // Cancel events take the package name from the bundle instead of from DownloadManager. An
        // absent name becomes "", which fails any non-empty package filter.
        if (action.equals("com.torbedor.iReader.download.Cancel")) {
            String packageName = bundle.getString("PackageName");
            if (StringUtils.isEmpty(packageName)) {
                packageName = "";
            }
            AppStatusInfo info = new AppStatusInfo(packageName, "", apkName);
            registerApkMethod = webView.getRegisterApkMethod();
            if (registerApkMethod == null || !registerApkMethod.isValid()) {
                return;
            }
            if (!StringUtils.isEmpty(registerApkMethod.packageName) && !registerApkMethod.packageName.equals(packageName)) {
                return;
            }
            JSONObject jData = info.buildStatusJson(webView.getContext());
            String resultStr = jData.toString();
            DownloadCallbackHolder.callJs(webView, registerApkMethod.callbackName, resultStr);
        } else {
            // Other events get the package name from the task stored under the file's download
            // path. An unknown task, or one without extra data, is ignored.
            String filePath = FileDownloadConfig.getDownloadFilePath(apkName);
            DownloadInfo di = DownloadManager.getInstance().getTaskInfo(filePath);
            if (di == null || di.extra == null) {
                return;
            }
            AppStatusInfo info = new AppStatusInfo(di.extra.getApkPackageName(), "", apkName);
            registerApkMethod = webView.getRegisterApkMethod();
            if (registerApkMethod == null || !registerApkMethod.isValid()) {
                return;
            }
            if (!StringUtils.isEmpty(registerApkMethod.packageName) && !registerApkMethod.packageName.equals(di.extra.getApkPackageName())) {
                return;
            }
            JSONObject jData = info.buildStatusJson(webView.getContext());
            String resultStr = jData.toString();
            DownloadCallbackHolder.callJs(webView, registerApkMethod.callbackName, resultStr);
        }
    }

    private void startApkDownload(Activity activity, String downUrl, JSONObject apkData) {
        DownloadInfo di = DownloadUrlParser.parseApkTask(apkData, downUrl);
        ApkDownloadHandler.startOrResume(activity, di);
    }

    /**
     * Carries the package name, id and apk name used to look up one app's status, and turns them
     * into the JSON object sent to pages.
     */
    private static final class AppStatusInfo {
        private static final String PACKAGE_NAME_KEY = "PackageName";
        private static final String ID_KEY = "Id";
        private static final String STATUS_KEY = "Status";
        private static final String VERSION_KEY = "Version";
        private static final String PROGRESS_KEY = "Progress";
        private static final String APK_NAME_KEY = "ApkName";
        private static final int STATUS_IDLE = 100;
        private static final int STATUS_DOWNLOADING = 200;
        private static final int STATUS_INSTALLED = 300;
        private static final int STATUS_DOWNLOADED = 400;
        private static final int STATUS_PAUSED = 500;
        private static final int STATUS_ERROR = 600;

        public String packageName;
        public String appId;
        public String apkName;

        private AppStatusInfo(String packageName, String appId, String apkName) {
            this.packageName = packageName;
            this.appId = appId;
            this.apkName = apkName;
        }

        /**
         * Starts from idle with version -1 and progress 0. An app with no task and no installation
         * therefore reports Status 100, Version -1 and Progress 0.0. A failing put leaves a partly
         * filled object, which is still returned.
         */
        protected JSONObject buildStatusJson(Context context) {
            JSONObject jResultObj = new JSONObject();
            int versionCode = -1;
            double progress = 0.0D;
            DownloadInfo downloadInfo = null;
            try {
                int status = STATUS_IDLE;
                // A non-empty apk name selects the task directly by its download path. An empty
                // one falls back to scanning the tasks of type 6 for the first whose package name
                // equals this one.
                String apkPath = FileDownloadConfig.getDownloadFilePath(apkName);
                if (StringUtils.isEmpty(apkName)) {
                    List<DownloadInfo> tasks = DownloadManager.getInstance().getTasksByType(6);
                    int downNum = tasks == null ? 0 : tasks.size();
                    for (int i = 0; i < downNum; ++i) {
                        DownloadInfo info = tasks.get(i);
                        if (info.extra != null  && !StringUtils.isEmpty(this.packageName) && !StringUtils.isEmpty(info.extra.getApkPackageName())) {
                            if (info.extra.getApkPackageName().equals(this.packageName)) {
                                downloadInfo = info;
                                break;
                            }
                        }
                    }
                } else {
                    downloadInfo = DownloadManager.getInstance().getTaskInfo(apkPath);
                }
                if (downloadInfo != null) {
                    // Progress is taken from any matched task, whatever its status.
                    progress = downloadInfo.downloadTask.getProgress();
                    switch (downloadInfo.downloadTask.status) {
                    case 1: // downloading
                        // Downloading and paused are reported only when the task's showStatus flag
                        // is set. Otherwise the status stays idle, and the install check below
                        // still runs.
                        if (downloadInfo.showStatus) {
                            status = STATUS_DOWNLOADING;
                        }
                        break;
                    case 2: // paused
                        if (downloadInfo.showStatus) {
                            status = STATUS_PAUSED;
                        }
                        break;
                    case 4: // finished
                        // A finished task counts as downloaded only while its file still exists;
                        // if the file is gone, it reports idle.
                        if (FILE.isExist(downloadInfo.getFilePath())) {
                            status = STATUS_DOWNLOADED;
                        } else {
                            status = STATUS_IDLE;
                        }
                        break;
                    }
                }
                // Installed overrides idle or downloaded when the package is present and either no
                // task exists or the task's version code equals the installed one (&& binds
                // tighter than ||). For example, installed 12 with a task at 12 gives 300, while a
                // task at 13 keeps 400. The installed version code is reported in either case.
                if (status == STATUS_IDLE || status == STATUS_DOWNLOADED) {
                    PackageInfo pkg = AppPackageUtils.getInstalledPackageInfo(context, this.packageName);
                    if (pkg != null) {
                        versionCode = pkg.versionCode;
                        if (downloadInfo == null || downloadInfo.extra != null && downloadInfo.extra.getVersionCode() == pkg.versionCode) {
                            status = STATUS_INSTALLED;
                        }
                    }
                }
                jResultObj.put(PACKAGE_NAME_KEY, this.packageName);
                jResultObj.put(ID_KEY, this.appId);
                jResultObj.put(STATUS_KEY, status);
                jResultObj.put(VERSION_KEY, versionCode);
                jResultObj.put(PROGRESS_KEY, progress);
            } catch (JSONException ex) {
            }
            return jResultObj;
        }
    }

}
