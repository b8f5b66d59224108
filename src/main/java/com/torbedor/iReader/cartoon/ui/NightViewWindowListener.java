/*
 * When the watched window closes, posts NightViewRemoveTask to the activity's handler, so the
 * night overlay is removed on a later turn of the handler's message loop.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class NightViewWindowListener implements ListenerWindowStatus {
   final ShowChapterListRunnable owner;

   NightViewWindowListener(ShowChapterListRunnable runnable) {
      this.owner = runnable;
   }

   public void onClosed(int id) {
      this.owner.menuListener.cartoonActivity.mHandler.post(new NightViewRemoveTask(this));
   }

   public void onOpened(int id) {
   }
}
