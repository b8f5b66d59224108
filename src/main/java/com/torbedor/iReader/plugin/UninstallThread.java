/*
 * Worker that uninstalls one plugin. Success also removes the plugin's download task, and failure
 * shows a toast. In every case, the installer's running-task key is cleared and
 * UninstallDoneRunnable is posted to close the dialog.
 */
package com.torbedor.iReader.plugin;

import android.os.Handler;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.read.R;

class UninstallThread extends Thread {
   final DownloadInfo downloadTask;
   final AbsPlugin plugin;
   final PluginInstaller installer;

   UninstallThread(PluginInstaller installer, String name, AbsPlugin plugin, DownloadInfo downloadTask) {
      super(name);
      this.installer = installer;
      this.plugin = plugin;
      this.downloadTask = downloadTask;
   }

   @Override
   public void run() {
      try {
         if(this.plugin.uninstall()) {
            String filePath = FileDownloadConfig.getDownloadFilePath(this.plugin.mPluginId);
            // The task is found by the download path built from the plugin id.
            DownloadManager.getInstance().removeTask(filePath, true);
         } else {
            APP.showToast(APP.getString(R.string.uninstall_failed));
         }
      } catch (Exception e) {
         // failures are dropped; the cleanup below still runs
      } finally {
         synchronized (PluginInstaller.class) {
            // The key is the plugin id plus uninstall, so plugin_dict becomes
            // plugin_dictuninstall. It is removed under the class lock that the install thread
            // also takes.
            this.installer.runningTasks.remove(this.plugin.mPluginId + "uninstall");
         }
         Handler handler = IreaderApplication.getInstance().getHandler();
         handler.post(new UninstallDoneRunnable(this));
      }

   }

}
