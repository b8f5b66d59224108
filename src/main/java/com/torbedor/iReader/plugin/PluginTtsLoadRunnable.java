/*
 * Background loader for the TTS plugin that reports progress to a PluginLoadCallback by posting
 * small runnables to the application handler. It stops early while a download of the plugin's
 * config is active. When the platform is not ready, it installs the plugin and checks
 * compatibility. It then loads the main class through the platform context's class loader. With a
 * null callback, the same work runs but nothing is reported.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

class PluginTtsLoadRunnable implements Runnable {
   final PluginLoadCallback callback;
   final PluginTTS tts;
   final PluginPlatform platform;

   PluginTtsLoadRunnable(PluginTTS tts, PluginLoadCallback callback, PluginPlatform platform) {
      this.platform = platform;
      this.tts = tts;
      this.callback = callback;
   }

   @Override
   public void run() {
      // Reset first, so a flag left over from an earlier run cannot trigger onFinish.
      PluginTTS.setInstalling(this.tts, false);
      if(this.tts.getPluginMeta() != null && this.tts.getPluginMeta().cfgName != null) {
         DownloadTask task = DownloadManager.getInstance().getTask(FileDownloadConfig.getDownloadFilePath(this.tts.getPluginMeta().cfgName));
         // a download of the plugin is still in progress
         if(task != null && task.info.downloadTask.status != 4 && task.info.downloadTask.status != 0 && task.info.downloadTask.status != 3) {
            if(this.callback != null) {
               IreaderApplication.getInstance().getHandler().post(new TtsDismissRunnable(this));
            }

            return;
         }
      }

      // For a successful load, the callbacks arrive in the order onStart, onFinish, onLoaded; when
      // the platform is already ready, only onLoaded arrives.
      if(!this.platform.isPluginReady()) {
         // loaded is true only when this run installs the plugin, which later decides whether
         // onFinish is sent.
         PluginTTS.setInstalling(this.tts, true);
         if(this.callback != null) {
            IreaderApplication.getInstance().getHandler().post(new TtsOnStartRunnable(this));
         }
         // An install failure reports onNotInstalled. A version mismatch is reported as a verify
         // failure.
         if(!this.tts.isInstall(0.0D, true)) {
            if(this.callback != null) {
               IreaderApplication.getInstance().getHandler().post(new TtsOnInstallFailRunnable(this));
            }

            return;
         }

         if(!this.tts.isCompatible()) {
            if(this.callback != null) {
               IreaderApplication.getInstance().getHandler().post(new TtsOnDownloadFailRunnable(this));
            }

            return;
         }
      }

      try {
         Class mainClass = this.platform.getAPPContext().getClassLoader().loadClass(this.tts.getPluginMeta().mainClass);
         if(this.callback != null) {
            IreaderApplication.getInstance().getHandler().post(new TtsOnClassLoadedRunnable(this, mainClass));
         }
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
         if(this.callback != null) {
            IreaderApplication.getInstance().getHandler().post(new PluginTtsRunnable(this));
         }
      }
   }
}
