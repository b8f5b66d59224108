/*
 * Clears the stored uploadSendBookData string on event 0, or when an event 5 response has code
 * "0". Otherwise the stored data stays.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class UploadDataListener implements HttpEventListener {
   final ActivityOnline activity;

   UploadDataListener(ActivityOnline activity) {
      this.activity = activity;
   }

   public void onHttpEvent(HttpRequest request, int event, Object data) {
      String response;
      switch(event) {
      case 0:
         SPHelperTemp.getInstance().setString("uploadSendBookData", "");
         break;
      case 5:
         response = (String)data;

         try {
            // The code is compared as a string, so a missing code gives "" and keeps the data.
            // Malformed JSON is only logged.
            if("0".equals(new JSONObject(response).optString("code"))) {
               SPHelperTemp.getInstance().setString("uploadSendBookData", "");
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}
