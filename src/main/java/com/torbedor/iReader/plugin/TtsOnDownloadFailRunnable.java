/*
 * Posted when the TTS plugin is installed but not compatible; ends loading with onFinish, then
 * onVerifyFail.
 */
package com.torbedor.iReader.plugin;

class TtsOnDownloadFailRunnable implements Runnable {
   final PluginTtsLoadRunnable parent;

   TtsOnDownloadFailRunnable(PluginTtsLoadRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.callback.onFinish();
      this.parent.callback.onVerifyFail();
   }
}
