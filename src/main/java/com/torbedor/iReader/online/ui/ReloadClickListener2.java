/*
 * Click handler that asks the activity's urlLoader to reload its content.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
   final ActivityOnline activity;

   ReloadClickListener2(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.urlLoader.reload();
   }
}
