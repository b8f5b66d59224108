/*
 * Handles web view actions for ActivityOnline. Events 0 and 3 clear history after a marked load,
 * and event 4 updates the title bar text and recomputes isBackToShelf.
 */
package com.torbedor.iReader.online.ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import app.online.guide.WebViewActionListener;

class WebViewEventListener implements WebViewActionListener {
   final ActivityOnline activity;

   WebViewEventListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void onAction(CustomWebView view, int event, Object data) {
      switch(event) {
      case 0:
         // loading is static, so a load marked anywhere clears history only once; pages opened
         // after that keep their history.
         if(ActivityOnline.loading) {
            ActivityOnline.loading = false;
            this.activity.getWebView2().clearHistory();
            return;
         }

         return;
      case 3:
         if(ActivityOnline.loading) {
            ActivityOnline.loading = false;
            this.activity.getWebView2().clearHistory();
            return;
         }

         return;
      case 4:
         String title = (String)data;
         if(!TextUtils.isEmpty(title) && !title.contains("torbedor.com")) {
            this.activity.coverView.setTitleBarText(title);
         }

         // The flag is reset on every title event. It is set only for a URL containing
         // gobackbookshelf in any letter case, or one starting with a DEFAULT_PREFETCH_URLS entry;
         // a null URL leaves it false.
         this.activity.isBackToShelf = false;
         String url = this.activity.getWebView2().getUrl();
         if(url != null) {
            if(url.toLowerCase().contains("gobackbookshelf")) {
               this.activity.isBackToShelf = true;
               return;
            }

            for(int i = 0; i < URL.DEFAULT_PREFETCH_URLS.length; ++i) {
               if(url.startsWith(URL.DEFAULT_PREFETCH_URLS[i])) {
                  this.activity.isBackToShelf = true;
                  return;
               }
            }
         }
      }
   }
}
