/*
 * Reads a url field from a JSON result into the activity's pendingUrl and sets its flags according
 * to whether that URL is empty.
 */
package com.torbedor.iReader.online.ui;

import android.text.TextUtils;

import com.torbedor.iReader.bookCityWindow.BookCityUrlListener;

import org.json.JSONObject;

class UrlResultListener implements BookCityUrlListener {
   final ActivityOnline activity;

   UrlResultListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void onUrlLoaded(String result) {
      try {
         JSONObject json = new JSONObject(result);
         this.activity.pendingUrl = json.optString("url", "");
         // An empty or missing url clears both resultHandled and feeRequested. A non-empty one
         // sets only feeRequested and leaves resultHandled as it was. Parse failures keep all
         // three values.
         if(TextUtils.isEmpty(this.activity.pendingUrl)) {
            this.activity.resultHandled = false;
            this.activity.feeRequested = false;
         } else {
            this.activity.feeRequested = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
