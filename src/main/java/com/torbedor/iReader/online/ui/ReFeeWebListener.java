/*
 * Web view action callback for ActivityReFee: event 4 shows the String in data as the title when
 * titleView exists, event 5 sends message 4 to the activity's handler, and all other events are
 * ignored.
 */
package com.torbedor.iReader.online.ui;

import app.online.guide.WebViewActionListener;

class ReFeeWebListener implements WebViewActionListener {
   final ActivityReFee fee;

   ReFeeWebListener(ActivityReFee fee) {
      this.fee = fee;
   }

   @Override
   public void onAction(CustomWebView view, int event, Object data) {
      switch(event) {
      case 1:
      case 2:
      case 3:
      default:
         break;
      case 4:
         if(this.fee.titleView != null) {
            String title = (String)data;
            this.fee.titleView.setText(title);
         }
         break;
      case 5:
         this.fee.mHandler.sendEmptyMessage(4);
      }

   }
}
