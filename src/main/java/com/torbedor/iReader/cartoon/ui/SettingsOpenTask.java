/*
 * Opens ActivitySettingCartoon from the cartoon activity held by the menu item listener, then
 * applies a push-left transition to the current activity.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class SettingsOpenTask implements Runnable {
   final CartoonMenuItemListener activity;

   SettingsOpenTask(CartoonMenuItemListener listener) {
      this.activity = listener;
   }

   public void run() {
      Intent intent = new Intent(this.activity.cartoonActivity, ActivitySettingCartoon.class);
      this.activity.cartoonActivity.startActivity(intent);
      // The transition call comes right after startActivity so that it applies to this launch.
      Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
   }
}
