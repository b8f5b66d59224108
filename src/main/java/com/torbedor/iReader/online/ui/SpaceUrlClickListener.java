/*
 * Click handler that runs the page's JavaScript function spaceUrl in the activity's coverView.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class SpaceUrlClickListener implements View.OnClickListener {
   final ActivityOnline activity;

   SpaceUrlClickListener(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.coverView.runJavascript("javascript:spaceUrl()");
   }
}
