/*
 * Checks for, downloads and installs app updates, keeping all state in SPHelper preferences under
 * the keys below. A manual check (checkUpdate) or an automatic one (autoCheckUpdate) first records
 * the mode with setByAuto. It then either reuses stored update info or requests it.
 * SoftUpdateHttpListener passes the reply to parseUpdateResponse, which saves it and calls
 * refreshUpdateState. That call shows the "up to date" dialog, opens the market, reports a running
 * download, posts a tip message or starts an automatic download. startUpdateFlow and the install
 * methods act on the download state. Stored data is wiped whenever the customer or partner id
 * changes.
 */
package app.update;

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
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import dalvik.system.DexClassLoader;

import app.download.DownloadCallbackHolder;
import util.AppPackageUtils;
import timeutil.TimeUtil;
import util.StringUtils;

import com.torbedor.net.HttpRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级模块
 * */
public class SoftUpdate {

	/**
	 * Preference keys; each value below names a stored setting, not the setting itself.
	 */
	private static final String downloadFileName = "SoftUpdateDownloadFileNAME";
	public static final String downloadUrl = "SoftUpdateDownloadURL";
	private static final String diffDownloadUrl = "SoftUpdateDiffDownloadURL";
	private static final String wifiStartDownload = "SoftUpdateWifiStartDownload";// 是否isWiFi下自动启动下载选项
	private static final String downloadDes = "SoftUpdateDownloadDes";// 升级描述
	private static final String downloadVersion = "SoftUpdateDownloadVersion";// 下载版本信息
	private static final String downloadForce = "SoftUpdateDownloadForce";// 是否强制升级
	/**
	 * P2 and P3 hold the customer id and partner id last seen by checkCustomerChange. Both default
	 * to "0".
	 */
	private static final String downloadP2 = "SoftUpdateDownloadP2";// P2
	private static final String downloadP3 = "SoftUpdateDownloadP3";// P3
	/**
	 * Time of the last shown tip. isTipDue checks it with TimeUtil.isExpired.
	 */
	private static final String tipsTime = "SoftUpdateTipstime";// 提示时间 
	private static final String byAuto = "SoftUpdateByAuto";// 是否是后台自动升级
	/**
	 * Pending request that dismissProgress cancels.
	 */
	private static HttpRequest progressDialog;

	/** 显示升级更新日志 */
	public static final void showUpdateDialog(final Activity activity) {
		String path = getDownloadFilePath();
		String desc = SPHelper.getInstance().getString(downloadDes, "");
		// Recording the time here restarts the expiry window that isTipDue uses for automatic
		// checks.
		saveTipsTime();
		SoftUpdateDialog.show(activity, path, desc, SPHelper.getInstance().getString(downloadVersion, ""));
	}

