/*
 * Click handler that reloads the online page by delegating to the activity's refreshPage.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class OnlineRefreshClickListener implements View.OnClickListener {
   final ActivityOnline activity;

   OnlineRefreshClickListener(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.refreshPage();
   }
}
