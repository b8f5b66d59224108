/*
 * Window status listener that hides the system navigation bar again each time a watched window on
 * the cartoon activity closes; opening does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class NavigationBarCloseListener implements ListenerWindowStatus {
   final ActivityCartoon cartoon;

   NavigationBarCloseListener(ActivityCartoon activity) {
      this.cartoon = activity;
   }

   public void onClosed(int id) {
      SystemBarUtil.closeNavigationBar(this.cartoon);
   }

   public void onOpened(int id) {
   }
}
