/*
 * A screen that shows one web page. When created it binds the progress web view, reads the intent
 * extras and loads the "url" extra. The extras can pick a bookshelf mode, in which closing opens
 * the home screen, gestures are off and no loading overlay appears. They can also pick a payment
 * mode, which shows a loading dialog and reshapes the title bar according to payType. The back key
 * and the title-bar icon both go through onBackAction, which tries StoryInterceptor, then web
 * history, then tryNativeBack, and only then finishes.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.Entrance.ActivityLauncher;

public class ActivityWeb extends ActivityOnline {

    /**
     * Set from the "needStartBookShelf" extra. When true, showLoading does nothing and finish
     * opens HomeActivity instead of setting a result.
     */
    public boolean fromBookShelf;
    /**
     * Stays -1 unless the "isForPay" extra is set. onAttachedToWindow installs its back handler on
     * the title icon only while this is still -1.
     */
    public int payType = -1;

    /**
     * Builds a tappable 50dp-wide icon in the title bar that logs "manage_games" and opens the
     * download manager. onCreate adds it only when the "haveDownloadManager" extra is true.
     */
    private void addDownloadEntry() {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.drawable.game_center__game_center_activity__title_bar_download_icon);
        // Converted from dp so the entry has the same physical width on every screen density; the
        // icon height wraps its content.
        int size = Util.dipToPixel(getApplicationContext(), 50);

        LinearLayout entry = new LinearLayout(getApplicationContext());
        entry.setBackgroundResource(R.drawable.online_selector_back_bg);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BEvent.event("manage_games");
                // 启动下载管理
                ActivityLauncher.startDownloadActivity(ActivityWeb.this, null);
            }
        });
        entry.setGravity(Gravity.CENTER);
        entry.addView(imageView, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addCustomView(entry);
    }

    @Override
    public void showLoading(boolean show) {
        // 从书架 无加载蒙层无提示文案
        if (!fromBookShelf) {
            super.showLoading(show);
        }
    }

    @Override
    public void finish() {
        // Clears the web view held by the shared DownloadReceiver before the screen closes.
        DownloadReceiver.getInstance().setWebView((CustomWebView) null);
        // Example: with fromBookShelf true, HomeActivity is started and no result is set;
        // otherwise the caller receives result code 24576.
        if (fromBookShelf) {
            startActivitySafely(ActivityWeb.this, new Intent(ActivityWeb.this, HomeActivity.class));
        } else {
            setResult(24576);
        }
        super.finish();
        // The slide-right transition is applied right after super.finish so it is used for this
        // closing screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Gives subclasses and JsBridge calls access to the bound webView.
     */
    public CustomWebView getWebView(){
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On payment pages payType is no longer -1, so the icon handler set in onCreate (for
        // example the cross that finishes with payType 127) is not replaced here.
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE && payType == -1) {
            titleBar.setIconOnClickListener(view -> {
                onBackAction();
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar must be read from coverView here, because every title-bar change below and
        // addDownloadEntry use it.
        titleBar = coverView.getTitleBar();
        bindWebView(getProgressWebView().getWebView());
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // 关闭时返回首页书架
            fromBookShelf = bundle.getBoolean("needStartBookShelf", false);
            if (fromBookShelf) {
                setGuestureEnable(false);
            }
            boolean isPay = intent.getExtras().getBoolean("isForPay", false);
            if (isPay) {
                // The dialog is hidden by a delayed task 5000 ms later, whether or not the page
                // has finished loading.
                APP.showLoadingDialog();
                APP.runDelayed(5000L, new Runnable() {
                    @Override
                    public void run() {
                        APP.hideProgressDialog();
                    }
                });
                if (titleBar != null) {
                    payType = intent.getExtras().getInt("payType");
                    if (titleBar.getLeftIconView() != null) {
                        // payType 127 swaps the left icon for a cross that finishes the screen at
                        // once; any other value restores the default left icon.
                        if (payType == 127) {
                            titleBar.setIcon(R.drawable.sort_icon_cross);
                            titleBar.setIconOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        } else {
                            titleBar.resetLeftIcon();
                        }
                    }
                    // The right-side views and the plain title view are removed, so on payment
                    // pages only the centre title text remains.
                    if (titleBar.getRightLayout() != null) {
                        titleBar.removeView(titleBar.getRightLayout());
                    }
                    if (titleBar.getTitleView() != null) {
                        titleBar.removeView(titleBar.getTitleView());
                    }
                    if (titleBar.getmCenterTitleTextView() != null) {
                        if (titleBar.getmCenterTitleTextView().getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
                            // payType 127 gives the centre title a right margin of one title-bar
                            // item width; every other payType sets the margin to 0.
                            if (payType == 127) {
                                params.rightMargin = OnlineTitleBar.itemWidth;
                            } else {
                                params.rightMargin = 0;
                            }
                            titleBar.getmCenterTitleTextView().setLayoutParams(params);
                        }
                        // Falls back to the text "PayPal" when the "title" extra is missing or
                        // empty.
                        String title = intent.getExtras().getString("title");
                        if (!TextUtils.isEmpty(title)) {
                            titleBar.getmCenterTitleTextView().setText(title);
                        } else {
                            titleBar.getmCenterTitleTextView().setText("PayPal");
                        }
                    }
                }
            }
        }
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // 是否显示下载管理入口
            boolean haveDownloadManager = intent.getBooleanExtra("haveDownloadManager", false);
            if (haveDownloadManager) {
                addDownloadEntry();
            }

            // Nothing is loaded when "url" is missing or empty.
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 隐藏titlebar
     */
    public void hideTitleBar() {
        // Hides the bar only while it is visible, so calling this again is harmless;
        // ActivityWebNoTitle calls it during creation.
        if(titleBar!=null&& titleBar.getVisibility() == View.VISIBLE) {
            titleBar.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the intent from the given activity and silently skips a null intent. finish uses it
     * to reopen the home screen.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if( intent == null){
            return;
        }
        activity.startActivity(intent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default Activity back handling never runs
        // and onBackAction decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Order matters: an interceptor that claims the event stops everything. Example: after two
     * page loads, the first press goes back one page. With no history left, a native back is
     * tried, and finish runs only if that also returns false.
     */
    private void onBackAction() {
        if (StoryInterceptor.interceptBack()) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (tryNativeBack()) {
            return;
        }
        finish();
    }

}
