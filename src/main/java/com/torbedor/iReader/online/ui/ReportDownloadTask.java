/*
 * Runnable that carries a visibility value, a web view and an index, and forwards them to the
 * activity's urlLoader when it runs.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.ui.AbsDownloadWebView;

class ReportDownloadTask implements Runnable {
   final ActivityOnline activity;
   final int index;
   final int what;
   final AbsDownloadWebView webView;

   /**
    * The arguments arrive in the order what, web view, index. Any value other than 0 or 8 is later
    * dropped without effect.
    */
   ReportDownloadTask(ActivityOnline activity, int what, AbsDownloadWebView webView, int index) {
      this.activity = activity;
      this.what = what;
      this.webView = webView;
      this.index = index;
   }

   public void run() {
      // Only the visible (0) and gone (8) states are passed on
      if(this.what == 0 || this.what == 8) {
         this.activity.urlLoader.updateVisibility(this.webView, this.index, this.what);
      }

   }
}
