/*
 * Wraps a CustomWebView in a pull-to-refresh layout and a frame that can swap the page for a
 * no-data view with a retry action. The view passes itself to webView.init and to
 * setLoadUrlProcesser. onAction turns numeric action codes into refresh-indicator changes, history
 * clearing, and switches between the no-data view and the web view, then forwards every code to an
 * optional external listener. shouldHandle defers URL decisions to an optional LoadUrlProcesser.
 * The refresh indicator serves as the loading progress display, gated by showProgressBar.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.online.guide.WebViewActionListener;

public class ProgressWebView extends RelativeLayout implements WebViewActionListener, CustomWebView.LoadUrlProcessor {
    public Context   context;
    public CustomWebView      webView;
    public ZYSwipeRefreshLayout     swipeRefreshLayout;
    /**
     * Gates whether action codes 1 and 8 start the refresh indicator; init and a pull-down refresh
     * set it back to true.
     */
    public boolean           showProgressBar;
    public LoadUrlProcesser  urlLoadProcesser;
    public View              noDataView       = null;
    public WebViewActionListener webListener;

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void startRefresh() {
            swipeRefreshLayout.startRefresh();
    }

    private void stopRefresh() {
            swipeRefreshLayout.stopRefresh();
    }

    private void init() {
        // createViews must run first because everything below uses swipeRefreshLayout and webView,
        // which it creates.
        createViews();

        showProgressBar = true;

        swipeRefreshLayout.setRefreshableView(webView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgressBar = true;
                BEvent.event("pulldown_refresh");

                // Refreshes from the original URL, and loads nothing when it is empty. A URL
                // containing that data:text/html marker is reloaded in place instead of being
                // loaded again by address.
                String url = webView.getOriginalUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.stopLoading();
                    if (url.contains("data:text/html,chromewebdata")) {
                        webView.reload();
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }
        });
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setShowImage(true);
        // Requests focus on press and release when the web view lacks it. Returning false leaves
        // the event for the web view itself to handle.
        webView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        webView.init(this);
    }
    // 停止加载；若正在下拉刷新则结束刷新并返回true
    public boolean handleBack() {
        webView.stopLoading();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            stopRefresh();
            return true;
        }
        return false;
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * Builds the hierarchy RelativeLayout > swipe layout > FrameLayout > web view. The FrameLayout
     * is the parent the no-data methods add to and remove from, and its child count tells them
     * whether the no-data view is present.
     */
    public void createViews() {
        swipeRefreshLayout = new ZYSwipeRefreshLayout(context);

        swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.app_theme_color));
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, relativeParams);

        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.addView(frameLayout, params2);

        webView = new CustomWebView(context);
        webView.setUrlLoadType(1);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(webView, params3);

        webView.setLoadUrlProcesser(this);
    }

    /**
     * Posted with a 600 ms delay by onAction for codes 0 and 3, so the indicator stays up briefly
     * after those events.
     */
    public Runnable stopRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            stopRefresh();
        }
    };

    public void clearContent() {
        webView.stopLoading();
        webView.clearView();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void showNoDataView() {
        // Cancels a pending delayed hide first; otherwise a hide queued by showWebView could
        // remove the view this method is about to add.
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.removeCallbacks(hideNoDataRunnable);
        }

        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent.getChildCount() > 1) {
            return;// 已被添加
        }

        ensureNoDataView();
        // The web view is hidden rather than removed, so showWebView only has to make it visible
        // again.
        webView.setVisibility(View.GONE);
        parent.addView(noDataView);
        parent.postInvalidate();
    }

    public Runnable hideNoDataRunnable = new Runnable() {

        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The child-count check makes a run do nothing but invalidate when the no-data view
            // was never added.
            if (parent.getChildCount() > 1) {
                parent.removeView(noDataView);
            }
            parent.postInvalidate();
        }
    };

    /**
     * The web view is shown at once, but the no-data view is removed 200 ms later. If no handler
     * is attached yet, the no-data view stays in place.
     */
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.postDelayed(hideNoDataRunnable, 200);
        }
    }

    /**
     * Returns true only when the page is loading and not yet finished, and in that case also turns
     * the refresh indicator on. A finished load returns false even if isLoading would still report
     * true.
     */
    public boolean checkProgress() {
        if (webView.isLoadFinished()) {
            return false;
        }

        if (webView.isLoading()) {
            setShouldShowProgressBar(true);
            return true;
        }
        return false;
    }

    // 设置加载的缓存策略
    public void setCacheMode(int cacheMode) {
        webView.setCacheMode(cacheMode);
    }

    // 根据网页事件切换刷新状态和无数据页
    @Override
    public void onAction(CustomWebView view, int action, Object obj) {
        // Codes 1 and 8 start the indicator only when showProgressBar is set. Codes 0 and 3
        // schedule its stop, and 0 also shows the no-data view. Code 7 with an Integer of 100 or
        // more stops it at once, and 6 brings the web view back. Every code, handled or not, is
        // then passed to webListener.
        switch (action) {
            case 1:
                if (showProgressBar) {
                    startRefresh();
                }
                break;
            case 0:
            case 3:
                // The static flag is reset as soon as it is read, so one request clears the
                // history once.
                if (ActivityOnline.shouldClearHistory) {
                    ActivityOnline.shouldClearHistory = false;
                    webView.clearHistory();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.postDelayed(stopRefreshRunnable, 600);
                }
                if (action == 0) {
                    showNoDataView();
                }
                break;
            case 7:
                if (obj instanceof Integer) {
                    if ((Integer) obj >= 100) {
                        stopRefresh();
                    }
                }
                break;
            case 8:
                if (showProgressBar) {
                    startRefresh();
                }
                break;
            case 6:
                showWebView();
                break;
            default:
                break;
        }

        if (webListener != null) {
            webListener.onAction(view, action, obj);
        }
    }

    public void setLoadUrlProcesser(LoadUrlProcesser processer) {
        urlLoadProcesser = processer;
    }

    @Override
    public boolean shouldHandle(CustomWebView webView, String url) {
        // With no processor set, false is returned for every URL.
        if (urlLoadProcesser != null) {
            return urlLoadProcesser.shouldOverrideUrl(this, url);
        }
        return false;
    }

    public interface LoadUrlProcesser {
        boolean shouldOverrideUrl(ProgressWebView webView, String url);
    }

    /**
     * Updates the flag and also starts or stops the indicator immediately, not only on the next
     * action.
     */
    public void setShouldShowProgressBar(boolean show) {
        showProgressBar = show;
        if (swipeRefreshLayout != null) {
            if (show) {
                startRefresh();
            } else {
                stopRefresh();
            }
        }
    }

    public void setWebListener(WebViewActionListener webListener) {
        this.webListener = webListener;
    }

    /**
     * Created lazily once and reused afterwards; its retry action reloads the web view.
     */
    public void ensureNoDataView() {
        if (noDataView == null) {
            noDataView = new NoDataView(context);
            ((NoDataView) noDataView).setOnRetryListener(view -> webView.reload());
        }
    }

}
