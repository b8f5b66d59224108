/*
 * Runnable that calls stopRefresh on the given ProgressWebView when it runs.
 */
package com.torbedor.iReader.online.ui;

class RefreshWebViewTask implements Runnable {
   final ProgressWebView view;

   RefreshWebViewTask(ProgressWebView view) {
      this.view = view;
   }

   public void run() {
      this.view.stopRefresh();
   }
}
