/*
 * Starts, resumes and schedules downloads of app packages, plugins and font resources through the
 * shared DownloadManager singleton. Each start is gated on network type, free storage and
 * installed state. Single downloads enter at startOrResume or startDownloadTask. Timed app lists
 * and plugin update lists are parsed from JSON and queued as isDone tasks, then handed to
 * checkPendingDownloads and installCompletedPlugins. Every real start goes through
 * startDownloadByPath, which needs the task already registered with addTask, and size checks rely
 * on estimateSizeMb parsing the showSize text.
 */
package com.torbedor.iReader.fileDownload.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.SourceListLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginMeta;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.DownloadUrlParser;
import util.AppPackageUtils;
import util.StringUtils;
import app.security.CommonUtils;

public class ApkDownloadHandler {
    /**
     * Set to true by prepareDownloads just before it starts each font download; this class only
     * ever sets it to true, never back.
     */
    public static boolean forceDownload;

    /**
     * Size in MB above which a download needs the user's confirmation on any network type other
     * than 3; a 12 MB estimate asks, exactly 10 does not.
     */
    private static final int sizeThresholdMb = 10; 

    /**
     * 下载或继续
     * @param info
     */
    public static final synchronized void startOrResume(Context context, DownloadInfo info) {
        if (info == null) {
            return;
        }

        // A task the manager already holds with status 1 is resumed in place; a missing task or
        // one in any other state goes through the full startDownloadTask checks.
        String path = info.getFilePath();
        DownloadInfo taskInfo = DownloadManager.getInstance().getTaskInfo(path);
        if (taskInfo != null && taskInfo.downloadTask.status == 1) {
            DownloadManager.getInstance().resumeTask(path);
        } else {
            startDownloadTask(context, info);
        }
    }

    /**
     * 将Task加入下载列表，并弹出对话框
     *
     * @param info
     */
    public static final synchronized void startDownloadTask(Context context, DownloadInfo info) {
        if (info == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }

        if (info.extra == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }

        // An already downloaded package file skips every queue step and goes straight to
        // installation.
        if (FILE.isExist(info.downloadTask.filePath)) {
            AppPackageUtils.installApk(context, info.downloadTask.filePath);
            return;
        }

        final String packageName = info.extra.getApkPackageName();
        boolean checkDownload = false;
        // A paused task found under the same path is re-added with isDone cleared and nothing else
        // runs, so it waits for an explicit resume.
        DownloadInfo taskInfo = DownloadManager.getInstance().getTaskInfo(info.getFilePath());
        if (taskInfo != null && taskInfo.downloadTask.status == 1) {
            // 如果正在暂停
            taskInfo.isDone = false;
            DownloadManager.getInstance().addTask(taskInfo);
            return;
        }

        if (taskInfo == null || (taskInfo != null && taskInfo.downloadTask.status == 4)) {
            // 如果之前没有下载，或需重新下载
            checkDownload = true;
        }

        // The added-to-list toast shows only when the manager had no task for this path and the
        // caller did not mark the info isDone.
        if (taskInfo == null && !info.isDone) {
            APP.showToast(info.name + " " + context.getString(R.string.market_add_task));
        }

        if (checkDownload) {
            // An installed copy older than the task's version code drops the old task for this
            // path before the new one is added; a current installed copy ends here with the
            // already-installed toast.
            if (AppPackageUtils.isPackageOutdated(context, packageName, info.extra.getVersionCode())) {
                // 过期新的或者版本号不一致
                DownloadManager.getInstance().removeTask(info.downloadTask.filePath, true);
            } else {
                if (AppPackageUtils.isPackageAvailable(context, packageName)) {
                    APP.showToast(R.string.txt_tip_have_install);
                    return;
                }
            }
        }

        // The task is registered before the network and storage checks, so it stays in the list
        // even when those checks stop the start.
        DownloadManager.getInstance().addTask(info);
        int netWorkType = Device.getNetType(context);
        if (netWorkType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        double expectedSpaceMb = estimateSizeMb(info);
        if (!hasEnoughStorage(expectedSpaceMb)) {
            APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, null);
            return;
        }
        // Large downloads on any network type other than 3 wait for the dialog; the file path
        // travels as the dialog payload and WifiConfirmListener hands it back to
        // startDownloadByPath on confirm. An info whose own status is 1 skips the dialog.
        if (netWorkType != 3 && expectedSpaceMb > sizeThresholdMb && info.downloadTask.status != 1) {
            APP.showTwoTextDialogWithType(APP.getString(R.string.tanks_tip), APP.getString(R.string.apk_download_tips),
                    R.array.apk_download_wifi_tips, new WifiConfirmListener(), info.downloadTask.filePath);
            return;
        }
        startDownloadByPath(info.downloadTask.filePath);
    }

