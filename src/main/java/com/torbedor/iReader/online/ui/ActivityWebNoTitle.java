/*
 * A full-screen variant of ActivityWeb. It hides the title bar, turns off gestures and
 * pull-to-refresh, and lays a back icon over the top-left corner. The back key and that icon both
 * close the screen at once, skipping web history and the interceptors used by ActivityWeb. When a
 * started activity returns result code 4100, the callback name and data from its extras are passed
 * into the page through JsBridge.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbedor.iReader.PullToRefresh.PullToRefreshBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import jsbridge.JsBridge;

public class ActivityWebNoTitle extends ActivityWeb {

    /**
     * Created in onCreate and given its click listener in onAttachedToWindow, so onCreate has to
     * run before the window attaches.
     */
    public ImageView backButton;

    @Override
    public void finish() {
        // Sets 24576 before ActivityWeb.finish runs, which sets it again or opens HomeActivity
        // when fromBookShelf is true.
        setResult(24576);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a 4100 result whose "CallBackMethod" extra is empty calls nothing in the page,
        // but the superclass still receives the result.
        if (resultCode == 4100) {
            String jsName = data.getStringExtra("CallBackMethod");
            String jsData = data.getStringExtra("CallBackExtra");
            if (!TextUtils.isEmpty(jsName)) {
                JsBridge.callJs(getWebView(), jsName, jsData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        // Runs after super.onCreate; disablePullToRefresh returns without doing anything while
        // webView is null.
        disablePullToRefresh();
        // 全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideTitleBar();

        { // add back icon
            backButton = new ImageView(this);
            FrameLayout.LayoutParams dl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            dl.gravity = Gravity.TOP | Gravity.LEFT;
            backButton.setImageResource(R.drawable.game_center__html_game_view__back_icon);

            // addContentView places the icon over the existing content instead of replacing it,
            // pinned to the top-left at its natural size.
            addContentView(backButton, dl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike ActivityWeb, the back key never steps back through web history; it always closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks up the parents of webView and stops at the first PullToRefreshBase, whose gesture it
     * turns off. The walk ends at the first parent that is not a View, such as the view root; if
     * no such container is found, nothing changes.
     */
    public void disablePullToRefresh() {
        if (webView == null) {
            return;
        }
        PullToRefreshBase parent = null;
        View current = webView;
        while (true) {
            ViewParent temp = current.getParent();

            if (!(temp instanceof View)) {
                break;
            }
            if (temp instanceof PullToRefreshBase) {
                parent = (PullToRefreshBase) temp;
                break;
            }
            current = (View) temp;
        }
        if (parent == null) {
            return;
        }
        parent.setEnableGesture(false);
    }
}
