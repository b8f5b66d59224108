/*
 * Payment page shown as a bottom sheet. A web view fills three quarters of the screen height, or
 * the full height when opened from the reading page, and loads the intent's url once on the first
 * start. The close button and a back press with no web history both post message 603, which
 * finishes the activity. Messages it does not handle go to ActivityOnlineBase, which forwards
 * payment results into the page.
 */
package com.torbedor.iReader.online.ui;

import android.content.res.Configuration;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.reader.download.PackDownloadManager;

import app.sync.DownloadOrder;

import app.online.guide.WebViewActionListener;

public class ActivityReFee extends ActivityOnlineBase {

    public String url;

    public TextView titleView;

    public boolean urlLoaded;

    /**
     * When true, the top bar with the title and close button is hidden, and the frame takes the
     * full height.
     */
    public boolean isFromReadPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);
        Intent intent = getIntent();
        if (intent != null) {
            isFromReadPage = intent.getBooleanExtra("isFromReadPage", false);
        }
        if (isFromReadPage) {
            View topLayout = findViewById(R.id.online_fee_top_layout);
            topLayout.setVisibility(View.GONE);
        }

        BEvent.event("pop03");

        PackDownloadManager.getInstance().setKeepActive(true);
        DisplayMetrics dm = APP.getDisplayMetrics(this);

        int w = dm.widthPixels;
        int h = dm.heightPixels;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);

        // In landscape the raw sizes are used. In portrait, w is the shorter side and h the longer
        // one; for example, 1080x1920 gives w 1080 and h 1920, so the frame is 1080 by 1440.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w = dm.widthPixels;
            h = dm.heightPixels;
        } else {
            w = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            h = dm.widthPixels == w ? dm.heightPixels : dm.widthPixels;
        }

        View content = findViewById(R.id.online_fee_frame);
        content.setLayoutParams(new FrameLayout.LayoutParams(w, isFromReadPage ? h : h * 3 / 4));

        if (!isFromReadPage) {
            titleView = (TextView) findViewById(R.id.tv_order_title);
            View closeBtn = findViewById(R.id.online_fee_x);
            closeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    APP.sendEmptyMessage(603);
                }
            });

        }
        // Assigned directly rather than through setWebView, and initialised with jsCallback so the
        // page can push actions back.
        webView = findViewById(R.id.online_fee_webview);
        webView.init(jsCallback);
        setGuestureEnable(false);
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }


    public WebViewActionListener jsCallback = new WebViewActionListener() {
        @Override
        public void onAction(CustomWebView view, int action, Object object) {
            switch (action) {
                // 4 carries the page title as its object
                case 4:
                    if (titleView != null) {
                        String text = (String) object;
                        titleView.setText(text);
                    }

                    break;
                case 5:
                    mHandler.sendEmptyMessage(4);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 24576 asks the page to close itself through clientWindowClose.
        if (resultCode == 24576) {
            webView.loadUrl("javascript:clientWindowClose()");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Message 603 resets the order type, hides the progress dialog and finishes. Message
            // 101 finishes only when the web view has no history.
            case 603:
                DownloadOrder.getInstance().resetType();
                hideProgressDialog();
                finish();
                break;
            case 101:
                if (!webView.canGoBack()) {
                    finish();
                }
                break;
            case 80050:
                hideProgressDialog();
                finish();
                break;
            case 90018:
                APP.showToast(APP.getString(R.string.quit_auto_read));
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back first walks the web history and posts 603 only at its start. Volume keys are
            // consumed on both down and up.
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    APP.sendEmptyMessage(603);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // urlLoaded makes the URL load only on the first onStart, even though onStart runs after
        // every restart. A missing url finishes the activity instead.
        if (!urlLoaded) {
            urlLoaded = true;
            if (url != null) {
                webView.loadUrl(url);
            } else {
                finish();
            }
        }
    }


    @Override
    public void finish() {
        // Logs the close event on every finish, and plays the slide-out animation after
        // super.finish.
        BEvent.event("pop0301");
        super.finish();
        Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
    }
}
