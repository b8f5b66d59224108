/*
 * Close callback for the book city window. It asks the window manager singleton to close the
 * activity's commonWindow, passing 2 as the window argument.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.bookCityWindow.BookCityCloseListener;
import com.torbedor.iReader.bookCityWindow.BookCityWindowManager;

class MaskClickListener implements BookCityCloseListener {
   final ActivityOnline activity;

   MaskClickListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void onClose() {
      BookCityWindowManager.getInstance().closeWindow(2, this.activity.commonWindow);
   }
}
