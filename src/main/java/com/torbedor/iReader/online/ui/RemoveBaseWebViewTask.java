/*
 * Detaches errorView from the web view's parent if that parent has more than one child, then asks
 * the parent to redraw via postInvalidate.
 */
package com.torbedor.iReader.online.ui;

import android.view.ViewGroup;

class RemoveBaseWebViewTask implements Runnable {
   final ActivityOnlineBase activity;

   RemoveBaseWebViewTask(ActivityOnlineBase activity) {
      this.activity = activity;
   }

   public void run() {
      ViewGroup parent = (ViewGroup)this.activity.getWebView2().getParent();
      if(parent.getChildCount() > 1) {
         parent.removeView(this.activity.errorView);
      }

      parent.postInvalidate();
   }
}
