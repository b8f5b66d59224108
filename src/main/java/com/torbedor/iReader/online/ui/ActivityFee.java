/*
 * Bottom-anchored sheet that shows the page of the current OrderTask in a web view and closes with
 * a result once the order flow ends. onCreate sizes the sheet from the display and, unless it was
 * opened from the read page, shows a title and a close button. onStart loads the task's response
 * body once. onHandleMessage maps order messages to RESULT_OK or RESULT_CANCELED and pauses or
 * finishes OrderTaskManager's current task. Back steps through web history before sending message
 * 603.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.drm.PaidDownloadManager;
import app.fee.OrderTask;
import app.fee.OrderTaskManager;
import app.http.HttpRequest;
import app.online.guide.WebViewActionListener;

public class ActivityFee extends ActivityOnlineBase {
   /**
    * Set from the "isFromReadPage" extra; when true, the top bar is hidden, the sheet fills the
    * whole usable height and no title or close button is wired.
    */
   private boolean fromReadPage = false;
   private WebViewActionListener webListener = new ActivityFeeWebListener(this);
   TextView titleView;
   /**
    * Height left below the sheet (height minus fatherHeight); zero when the screen is opened from
    * the read page.
    */
   private int bottomGap;
   public boolean noTitleBar = false;// 当前订单页已加载过（onStart 只加载一次）

   @Override
   public void onHandleMessage(Message msg) {
      switch (msg.what) {
         case 601: // 成功
            // When arg1 is 2, success is passed to the base class and this screen stays open.
            if (msg.arg1 == 2) {
               super.onHandleMessage(msg);
               return;
            }
            hideProgressDialog();
            OrderTaskManager.getInstance().pauseCurrent();
            // When arg2 is 1, the book id is also synced; either way the current task is paused,
            // not finished, before RESULT_OK is returned.
            if (msg.arg2 == 1) {
               OrderTaskManager.getInstance().syncBookId();
            }
            setResult(Activity.RESULT_OK);
            finish();
            break;
         case 602: // 失败
            // When arg1 is 2, the base class handles the failure, but the current task is still
            // finished.
            if (msg.arg1 == 2) {
               super.onHandleMessage(msg);
               OrderTaskManager.getInstance().finishCurrent();
               return;
            }
            hideProgressDialog();
            OrderTaskManager.getInstance().finishCurrent();
            APP.showToast(getResources().getString(R.string.oder_fail));
            setResult(Activity.RESULT_CANCELED);
            finish();
            break;
         // Closes without a toast; onKeyDown sends 603 when back has no web history left.
         case 603:
            hideProgressDialog();
            OrderTaskManager.getInstance().finishCurrent();
            setResult(Activity.RESULT_CANCELED);
            finish();
            break;
         // Finishes the task, shows the package-accept failure toast and cancels.
         case 119:
            hideProgressDialog();
            OrderTaskManager.getInstance().finishCurrent();
            APP.showToast(APP.getString(R.string.pack_accept_fail));
            setResult(Activity.RESULT_CANCELED);
            finish();
            break;
     	// Only shows a toast; the screen stays open.
     	case 90018:
      		APP.showToast(APP.getString(R.string.quit_auto_read));
      		break;
         // Closes only when the web view has no history to go back to; otherwise nothing happens.
         case 101:
            if (!webView.canGoBack()) {
               OrderTaskManager.getInstance().finishCurrent();
               setResult(Activity.RESULT_CANCELED);
               finish();
            }
            break;
         default:
            super.onHandleMessage(msg);
            break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.online_fee);
      Intent intent = getIntent();
      if (intent != null) {
         fromReadPage = intent.getBooleanExtra("isFromReadPage", false);
      }
      if (fromReadPage) {
         findViewById(R.id.online_fee_top_layout).setVisibility(View.GONE);
      }
      showSystemStatusBar();
      // Turns on auto start in PaidDownloadManager each time this screen is created.
      PaidDownloadManager.getInstance().setAutoStart(true);

      DisplayMetrics defaultDisplay = APP.getDisplayMetrics((Context) this);
      Window window = getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // Anchors the window to the bottom edge at full width, so the sheet slides up from the
      // bottom.
      attributes.gravity = Gravity.BOTTOM;
      attributes.width = WindowManager.LayoutParams.FILL_PARENT;
      window.setAttributes(attributes);
      int width = defaultDisplay.widthPixels;
      int height = defaultDisplay.heightPixels;
      // In multi-window mode, the raw display size is used unchanged.
      if (APP.isInMultiWindowMode2()) {
         width = defaultDisplay.widthPixels;
         height = defaultDisplay.heightPixels;
      } else {
         // Otherwise width becomes the shorter side and height the longer side minus
         // IMenu.MENU_HEAD_HEI, giving portrait dimensions in either orientation; a 1920x1080
         // landscape display gives width 1080 and height 1920 minus the menu head height.
         if (defaultDisplay.widthPixels < defaultDisplay.heightPixels) {
            width = defaultDisplay.widthPixels;
         } else {
            width = defaultDisplay.heightPixels;
         }
         height = defaultDisplay.widthPixels == width ? defaultDisplay.heightPixels : defaultDisplay.widthPixels;
         height = height - IMenu.MENU_HEAD_HEI;
      }
      int fatherHeight = 0;
      if (fromReadPage) {
         fatherHeight = height;
      } else {
         // Outside the read page, the sheet takes three quarters of the height with integer
         // division; height 1600 gives fatherHeight 1200 and bottomGap 400.
         fatherHeight = height * 3 / 4;
      }
      LinearLayout fatherLayout = (LinearLayout) findViewById(R.id.online_fee_frame);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, fatherHeight);
      fatherLayout.setLayoutParams(params);
      bottomGap = height - fatherHeight;
      if (!fromReadPage) {
         titleView = (TextView) findViewById(R.id.tv_order_title);
         findViewById(R.id.online_fee_x).setOnClickListener(new FeeClickListener(this));
      }
      webView = (CustomWebView) findViewById(R.id.online_fee_webview);
      webView.init(webListener);
      setGuestureEnable(false);
      // setFinishOnTouchOutside exists only from Honeycomb on; here it keeps taps outside the
      // sheet from closing it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         setFinishOnTouchOutside(false);
      }
   }

   public void onStart() {
      super.onStart();
      // load the current order page only once
      if (!noTitleBar) {
         // Set before loading so later onStart calls, such as after returning from another
         // activity, do not reload the page.
         noTitleBar = true;
         OrderTask task = OrderTaskManager.getInstance().getCurrentTask();
         // With no current task there is nothing to show, so the screen cancels at once.
         if (task == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
         } else {
            // The response body is rendered as HTML with the task's source URL as its base, so
            // relative links resolve against that URL; the same URL becomes the history entry.
            webView.loadDataWithBaseURL(task.getSourceUrl(), task.getResponseBody(), "text/html", "utf-8",
                    task.getSourceUrl());
         }
      }
   }

   @Override
   public void onRestart() {
      super.onRestart();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   /**
    * Always false for this screen; onCreate calls showSystemStatusBar itself.
    */
   public boolean isCanInitStatusBar() {
      return false;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void finish() {
      super.finish();
      Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      switch (keyCode) {
         // Volume keys are consumed on both down and up, so they do not change the volume or reach
         // the base class.
         case KeyEvent.KEYCODE_VOLUME_UP:
         case KeyEvent.KEYCODE_VOLUME_DOWN:
            return true;

         case KeyEvent.KEYCODE_BACK:
            // Back steps through web history first; only when none is left does it send 603
            // through APP, which onHandleMessage treats as a cancel.
            if (webView.canGoBack()) {
               webView.goBack();
            } else {
               APP.sendEmptyMessage(603);
            }
            return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      switch (keyCode) {
         case KeyEvent.KEYCODE_VOLUME_UP:
         case KeyEvent.KEYCODE_VOLUME_DOWN:
            return true;
      }
      return super.onKeyUp(keyCode, event);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // When a child activity returns result code 24576, the page's clientWindowClose() script is
      // run.
      if (resultCode == 24576) {
         webView.loadUrl("javascript:clientWindowClose()");
      }
   }

   private void registerPayReceiver() {
      String user = Account.getInstance().getUserName();
      // The cart query is sent only when a user name is set; its response goes to a
      // FeeHttpListener.
      if (!TextUtils.isEmpty(user)) {
         HttpRequest httpReq = new HttpRequest();
         httpReq.setListener(new FeeHttpListener(this));
         httpReq.get(URL.appendURLParam("http://abs.example/app/app.php?ca=Cart.Num&usr=" + user));
      }
   }
}
