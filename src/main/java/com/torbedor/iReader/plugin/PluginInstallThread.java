/*
 * Background step that installs a downloaded plugin from its zip and reports the outcome. Success
 * marks the download done, records the PDF plugin version for type 1 plugins and posts the
 * download message. Failures go to the installer's checkInstallResult, and a missing web-plugin
 * zip just drops the download task. The finally block clears the installer's pending key.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadResultHandler;
import com.torbedor.iReader.tools.FILE;

class PluginInstallThread extends Thread {
   final DownloadInfo downloadTask;
   final AbsPlugin plugin;
   final PluginInstaller installer;

   PluginInstallThread(PluginInstaller installer, String name, DownloadInfo downloadTask, AbsPlugin plugin) {
      super(name);
      this.installer = installer;
      this.downloadTask = downloadTask;
      this.plugin = plugin;
   }

   @Override
   public void run() {
      try {
         if(FILE.isExist(PluginUtil.getZipPath(this.downloadTask.fileName))) {
            if(!this.plugin.install()) {
               this.installer.checkInstallResult(this.plugin, this.downloadTask);
            } else {
               this.downloadTask.downloadTask.status = 4;
               // Only type 1 plugins reach this branch; their version is stored as a float before
               // the PDF update check.
               if(this.plugin.getType() != 4 && this.plugin.getType() != 5 && this.plugin.getType() == 1) {
                  SPHelperTemp.getInstance().seFloat("pdf_new_plug_version", (float)this.plugin.getCurrVersion());
                  SlideConfig.getInstance().checkPdfUpdate();
               }

               DownloadResultHandler.postDownloadMessage(this.downloadTask);
            }
         } else if(!PluginUtil.isWebPlugin(this.downloadTask.fileName)) {
            this.installer.checkInstallResult(this.plugin, this.downloadTask);
         } else {
            DownloadManager.getInstance().removeTask(this.downloadTask.getFilePath(), true);
         }
      } catch (Exception e) {
         this.installer.checkInstallResult(this.plugin, this.downloadTask);
      } finally {
         synchronized (PluginInstaller.class) {
            // The key is the plugin id plus install, so plugin_dict becomes plugin_dictinstall. It
            // is removed under the same class lock that UninstallThread takes.
            this.installer.pending.remove(this.plugin.mPluginId + "install");
         }
      }
   }
}
