package com.torbedor.iReader.plugin;

/**
 * Posted to call onDismiss on the main thread.
 */
class TtsDismissRunnable implements Runnable {
   final PluginTtsLoadRunnable parent;

   TtsDismissRunnable(PluginTtsLoadRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.callback.onDismiss();
   }
}