	/** 检测更新 */
	public static final void checkUpdate() {
		checkCustomerChange();
		DownloadInfo info = DownloadManager.getInstance().getTaskInfo(getDownloadFilePath());
		// A full download already marked with status 1 is only reported. The check stops there.
		if (info != null && info.downloadTask.status == 1) {
			APP.showToast(R.string.soft_update_downloading_status);
			return;
		}
		// Marks this as a manual check, so refreshUpdateState shows the "up to date" dialog and
		// isTipDue returns true.
		setByAuto(false);
		// If stored info already points to a newer version, no network request is needed.
		if (isNewerVersion()) {
			refreshUpdateState();
		} else {
			if (Device.getDeviceType() == -1) {
				showNetError();
				return;
			}
			// Shows a cancellable progress dialog before the request. Cancelling it goes through
			// SoftUpdateCancelListener to dismissProgress.
			APP.showCallbackDialog(APP.getString(R.string.request_software_update), new SoftUpdateCancelListener(), null);
			requestUpdateInfo();
		}
	}
	/** 安装更新的应用 */
	public static final void installUpdate(Context context) {
		String filePath = getDownloadFilePath();
		String diff = getDiffFilePath();
		// Builds the full APK at filePath from the installed package's code and the downloaded
		// diff. The diff is then deleted whatever the result.
		PatchUtil.patch(context.getPackageCodePath(), filePath, diff);
		FILE.deleteFileSafe(new File(diff));
		PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
		boolean isNeedUpdate = false;
		// If the patched file does not parse as an APK, the file and both download tasks are
		// removed and a full download is started without a diff.
		if(packageInfo != null && packageInfo.applicationInfo != null){
			DownloadInfo info = DownloadManager.getInstance().getTaskInfo(diff);
			if(info != null && info.isDone){
				isNeedUpdate = true;
			}
		}else{
			FILE.deleteFileSafe(new File(filePath));
			DownloadManager.getInstance().removeTask(diff, true);
			DownloadManager.getInstance().removeTask(filePath, true);
			startDownload(false);
			return;
		}
		if(isNeedUpdate){
			refreshUpdateState();
		}else{
			// getDownloadState returns -1 only if the stored task reports it, and that is shown as
			// an error.
			int stata = getDownloadState(context);
			if (stata == -1) {
				APP.showToast(R.string.update_apk_error);
			} else {
				AppPackageUtils.installApk(context, filePath);
			}
		}
	}
	/**安装已下载完成的应用**/
	public static final void installDownloadedApk(Context context){
		String filePath = getDownloadFilePath();
		DownloadInfo info = DownloadManager.getInstance().getTaskInfo(filePath);
		boolean isNeedUpdate = false;
		if(info != null && info.isDone){
			isNeedUpdate = true;
		}
		if(isNeedUpdate){
			refreshUpdateState();
		}else{
			int stata = getDownloadState(context);
			if (stata == -1) {
				APP.showToast(R.string.update_apk_error);
			} else {
				AppPackageUtils.installApk(context, filePath);
			}
		}
	}
	/** 自动检测升级 */
	public static final void autoCheckUpdate() {
		// Set before anything else so that isTipDue and refreshUpdateState treat this run as
		// automatic.
		setByAuto(true);
		checkCustomerChange();
		if (!isNewerVersion()) {
			return;
		}
		if(isDownloading()){
			return;
		}
		// For automatic runs a tip is only due after the stored time expires or when the update is
		// forced. If no automatic download is started or running, message 1111113 is posted.
		if (isTipDue()) {
		    if(!handleAutoUpdate())
			    APP.sendEmptyMessage(1111113);
		}
	}
	/** 请求网络数据之后的回调 */
	public static final void parseUpdateResponse(String response, boolean isAuto){
		setByAuto(isAuto);
		try {
			// An empty reply or the literal "ok" means there is no update info. Only the customer
			// id check runs, and the stored state is then refreshed.
			if (!StringUtils.isEmpty(response) && !response.equalsIgnoreCase("\"ok\"")) {
				JSONObject jsonObject = new JSONObject(response);
				// The fields may sit under "body" or at the top level of the reply.
				JSONObject nextLevel = jsonObject.optJSONObject("body");
				if(nextLevel == null){
					nextLevel = jsonObject;
				}
				String versionId = nextLevel.optString("VesionId", "");
				String fileName = nextLevel.optString("FileName", "");
				if(TextUtils.isEmpty(fileName)){
					// Example: VesionId "7.2" with no FileName gives "ireader_7.2.apk".
					fileName = "ireader_"+versionId+".apk";
				}
				String updateURL = nextLevel.optString("UpdateUrl", "");
				String diffFileUrl = nextLevel.optString("diffFileUrl", "");// 差分文件更新
				if (StringUtils.isBlank(updateURL) || StringUtils.isBlank(fileName)) {
					throw new JSONException("---JSON Parser Fail---");
				}
				// Rejects names with a directory part or "." / ".." so the download path stays in
				// the download folder. Example: "a/b.apk" fails.
				if (!isPlainFileName(fileName)) {
					throw new JSONException("---JSON Parser Fail---");
				}
				JSONArray updateInfo = nextLevel.optJSONArray("Updateinfo");
				// Full local path for the new name. Only the bare fileName is stored, and
				// getDownloadFilePath rebuilds this path.
				String path = FileDownloadConfig.getDownloadFilePath(fileName);
				boolean isForce = nextLevel.optBoolean("Force" , false);
				boolean isAutoDownload = nextLevel.optBoolean("IsWIFIAuth" , false);
				//有就的下载，先删除
				String filename = SPHelper.getInstance().getString(downloadFileName, "");
				if(!StringUtils.isEmpty(filename) && filename.equals(path)){
					clearUpdateInfo();
				}
				SPHelper.getInstance().setBoolean(wifiStartDownload, isAutoDownload);
				SPHelper.getInstance().setBoolean(downloadForce, isForce);
				SPHelper.getInstance().setString(downloadFileName, fileName);
				SPHelper.getInstance().setString(downloadVersion, versionId);
				SPHelper.getInstance().setString(downloadDes, updateInfo.toString());
				SPHelper.getInstance().setString(downloadUrl, updateURL);
				SPHelper.getInstance().setString(diffDownloadUrl, diffFileUrl);
			} else {
				checkCustomerChange();
			}
		} catch (Exception e) {
			e.printStackTrace();
			checkCustomerChange();
		}
		// Runs on success and on failure. After a failed parse the previously stored info, if any,
		// decides what is shown.
		refreshUpdateState();
	}
	/** 开始下载 */
	protected static final void startDownload(boolean needDiff) {
		String path = getDownloadFilePath();
		//正在下载则不再下载
		DownloadInfo info = DownloadManager.getInstance().getTaskInfo(path);
		if(info != null && info.downloadTask.status == 1){
			return;
		}
		String url = SPHelper.getInstance().getString(downloadUrl, "");
		String diffUrl = SPHelper.getInstance().getString(diffDownloadUrl, "");
		DownloadExtras extras = new DownloadExtras();
		// A diff download goes to the ".diff" path and keeps the full URL in its extras. Otherwise
		// the full URL is downloaded to the APK path. diffUrl then simply holds whichever URL is
		// used.
		if (needDiff && !TextUtils.isEmpty(diffUrl)) {
			extras.putExtra("isDiffUpdate",  "true");
			extras.putExtra("updateURL",  url);
			path = getDiffFilePath();
		}else{
			diffUrl = url;
		}
		String des = SPHelper.getInstance().getString(downloadDes, "");
		String version = SPHelper.getInstance().getString(downloadVersion, "");
		String file = SPHelper.getInstance().getString(downloadFileName, "iReader_new.apk");
		// Marks the task as done-flagged only for automatic WiFi-enabled runs. installUpdate reads
		// this flag.
		boolean isDone = (isAutoUpdateEnabled() && isWifiStartDownload());
		String give = DownloadCallbackHolder.buildGiveUrl(version);
		// Task type 6 is the type that deleteStaleDownloads looks up to find update downloads.
		info = new DownloadInfo(6, path, diffUrl, "", file, "17M", 0.0, "iReader", true);
		info.isDone = isDone;
		extras.fillExtras(give, "", version, -1, true, true, false);
		info.extra = extras;
		info.introduce = des;
		DownloadManager.getInstance().addTask(info);
		// The task is activated by the path it was added under, which is the APK path or the
		// ".diff" path.
		DownloadManager.getInstance().activateTask(info.downloadTask.filePath);
	}
	/** 返回下载状态的信息 */
	protected static final int getDownloadState(Context context) {
		checkCustomerChange();
		String filePath = getDownloadFilePath();
		boolean isContain = FILE.isExist(filePath);
		int state = 0;
		if (isContain) {
			state = 4;
		} else {
			DownloadInfo info = DownloadManager.getInstance().getTaskInfo(filePath);
			if (info != null)
				state = info.downloadTask.status;
			if (state == 4) {// 判断文件是否存在
				isContain = FILE.isExist(filePath);
				if (!isContain) {
					state = 0;
				}
			}
		}
		return state;
	}
	/** 设置自动升级的标志 */
	protected static void setByAuto(boolean isAuto) {
		SPHelper.getInstance().setBoolean(byAuto, isAuto);
	}

