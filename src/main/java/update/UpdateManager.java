/*
 * Manages in-app updates: it asks the server for update info, stores it in SPHelper preferences
 * under the KEY_* keys, decides from the stored version whether an update exists, and then
 * prompts, downloads a full or diff package through DownloadManager, or installs it. State lives
 * in those preferences, in DownloadManager tasks keyed by file path, and in the static
 * updateLoader. A manual check runs onUpdateClick, checkUpdate, parseUpdateInfo, checkAndNotify
 * and downloadUpdate in turn; prompts are raised by sending a message. syncDeviceInfo runs first
 * in several entry points so info stored under another customer id or app version is discarded.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.torbedor.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.DownloadCallbackHolder;
import app.update.SoftUpdateDialog;
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadTask;

import util.StringUtil;
import timeutil.TimeUtil;

public class UpdateManager {
    /**
     * Preference keys for the stored update state; P2 and P3 hold the customer id and update
     * version last seen by syncDeviceInfo, and BY_AUTO says whether the last check was automatic,
     * which suppresses some prompts.
     */
    public static final String KEY_WIFI_START_DOWNLOAD      = "SoftUpdateWifiStartDownload";
    public static final String KEY_DOWNLOAD_FORCE           = "SoftUpdateDownloadForce";
    public static final String KEY_DOWNLOAD_VERSION         = "SoftUpdateDownloadVersion";
    public static final String KEY_DOWNLOAD_DES             = "SoftUpdateDownloadDes";
    public static final String KEY_FILE_NAME                = "SoftUpdateDownloadFileNAME";
    public static final String KEY_DOWNLOAD_URL             = "SoftUpdateDownloadURL";
    public static final String KEY_TIPS_TIME                = "SoftUpdateTipstime";
    public static final String KEY_DOWNLOAD_P2              = "SoftUpdateDownloadP2";
    public static final String KEY_DOWNLOAD_P3              = "SoftUpdateDownloadP3";
    public static final String KEY_DIFF_DOWNLOAD_URL        = "SoftUpdateDiffDownloadURL";
    public static final String KEY_BY_AUTO 			     = "SoftUpdateByAuto";
	/**
	 * Pending update request, cancelled by releaseUpdateLoader; checkUpdate and the cancel
	 * callback of the progress dialog both call that, so requests don't overlap.
	 */
	public static HttpRequest updateLoader;  

    public static void releaseLoader(){
        releaseUpdateLoader();
    }

    public static void releaseUpdateLoader() {
        HttpRequest loader = updateLoader;
        if (loader != null) {
            loader.cancel();
            updateLoader = null;
        }
    }

    /**
     * 安装更新，合并文件
     * 依赖SPHelper
     */
    public static void installUpdate(Context context) {
        // Patches the installed package with the diff file to rebuild the APK at the full-package
        // path, then validates the result.
        String apkpath = getApkFileName();
        String diffpath = getDiffFileName();

        PatchUtil.patch(context.getPackageCodePath(), apkpath,
                diffpath);

        // The diff is deleted whatever the patch result, so a later attempt has to download it
        // again.
        FILE.deleteFileSafe(new File(diffpath));
        PackageManager pm = IreaderApplication.getInstance().getPackageManager();
        // 128 is PackageManager.GET_META_DATA; a null result or missing applicationInfo means the
        // rebuilt file is not a readable package.
        PackageInfo info = pm.getPackageArchiveInfo(apkpath, 128);
        if(info != null && null != info.applicationInfo){
            DownloadTask task = DownloadManager.getInstance().getTask(diffpath);
            boolean succ = task != null && task.info.isDone;
            if (!succ) {
                if (getUpdateState(context) == -1) {
                    APP.showToast(R.string.update_apk_error);
                } else {
                    util.AppPackageUtils.installApk(context, apkpath);
                }
                return;
            } else {
                checkAndNotify();
            }
        } else {
            // On an unreadable package the APK and both tasks are removed and a download restarts;
            // passing false makes startDownload ignore the diff URL.
            FILE.deleteFileSafe(new File(apkpath));
            DownloadManager.getInstance().removeTask(diffpath, true);
            DownloadManager.getInstance().removeTask(apkpath, true);
            startDownload(false);
        }

    }

    public static void checkUpdate() {
        releaseUpdateLoader();
        boolean isPreReader = false;
        String url = URL.versionUpdateUrl();
        // Event 0 hides the progress dialog and shows the network-error toast; event 5 hides it
        // and parses the response text. Passing false leaves KEY_BY_AUTO false, so checkAndNotify
        // treats the outcome as manual and shows the latest-version dialog when nothing is new.
        RequestUtil.onGetData(isPreReader, url, (OnHttpsEventCacheListener) new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventType, Object data) {
                switch (eventType) {
                case 0:
                    APP.hideProgressDialog();
                    onNetError();
                    break;
                case 5:
                    APP.hideProgressDialog();
                    parseUpdateInfo((String) data, false);
                    break;
                }
            };
        });
    }

    /**
     * 保存更新时间
     */
    public static void saveUpdateTime() {
        // shouldShowDialog passes this timestamp to TimeUtil.isExpired to space out automatic
        // prompts.
        SPHelper.getInstance().setLong(KEY_TIPS_TIME, TimeUtil.now());
    }

    /**
     * 是否强制更新
     */
    public static boolean isForceUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false);
    }

    public static void runCustomerUpdate() throws Exception {
        util.AppPackageUtils.openAppMarket();
    }

    public static boolean shouldShowDialog() {
        // A manual check always prompts; an automatic one prompts only once the last prompt time
        // has expired or the update is forced.
        if (!isAutoUpdate())
            return true;

        return TimeUtil.isExpired(SPHelper.getInstance().getLong(
                KEY_TIPS_TIME, 0))
                || SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE,
                        false);
    }

    public static boolean isWifiAutoDownload() {
        return SPHelper.getInstance().getBoolean(
                KEY_WIFI_START_DOWNLOAD, false);
    }

    public static boolean isDownloading() {
        String apkpath = getApkFileName();
        DownloadTask task = DownloadManager.getInstance().getTask(apkpath);

        String diffpath = getDiffFileName();
        DownloadTask task2 = DownloadManager.getInstance().getTask(diffpath);

        // Status 1 is the value getUpdateState documents as downloading; either the full or the
        // diff task in that state counts.
        return (task != null && task.info.downloadTask.status == 1)
                || (task2 != null && task2.info.downloadTask.status == 1);
    }

    public static void showNetError() {
        APP.showToast(R.string.tip_net_error);
    }

    public static boolean hasNewVersion() {
        String oldVersion = SPHelper.getInstance().getString(
                KEY_DOWNLOAD_VERSION, "");
        String updateUrl = SPHelper.getInstance().getString(
                KEY_DOWNLOAD_URL, "");
        String diffUrl = SPHelper.getInstance().getString(
                KEY_DIFF_DOWNLOAD_URL, "");

        String fileName = SPHelper.getInstance().getString(
                KEY_FILE_NAME, "");

        // All three must be stored: a version, at least one of the full or diff URL, and a file
        // name; otherwise there is no update.
        if (!StringUtil.isNullString(oldVersion)
                && (!StringUtil.isNullString(updateUrl) || !StringUtil
                        .isNullString(diffUrl))
                && !StringUtil.isNullString(fileName)) {

            // 比较版本号
            try {
                String[] hostVertion = oldVersion.split("\\.");
                String[] localVertion = util.AppUtil.getVersionName(
                        APP.getAppContext()).split("\\.");
                // Parts are compared numerically from the left over the stored version's length.
                // Example: stored 7.3.1 against local 7.2.9 gives 7=7 then 3>2, so true; stored
                // 7.3 against local 7.3.1 ends equal and returns false. A non-numeric part or a
                // local version with fewer parts throws, which is caught and yields false.
                for (int i = 0; i < hostVertion.length; i++) {
                    int hostItem = Integer.parseInt(hostVertion[i]);
                    int localItem = Integer.parseInt(localVertion[i]);
                    if (hostItem < localItem) {
                        return false;
                    } else if (hostItem > localItem) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isAutoUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_BY_AUTO, false);
    }

    public static void autoCheck() {
        // Marks the check as automatic before anything else, so the later prompt decisions follow
        // the automatic rules.
        setAutoCheck(true);
        syncDeviceInfo();
        if (!hasNewVersion())
            return;

        if (isDownloading())
            return;

        // isDownloadStarted may itself start a download; the message goes out only when the dialog
        // is due and no download is running or was just started.
        if (shouldShowDialog() && !isDownloadStarted())
            APP.sendEmptyMessage(1111113);
    }

    public static String getDiffFileName() {
        // Example: an APK path ending in name.apk gives a diff path ending in name.apk.diff.
        return getApkFileName() + ".diff";
    }

    /**
     * 清除数据
     */
    public static void clearUpdateInfo() {
        // Writing 0 to P2 and P3 makes the next syncDeviceInfo see a change, unless the current
        // values are 0, so it runs cleanup again and stores the current values.
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, "0");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, "0");
        clearPrefs();
        cleanupOldFiles();
    }

    /**
     * Resets the fields hasNewVersion reads, so afterwards it returns false; KEY_BY_AUTO and
     * KEY_TIPS_TIME are kept.
     */
    public static void clearPrefs() {
        SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, false);
        SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, false);
        SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, "");
        SPHelper.getInstance().setString(KEY_FILE_NAME, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, "");
        SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, "");
    }

    public static void setAutoCheck(boolean value) {
        SPHelper.getInstance().setBoolean(KEY_BY_AUTO, value);
    }
    
    public static void onNetError() {
        showNetError();
    }

    public static void syncDeviceInfo() {
        // Defaults are 0, so on a first run the stored pair differs from the current customer id
        // and update version, unless both are 0, and cleanup runs once. After any change the new
        // pair is stored first, then cleanupOldFiles drops the earlier preferences and downloaded
        // update files.
        String p2 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P2,
                "0");
        String p3 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P3,
                "0");
        String currentP2 = Device.CUSTOMER_ID;
        String currentP3 = Device.APP_UPDATE_VERSION;
        if (!currentP3.equals(p3) || !currentP2.equals(p2)) {// 设备信息修改了，重置为初始状态
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, currentP2);
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, currentP3);
            cleanupOldFiles();
        }
    }

    /**
     * 下载是否已经进行
     */
    public static boolean isDownloadStarted() {
        if (isDownloading()) {
            return true;
        } else {
            // Only an automatic check with the wifi-auto flag, no APK on disk and network type 3
            // starts a download here, and that start counts as already started.
            if (isAutoUpdate() && isWifiAutoDownload()
                    && !FILE.isExist(getApkFileName())) {
                if (Device.getNetType() == 3) {
                    startDownload(true);
                    return true;
                }
            }
        }

        return false;
    }

    /**
	 * 获取文件名称
	 */
	public static String getApkFileName() {
	    // The stored name is reduced to its last path element; an empty result falls back to a
	    // fixed default name before FileDownloadConfig builds the full path.
	    String fileName = toFileName(SPHelper.getInstance().getString(KEY_FILE_NAME, ""));
	    if(TextUtils.isEmpty(fileName)){
	        fileName = "iReader_new.apk";
	    }
	    return FileDownloadConfig.getDownloadFilePath(fileName);
	}

    /**
     * Keeps only the final path element, so a name such as a/b/c.apk becomes c.apk; empty input,
     * "." and ".." yield an empty string, which callers treat as missing.
     */
    private static String toFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String base = new File(name).getName();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    public static void onUpdateClick() {
        syncDeviceInfo();
        String apkpath = getApkFileName();
        DownloadTask task = DownloadManager.getInstance().getTask(
                apkpath);
        if (task != null
                && task.info.downloadTask.status == 1) {
            APP.showToast(R.string.soft_update_downloading_status);// 下载中直接提示
            return;
        }


        //手动重新联网check
        setAutoCheck(false);

        // 本地检测是否有更新
        if (hasNewVersion()) {
            // Update info already stored locally is acted on without a network request.
            checkAndNotify();
            return;
        }

        int netType = Device.getNetType();
        // -1 from Device.getNetType is treated as no network here and in handleDownloadState.
        if (netType == -1) {
            showNetError();
            return;
        }

        APP.CancelCallback onStop = new APP.CancelCallback() {
            @Override
            public void onCancel(Object polling) {
                releaseLoader();
            }
        };

        APP.showCallbackDialog(
                APP.getString(R.string.request_software_update),
                onStop, null);

        checkUpdate();
    }

    /**
     * 版本是最新的时候给提示
     */
    public static void showLatestDialog() {
        StringBuilder sb = new StringBuilder();
        sb.append(APP.getString(R.string.updated));

        APP.showDialog_OK(APP.getString(R.string.tanks_tip), sb.toString(), null, null);
    }

    /**
     * 清理不必要文件
     */
    public static void cleanupOldFiles() {
        try {
            clearPrefs();
            // Type 6 is the task type startDownload creates; of those, only tasks whose extras
            // report isIreader lose their file and their DownloadManager entry.
            List<DownloadInfo> updates = DownloadManager
                    .getInstance().getTasksByType(6);
            if (updates == null || updates.size() <= 0)
                return;

            for (DownloadInfo info : updates) {
                DownloadExtras config = info.extra;
                if (config == null || !config.isIreader())
                    continue;
                String path = info.getFilePath();
                FILE.delete(path);
                DownloadManager.getInstance().removeTask(path, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showUpdateDialog(Activity activity) {
        // Saving the prompt time here holds back further automatic prompts until
        // TimeUtil.isExpired reports that time as expired.
        String apkfile = getApkFileName();
        String update_info = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
        saveUpdateTime();
        SoftUpdateDialog.show(activity, apkfile, update_info,
                SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, ""));
    }

    /**
     * 下载完毕是否提示
     */
    public static void prepareInstall(Context context) {
        // Records the prompt time, then routes to install, a downloading toast or a new download
        // according to the current state.
        saveUpdateTime();
        handleDownloadState(context);
    }

    /**
     * 更新服务端信息
     */
    public static void parseUpdateInfo(String bookInfo, boolean isManual) {
        setAutoCheck(isManual);
        // An empty body or the literal JSON string "ok" carries no new info, so the stored state
        // is synced and evaluated as is.
        if (StringUtil.isNullString(bookInfo) || bookInfo.equalsIgnoreCase("\"ok\"")) {
            syncDeviceInfo();
            checkAndNotify();
            return;
        }
        try {
            JSONObject json = new JSONObject(bookInfo);
            // The fields may sit under a body object or at the top level.
            JSONObject bodyJson = json.optJSONObject("body");
            if (bodyJson != null)
                json = bodyJson;
            String version = json.optString("VesionId", "");
            String fileName = json.optString("FileName", "");
            if (TextUtils.isEmpty(fileName)) {
                // A missing file name is built from a fixed prefix, the version and .apk, then
                // toFileName drops any directory parts.
                fileName = "ireader_" + version + ".apk";
            }
            fileName = toFileName(fileName);
            String updateURL = json.optString("UpdateUrl", "");
            String updateDiff = json.optString("diffFileUrl", "");
            // A blank update URL or file name aborts parsing before anything is written; the catch
            // keeps the previously stored values and still reaches checkAndNotify.
            if (StringUtil.isBlank(updateURL) || StringUtil.isBlank(fileName)) {
                throw new JSONException("---JSON Parser Fail---");
            }
            JSONArray des = json.optJSONArray("Updateinfo");
            String savePath = FileDownloadConfig.getDownloadFilePath(fileName);

            boolean forceDownload = json.optBoolean("Force", false);
            boolean wifiAuto = json.optBoolean("IsWIFIAuth", false);

            String oldFileName = SPHelper.getInstance().getString(
                    KEY_FILE_NAME, "");

            if (!StringUtil.isNullString(oldFileName)) {
                if (oldFileName.equals(savePath)) {
                    clearUpdateInfo();
                }
            }
            // The force flag stored here lets shouldShowDialog prompt before the prompt time
            // expires, and the wifi flag feeds isWifiAutoDownload.
            SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD,
                    wifiAuto);
            SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE,
                    forceDownload);
            SPHelper.getInstance().setString(KEY_FILE_NAME, fileName);
            // 更新版本号
            SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, version);
            // 更新内容
            SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, des.toString());
            // 下载url
            SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, updateURL);
            // 差量包url
            SPHelper.getInstance()
                    .setString(KEY_DIFF_DOWNLOAD_URL, updateDiff);
        } catch (Exception e) {
            e.printStackTrace();
            syncDeviceInfo();
        }
        // Runs for both an accepted and a rejected response, so the user is prompted from whatever
        // state is now stored.
        checkAndNotify();
    }

    /**
     * 根据下载状态处理相应的逻辑 入口
     */
    public static void handleDownloadState(Context context) {
        // Status 4 installs the existing file, 1 only reports the download in progress, and any
        // other value starts a download once the storage, free-space and network checks pass.
        int state = getUpdateState(context);
        if (state == -1) {
            APP.showToast(R.string.update_apk_error);
            return;
        }

        switch (state) {
        case 4:
            installExisting(context);
            break;
        case 1: {
            APP.showToast(R.string.update_downloading_msg);
            break;
        }
        default:
            boolean isSDCard = SDCARD.hasSdcard();
            boolean isSDCardEnough = SDCARD.hasEnoughSpace();
            if (!isSDCard) {
                APP.showToast(R.string.tip_sdcard_error);
                return;
            } else if (!isSDCardEnough) {
                APP.showToast(R.string.storage_not_min_freeSpcae);
                return;
            } else {
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                APP.showToast(R.string.apk_download_tip);
                // Clearing the automatic flag first makes startDownload mark the task as not
                // silent, and passing true lets it pick the diff URL when one is stored.
                setAutoCheck(false);
                startDownload(true);
            }
            break;
        }
    }

    public static void installOrDownload(Context context) {
        String apkpath = getApkFileName();
        DownloadTask task = DownloadManager.getInstance().getTask(apkpath);
        boolean succ = task != null && task.info.isDone;
        if (!succ) {
            if (getUpdateState(context) == -1) {
                APP.showToast(R.string.update_apk_error);
            } else {
                util.AppPackageUtils.installApk(context, apkpath);
            }
        } else {
            checkAndNotify();
        }
    }

    /**
     * 将对应版本内容和 dialog 里面的内容进行展示，或者执行相应的下载操作
     */
    public static void checkAndNotify() {
        syncDeviceInfo();
        boolean hasNew = hasNewVersion();
        boolean isAutoUpdate = isAutoUpdate();
        if (!hasNew) {// 没有新版本
            if (!isAutoUpdate) { // 手动检测才给提示
                showLatestDialog();
            }
            return;
        }

        try {
            // 特定渠道的定制化逻辑
            if (Device.CUSTOMER_ID.equals("120161")) {
                runCustomerUpdate();
            } else {
                // 显示提示
                downloadUpdate(isAutoUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadUpdate(isAutoUpdate);
        }

    }

    public static void startDownload(boolean style) {

        String apkpath = getApkFileName();
        DownloadTask task = DownloadManager.getInstance().getTask(
                apkpath);
        // A full-package download already in status 1 is left alone, so repeated calls don't add a
        // second task.
        if (task != null
                && task.info.downloadTask.status == 1) {
            return;
        }

        String updateUrl = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");
        String diffFileURL = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");

        
        DownloadExtras config = new DownloadExtras();
        // With style true and a stored diff URL, the diff is fetched to the .diff path and the
        // extras mark it as a diff update carrying the full URL; otherwise the full URL downloads
        // to the APK path.
        if (style) {
            if (!TextUtils.isEmpty(diffFileURL)) {
                updateUrl = diffFileURL;
                config.putExtra("isDiffUpdate", "true");// 标识一下是差量下载
                config.putExtra("updateURL", SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, ""));
                apkpath = getDiffFileName();
            }
        }

        String update_info = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
        String apkVersion = SPHelper.getInstance().getString(
                KEY_DOWNLOAD_VERSION, "");
        String fileName = SPHelper.getInstance().getString(KEY_FILE_NAME,
                "iReader_new.apk");
        boolean isSilent = true;
        // isSilent holds only for an automatic check with the wifi-auto flag set.
        if(!isAutoUpdate() || !isWifiAutoDownload()){
            isSilent = false;
        }

        String tag = DownloadCallbackHolder.buildGiveUrl(apkVersion);
        // Task type 6 is what cleanupOldFiles later looks up; the tag is built from the stored
        // version.
        DownloadInfo info = new DownloadInfo(
                6, apkpath, updateUrl, "",
                fileName, "17M", 0.0, "iReader", true);
        info.isDone = isSilent;

        config.fillExtras(tag, "", apkVersion, -1, true, true,
                false);
        info.extra = config;
        info.introduce = update_info;
        DownloadManager.getInstance().addTask(info);
        DownloadManager.getInstance().activateTask(info.getFilePath());
    }

    /**
     * 下载状态：4 安装包已存在，1 下载中，0 未下载
     */
    public static int getUpdateState(Context context) {
        syncDeviceInfo();
        String apkpath = getApkFileName();
        // Only the full APK path is checked; a diff file on disk does not count as status 4.
        if (!FILE.isExist(apkpath)) {
            DownloadTask task = DownloadManager
                    .getInstance().getTask(apkpath);
            int taskState = task != null ? task.info.downloadTask.status : 0;
            // Inside this branch the file is missing, so a task status of 4 becomes 0 and any
            // other status passes through; with no task the result is 0. Example: a finished task
            // whose APK was deleted reports 0, so handleDownloadState downloads again.
            return (taskState != 4 || FILE.isExist(apkpath)) ? taskState
                    : 0;
        }
        return 4;
    }

    /**
     * 检查安装包版本是否比当前版本新，不新则清除
     */
    public static boolean installFromFile(Context context, String apkpath) {
        // Starts true, so a failure while loading or parsing inside the try returns true; a
        // missing file or a signature mismatch returns false.
        boolean isAppUpdate = true;
        try {
            String libPath = context.getApplicationInfo().dataDir;
            if (!FILE.isExist(apkpath))
                return false;
            if (!isSignedAsSelf(context, apkpath))
                return false;
            // The APK's own Device class is loaded through DexClassLoader, with the app data
            // directory as the optimized output directory, to read its APP_UPDATE_VERSION field.
            ClassLoader loader = new DexClassLoader(apkpath, libPath, null,
                    ClassLoader.getSystemClassLoader());
            Class<?> device2Class = loader
                    .loadClass("com.torbedor.iReader.app.Device");
            Object device2 = device2Class.newInstance();
            String verson2 = (String) device2Class
                    .getField("APP_UPDATE_VERSION").get(device2);
            int newVerson = Integer.parseInt(verson2);
            int oldVerson = Integer.parseInt(Device.APP_UPDATE_VERSION);
            // Example: packaged 120 against installed 120 is not newer, so the stored info and the
            // file are discarded and false is returned.
            if (newVerson <= oldVerson) {
                clearUpdateInfo();
                FILE.delete(apkpath);
                isAppUpdate = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isAppUpdate;
    }

    private static boolean isSignedAsSelf(Context context, String apkpath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkpath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Matches only when the archive has at least one signature and its array equals the
            // installed package's element by element in order; any exception means no match.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && self.signatures != null && Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    public static void installExisting(Context context) {
        // The full APK takes priority; otherwise a diff is patched against the installed package
        // and installed only if the rebuilt file parses, else that file is deleted. With neither
        // file present nothing happens.
        if (FILE.isExist(getApkFileName())) {
            util.AppPackageUtils.installApk(context, getApkFileName());
        } else if (FILE.isExist(getDiffFileName())) {
            PatchUtil.patch(context.getPackageCodePath(), getApkFileName(),
                    getDiffFileName());
            FILE.deleteFileSafe(new File(getDiffFileName()));
            PackageManager pm = IreaderApplication.getInstance()
                    .getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(getApkFileName(),
                    128);
            if(info != null && null != info.applicationInfo){
                util.AppPackageUtils.installApk(context, getApkFileName());
            } else {
                FILE.deleteFileSafe(new File(getApkFileName()));
            }
        }
    }

    /***
     * 弹出更新dialog
     */
    public static void downloadUpdate(boolean isAutoUpdate) {
        String apkpath = getApkFileName();
        DownloadTask task = DownloadManager.getInstance().getTask(apkpath);
        String diffpath = getDiffFileName();
        DownloadTask task2 = DownloadManager.getInstance().getTask(diffpath);
        // Unlike onUpdateClick, both the full and diff tasks are checked; an automatic check stays
        // quiet while either runs.
        if ((task != null && task.info.downloadTask.status == 1)
                || (task2 != null && task2.info.downloadTask.status == 1)) {
            if (!isAutoUpdate) {
                APP.showToast(R.string.soft_update_downloading_status);
            }
            return;
        }
        // Same gate as autoCheck: the prompt message goes out only when the dialog is due and
        // isDownloadStarted neither finds nor starts a download.
        if (shouldShowDialog() && !isDownloadStarted())
            APP.sendEmptyMessage(1111113);
    }
}
