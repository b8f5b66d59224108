/*
 * Reacts to download task events reported through DownloadListener. For a task whose status is 4,
 * onTaskAction fires any callback URL and checks the file size against the expected total. It then
 * installs the file by type: type 6 as an app package, type 17 as a plugin, and type 25 as a
 * plugin, optionally rebuilt from a diff patch. Next it acts on the event code: event 1 shows a
 * network error toast, and event 4 moves skins or installs fonts. Finally it fans the event out to
 * the current handler, a local broadcast and DownloadCallbackHolder. A size mismatch and types 17
 * and 25 return before that fan-out.
 */
package com.torbedor.iReader.fileDownload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import app.host.FontManager;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.apk.ApkDownloadHandler;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.read.Font.FontNameReader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.DownloadCallbackHolder;
import app.update.SoftUpdate;
import util.AppPackageUtils;
import util.StringUtils;

public class DownloadResultHandler implements DownloadListener {

	private final LinkedHashMap<String, Integer> statusCache = null;

	ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * An explicit intent for ServiceDownloadNC with a fixed action. The constructor uses it to
	 * stop and then start the service.
	 */
	public static final Intent createServiceIntent(Context appContext) {
		Intent startServiceIntent = new Intent();
		startServiceIntent
				.setClass(appContext, ServiceDownloadNC.class);
		startServiceIntent.setAction("com.torbedor.iReader.Download.NTC");
		return startServiceIntent;
	}

	/**
	 * Posts the info with what = 99999 to the current handler. Nothing is sent when there is no
	 * current handler.
	 */
	public static final void postDownloadMessage(DownloadInfo data) {
		Handler hand = APP.getCurrHandler();
		if (hand == null) {
			return;
		}
		Message msg = hand.obtainMessage();
		msg.what = 99999;
		msg.obj = data;
		hand.sendMessage(msg);
	}