	/** 保存检查更新时间 */
	protected static final void saveTipsTime() {
		SPHelper.getInstance().setLong(tipsTime, TimeUtil.currentTime());
	}

	/** 是否强制升级 */
	protected static final boolean isForceUpdate() {
		return SPHelper.getInstance().getBoolean(downloadForce, false);
	}

	/** 获取文件路径 */
	protected static final String getDownloadFilePath() {
		String filename = SPHelper.getInstance().getString(downloadFileName, "");
		// A stored name that is empty or not a plain file name falls back to "iReader_new.apk".
		if (!isPlainFileName(filename))
			filename = "iReader_new.apk";
		return FileDownloadConfig.getDownloadFilePath(filename);
	}

	private static boolean isPlainFileName(String name) {
		return !TextUtils.isEmpty(name) && name.equals(new File(name).getName())
				&& !".".equals(name) && !"..".equals(name);
	}
	
	/**
	 * The diff file sits next to the APK with ".diff" appended, e.g. "x.apk" gives "x.apk.diff".
	 */
	protected static final String getDiffFilePath() {
		String file = getDownloadFilePath();
		return file+".diff";
	}
	
	private static void requestUpdateInfo() {
		// Any earlier request is cancelled first so only one reply reaches SoftUpdateHttpListener.
		dismissProgress();
		RequestUtil.onGetData(false,URL.versionUpdateUrl(), new SoftUpdateHttpListener());
	}
	
