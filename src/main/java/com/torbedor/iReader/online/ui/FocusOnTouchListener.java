/*
 * Touch handler that gives the touched view focus on press or release (actions 0 and 1). It
 * returns false so the view still handles the touch itself.
 */
package com.torbedor.iReader.online.ui;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
   final ProgressWebView webView;

   FocusOnTouchListener(ProgressWebView webView) {
      this.webView = webView;
   }

   public boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      case 0:
      case 1:
         if(!view.hasFocus()) {
            view.requestFocus();
         }
      default:
         return false;
      }
   }
}
