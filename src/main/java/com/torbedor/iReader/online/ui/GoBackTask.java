/*
 * Runnable for ActivityOnline: reloads the current page when the web view has back history, and
 * otherwise loads currentUrl again through loadUrlWithReset.
 */
package com.torbedor.iReader.online.ui;

class GoBackTask implements Runnable {
   final ActivityOnline activity;

   GoBackTask(ActivityOnline activity) {
      this.activity = activity;
   }

   public void run() {
      if(this.activity.getWebView2().canGoBack()) {
         this.activity.getWebView2().reload();
      } else {
         this.activity.loadUrlWithReset(this.activity.currentUrl);
      }
   }
}