	static void dismissProgress(){
        // Clearing the field makes a second call do nothing.
        if(progressDialog != null){
            progressDialog.cancel();
            progressDialog = null;
        }		
	}
	
	/**
	 * Compares the current customer and partner ids with the stored P2/P3. Any change stores the
	 * new ids and wipes the stored update info and its downloads, so an update fetched for another
	 * id is never installed.
	 */
	private static void checkCustomerChange() {
		String oldP2 = SPHelper.getInstance().getString(downloadP2, "0");
		String oldP3 = SPHelper.getInstance().getString(downloadP3, "0");
		String p2 = Device.CUSTOMER_ID;
		String p3 = Device.DEFAULT_PARTNER_ID;
		if (!p3.equals(oldP3) || !p2.equals(oldP2)) {
			SPHelper.getInstance().setString(downloadP2, p2);
			SPHelper.getInstance().setString(downloadP3, p3);
			deleteStaleDownloads();
		}
	}

	/**
	 * Resets P2/P3 to "0" as well as the update prefs, then deletes the update downloads.
	 */
	private static void clearUpdateInfo() {
		SPHelper.getInstance().setString(downloadP2, "0");
		SPHelper.getInstance().setString(downloadP3, "0");
		resetUpdatePrefs();
		deleteStaleDownloads();
	}
	/** 删除下载状态 */
	private static void deleteStaleDownloads() {
		try {
			resetUpdatePrefs();
			List<DownloadInfo> list = DownloadManager.getInstance().getTasksByType(6);
			if (list != null && list.size() > 0) {
				for (DownloadInfo is : list) {
					DownloadExtras extra = is.extra;
					if (extra != null && extra.isIreader()) {
						String path = is.downloadTask.filePath;
						FILE.delete(path);
						DownloadManager.getInstance().removeTask(path, true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**刷新界面状态*/
	private static void refreshUpdateState(){
		checkCustomerChange();
		boolean isNewerVersion = isNewerVersion();
		boolean isAutoUpdateEnabled = isAutoUpdateEnabled();
		// With nothing newer to install, only a manual check tells the user they are up to date.
		if (!isNewerVersion) {
			if (!isAutoUpdateEnabled) {
				showUpToDateDialog();
			}
			return;
		}
		try {
			if (Device.CUSTOMER_ID.equals("120050")) {
				runCustomerUpdate();
			} else {
				notifyDownloadStatus(isAutoUpdateEnabled);
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyDownloadStatus(isAutoUpdateEnabled);
		}	
	}

	/**
	 * Declared to throw so that callers can catch a failure and fall back to the in-app download
	 * flow.
	 */
	public static void runCustomerUpdate() throws Exception {
            AppPackageUtils.openAppMarket();
	}
	
	/**
	 * Reports a running full or diff download on manual checks only. When no download is running,
	 * it posts the tip message if one is due and no automatic download is started.
	 */
	private static void notifyDownloadStatus(boolean isAutoUpdate) {
		String filePath = getDownloadFilePath();
		DownloadInfo info = DownloadManager.getInstance().getTaskInfo(filePath);
		String diffPath = getDiffFilePath();
		DownloadInfo diffinfo = DownloadManager.getInstance().getTaskInfo(diffPath);
		if ((info != null && info.downloadTask.status == 1) || (diffinfo != null && diffinfo.downloadTask.status == 1)) {
			if (!isAutoUpdate) {
				APP.showToast(R.string.soft_update_downloading_status);
			}
		} else {	
		    if(isTipDue()){
		        if(!handleAutoUpdate())
		            APP.sendEmptyMessage(1111113);
		    }
		}		
	}
	
   /**处理自动下载更新**/
    private static boolean handleAutoUpdate() {
        if(isDownloading()){
            return true;
        }
        if(isAutoUpdateEnabled() && isWifiStartDownload()){
            boolean isExist = FILE.isExist(getDownloadFilePath());
            if(!isExist){
                if(Device.getDeviceType() == 3){
                    startDownload(true);
                    return true;
                }
            }
        }
        return false;
    }
    /**是否正在下载*/
    private static boolean isDownloading() {
        String filePath = getDownloadFilePath();
        DownloadInfo info = DownloadManager.getInstance().getTaskInfo(filePath);
        String diffPath = getDiffFilePath();
        DownloadInfo diffInfo = DownloadManager.getInstance().getTaskInfo(diffPath);
        if((info != null && info.downloadTask.status == 1) || (diffInfo != null && diffInfo.downloadTask.status == 1)){
            return true;
        }
        return false;
    }
	/**是否需要提示*/
	private static boolean isTipDue() {
		if (!isAutoUpdateEnabled()) {
			return true;
		}
		long time = SPHelper.getInstance().getLong(tipsTime, 0);
		if (TimeUtil.isExpired(time)) {
			return true;
		}
		if (SPHelper.getInstance().getBoolean(downloadForce, false)) {
			return true;
		}
		return false;
	}
	/**是否是后台自动升级*/
	private static boolean isAutoUpdateEnabled() {
		return SPHelper.getInstance().getBoolean(byAuto, false);
	}

	/** 重置更新设置信息 */
	private static void resetUpdatePrefs() {
		SPHelper.getInstance().setBoolean(wifiStartDownload, false);
		SPHelper.getInstance().setBoolean(downloadForce, false);
		SPHelper.getInstance().setString(downloadVersion, "");
		SPHelper.getInstance().setString(downloadDes, "");
		SPHelper.getInstance().setString(downloadFileName, "");
		SPHelper.getInstance().setString(downloadUrl, "");
		SPHelper.getInstance().setString(diffDownloadUrl, "");
	}
	/**允许wifi下载*/
	private static boolean isWifiStartDownload() {
		return SPHelper.getInstance().getBoolean(wifiStartDownload, false);
	}
	/** 
	 * 检测插件更新的版本，和程序的版本进行检测
	 **/
	private static boolean checkPluginVersion(Context context, String path) {
		boolean result = true;
		try {
			String optdir = context.getApplicationInfo().dataDir;
			if(!FILE.isExist(path)){
				return false;
			}
			DexClassLoader loader = new DexClassLoader(path, optdir, null, ClassLoader.getSystemClassLoader());
			
			Class<?> class2 = loader.loadClass("com.torbedor.iReader.app.Device");
			Object object = class2.newInstance();
			Field fi= class2.getField("APP_UPDATE_VERSION");
			String pluginVersion = (String)fi.get(object);
			String appVersion = Device.DEFAULT_PARTNER_ID;
			int pluginVersionInt = Integer.parseInt(pluginVersion);
			int appVersionInt = Integer.parseInt(appVersion);
			if(pluginVersionInt <= appVersionInt){
				clearUpdateInfo();
				FILE.delete(path);
				result = false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}
	/**判断是否是新版本*/
	public static boolean isNewerVersion() {
		boolean result = false;
		String versionid = SPHelper.getInstance().getString(downloadVersion, "");
		String fileurl = SPHelper.getInstance().getString(downloadUrl, "");
		String diffUrl = SPHelper.getInstance().getString(diffDownloadUrl, "");
		String filename = SPHelper.getInstance().getString(downloadFileName, "");
		// Needs a version, a file name and at least one URL. Otherwise the result stays false.
		if (!StringUtils.isEmpty(versionid)
				&& (!StringUtils.isEmpty(fileurl) || !StringUtils.isEmpty(diffUrl))
				&& !StringUtils.isEmpty(filename)) {
			try {
				String[] aid = versionid.split("\\.");
				String vname = AppPackageUtils.getCurrentVersionName(APP.getAppContext());
				String[] vid = vname.split("\\.");
				// Compares dot-separated parts left to right, padding the installed version with
				// 0. Example: "2.10" against installed "2.9" gives 10 > 9, so true. "2.1" against
				// "2.1.3" matches every stored part, so false. A part that is not a number makes
				// the result false.
				for (int i = 0; i < aid.length; i++) {
					int newV = Integer.parseInt(aid[i]);
					int oldV = i < vid.length ? Integer.parseInt(vid[i]) : 0;
					if (newV < oldV) {
						break;
					}
					if (newV > oldV) {
						result = true;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	static void showNetError() {
		APP.showToast(R.string.tip_net_error);
	}

	private static void showUpToDateDialog() {
		APP.showDialog_OK(APP.getString(R.string.tanks_tip),
				APP.getString(R.string.updated), null, null);
	}
    /**
     * 安装升级文件
     */
    public static void installPendingUpdate(Context context) {
        if (FILE.isExist(getDownloadFilePath())) {
           AppPackageUtils.installApk(context, getDownloadFilePath());
        }else if(FILE.isExist(getDiffFilePath())){
            PatchUtil.patch(context.getPackageCodePath(), getDownloadFilePath(), getDiffFilePath());
            FILE.deleteFileSafe(new File(getDiffFilePath()));
            PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(getDownloadFilePath(), PackageManager.GET_META_DATA);
            if(packageInfo != null && packageInfo.applicationInfo != null){
                AppPackageUtils.installApk(context, getDownloadFilePath());
                return;
            }
            FILE.deleteFileSafe(new File(getDownloadFilePath()));
        }
    }
    
    public static void onUpdateRequested(Context context) {
        // Saving the tip time first postpones the next automatic tip.
        SoftUpdate.saveTipsTime();
        SoftUpdate.startUpdateFlow(context);
    }
    
    public static void startUpdateFlow(Context context) {
        int state = SoftUpdate.getDownloadState(context);

        // -1 is an error, 1 is still downloading, and 4 means a file is ready to install. Any
        // other state starts a new download after storage and network checks.
        switch (state) {
        case -1:
            APP.showToast(R.string.update_apk_error);
            break;
        case 1:
            APP.showToast(R.string.update_downloading_msg);
            break;
        case 4:
            installPendingUpdate(context);
            break;
        default:
            boolean isSDCardExist = SDCARD.isAvailable();
            boolean isFreeSpace = SDCARD.hasFreeSpace();

            if (!isSDCardExist) {
                APP.showToast(R.string.tip_sdcard_error);
            } else if (!isFreeSpace) {
                APP.showToast(R.string.storage_not_min_freeSpcae);
            } else if (Device.getDeviceType() == -1) {
                APP.showToast(R.string.tip_net_error);
            } else {
                APP.showToast(R.string.apk_download_tip);
                // Marks the run as manual so the download is not flagged as automatic.
                SoftUpdate.setByAuto(false);
                SoftUpdate.startDownload(true);
            }
            break;
        }
    }
}
