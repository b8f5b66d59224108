package com.torbedor.iReader.plugin;

/**
 * Posted to call onNotInstalled on the main thread.
 */
class TtsDismissRunnable implements Runnable {
   final PluginTtsLoadRunnable parent;

   TtsDismissRunnable(PluginTtsLoadRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.callback.onNotInstalled();
   }
}
