/*
 * Maps mask state codes to changes on the activity's commonWindow: show it, tint it, clear the
 * tint, or detach it later. Nothing happens while commonWindow is null, and unknown states are
 * ignored.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookCityWindow.BookCityStateListener;
import com.torbedor.read.R;

class MaskStateListener implements BookCityStateListener {
   final ActivityOnline activity;

   MaskStateListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void onMaskStateChanged(int state) {
      if(this.activity.commonWindow != null) {
         switch(state) {
         case 1:
            // Visibility 0 is View.VISIBLE, and the mask area begins at windowWebView's current
            // top edge.
            this.activity.commonWindow.setVisibility(0);
            this.activity.commonWindow.setMaskArea(this.activity.windowWebView.getTop());
            break;
         case 2:
            // Both tint states change the background only while the window reports that its mask
            // is shown.
            if(this.activity.commonWindow.getIsShowMask()) {
               this.activity.commonWindow.setBackgroundColor(this.activity.getResources().getColor(R.color.search_harf_transparent_bg));
            }
            break;
         case 3:
            if(this.activity.commonWindow != null && this.activity.commonWindow.getIsShowMask()) {
               this.activity.commonWindow.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
               return;
            }
            break;
         case 4:
            // Removal is posted to the application handler rather than done here, so
            // RemoveMaskTask runs later on that handler's thread.
            IreaderApplication.getInstance().getHandler().post(new RemoveMaskTask(this));
         }

      }
   }
}
