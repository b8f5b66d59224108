/*
 * Callback that shows the activity's commonWindow or detaches it from its parent; both calls do
 * nothing when commonWindow is null.
 */
package com.torbedor.iReader.online.ui;

import android.view.ViewGroup;

import com.torbedor.iReader.bookCityWindow.MaskCallback;

class MaskViewListener implements MaskCallback {
   final ActivityOnline activity;

   MaskViewListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void removeMask() {
      if(this.activity.commonWindow != null) {
         ViewGroup parent = (ViewGroup)this.activity.commonWindow.getParent();
         // A window that is not attached has no parent, so removal is skipped instead of failing.
         if(parent != null) {
            parent.removeView(this.activity.commonWindow);
         }
      }

   }

   @Override
   public void showMask() {
      if(this.activity.commonWindow != null) {
         this.activity.commonWindow.setVisibility(0);
      }

   }
}
