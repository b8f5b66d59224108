/*
 * Close-button handler: unless the ActivityOnline is paused, it sets result code 4098 and finishes
 * the activity. Clicks while paused are ignored.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
   final ActivityOnline activity;

   CloseClickListener2(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(!this.activity.paused) {
         this.activity.setResult(4098);
         this.activity.finish();
      }
   }
}