    /**
     * 读取定时下载的App列表
     * @param jsonString App列表的json串
     */
    public static final void loadTimedTasks(String jsonString) {
        try {
            if (StringUtils.isEmpty(jsonString)) {
                return;
            }

            // Any parse error, whether from a bad element or an unparsable time, lands in the
            // catch and drops the remaining entries along with the checkPendingDownloads call.
            JSONArray array = new JSONArray(jsonString);
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = array.getJSONObject(i);
                String startTimeString = json.optString("startTime", "");
                String endTimeString = json.optString("endTime", "");
                // Entries lacking either time are always queued; with both set, only a current
                // time inside start to end, both ends included, passes.
                if (!startTimeString.equalsIgnoreCase("") && !endTimeString.equalsIgnoreCase("")) {
                    // 如果有设置起止时间
                    long startTime = CommonUtils.parseTime(startTimeString);
                    long endTime = CommonUtils.parseTime(endTimeString);
                    long now = System.currentTimeMillis();
                    if (now < startTime || now > endTime) {
                        // 如果不在起止时间区间内
                        continue;
                    }
                }
                JSONObject appData = json.optJSONObject("AppData");
                DownloadInfo taskInfo = DownloadUrlParser.parseApkTask(appData, json.optString("Url", ""));
                // Marking the task isDone before addTask keeps promptInstall from opening the
                // download screen for it.
                taskInfo.isDone = true;
                DownloadManager.getInstance().addTask(taskInfo);
            }
            checkPendingDownloads();
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }

    /**
     * 启动更新
     * @param jsonString 插件更新信息的json串
     */
    public static final void loadPluginUpdates(String jsonString) {
        try {
            if (StringUtils.isEmpty(jsonString)) {
                return;
            }

            JSONArray array = new JSONArray(jsonString);
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = array.getJSONObject(i);
                String type = json.optString("type", "");
                String version = json.optString("version", "");
                String downloadType = json.optString("downloadType", "");
				String downloadURL = json.optString("downloadUrl", "");

                // A plugin is skipped when either the installed or the default version already
                // reaches the offered one: installed 1.2 against "1.3" downloads, installed 1.3
                // does not.
                HashMap<String, Double> installedPlugin = PluginManager.getInstalledPlugin();
                HashMap<String, Double> defaultPlugin = PluginManager.getDefaultPlugin();
                boolean needDownload = true;
                if (installedPlugin != null && installedPlugin.get(type) != null) {
                    if (installedPlugin.get(type) >= Double.valueOf(version)) {
                        needDownload = false;
                    }
                }
                if (defaultPlugin != null && defaultPlugin.get(type) != null) {
                    if (defaultPlugin.get(type) >= Double.valueOf(version)) {
                        needDownload = false;
                    }
                }

                if (!needDownload) {
                    continue;
                }

                DownloadExtras extras = new DownloadExtras();
                extras.putExtra("downloadtype", downloadType);

				String zipFilePath = PluginUtil.getZipPath(type);
		     	String diffUrl = json.optString("diffUrl", "");
				String url = downloadURL;

				// With a diff URL the task downloads the patch to the diff zip path. It keeps the
				// full URL as updateURL so retryAsFullUpdate can fall back to it, and flags
				// isDiffUpdate for installCompletedPlugins.
				if (!TextUtils.isEmpty(diffUrl)) {
					url = diffUrl;
					extras.putExtra("updateURL", downloadURL);
					zipFilePath = PluginUtil.getDiffZipPath(type);
					extras.putExtra("isDiffUpdate", "true");
				}

                FILE.createDir(PluginUtil.getPlugDir(type));
				// Type 25 is the plugin task type that installCompletedPlugins reads and
				// retryAsFullUpdate recreates. Double.valueOf throws on an empty or non-numeric
				// version, which ends the whole pass through the catch without installing
				// anything.
				DownloadInfo taskInfo = new DownloadInfo(25, zipFilePath, 0, 
														url, "", type, "", "", "", "", 
														Double.valueOf(version), "", true,  extras);
				
                taskInfo.isDone = true;
                DownloadManager.getInstance().addTask(taskInfo);
            }
            installCompletedPlugins();
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }

