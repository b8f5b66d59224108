/*
 * Runs plugin install and uninstall on background threads, one at a time for each plugin and
 * action. A shared pending map, guarded by the class lock, holds keys made of the plugin id plus
 * install or uninstall. A second request with a busy key returns at once, and the key is removed
 * in finally so a failure cannot leave it stuck. Progress reaches listeners by setting the
 * download task's status and posting it through DownloadResultHandler. A missing archive leads to
 * a new download for web plugins, and other failures reset the status through refreshStatus.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadResultHandler;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.HashMap;

/** 插件安装、解压单实例 */
public class PluginInstaller {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static PluginInstaller        instance;
    /**
     * The values are only markers. Each check and put happens inside one synchronized block, so
     * two callers cannot both start the same action.
     */
    public HashMap<String, Object> pending = new HashMap<String, Object>();

    public static PluginInstaller getInstance() {

        if (instance == null) {
            synchronized (PluginInstaller.class) {
                if (instance == null) {
                    instance = new PluginInstaller();
                }
            }
        }
        return instance;
    }

    public void install(final AbsPlugin plugin, final DownloadInfo task) {
        if (plugin == null || task == null)
            return;
        synchronized (PluginInstaller.class) {
            if (pending.get(plugin.mPluginId + "install") != null) {
                return;
            }
            pending.put(plugin.mPluginId + "install", new Object());
        }
        // Status 4 is set and posted before the thread starts, so listeners see the change at
        // once. It is set again after a successful install.
        task.downloadTask.status = 4;
        DownloadResultHandler.postDownloadMessage(task);

        new Thread("plugin_install") {
            @Override
            public void run() {
                try {
                	String p = PluginUtil.getZipPath(task.fileName);
                	// Without the downloaded archive there is nothing to install: web plugins are
                	// downloaded again, and other plugins are marked as failed.
                	if(!FILE.isExist(p)){
                		if (PluginUtil.isWebPlugin(task.fileName)){
                			reload(task);
                		}else{
                			refreshStatus(plugin, task);
                		}
                	}else{
                		if (plugin.install()) {
                            task.downloadTask.status = 4;
                            // 更新pdf 版本到config 中去
                            if (plugin.getType() != 4 && plugin.getType() != 5 && plugin.getType() == 1) {
                                double currVersion = plugin.getCurrVersion();
                                SPHelperTemp.getInstance().seFloat("pdf_new_plug_version", (float) currVersion);
                            }
                                DownloadResultHandler.postDownloadMessage(task);
                        } else {
                            refreshStatus(plugin, task);
                        }
                	}
                } catch (Exception e) {
                    // An exception is handled the same way as an install that returns false.
                    refreshStatus(plugin, task);
                } finally {
                    synchronized (PluginInstaller.class) {
                        PluginInstaller.this.pending.remove(plugin.mPluginId + "install");
                    }
                }
            }
        }.start();

    }

    public boolean isInstalling(AbsPlugin plugin) {
        synchronized (PluginInstaller.class) {
            // Reads the same key under the same lock, so the result agrees with the busy check in
            // install.
            return pending.get(plugin.mPluginId + "install") != null;
        }
    }

    public void unInstall(final AbsPlugin plugin, final DownloadInfo task) {
        if (plugin == null || task == null)
            return;
        synchronized (PluginInstaller.class) {
            if (pending.get(plugin.mPluginId + "uninstall") != null) {
                return;
            }
            pending.put(plugin.mPluginId + "uninstall", new Object());
        }
        // The dialog is posted to the application handler instead of being shown directly, so it
        // is created on that handler's thread.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
            }
        });
        new Thread("plugin_uninstall") {
            @Override
            public void run() {
                try {
                    // On success the task is reset and queued again through reload. A false result
                    // only shows a toast, and an exception is ignored.
                    if (plugin.uninstall()) {
                        reload(task);
                    } else {
                        APP.showToast(APP.getString(R.string.uninstall_failed));
                    }
                } catch (Exception e) {
                } finally {
                    synchronized (PluginInstaller.class) {
                        PluginInstaller.this.pending.remove(plugin.mPluginId + "uninstall");
                    }
                    // Whatever the outcome, the dialog is hidden and the task is posted on the
                    // handler. Type 1 also sets the is_unstall_pdf flag, even when the uninstall
                    // failed.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            APP.hideProgressDialog();
                            DownloadResultHandler.postDownloadMessage(task);
                            if (plugin.getType() == 1) {
                                SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private void refreshStatus(AbsPlugin plugin, DownloadInfo task) {
        // Resets the status to 0, or to 7 when hasUpdate is true for the newest version PluginUtil
        // reports. Only non-web plugins show the failure toast, and then the task is posted.
        task.downloadTask.status = 0;
        boolean hasUpdate = plugin.hasUpdate(PluginUtil.getPluginNewestVersion(plugin.mPluginId));
        if (hasUpdate) {
            task.downloadTask.status = 7;
        }
        if(!PluginUtil.isWebPlugin(task.fileName)){
            APP.showToast(R.string.install_fail);
        }
        DownloadResultHandler.postDownloadMessage(task);
    }

    /** Fetches the plugin again: the task is reset and started anew from its download URL. */
    private void reload(DownloadInfo task) {
        task.downloadTask.reset();
        DownloadManager.getInstance().addTask(task);
        DownloadManager.getInstance().activateTask(task.getFilePath());
    }
}
