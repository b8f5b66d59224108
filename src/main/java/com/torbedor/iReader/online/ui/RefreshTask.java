/*
 * Runnable wrapper so refreshPage can be posted and run later.
 */
package com.torbedor.iReader.online.ui;

class RefreshTask implements Runnable {
   final ActivityOnline activity;

   RefreshTask(ActivityOnline activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.refreshPage();
   }
}
