/*
 * Long-click handler that returns true, consuming every long press so no further long-click
 * handling runs on the view.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
   final ProgressWebView webView;

   ConsumeLongClickListener(ProgressWebView webView) {
      this.webView = webView;
   }

   public boolean onLongClick(View view) {
      return true;
   }
}
