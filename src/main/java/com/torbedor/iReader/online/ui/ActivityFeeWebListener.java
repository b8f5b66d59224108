/*
 * Passes web view action events to an ActivityFee and copies a page title into its title view.
 */
package com.torbedor.iReader.online.ui;

import app.online.guide.WebViewActionListener;

class ActivityFeeWebListener implements WebViewActionListener {
   final ActivityFee fee;

   ActivityFeeWebListener(ActivityFee fee) {
      this.fee = fee;
   }

   @Override
   public void onAction(CustomWebView view, int event, Object data) {
      // Only event 4 with a non-null titleView gets through, and data must then be a String.
      if(event != 1 && event == 4 && ((ActivityFee)this.fee).titleView != null) {
         String title = (String)data;
         ((ActivityFee)this.fee).titleView.setText(title);
      }

   }
}