	/**
	 * Installs finished plugins first, then handles finished type 6 tasks. When
	 * Device.getDeviceType gives 3, their estimated sizes are summed for one space check and
	 * eligible tasks are started in the background; on any other type, only tasks in status 1 are
	 * resumed.
	 */
	public static final void checkPendingDownloads() {
        installCompletedPlugins();

        ArrayList<DownloadInfo> list = DownloadManager.getInstance()
                .getFinishedTasksByType(6);
        final int size = list == null ? 0 : list.size();
        int networkType = Device.getDeviceType();

		// 统计所需空间，初始值为 -1
		double totalBackMb = -1;
		boolean isEnoughSpace;

		for (int i = 0; i < size; i++) {
			DownloadInfo info = list.get(i);
			if (networkType == 3) {
				totalBackMb += estimateSizeMb(info);
			} else if (info.downloadTask.status == 1) {
				DownloadManager.getInstance().resumeTask(
						info.getFilePath());
			}
		}

		// 判定存储空间
		isEnoughSpace = SDCARD.hasFreeSpace(totalBackMb);

		// The -1 start value doubles as a marker: if no task added a size, the total stays -1 and
		// background start is skipped, as it is when the type is not 3 or space is short.
		boolean onBack = (totalBackMb != -1 && (networkType == 3) && isEnoughSpace);

		if (onBack) {
			// 启用后台下载
            Context context = APP.getAppContext();
            if (context == null) {
                return;
            }
            for (int i = 0; i < size; i++) {
                DownloadInfo info = list.get(i);
                String path = info.getFilePath();

                // Starts only tasks with no file on disk, not in status 1, and whose package is
                // not installed at the task's version code.
                if (!FILE.isExist(path)
                        && info.downloadTask.status != 1
                        && !AppPackageUtils.isInstalledWithVersion(context,
						info.extra.getApkPackageName(), info.extra.getVersionCode())) {
                    startDownloadByPath(path);
                }
            }
        }
    }

