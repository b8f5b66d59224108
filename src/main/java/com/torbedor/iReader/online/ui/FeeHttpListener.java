/*
 * Parses the HTTP response for event 5 and caches the product count in temporary shared
 * preferences; every other event is ignored.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class FeeHttpListener implements HttpEventListener {
   final ActivityFee activity;

   FeeHttpListener(ActivityFee activity) {
      this.activity = activity;
   }

   public void onHttpEvent(HttpRequest request, int event, Object data) {
      switch(event) {
      case 5:
         String response = (String)data;

         try {
            JSONObject json = new JSONObject(response);
            // A missing status reads as -1 and is skipped. With status 0, a missing num stores 0.
            // Malformed JSON is only logged, and the old count stays.
            if(json.optInt("status", -1) == 0) {
               int count = json.optInt("num", 0);
               SPHelperTemp.getInstance().setInt("online_shop_products_count", count);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      default:
      }
   }
}
