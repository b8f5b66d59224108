/*
 * Same removal as the base-activity task, but on ProgressWebView: drops its errorView when the
 * inner web view's parent has several children, then redraws.
 */
package com.torbedor.iReader.online.ui;

import android.view.ViewGroup;

class RemoveWebViewTask implements Runnable {
   final ProgressWebView webView;

   RemoveWebViewTask(ProgressWebView webView) {
      this.webView = webView;
   }

   public void run() {
      ViewGroup parent = (ViewGroup)this.webView.webView.getParent();
      if(parent.getChildCount() > 1) {
         parent.removeView(this.webView.errorView);
      }

      parent.postInvalidate();
   }
}