	/**
	 * 安装已下载完成的插件
	 */
	public static final void installCompletedPlugins() {
		ArrayList<DownloadInfo> list = DownloadManager.getInstance()
				.getFinishedTasksByType(25);
		final int size = list == null ? 0 : list.size();
		Context context = APP.getAppContext();
        if (context == null) {
            return;
        }

		for (int i = 0; i < size; i++) {
			DownloadInfo info = list.get(i);
			String path = info.getFilePath();
			// -1.0 stands for a plugin absent from the installed or default map, so any real
			// version beats it.
			Double installedVersion = -1.0;
			Double defaultVersion = -1.0;
			if (PluginManager.getInstalledPlugin().containsKey(info.fileName)) {
				installedVersion = PluginManager.getInstalledPlugin().get(
						info.fileName);
			}
			if (PluginManager.getDefaultPlugin().containsKey(info.fileName)) {
				defaultVersion = PluginManager.getDefaultPlugin().get(
						info.fileName);
			}
			boolean needRemoveTask = false;

			// A diff update rebuilds the full zip by patching the installed plugin APK with the
			// downloaded diff, then deletes the diff. If the rebuilt zip is missing or
			// PackageManager cannot read it, retryAsFullUpdate takes over and rechecks every task
			// itself, so this pass returns at once.
			if (!TextUtils.isEmpty(info.extra.getExtra("isDiffUpdate"))) {
				if (!FILE.isExist(path)) {
					needRemoveTask = false;
				} else {
					PatchUtil.patch(PluginUtil.getAPKPath(info.fileName),
							PluginUtil.getZipPath(info.fileName), path);
					FILE.deleteFileSafe(new File(info.getFilePath()));
					if (!FILE.isExist(PluginUtil.getZipPath(info.fileName))) {
						retryAsFullUpdate(info);
						return;
					} else {
						PackageInfo zipInfo = IreaderApplication.getInstance()
								.getPackageManager()
								.getPackageArchiveInfo(
										PluginUtil.getZipPath(info.fileName),
										PackageManager.GET_META_DATA);
						if (zipInfo == null
								|| zipInfo.applicationInfo == null) {
							FILE.deleteFileSafe(new File(PluginUtil
									.getZipPath(info.fileName)));
							retryAsFullUpdate(info);
							return;
						}
					}

					PluginWeb pluginEx = (PluginWeb) PluginFactory
							.createPlugin(info.fileName);
					PluginMeta meta = pluginEx.getPluginMeta();
					// The built plugin must be at least the task's version and newer than both
					// installed and default. With task 2.0, installed 1.5, no default (-1.0) and
					// meta 2.0, it installs; meta 1.9 deletes the download and keeps the task.
					if (meta != null
							&& Double.valueOf(meta.version) >= info.version
							&& Double.valueOf(meta.version) > defaultVersion
							&& Double.valueOf(meta.version) > installedVersion) {
						PluginInstaller.getInstance().install(pluginEx, info);
						needRemoveTask = true;
					} else {
						FILE.deleteFileSafe(new File(path));
						needRemoveTask = false;
					}

				}
			} else {
				if (!FILE.isExist(path)) {
					needRemoveTask = false;
				} else {
					PluginWeb pluginEx = (PluginWeb) PluginFactory
							.createPlugin(info.fileName);
					PluginMeta meta = pluginEx.getPluginMeta();
					if (meta != null
							&& Double.valueOf(meta.version) >= info.version
							&& Double.valueOf(meta.version) > defaultVersion
							&& Double.valueOf(meta.version) > installedVersion) {
						PluginInstaller.getInstance().install(pluginEx, info);
						needRemoveTask = true;
					} else {
						FILE.deleteFileSafe(new File(path));
						needRemoveTask = false;
					}
				}
			}
			// A task whose version is not above the installed or default version is removed,
			// whatever happened above.
			if (info.version <= installedVersion
					|| info.version <= defaultVersion) {
				needRemoveTask = true;
			}

			if (needRemoveTask) {
				DownloadManager.getInstance().removeTask(info.getFilePath(),
						true);
			} else {

				// A kept task that is not paused is started again, so a missing or deleted file is
				// fetched anew.
				if (info.downloadTask.status != 1) {
					startDownloadByPath(path);
				}
			}

		}
	}

