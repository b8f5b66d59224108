/*
 * Toggles the reading menu window with id 900000000: closes it when the control allows closing,
 * otherwise opens it with the activity's menu listener and logs the open.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class MenuToggleTask implements Runnable {
   final ActivityCartoon cartoon;

   MenuToggleTask(ActivityCartoon activity) {
      this.cartoon = activity;
   }

   public void run() {
      if(this.cartoon.mControl.canCloseMenu()) {
         this.cartoon.mControl.dissmiss(900000000);
      } else if(this.cartoon.mControl.canOpenMenu()) {
         this.cartoon.mControl.show(900000000, this.cartoon.menuWindowListener);
         BEvent.event("funcbar_open");
      }
   }
}
