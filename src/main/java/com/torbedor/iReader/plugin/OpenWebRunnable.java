/*
 * Opens the in-app web page for a URL: clears the current book state, starts ActivityWeb with the
 * URL, navigation index and right-hand label as extras, then applies the push-left slide
 * animation.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenWebRunnable implements Runnable {
   final Activity activity;
   final int naviIndex;
   final String rightStr;
   final PluginPlatform platform;
   final String url;

   OpenWebRunnable(PluginPlatform platform, Activity activity, String url, int naviIndex, String rightStr) {
      this.platform = platform;
      this.activity = activity;
      this.url = url;
      this.naviIndex = naviIndex;
      this.rightStr = rightStr;
   }

   @Override
   public void run() {
      APP.clearBookStatus();
      Intent intent = new Intent(this.activity, ActivityWeb.class);
      intent.putExtra("url", this.url);
      intent.putExtra("naviIndex", this.naviIndex);
      intent.putExtra("rightStr", this.rightStr);
      // Request code 4099 lets the launching activity recognise this result in onActivityResult.
      this.activity.startActivityForResult(intent, 4099);
      Activity current = this.activity;
      // Called after the start so the animation applies to this launch.
      Util.overridePendingTransition(current, R.anim.push_left_in, R.anim.push_left_out);
   }
}