    /**
     * Replaces the diff task with a full-package task of the same type, version and extras,
     * downloading from the saved updateURL to the normal zip path. With isDiffUpdate removed
     * first, the following installCompletedPlugins pass treats it as a full update.
     */
    public static void retryAsFullUpdate(DownloadInfo info) {
        DownloadManager.getInstance().removeTask(info.getFilePath(), true);
        info.extra.removeExtra("isDiffUpdate");
        DownloadInfo taskInfo = new DownloadInfo(25,
                PluginUtil.getZipPath(info.fileName),
                0, info.extra.getExtra("updateURL"),
                "", info.fileName, "", "", "", "", info.version, "", true,
                info.extra);
        taskInfo.isDone = true;
        DownloadManager.getInstance().addTask(taskInfo);
        installCompletedPlugins();
    }

    /**
     * 续传字库和启动资源
     */
    public static final void resumeAllDownloads() {
        // 1.检索字库列表
        ArrayList<DownloadInfo> fonts = DownloadManager.getInstance()
                .getFinishedTasksByType(1);
        final int fSize = fonts == null ? 0 : fonts.size();
        Context context = APP.getAppContext();
        if (context == null) {
            return;
        }
        // With no stored font tasks, the list is fetched only when the device type is 3,
        // asynchronously, and StartupTaskListener hands the result to prepareDownloads; on any
        // other type this return also skips the type 7 step below.
        if (fSize == 0) {
			int netWorkType = Device.getDeviceType();
			if (netWorkType != 3) {
				return;
			}
            new SourceListLoader(new StartupTaskListener()).loadSource(1);
        } else {
            prepareDownloads(fonts);
        }

        // 2.检索重试字库列表
        ArrayList<DownloadInfo> retonts = DownloadManager
                .getInstance().getFinishedTasksByType(7);
        final int fRSize = retonts == null ? 0 : retonts.size();
        // The retry list of type 7 follows the same rule, through RetryTaskListener.
        if (fRSize == 0) {
			int netWorkType = Device.getDeviceType();
			if (netWorkType != 3) {
				return;
			}
			new SourceListLoader(new RetryTaskListener())
                    .loadSource(7);
        } else {
            prepareDownloads(retonts);
        }
    }

    /**
     * 准备字库续传
     */
    static void prepareDownloads(ArrayList<DownloadInfo> list) {
        ArrayList<DownloadInfo> filterList = new ArrayList<DownloadInfo>();
        final int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            DownloadInfo info = list.get(i);
            if (info != null) {
                // 字库文件不存在但下载文件已存在时，修正下载状态
                if (info.type == 1) {
                    if (!FILE.isExist(FileDownloadConfig
                            .getFontPath(info.fileName))
                            && FILE.isExist(info.getFilePath())) {
                        DownloadInfo downInfo = DownloadManager.getInstance()
                                .getTaskInfo(info.getFilePath());
                        if (downInfo != null) {
                            if (info.downloadTask.totalSize == 0) {
                                info.downloadTask.totalSize = (int) FILE
                                        .getSize(info.getFilePath());
                            }
                            info.downloadTask.status = 4;
                            DownloadManager.getInstance().finishTask(
                                    info.getFilePath());
                            continue;
                        } else {
                            info.downloadTask.status = 4;
                        }
                    } else {
                        if (info.downloadTask.status == 5) {
                            info.downloadTask.status = 4;
                        }
                    }
                }
                filterList.add(info);
            }
        }

        final int filterSize = filterList.size();
        int networkType = Device.getDeviceType();
        // The status fixes above run on any type, but sizing and starting happen only when the
        // device type is 3.
        if (networkType != 3) {
            return;
        }

        double totalSizeMb = -1;

        for (int i = 0; i < filterSize; i++) {
            DownloadInfo info = filterList.get(i);

            // Font tasks reserve ten times their estimate, so a "2M" font adds 20; tasks with a
            // file already present are only resumed, and only if in status 1.
            if (networkType == 3 && !FILE.isExist(info.getFilePath()) && !FILE.isExist(FileDownloadConfig.getFontPath(info.fileName)) ) {
                // 字库按估算大小的10倍计算所需空间
                if (info.type == 1) {
                    totalSizeMb += 10 * estimateSizeMb(info);
                } else {
                    totalSizeMb += estimateSizeMb(info);
                }
            } else if (info.downloadTask.status == 1) {
                DownloadManager.getInstance().resumeTask(info.getFilePath());
            }

        }

