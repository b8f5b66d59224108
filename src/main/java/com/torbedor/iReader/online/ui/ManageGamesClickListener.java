/*
 * Click handler that records the manage_games behavior event, then opens the download activity
 * from the ActivityWeb, passing null as the second argument.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class ManageGamesClickListener implements View.OnClickListener {
   final ActivityWeb web;

   ManageGamesClickListener(ActivityWeb web) {
      this.web = web;
   }

   public void onClick(View view) {
      BEvent.event("manage_games");
      ActivityLauncher.startDownloadActivity(this.web, null);
   }
}
