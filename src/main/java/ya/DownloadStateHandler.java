/*
 * Reacts to download state changes by installing or finishing what was downloaded, then
 * broadcasting the change. A task with status 4 (the same value as STATE_DONE) first fires any
 * callback_url and is checked against its expected size. Types 6, 17 and 25 are then handed to the
 * upgrade, APK or plugin installers, and 17 and 25 return early. All other changes go through the
 * state switch, where a done state installs skins or fonts. They are then posted to the current
 * handler and passed to gd.DownloadStateDispatcher.
 */
package ya;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.host.FontManager;

import oa.UpgradeInstaller;

/**
 * 统一处理管理下载状态逻辑
 */
public class DownloadStateHandler implements DownloadStateListener {
    public final LinkedHashMap<String, Integer> cache = null;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Sends the item as obj in a message with what set to 99999. Nothing is sent when APP has no
     * current handler.
     */
    public static void postMessage(DownloadItem novel) {
        Handler mainThreadHandler = APP.getCurrHandler();
        if (mainThreadHandler == null) {
            return;
        }
        Message msg = mainThreadHandler.obtainMessage();
        msg.what = 99999;
        msg.obj = novel;
        mainThreadHandler.sendMessage(msg);
    }

    /**
     * Renames the downloaded file to zy.skin in the skin directory named after the show name. If
     * the rename fails, the task is reset and saved through FileDownloadManager.update.
     */
    private void installSkin(final DownloadItem novel) {
        if (novel.downloadTask.status != 4) return;
        if (novel == null || !FILE.isExist(novel.getFilePath()))
            return;
        String dir = FileDownloadConfig.getSkinDir(novel.showName) + File.separator;
        FILE.createDir(dir);
        String dstName = dir + ("zy.skin");
        if (FILE.rename(novel.getFilePath(), dstName)) {
            APP.showToast(APP.getString(R.string.download_text_success));
        } else {
            novel.downloadTask.reset();
            FileDownloadManager.getInstance().update(novel);
            APP.showToast(R.string.plugin_extract_fail);
        }
    }

    /**
     * Copies the download through a .tmp file in the cache directory, renames it to the font path,
     * and deletes the source. The font name is then read from the installed file. A name that
     * FontManager does not yet have is registered, under the category derived from the item type,
     * and stored on the item.
     */
    private void installFont(final DownloadItem novel) {
        if (novel.downloadTask.status != 4) return;
        int category = FontManager.getCategory(novel.type);
        if (novel == null || !FILE.isExist(novel.getFilePath()))
            return;
        String dstFileName = FileDownloadConfig.getFontPath(novel.fileName);
        String src = novel.getFilePath();
        String tmp = PATH.getCacheDir() + novel.fileName + ".tmp";
        FILE.copyByNIO(new File(src), new File(tmp));
        FILE.rename(tmp, dstFileName);
        // delete the source file after it was copied to font dir.
        FILE.delete(src);
        md.FontUtil fontUtil = new md.FontUtil();
        try {
            String fontName = fontUtil.getFontName(dstFileName);
            if (!FontManager.getInstance().hasFont(fontName)) {
                TypefaceManager.getInstance().addNewFont(dstFileName);
                FontManager.getInstance().addFont(fontName, dstFileName, category);
                novel.fontName = fontName;
            }
        } catch (FontException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStateChanged(final DownloadItem novel, int state) {
        if (novel == null) return;
        if (novel.downloadTask.status == 4) {
            final Context context = APP.getAppContext();
            // The callback fires before the size check, so it is sent even when the task is then
            // reset.
            final String callback = novel.ext == null ? "" : novel.ext.get("callback_url");
            if (!ye.StringUtil.isNullString(callback)) {
                DownloadExt.sendCallback(callback, "download");
            }
            // The file size on disk must equal the expected total exactly. A mismatch resets the
            // task, shows a toast only when autoDownload is false, and returns without posting or
            // dispatching.
            if (FILE.getSize(novel.getFilePath()) != novel.downloadTask.totalSize) {
                novel.downloadTask.reset();
                if (!novel.autoDownload) APP.showToast(R.string.file_download_size_error);
                return;
            }

            if (novel.type == 6) {
                if (novel.ext != null) {
                    LOG.I("LOG", "----ext.mFinshInstall:" + novel.ext.isFinishInstall());
                    if (novel.ext.isFinishInstall()) {
                        if (!TextUtils.isEmpty(novel.ext.get("isDiffUpdate"))) {
                            //拼插包安装
                            UpgradeInstaller.installPatch(context);
                        } else {
                            UpgradeInstaller.install(context);
                        }


                    } else if (novel.ext.needInstall()) {
                        if (!novel.autoDownload) {
                            ye.ApkInstaller.install(context, novel.downloadTask.path);
                        }
                    }
                }

            } else if (novel.type == 17) {
                installPlugin(novel);
                BEvent.event("down_plugin_done", novel.showName);
                return;
            } else if (novel.type == 25) {
                // 拼插包需要check一下
                if (novel.ext != null && !TextUtils.isEmpty(novel.ext.get("isDiffUpdate"))) {
                    // The patch is applied only when both the downloaded patch and the existing
                    // plugin APK exist, and it writes the zip path. A missing zip triggers a
                    // re-download. A zip that PackageManager cannot read with application info is
                    // deleted first and then re-downloaded.
                    if (FILE.isExist(novel.getFilePath()) && FILE.isExist(PluginUtil.getAPKPath(novel.fileName))) {
                        PatchUtil.patch(PluginUtil.getAPKPath(novel.fileName), PluginUtil.getZipPath(novel.fileName), novel.getFilePath());
                        FILE.deleteFileSafe(new File(novel.getFilePath()));

                        if (!FILE.isExist(PluginUtil.getZipPath(novel.fileName))) {
                            ab.PluginUpdater.redownload(novel);
                            return;
                        } else {
                            PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager()
                                    .getPackageArchiveInfo(PluginUtil.getZipPath(novel.fileName), PackageManager.GET_META_DATA);
                            if (packageInfo != null && packageInfo.applicationInfo != null) {
                                installPlugin(novel);
                                return;
                            } else {
                                FILE.deleteFileSafe(new File(PluginUtil.getZipPath(novel.fileName)));
                                ab.PluginUpdater.redownload(novel);
                                return;
                            }
                        }
                    }
                }
                installPlugin(novel);
                return;
            }
        }

        // Types 2, 1, 7 to 10, 12 and 13 are installed only on a done state, and their helpers
        // still require status 4.
        switch (state) {
            case DownloadStateListener.STATE_ERROR:
                APP.showToast(R.string.download_net_error_tips);
                break;
            case DownloadStateListener.STATE_DONE:
                switch (novel.type) {
                    case 2:
                        installSkin(novel);
                        break;
                    case 1:
                        installFont(novel);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                        installFont(novel);
                        break;
                    default:
                        break;
                }
                break;
        }

        postMessage(novel);
        notifyStateChanged(novel, state);
        gd.DownloadStateDispatcher.dispatch(novel, state);
    }

    private void notifyStateChanged(DownloadItem novel, int state) {
        if (APP.getAppContext() != null && novel != null && novel.type == 6 && novel.autoDownload) {
        }
    }

    private void installPlugin(final DownloadItem novel) {
        if (novel.downloadTask.status != 4) return;
        AbsPlugin plugin = PluginFactory.createPlugin(novel.fileName);
        if (plugin != null)
            PluginInstaller.getInstance().install(plugin, novel);
    }


}
