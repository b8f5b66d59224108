/*
 * Full-screen web page viewer for the URL passed in the "url" intent extra, with back, forward,
 * refresh and close buttons in a title bar. onCreate inflates the layout and then calls
 * registerPayReceiver. That method binds the views, wires every button to onClick, starts the
 * refresh spinner, initialises the web view with a DictWebListener and loads the page.
 */
package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import app.online.guide.WebViewActionListener;

public class ActivityDictOnline extends ActivityOnlineBase implements View.OnClickListener {
   private String url;
   private LinearLayout titleBar;

   ImageView goBackButton;
   private ImageView closeButton;

   ImageView goForwardButton;
   RotateRefreshImageView refreshButton;
   private WebViewActionListener webListener = new DictWebListener(this);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setGuestureEnable(false);
      setContentView(R.layout.dict_online);
      url = getIntent().getStringExtra("url");
      registerPayReceiver();
   }

   private void registerPayReceiver() {

      titleBar = (LinearLayout) findViewById(R.id.dict_online_titlebar);
      webView = (CustomWebView) findViewById(R.id.dict_webview);
      closeButton = (ImageView) findViewById(R.id.dict_baidu_close);
      goBackButton = (ImageView) findViewById(R.id.dict_baidu_goback);
      goForwardButton = (ImageView) findViewById(R.id.dict_baidu_goforward);
      refreshButton = (RotateRefreshImageView) findViewById(R.id.dict_baidu_refresh);



      closeButton.setOnClickListener(this);
      goBackButton.setOnClickListener(this);
      goForwardButton.setOnClickListener(this);
      refreshButton.setOnClickListener(this);

      // The spinner starts before the first load; onClick restarts it on each refresh.
      refreshButton.startRefreshing();
      // init runs before loadPage so the listener is attached before the first page starts
      // loading.
      webView.init(webListener);
      loadPage(url);
   }

   private void loadPage(String inUrl) {
      // History is cleared before each load, so back navigation cannot return to pages from an
      // earlier load.
      webView.clearHistory();
      webView.loadUrl(inUrl);
   }

   @Override
   public void onClick(View v) {
      // Back and forward do nothing when the web view has no history in that direction.
      if (v.getId() == R.id.dict_baidu_goback) {
         if (webView.canGoBack())
            webView.goBack();
      } else if (v.getId() == R.id.dict_baidu_goforward) {
         if (webView.canGoForward())
            webView.goForward();
      } else if (v.getId() == R.id.dict_baidu_refresh) {
         webView.reload();
         refreshButton.startRefreshing();
      } else if (v.getId() == R.id.dict_baidu_close) {
         finish();
      }
   }

   @Override
   public void finish() {
      super.finish();
      // Replaces the default close animation with options_panel_exit and no enter animation.
      Util.overridePendingTransition(this, 0, R.anim.options_panel_exit);
   }
}
