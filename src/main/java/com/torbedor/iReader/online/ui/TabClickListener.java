/*
 * Click handler that uses the tab's position among its parent's children as the index for
 * loadNavi, so the third tab loads index 2.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;
import android.view.ViewGroup;

class TabClickListener implements View.OnClickListener {
   final ActivityOnline activity;

   TabClickListener(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      int index = ((ViewGroup)view.getParent()).indexOfChild(view);
      this.activity.loadNavi(index);
   }
}