	/**
	 * Stopping before starting makes each new handler restart the service. Any throwable is
	 * printed and ignored, so construction never fails.
	 */
	public DownloadResultHandler() {
		try {
			Context appContext = APP.getAppContext();
			if (appContext != null) {
				Intent startServiceIntent = createServiceIntent(appContext);
				appContext.stopService(startServiceIntent);
				appContext.startService(startServiceIntent);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskAction(DownloadInfo data, int event) {
		if (data == null) {
			return;
		}
		boolean isCompleted = data.downloadTask.status == 4;
		if (isCompleted) {
			Context appContext = APP.getAppContext();
			// The callback URL is fired with "download" before the size check, so it is sent even
			// for a file that is then rejected.
			String callback = data.extra == null ? "" : data.extra
					.getExtra("callback_url");
			if (!StringUtils.isBlank(callback)) {
				DownloadExtras.sendCallback(callback, "download");
			}
			// For example, an expected total of 1000 bytes and a file of 900 bytes resets the
			// task. A toast is shown only when isDone is false, and the method returns without
			// posting or broadcasting.
			if (FILE.getSize(data.getFilePath()) != data.downloadTask.totalSize) {
				data.downloadTask.reset();
				if(!data.isDone)
				APP.showToast(R.string.file_download_size_error);
				return;
			}
			// For type 6 the extras decide what happens. The app's own package installs as a diff
			// update when isDiffUpdate is present and as a full package otherwise. Other packages
			// install only when extras report isInstalled and isDone is false. With no extras
			// nothing is installed, but the event still fans out.
			if (data.type == 6) {
				if (data.extra == null) {
				} else {
					LOG.I("LOG", "----ext.mFinshInstall:"+data.extra.isIreader());
					if (data.extra.isIreader()) {
						String isDiffUpate = data.extra.getExtra("isDiffUpdate");
						if(!TextUtils.isEmpty(isDiffUpate)){
							SoftUpdate.installUpdate(appContext);
						}else{
							SoftUpdate.installDownloadedApk(appContext);
						}
					} else if (data.extra.isInstalled() && !data.isDone) {
						AppPackageUtils.installApk(appContext,
								data.downloadTask.filePath);
					}
				}
			} else if(data.type == 17){
				installPlugin(data);
				BEvent.event("down_plugin_done",data.name);
				return;
			} else if (data.type == 25) {
				String isDiffUpdate = data.extra == null ? "" : data.extra.getExtra("isDiffUpdate");
				// apply the downloaded diff to the installed plugin apk
				if(!TextUtils.isEmpty(isDiffUpdate) && FILE.isExist(data.getFilePath()) && FILE.isExist(PluginUtil.getAPKPath(data.fileName))) {
					// Builds the plugin zip from the installed APK and the downloaded diff, then
					// deletes the diff. If no zip results, or the zip cannot be read as a package,
					// the zip is removed and a full download is retried instead.
					PatchUtil.patch(PluginUtil.getAPKPath(data.fileName), PluginUtil.getZipPath(data.fileName), data.getFilePath());
					FILE.deleteFileSafe(new File(data.getFilePath()));
					if(!FILE.isExist(PluginUtil.getZipPath(data.fileName))) {
						ApkDownloadHandler.retryAsFullUpdate(data);
						return;
					} else {
						PackageInfo pkgInfo = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(PluginUtil.getZipPath(data.fileName), PackageManager.GET_META_DATA);
						if(pkgInfo == null || pkgInfo.applicationInfo == null) {
							FILE.deleteFileSafe(new File(PluginUtil.getZipPath(data.fileName)));
							ApkDownloadHandler.retryAsFullUpdate(data);
							return;
						}
					}
				}
				// Reached when no diff applies, for example when the flag is absent or either
				// input file is missing, so the download is installed as it is.
				installPlugin(data);
				return;
			}
		}
		// Runs for any task that did not return above, whatever its status.
		switch (event) {
		case 1:
			APP.showToast(R.string.download_net_error_tips);
			break;
		case 4:
			// Type 2 is handled as a skin, and types 1, 7, 8, 9 and 10 as fonts.
			switch (data.type) {
			case 2:
				moveSkin(data);
				break;
			case 1:
			case 7:
			case 8:
			case 9:
			case 10:
				installFont(data);
				break;
			}
			break;
		}
		postDownloadMessage(data);
		sendBroadcastEvent(data, event);
		DownloadCallbackHolder.broadcastFileState(data, event);
	}

	/**
	 * Copies the download into the cache as a .tmp file, renames it to the font path, then deletes
	 * the download. The font is registered and localPath set to its name only when FontManager
	 * does not already hold that name. A failure to read the name is printed and leaves the moved
	 * file unregistered.
	 */
	private void installFont(DownloadInfo data) {
		if (data.downloadTask.status != 4) {
			return;
		}
		// Maps the download type to the font manager's own type code.
		int fontType = FontManager.fromPlatformCode(data.type);
		if (data == null || !FILE.isExist(data.getFilePath())) {
			return;
		}
		String newPath = FileDownloadConfig.getFontPath(data.fileName);
		String tempFile = data.getFilePath();
		String tempPath = PATH.getCacheDir() + data.fileName + ".tmp";
		FILE.copyByNIO(new File(tempFile), new File(tempPath));
		FILE.rename(tempPath, newPath);
		FILE.delete(tempFile);
		FontNameReader name = new FontNameReader();
		try {
			String fontName = name.findFontName(newPath);
			if(!FontManager.getInstance().containsFont(fontName)){
				TypefaceManager.getInstance().addNewFont(newPath);
				FontManager.getInstance().putFont(fontName, newPath, fontType);
				data.localPath = fontName;
			}
		} catch (FontException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the file into a directory named by the skin and saves it as zy.skin. When the rename
	 * fails, the task is reset and queued again in DownloadManager, and an extract-failure toast
	 * is shown.
	 */
	private void moveSkin(DownloadInfo data) {
		if (data.downloadTask.status != 4) {
			return;
		}
		if (data == null || !FILE.isExist(data.getFilePath())) {
			return;
		}
		String newPath = FileDownloadConfig.getSkinPath(data.name)
				+ File.separator;
		FILE.createDir(newPath);
		newPath = newPath + "zy.skin";
		boolean isSucess = FILE.rename(data.getFilePath(), newPath);
		if (isSucess) {
			APP.showToast(APP.getString(R.string.download_text_success));
		} else {
			data.downloadTask.reset();
			DownloadManager.getInstance().addTask(data);
			APP.showToast(R.string.plugin_extract_fail);
		}
	}

	/**
	 * Only type 6 tasks with isDone false produce a broadcast. Status 1 sends the add action and
	 * any other status sends cancel, with the file path as an extra.
	 */
	private void sendBroadcastEvent(DownloadInfo data, int event) {
		Context appContext = APP.getAppContext();
		if (appContext == null || data == null) {
			return;
		}
		if (6 == data.type && !data.isDone) {
			String action = data.downloadTask.status == 1 ? "com.torbedor.iReader.download.add"
					: "com.torbedor.iReader.download.cancel";
			Intent newIntent = new Intent(action);
			newIntent.putExtra("filePath", data.downloadTask.filePath);
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(newIntent);
		}
	}

	/**
	 * 插件安装
	 * 
	 * @param data
	 *            下载信息
	 */
	private void installPlugin(DownloadInfo data) {
		// Returns unless the status is 4. The plugin object comes from the file name, and nothing
		// is installed when the factory returns null.
		if (data.downloadTask.status != 4) {
			return;
		}
		AbsPlugin plugin = PluginFactory.createPlugin(data.fileName);
		if (plugin != null) {
			PluginInstaller.getInstance().install(plugin, data);
		}

	}

}
