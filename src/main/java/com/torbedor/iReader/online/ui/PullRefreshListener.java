/*
 * Pull-to-refresh handler that turns on the progress bar flag, records the pulldown_refresh event,
 * and reloads the page from its original URL.
 */
package com.torbedor.iReader.online.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final ProgressWebView webView;

   PullRefreshListener(ProgressWebView webView) {
      this.webView = webView;
   }

   public void onRefresh() {
      this.webView.showProgressBar = true;
      BEvent.event("pulldown_refresh");
      String originalUrl = this.webView.webView.getOriginalUrl();
      // With no original URL, nothing loads although the flag stays set. A URL containing the
      // chromewebdata marker is reloaded in place instead of being loaded again.
      if(!TextUtils.isEmpty(originalUrl)) {
         this.webView.webView.stopLoading();
         if(originalUrl.contains("data:text/html,chromewebdata")) {
            this.webView.webView.reload();
         } else {
            this.webView.webView.loadUrl(originalUrl);
         }
      }
   }
}
