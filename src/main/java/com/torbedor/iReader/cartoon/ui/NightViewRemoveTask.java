/*
 * Removes the night-mode overlay from the cartoon activity's window decor view, which it reaches
 * through the chain of owners back to the menu listener's activity.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.theme.NightThemeManager;

class NightViewRemoveTask implements Runnable {
   final NightViewWindowListener owner;

   NightViewRemoveTask(NightViewWindowListener listener) {
      this.owner = listener;
   }

   public void run() {
      NightThemeManager.removeNightView(this.owner.owner.menuListener.cartoonActivity.getWindow().getDecorView());
   }
}
