/*
 * Posted before the TTS plugin install begins, so the callback's onStart fires on the application
 * handler.
 */
package com.torbedor.iReader.plugin;

class TtsOnStartRunnable implements Runnable {
   final PluginTtsLoadRunnable parent;

   TtsOnStartRunnable(PluginTtsLoadRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.callback.onStart();
   }
}
