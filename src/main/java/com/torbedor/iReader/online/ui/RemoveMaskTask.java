/*
 * Runnable posted by MaskStateListener for state 4. It detaches the activity's commonWindow from
 * its parent and skips a null window or one with no parent.
 */
package com.torbedor.iReader.online.ui;

import android.view.ViewGroup;

class RemoveMaskTask implements Runnable {
   final MaskStateListener owner;

   RemoveMaskTask(MaskStateListener owner) {
      this.owner = owner;
   }

   public void run() {
      if(this.owner.activity.commonWindow != null) {
         ViewGroup parent = (ViewGroup)this.owner.activity.commonWindow.getParent();
         if(parent != null) {
            parent.removeView(this.owner.activity.commonWindow);
         }
      }

   }
}