        // 判定存储空间
        boolean isEnoughSpace = SDCARD.hasFreeSpace(totalSizeMb);

        // Only types 1 and 7 start here, and only when neither file is present and the task is not
        // paused.
        if (totalSizeMb != -1 && networkType == 3 && isEnoughSpace) {
            for (int i = 0; i < filterSize; i++) {
                DownloadInfo info = filterList.get(i);
                if (info.type == 1 || info.type == 7) {
                    String fontPath = FileDownloadConfig.getFontPath(info.fileName);
                    // 过滤掉已存在的字库和暂停的任务
                    if (!FILE.isExist(info.getFilePath()) && !FILE.isExist(fontPath)
                            && info.downloadTask.status != 1) {
                        forceDownload = true;
                        startDownloadByPath(info.getFilePath());
                    }
                }
            }
        }
    }

	/**
	 * 启动下载
	 *
	 * @param path
	 */
	static void startDownloadByPath(String path) {
		// Does nothing unless a task is registered under this path and an app context exists.
		Context context = APP.getAppContext();
		DownloadInfo info = DownloadManager.getInstance().getTaskInfo(path);
		if (context == null || info == null) {
			return;
		}
		DownloadManager.getInstance().activateTask(info.downloadTask.filePath);
		promptInstall(info);
	}

	/**
	 * 需要时打开下载管理界面
	 *
	 * @param info
	 */
	private static void promptInstall(DownloadInfo info) {
		// Opens the download manager screen over the current activity only when the extras ask for
		// it through is2Manager and the task is not isDone.
		if (info == null || info.extra == null) {
			return;
		}
		if (info.extra == null) {
			return;
		}
		if (info.extra.is2Manager() && !info.isDone) {
			ActivityLauncher.startDownloadActivity(APP.getCurrActivity(), null);
		}
	}


    /**
     * 估算文件大小
     * @param info
     * @return
     */
    public static double estimateSizeMb(DownloadInfo info) {
        // Any failure, such as a null info or an unparsable number, yields 0, so such tasks count
        // as 0 MB in space checks and never pass sizeThresholdMb.
        double size = 0;
        try {
            size = parseSizeMb(info.showSize);
        } catch (Exception e) {
            return 0;
        }
        return size;
    }

    /**
     * 判断存储空间是否足够
     */
    private static boolean hasEnoughStorage(double delectSize) {
        // Available space must be strictly above the estimate.
        return SDCARD.getAvailableMb() > delectSize;
    }

    /**
     * 将表示大小的字符串转换为大小，单位：M
     * @param sizeStr 字符串
     * @return 返回大小，单位：M
     */
    private static double parseSizeMb(String sizeStr) {
        // Case is ignored, and k or kb values are divided by 1024: "512K" gives 0.5 and "12.5MB"
        // gives 12.5. Any other suffix, or none, gives 0, and a bad number throws
        // NumberFormatException to the caller.
        if (StringUtils.isEmpty(sizeStr)) {
            return 0;
        }
        sizeStr = sizeStr.toLowerCase();
        if (sizeStr.endsWith("m")) {
            return Double.parseDouble(sizeStr.substring(0, sizeStr.length() - 1));
        }
        if (sizeStr.endsWith("mb")) {
            return Double.parseDouble(sizeStr.substring(0, sizeStr.length() - 2));
        }
        if (sizeStr.endsWith("k")) {
            return Double.parseDouble(sizeStr.substring(0, sizeStr.length() - 1)) / 1024;
        }
        if (sizeStr.endsWith("kb")) {
            return Double.parseDouble(sizeStr.substring(0, sizeStr.length() - 2)) / 1024;
        }
        return 0;
    }

}
