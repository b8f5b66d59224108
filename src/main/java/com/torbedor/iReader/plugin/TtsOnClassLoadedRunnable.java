/*
 * Reports a loaded TTS class; onFinish precedes onLoaded only when this load installed the plugin.
 */
package com.torbedor.iReader.plugin;

class TtsOnClassLoadedRunnable implements Runnable {
   final Class cls;
   final PluginTtsLoadRunnable parent;

   TtsOnClassLoadedRunnable(PluginTtsLoadRunnable parent, Class cls) {
      this.parent = parent;
      this.cls = cls;
   }

   @Override
   public void run() {
      // The flag is read when this runs, not when it was posted.
      if(PluginTTS.isInstalling(this.parent.tts)) {
         this.parent.callback.onFinish();
      }

      this.parent.callback.onLoaded(this.cls);
   }
}
