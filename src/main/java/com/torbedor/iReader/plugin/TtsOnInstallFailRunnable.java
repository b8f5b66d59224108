/*
 * Posted when the TTS plugin install check fails; ends loading with onFinish, then reports
 * onNotInstalled.
 */
package com.torbedor.iReader.plugin;

class TtsOnInstallFailRunnable implements Runnable {
   final PluginTtsLoadRunnable parent;

   TtsOnInstallFailRunnable(PluginTtsLoadRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.callback.onFinish();
      this.parent.callback.onNotInstalled();
   }
}
