/*
 * Hosts web pages in a stack of covers managed by OnlineCoverController, with a title bar, an
 * optional top tab row, a pop-up window driven by page messages, and login, avatar and re-fee
 * flows handled through activity results. onCreate reads the intent extras, builds the first
 * cover, binds its web view and may load a tab or URL. Tab loads and plain URL loads all end in
 * loadUrl, which records the URL and sets shouldClearHistory so the next page event clears the web
 * view history. Pop-up requests arrive through messageListener, are posted as handler messages
 * 10003 and 10004, and return through onHandleMessage. The paused and stopped flags gate key and
 * click handling, naviIndex is mirrored into APP, and onResume registers the window listeners that
 * finish removes.
 */
package com.torbedor.iReader.online.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebHistoryItem;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.bookCityWindow.BookCityWindowManager;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import analytics.DiscoveryLoadAnalytics;

import xe.AvatarPicker;

import app.fee.OrderTaskManager;

import com.torbedor.iReader.bookCityWindow.BookCityStateListener;
import com.torbedor.iReader.bookCityWindow.BookCityCloseListener;
import p9.WindowConfig;
import p9.WindowManager2;
import com.torbedor.iReader.bookCityWindow.OnlineMessageCallback;
import p9.DialogListener;
import p9.UrlCallback;

import app.listener.ProgressDialogListener;

import com.torbedor.net.HttpChannel;

import app.online.guide.OnlineCoverController;
import app.online.guide.WebViewActionListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpRequest;

import task.PendingTask;
import task.TaskDispatcher;

import util.StringUtils;

/**
 * Receives cover events from coverController, which onCreate builds with this activity as its
 * listener, and routes them back into the shared web view and title bar state.
 */
public class ActivityOnline extends ActivityOnlineBase implements OnlineCoverController.Callback {
    /**
     * Tab indexes into URL.DEFAULT_PREFETCH_URLS, as used by loadNaviTab and applyNaviIndex, where
     * -1 and any index past the array end fall back to zero.
     */
    public static final int NAVI_INDEX_ZERO = 0;
    public static final int NAVI_INDEX_ONE = 1;
    public static final int NAVI_INDEX_TWO = 2;
    public static final int NAVI_INDEX_TWO_ALT = 2;
    public static final int NAVI_INDEX_THREE = 3;
    public static final int NAVI_INDEX_FOUR = 4;
    public static final int NAVI_INDEX_FIVE = 5;
    /**
     * Passed as the naviIndex extra, it hides the top tab row; as backAction it means no tab is
     * queued for the back key.
     */
    public static final int NAVI_INDEX_NONE = -1;

    /**
     * Set in onCreate: 1 when the intent URL starts with URL.TASK_PAGE, 2 when it starts with
     * URL.GIFT_CENTER, otherwise 0. onPause and onResume use it to pick the page name reported to
     * BEvent.
     */
    public int pageType = 0;
    public OnlineTitleBar titleBar;
    public HorizontalScrollView topTabScroll;
    public OnlineCoverView coverView;
    /**
     * Web view of the first cover, captured in onCreate; onWebViewCreated falls back to it when a
     * cover reports a null web view.
     */
    public CustomWebView defaultWebView;
    public View rightTextLayout;
    public boolean isRightBookStore;
    public boolean showRightIcon = false;
    /**
     * True from onPause until the next onResume; while set, onKeyDown swallows every key and the
     * right title view ignores clicks.
     */
    public boolean paused;
    public boolean stopped;
    /**
     * Tab to load on a back press once the web history and covers have nothing left to undo;
     * handleBack consumes it once and resets it to -1.
     */
    public int backAction = -1;
    public int naviIndex = NAVI_INDEX_ZERO;
    /**
     * Last URL passed to loadUrl, or the intent URL; checkLoginChange reads the user parameter
     * from it and the avatar flow reopens it.
     */
    public String url;
    /**
     * Set by onLoginRequested and cleared when the login result for request 28672 arrives, whether
     * or not login succeeded.
     */
    public boolean awaitingLogin;
    /**
     * Re-fee page URL delivered through jsonCallbackListener and opened by message 627.
     */
    public String pendingReFeeUrl;
    public ProgressDialogListener dialogCallback = null;
    public Object dialogParam = null;
    public WindowWebView windowWebView;
    public WindowManager windowManager;
    public CommonWindow commonWindow;
    public OnlineCoverController coverController;
    public OnlineCoverViewContainer coverContainer;
    public View searchIcon;
    public boolean rightIconHidden = false;
    public boolean rightIconLocked = false;
    public View writeIcon;
    public boolean writeIconShown = false;
    /**
     * reFeeEnabled is reset to true after every result for request 4096; reFeePending marks that a
     * re-fee URL is waiting to be shown.
     */
    public boolean reFeeEnabled = true;
    public boolean reFeePending;
    public boolean discoverHintShown;
    /**
     * Static, so it is shared by every instance: loadUrl sets it, and the next page event of type
     * 0 or 3 clears it together with the current web view history, so back never returns to pages
     * before a fresh navigation.
     */
    public static boolean shouldClearHistory;

    /**
     * The clicked view's position among its parent's children is the tab index: clicking the third
     * child loads tab 2.
     */
    public View.OnClickListener navItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Assumes the clicked view sits directly inside the tab row's ViewGroup; another
            // parent type would throw ClassCastException.
            int index = ((ViewGroup) view.getParent()).indexOfChild(view);
            loadNaviTab(index);
        }
    };

    private void onTabSelected(int index) {
    }

    /**
     * Stores naviIndex in APP before finishing, and onCreate reads APP.getCurrentIndex, so the
     * next instance opens on the same tab.
     */
    private void exitPage() {
        APP.setCurrentIndex(naviIndex);
        this.loadingFlag = false;
        finish();
    }

    /**
     * The feedback page is shown as tab 4, with the common URL parameters appended.
     */
    private void loadFeedbackPage() {
        loadInTab(URL.appendParams(URL.FEEDBACK_PHP), NAVI_INDEX_FOUR);
    }

    /**
     * The title bar is reset before loading so icons hidden by a cover come back once no covers
     * are open.
     */
    private void openUrl(String url) {
        resetTitleBar();
        loadUrl(url);
    }

    /**
     * Loads first and only then updates the index; applyNaviIndex also closes any open pop-up
     * window.
     */
    private void openUrlAtTab(String url, int naviIndex) {
        openUrl(url);
        applyNaviIndex(naviIndex);
    }

    /**
     * Back handling in order, each step returning once it acts: pop-up web history, open pop-up,
     * cover controller, main web history, queued backAction tab, the page's native back handler,
     * and finally exit.
     */
    private void handleBack() {
        if (windowWebView != null && windowWebView.canGoBack()) {
            windowWebView.goBack();
            return;
        }

        if (commonWindow != null && commonWindow.isShown()) {
            WindowManager2.getInstance().hide(2, commonWindow);
            return;
        }

        if (coverController.onBackPressed()) {
            return;
        }

        // When the current page is of either back type, its history is skipped and control falls
        // straight to backAction or the native back check.
        if (!getWebView2().isUrlBackTypeOne() && !getWebView2().isUrlBackTypeTwo()) {
            // loadingFlag is set by webViewActionListener for bookshelf-return pages and tab root
            // URLs, so back from those pages leaves instead of stepping through history.
            if (getWebView2().canGoBack() && !this.loadingFlag) {
                getWebView2().goBack();
                // Any exception while reading the history, such as a null current item, ends this
                // back press after the single step already taken.
                try {
                    // A redirect entry is skipped by going back once more
                    WebHistoryItem item = getWebView2().copyBackForwardList().getCurrentItem();
                    if (!item.getOriginalUrl().contains("&redirect=true")) {
                        return;
                    }
                    // A redirect entry with nothing before it falls through to backAction and the
                    // later exit steps.
                    if (getWebView2().canGoBack()) {
                        getWebView2().goBack();
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }

        if (backAction != -1) {
            loadNaviTab(backAction);
            backAction = -1;
            return;
        }

        // When evaluateNativeBack takes the callback, the decision is deferred: only the result
        // string "true" keeps the activity open; any other value, null included, finishes it on
        // the UI thread.
        if (evaluateNativeBack(result -> {
            if (!"true".equals(result)) {
                APP.runOnUiThread(() -> exitPage());
            }
        })) {
            return;
        }

        exitPage();
    }

    /**
     * Icons are restored only when no cover is open; the search icon stays hidden while the write
     * icon is shown, since the two replace each other in setWriteIconVisible.
     */
    private void resetTitleBar() {
        if (!coverController.hasOpenedCovers()) {
            titleBar.setIconVisiable(View.VISIBLE);
            titleBar.setTitleTextVisiable(View.VISIBLE);
            if (showRightIcon && !writeIconShown) {
                setRightIconVisible(View.VISIBLE);
            }
        }
    }

    /**
     * Posts to the handler of the activity that owns the main web view; the context must be an
     * ActivityBase or the cast throws. Type 1 becomes message 10003 (open the pop-up) and type 2
     * becomes 10004 (run callbacks and close); any other type obtains a message but never sends
     * it.
     */
    public OnlineMessageCallback messageListener = new OnlineMessageCallback() {
        @Override
        public void onMessage(String message, int type) {
            ActivityBase activity = (ActivityBase) getWebView2().getContext();
            Handler handler = activity.getHandler();
            Message msg = handler.obtainMessage();
            switch (type) {
                case 1:
                    // Dropping a queued 10003 first means that if several open requests pile up
                    // before the handler runs, only the latest survives.
                    handler.removeMessages(10003);
                    msg.obj = message;
                    msg.what = 10003;
                    handler.sendMessage(msg);
                    break;
                case 2:
                    // A close request also drops any open request still queued, so a pop-up that
                    // was never shown is not opened after its close.
                    handler.removeMessages(10003);
                    msg.obj = message;
                    msg.what = 10004;
                    handler.sendMessage(msg);
                    break;
            }
        }
    };

    /**
     * Reads "url" from the JSON. For example {"url":""} sets both flags false, which stops message
     * 627 from being sent on the next 4096 result, while a non-empty value marks a re-fee as
     * pending. Malformed JSON only prints the exception and leaves the flags unchanged.
     */
    public UrlCallback jsonCallbackListener = new UrlCallback() {
        @Override
        public void onUrl(String json) {
            try {
                JSONObject object = new JSONObject(json);
                pendingReFeeUrl = object.optString("url", "");
                if (TextUtils.isEmpty(pendingReFeeUrl)) {
                    reFeeEnabled = false;
                    reFeePending = false;
                } else {
                    reFeePending = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Expects JSON such as {"ActionType":"goUrl","Url":"u","NavIndex":"2"}, which calls
     * loadInTab("u", 2); the action is matched ignoring case. NavIndex defaults to "0", "-1" opens
     * the URL in a new online screen from the current activity, and a non-numeric value throws
     * NumberFormatException, which is caught and printed.
     */
    private void handleActionJson(String json) {
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                String action = object.optString("ActionType", "");
                String url = object.optString("Url", "");
                String navIndex = object.optString("NavIndex", "0");
                if (action.equalsIgnoreCase("goUrl") && !TextUtils.isEmpty(url)) {
                    if (navIndex.equalsIgnoreCase("-1")) {
                        Activity activity = APP.getCurrActivity();
                        if (activity != null) {
                            Online.startOnlineURL(activity, url, false);
                        }
                    } else {
                        // loadInTab normalizes -1 and indexes past the tab array end to zero.
                        loadInTab(url, Integer.parseInt(navIndex));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pop-up is added to the content GONE in openCommonWindow; onShow makes it visible, and
     * onDismiss detaches it from whatever parent holds it.
     */
    public DialogListener statusListener = new DialogListener() {
        @Override
        public void onDismiss() {
            if (commonWindow != null) {
                ViewGroup parent = (ViewGroup) commonWindow.getParent();
                if (parent != null) {
                    parent.removeView(commonWindow);
                }
            }
        }

        @Override
        public void onShow() {
            if (commonWindow != null) {
                commonWindow.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Pop-up animation stages: 1 shows the window and sets its mask area to the window web view's
     * top, 2 and 3 switch the mask between half-transparent and transparent when a mask is
     * enabled, and 4 detaches the window.
     */
    public BookCityStateListener animationListener = new BookCityStateListener() {
        @Override
        public void onAnimationState(int type) {
            if (commonWindow == null) {
                return;
            }
            switch (type) {
                case 1:
                    commonWindow.setVisibility(View.VISIBLE);
                    commonWindow.setMaskArea(windowWebView.getTop());
                    break;
                case 2:
                    if (commonWindow.getIsShowMask()) {
                        commonWindow.setBackgroundColor(getResources().getColor(R.color.search_harf_transparent_bg));
                    }
                    break;
                case 3:
                    if (commonWindow != null) {
                        if (commonWindow.getIsShowMask()) {
                            commonWindow.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                    break;
                case 4:
                    // Removal is posted to the application handler rather than done inline, so it
                    // runs in a later message instead of during the animation callback.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (commonWindow != null) {
                                ViewGroup parent = (ViewGroup) commonWindow.getParent();
                                if (parent != null) {
                                    parent.removeView(commonWindow);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Type 0 and 3 events consume shouldClearHistory; type 4 carries the page title and decides
     * whether back may step through this page's history.
     */
    public WebViewActionListener webViewActionListener = new WebViewActionListener() {
        @Override
        public void onAction(CustomWebView webView, int type, Object data) {
            switch (type) {
                case 0:
                case 3:
                    if (shouldClearHistory) {
                        shouldClearHistory = false;
                        getWebView2().clearHistory();
                    }
                    break;
                case 4:
                    // The type 4 payload must be a String, or the cast throws ClassCastException.
                    String title = (String) data;
                    // An empty title or one containing the host string tested here leaves the
                    // current title unchanged.
                    if (!TextUtils.isEmpty(title) && !title.contains("torbedor.com")) {
                        coverView.setTitleBarText(title);
                    }
                    // Cleared first and then set for bookshelf-return URLs or URLs starting with
                    // any tab root: a URL starting with DEFAULT_PREFETCH_URLS[1] sets loadingFlag,
                    // so handleBack skips history for it.
                    loadingFlag = false;
                    String mUrl = getWebView2().getUrl();
                    if (mUrl != null) {
                        boolean isBackToShelf = mUrl.toLowerCase().contains("gobackbookshelf");
                        if (isBackToShelf) {
                            loadingFlag = true;
                            return;
                        }
                        for (String url : URL.DEFAULT_PREFETCH_URLS) {
                            if (mUrl.startsWith(url)) {
                                loadingFlag = true;
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * JSON keys are callback, data, before_close and location. before_close runs inside the pop-up
     * web view while it is still shown; the pop-up is then hidden, and the cover either navigates
     * to location or calls callback. For example {"callback":"f","data":"{\"a\":1}"} opens
     * "javascript:f({"a":1})", with data inserted as raw argument text.
     */
    private void runJsCallbacks(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String curCallback = json.optString("callback", null);
            String data = json.optString("data", "");
            String beforeCloseCallback = json.optString("before_close", "");
            String local_call_required = json.optString("location", "");
            if (!StringUtils.isBlank(beforeCloseCallback) && !StringUtils.isBlank(data)) {
                windowWebView.loadUrl("javascript:" + beforeCloseCallback + "(" + data + ")");
            } else if (!StringUtils.isBlank(beforeCloseCallback)) {
                windowWebView.loadUrl("javascript:" + beforeCloseCallback + "()");
            }
            WindowManager2.getInstance().hide(2, commonWindow);
            // location takes precedence over callback; when both are blank, only the hide takes
            // effect.
            if (!StringUtils.isBlank(local_call_required)) {
                coverController.openUrl(local_call_required);
            } else if (!StringUtils.isBlank(curCallback) && !StringUtils.isBlank(data)) {
                coverController.openUrl("javascript:" + curCallback + "(" + data + ")");
            } else if (!StringUtils.isBlank(curCallback)) {
                coverController.openUrl("javascript:" + curCallback + "()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a pop-up only when WindowManager2 holds none, so a second request is ignored while one
     * is open. Inline html takes precedence over url, and the title bar appears when there is a
     * title or a close button.
     */
    private void openCommonWindow(String callbackData) {
        if (!WindowManager2.getInstance().isEmpty()) {
            return;
        }
        WindowConfig entity = new WindowConfig();
        entity.parse(callbackData);
        commonWindow = new CommonWindow(APP.getAppContext());
        boolean hasTitle = !StringUtils.isBlank(entity.title);
        boolean showClose = entity.isClose;
        commonWindow.setShowMask(entity.mask);
        commonWindow.setDismissByTouchMask(entity.maskClose);
        commonWindow.setPenetrateMask(entity.maskTransparent);
        commonWindow.setShowTitleBar((hasTitle || showClose) ? true : false);
        commonWindow.setShowCloseBtn(showClose);
        commonWindow.setSize(entity.size);
        commonWindow.setTitle(hasTitle, entity.title);
        commonWindow.setStatusListener(statusListener);
        commonWindow.setAnimationListener(animationListener);
        commonWindow.setIClickCloseIconListener(new BookCityCloseListener() {
            @Override
            public void onCloseIconClick() {
                WindowManager2.getInstance().hide(2, commonWindow);
            }
        });
        windowWebView = commonWindow.getWebView();
        if (!StringUtils.isBlank(entity.html)) {
            windowWebView.loadDataWithBaseURL(null, entity.html, "text/html", "utf-8", null);
        } else if (!StringUtils.isBlank(entity.url)) {
            windowWebView.loadUrl(entity.url);
        }
        // Full-size and bottom-aligned, added GONE so it stays invisible until the status or
        // animation listener shows it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        commonWindow.setVisibility(View.GONE);
        getWindow().addContentView(commonWindow, params);
        WindowManager2.getInstance().show(2, commonWindow);
    }

    /**
     * The text falls back to the top_bookshelf string when the title is empty. A click, ignored
     * while paused, finishes the activity with result 4098.
     */
    private View createRightTitleView(String title) {
        TextView textView = new TextView(getApplicationContext());
        // Ten dip converted to pixels, used as the left and right margin around the text.
        int padding = Util.dipToPixel(getApplicationContext(), 10);
        LinearLayout linerlayout = new LinearLayout(getApplicationContext());
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(TextUtils.isEmpty(title) ? getString(R.string.top_bookshelf) : title);
        textView.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        linerlayout.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        linerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paused) {
                    return;
                }
                setResult(4098);
                ActivityOnline.this.finish();
            }
        });
        linerlayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        params.rightMargin = padding;
        linerlayout.addView(textView, params);
        return linerlayout;
    }

    /**
     * Hidden through WindowManager2 rather than removed directly; detaching from the parent
     * happens in statusListener and animationListener.
     */
    private void closeCommonWindow() {
        if (commonWindow != null) {
            WindowManager2.getInstance().hide(2, commonWindow);
        }
    }

    public OnlineCoverView getCoverView() {
        return coverView;
    }

    /**
     * 加载蒙层: shows or hides the loading spinner of the page's cover (ActivityWeb keeps it off for
     * a bookshelf entry).
     */
    public void showLoading(boolean show) {
        // Does nothing when no cover view exists.
        if (coverView != null) {
            coverView.setShouldShowProgressBar(show);
        }
    }

    /**
     * Hides the dialog, then notifies the listener stored by showProgressDialog or
     * setDialogListener, passing the stored parameter.
     */
    @Override
    public void cancelProgressDialog() {
        hideProgressDialog();
        if (dialogCallback != null) {
            dialogCallback.onCancel(dialogParam);
        }
    }

    public OnlineCoverViewContainer getCoverContainer() {
        return coverContainer;
    }

    /**
     * Reloads a root tab when the user named in the current URL differs from the account user and
     * either the page is user-related or tab 4 is active: tab 3 when on tab 4, otherwise tab 0. A
     * URL without a user parameter leaves the page alone.
     */
    private void checkLoginChange() {
        int index = NAVI_INDEX_ZERO;
        if (isFourthTab()) {
            index = NAVI_INDEX_THREE;
        }
        String userName = URL.getUsrParam(url);
        if ((userName != null && !userName.equals(Account.getInstance().getUserName()))
                && (getWebView2() != null && getWebView2().isUserRelated() || isFourthTab())) {
            loadNaviTab(index);
        }
    }

    public OnlineCoverView getOnlineCoverView() {
        return coverView;
    }

    public ProgressWebView getProgressWebView() {
        if (coverView == null) {
            return null;
        }
        return coverView.getProgressWebView();
    }

    /**
     * The control object gets the event first and consumes it by returning true; otherwise normal
     * dispatch runs.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs the same back sequence as the title icon, posted so it executes after the caller
     * returns.
     */
    @Override
    public void onReloadRequested() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handleBack();
            }
        });
    }

    public boolean isControllerActive() {
        return coverController == null ? false : coverController.hasOpenedCovers();
    }

    public void hideTopTab() {
        if (topTabScroll != null) {
            topTabScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters the listeners onResume installed so pop-up messages stop reaching this activity,
     * then plays the slide-right transition.
     */
    @Override
    public void finish() {
        BookCityWindowManager.getInstance().setMessageListener((OnlineMessageCallback) null);
        WindowManager2.getInstance().setUrlCallback((UrlCallback) null);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
    }

    /**
     * True only for index 4 (NAVI_INDEX_FOUR).
     */
    public boolean isFourthTab() {
        return naviIndex == NAVI_INDEX_FOUR;
    }

    /**
     * Returns the base class web view, which onWebViewCreated swaps to the active cover's web
     * view.
     */
    public CustomWebView getWebView2() {
        return webView;
    }

    /**
     * Exceptions from any branch are printed rather than thrown. Requests 186 and 187 drive the
     * avatar flow, 28672 login, 4096 re-fee and 36864 a plain reload.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        try {
            switch (request) {
                case 186:
                    if (result == RESULT_OK) {
                        // After a camera shot succeeds, the edit screen opens on
                        // AvatarPicker.cameraFilePath as request 187.
                        Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                        intent.putExtra("Album", AvatarPicker.cameraFilePath);
                        intent.putExtra("isAvatar", true);
                        startActivityForResultSafe(this, intent, 187);
                    }
                    break;
                case 187:
                    // Result 156 goes back to the camera as request 186, so the user can retake
                    // the picture.
                    if (result == 156) {
                        startActivityForResultSafe(this, AvatarPicker.cameraIntent(this), 186);
                    } else if (result == 157) {
                        // After 2000 ms, the page reloads if it has history; otherwise the last
                        // URL is opened again.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getWebView2().canGoBack()) {
                                    getWebView2().reload();
                                } else {
                                    openUrl(url);
                                }
                            }
                        }, 2000L);
                    }
                    break;
                case 28672:
                    try {
                        Bundle bundle = null;
                        if (data != null) {
                            bundle = data.getExtras();
                        }
                        if (result == RESULT_OK) {
                            // On success with awaitingLogin, the current tab reloads and, if a
                            // token exists, a cart cover opens for the user name; without
                            // awaitingLogin, the "data" extra is treated as action JSON.
                            onPageReady();
                            if (awaitingLogin) {
                                awaitingLogin = false;
                                if (Account.getInstance().hasToken() && coverController != null) {
                                    loadNaviTab(naviIndex);
                                    coverController.createCover(URL.CART_INDEX + Account.getInstance().getUserName());
                                }
                            } else {
                                String start = "";
                                if (bundle != null) {
                                    start = bundle.getString("data");
                                }
                                // An empty result on tab 4 opens the user center instead, and the
                                // return leaves onActivityResult.
                                if (TextUtils.isEmpty(start) && isFourthTab()) {
                                    loadInTab(URL.USER_CENTER, NAVI_INDEX_FOUR);
                                    return;
                                }

                                if (bundle != null) {
                                    handleActionJson(start);
                                }
                            }
                        } else {
                            // A failed or cancelled login drops the pending request so a later
                            // result is not treated as its reply.
                            awaitingLogin = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4096:
                    try {
                        // A cancelled result with a pending, enabled re-fee sends message 627,
                        // which opens the re-fee page; for example, after {"url":""} reFeeEnabled
                        // is false and nothing is sent.
                        if (result == RESULT_CANCELED && reFeePending) {
                            if (reFeeEnabled) {
                                mHandler.sendEmptyMessage(627);
                                reFeePending = false;
                            }
                        }
                        reFeeEnabled = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 36864:
                    getWebView2().reload();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: the first cover must exist before the top tab, title bar and progress web
     * view are read from it, and bindWebView must run before defaultWebView is captured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.online);
        // Taken from APP first; a naviIndex extra overrides it.
        this.naviIndex = APP.getCurrentIndex();
        Bundle bundle = this.getIntent().getExtras();

        DiscoveryLoadAnalytics.start();
        coverContainer = (OnlineCoverViewContainer) findViewById(R.id.online_external_frame);
        coverController = new OnlineCoverController(this, coverContainer);
        coverController.setListener(this);

        String url = "";
        if (bundle != null && bundle.containsKey("url")) {
            url = bundle.getString("url");
            this.url = url;
            if (url.startsWith(URL.TASK_PAGE))
                pageType = 1;
            else if (url.startsWith(URL.GIFT_CENTER))
                pageType = 2;
        }

        coverContainer.setFitsSystemWindows(false);
        isRightBookStore = getIntent().getBooleanExtra("isRightBookStore", false);
        showRightIcon = getIntent().getBooleanExtra("isShowRightIcon", false);

        // Creates the first cover with the intent URL, which may be an empty string.
        coverView = coverController.createCover(url, true);
        topTabScroll = coverView.getTopTab();

        if (bundle != null && bundle.containsKey("naviIndex")) {
            naviIndex = bundle.getInt("naviIndex");
            if (naviIndex == NAVI_INDEX_NONE) {
                hideTopTab();
            }
        }

        titleBar = coverView.getTitleBar();
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        // The search icon is visible only when the isShowRightIcon extra is true.
        searchIcon = titleBar.addIconView(0, 0, R.drawable.icon_search_black);
        if (!showRightIcon) {
            searchIcon.setVisibility(View.GONE);
        }
        // Hidden until setWriteIconVisible shows it; a click calls spaceUrl() in the cover's page.
        writeIcon = titleBar.addIconView(0, 0, R.drawable.my_icon_write);
        writeIcon.setVisibility(View.GONE);
        writeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverView.loadJavascript("javascript:spaceUrl()");
            }
        });

        // Sets rightIconHidden, which makes setRightIconVisible refuse later requests to show the
        // search icon.
        boolean hideRightIcon = getIntent().getBooleanExtra("hideRightIcon", false);
        if (hideRightIcon) {
            rightIconHidden = true;
            rightIconLocked = true;
            setRightIconVisible(View.GONE);
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverController.openSearch();
            }
        });

        // The cover built above supplies the progress web view, so getProgressWebView is non-null
        // here.
        bindWebView(getProgressWebView().getWebView());
        getProgressWebView().setWebListener(webViewActionListener);
        getProgressWebView().setBackgroundColor(0xffffffff);
        getProgressWebView().setLoadUrlProcesser(coverController);
        defaultWebView = getWebView2();
        // A backAction extra is accepted only from -1 to 3; for example 5 becomes -1.
        backAction = NAVI_INDEX_NONE;
        if (bundle != null && bundle.containsKey("backAction")) {
            backAction = bundle.getInt("backAction");
            if (backAction < NAVI_INDEX_NONE || backAction > NAVI_INDEX_THREE)
                backAction = NAVI_INDEX_NONE;
        }

        // Defaults to false here but to true in onNewIntent, so a fresh start loads nothing unless
        // asked.
        boolean isload = false;
        if (bundle != null && bundle.containsKey("isload")) {
            isload = bundle.getBoolean("isload");
        }

        if (isload) {
            if (url == null || url.equals(""))
                loadNaviTab(this.naviIndex);
            else
                openUrl(url);
        }
        // getString may return null when the key is absent; TextUtils.isEmpty covers that case.
        String rightStr = "";
        if (bundle == null) {
            rightStr = "";
        } else {
            rightStr = bundle.getString("rightStr");
        }
        if (!TextUtils.isEmpty(rightStr)) {
            rightTextLayout = createRightTitleView(rightStr);
            titleBar.addRightView(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, rightTextLayout);
        }
        boolean enableGesture = true;
        if (bundle != null) {
            enableGesture = bundle.getBoolean("gestureEnable", true);
        }
        setGuestureEnable(enableGesture);

        // A stored upload string is sent once per create when the network type is not -1. It is
        // cleared on event 0 or on event 5 with code "0", and otherwise kept for the next create.
        String temp = SPHelperTemp.getInstance().getString("uploadSendBookData", "");
        if (!TextUtils.isEmpty(temp) && Device.getNetType() != -1) {
            HttpRequest httpHelper = new HttpRequest();
            httpHelper.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel adapter, int eventId, Object param) {
                    if (eventId == 0) {
                        SPHelperTemp.getInstance().setString("uploadSendBookData", "");
                    } else if (eventId == 5) {
                        String json = (String) param;
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            String code = jsonObj.optString("code");
                            if ("0".equals(code)) {
                                SPHelperTemp.getInstance().setString("uploadSendBookData", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            httpHelper.get(URL.TAG_SAVE + temp);
        }
        onPageReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Message codes handled here: 10003 and 10004 from messageListener, 622 feedback tab, 621
     * config and theme reload, 635 open URL, 627 re-fee, 173 open URL at tab arg1, 112 and 119
     * failure toasts, 3006 and 3005 task dispatch; any other code goes to the base class.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 10003:
                String jsonCallbackDataString = (String) msg.obj;
                openCommonWindow(jsonCallbackDataString);
                break;
            case 10004:
                String localCallbackDataString = (String) msg.obj;
                runJsCallbacks(localCallbackDataString);
                break;
            case 622:
                loadFeedbackPage();
                break;
            case 621:
                ConfigMgr.getInstance().init();
                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                break;
            case 635:
                try {
                    // Only a non-empty String payload is opened.
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj))) {
                        openUrl(String.valueOf(msg.obj));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 627:
                APP.hideProgressDialog();
                // Stops quietly without a URL or network; a stopped activity only clears the
                // current order, otherwise the re-fee page opens as request 4097, using the parent
                // activity for the transition when embedded in one.
                if (TextUtils.isEmpty(pendingReFeeUrl)) return;
                if (Device.getNetType() == -1) {
                    return;
                }
                if (isStoped()) {
                    OrderTaskManager.getInstance().clearCurrent();
                } else {
                    Activity activity = getParent() == null ? this : getParent();
                    OrderTaskManager.getInstance().clearCurrent();
                    Intent intent = new Intent(activity, ActivityReFee.class);
                    intent.putExtra("url", pendingReFeeUrl);
                    startActivityForResultSafe(this, intent, 4097);
                    Util.overridePendingTransition(activity, R.anim.slide_in_bottom_500, 0);
                }
                break;
            case 173:
                String tabUrl = String.valueOf(msg.obj);
                openUrlAtTab(tabUrl, msg.arg1);
                break;
            case 112:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.chapter_accept_fail));
                break;
            case 119:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.pack_accept_fail));
                break;
            case 3006:
                if (msg.obj != null) {
                    // Re-sent as 3005 after 500 ms, so the task is dispatched after the delay.
                    APP.sendMessageDelay(3005, msg.obj, 500L);
                }
                break;
            case 3005:
                try {
                    if (msg.obj != null) {
                        TaskDispatcher.getInstance().dispatch((PendingTask) msg.obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onHandleMessage(msg);
        }
    }

    /**
     * While paused every key is swallowed, and so is the menu key. Back first cancels a pending
     * message 3, then lets the progress web view handle it, then runs handleBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        getParent();
        if (paused) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if ((!paused) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                // Calling onPause runs its analytics end event and sets paused, which the next
                // line undoes so later keys are not swallowed.
                onPause();
                paused = false;
                cancelProgressDialog();
                return true;
            }
            if (getProgressWebView() != null && getProgressWebView().handleBack()) {
                return true;
            }
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same extras as onCreate, except that isload defaults to true; this.url is updated only if a
     * load reaches loadUrl.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("naviIndex")) {
            naviIndex = bundle.getInt("naviIndex");
            if (naviIndex == NAVI_INDEX_NONE) {
                hideTopTab();
            }
        }
        boolean isload = true;
        if (bundle != null && bundle.containsKey("isload")) {
            isload = bundle.getBoolean("isload");
        }
        String url = "";
        if (bundle != null && bundle.containsKey("url")) {
            url = bundle.getString("url");
        }
        if (isload) {
            if (url == null || url.equals(""))
                loadNaviTab(this.naviIndex);
            else
                openUrl(url);
        }
    }

    /**
     * The page name reported depends on pageType; paused is set last.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pageType == 1) {
            BEvent.umOnPageEnd("discover_task_page");
            BEvent.umOnPagePause(this);
        } else if (pageType == 2) {
            BEvent.umOnPageEnd("discover_gift_page");
            BEvent.umOnPagePause(this);
        } else {
            BEvent.umOnPageEnd("web_page");
            BEvent.umOnPagePause(this);
        }
        paused = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Registers the pop-up listeners, consumes URL.extraUrl once, flushes pending orders, checks
     * for a user change, points DownloadReceiver at the current web view, and refreshes the guide
     * state and covers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageType == 1) {
            BEvent.umOnPageStart("discover_task_page");
            BEvent.umOnPageResume(this);
        } else if (pageType == 2) {
            BEvent.umOnPageStart("discover_gift_page");
            BEvent.umOnPageResume(this);
        } else {
            BEvent.umOnPageStart("web_page");
            BEvent.umOnPageResume(this);
        }
        if (coverView != null) {
            coverView.checkLoginState();
        }
        stopped = false;
        BookCityWindowManager.getInstance().setMessageListener(messageListener);
        WindowManager2.getInstance().setUrlCallback(jsonCallbackListener);
        // URL.extraUrl is global; clearing it after opening stops later resumes from opening it
        // again.
        if (URL.extraUrl != null && !URL.extraUrl.equals("")) {
            openUrl(URL.extraUrl);
            URL.extraUrl = "";
        }
        paused = false;
        OrderTaskManager.getInstance().flushPending();
        onTabSelected(naviIndex);
        checkLoginChange();
        DownloadReceiver.getInstance().setWebView(getWebView2());
        if (coverController != null) {
            coverController.loadGuideState();
        }
        coverContainer.refreshAllCovers();
        BEvent.gaSendScreen("ActivityOnline");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Marks this activity and the global APP flag as stopped; message 627 reads the flag through
     * isStoped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        APP.activityStopped = true;
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    /**
     * Returning false stops the options menu panel from opening.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public void setDialogListener(ProgressDialogListener listener, Object param) {
        dialogCallback = listener;
        dialogParam = param;
    }

    @Override
    public void setDialogParam(Object param) {
        dialogParam = param;
    }

    public boolean isControllerShowing() {
        return coverController == null ? false : coverController.hasOpenedCovers();
    }

    /**
     * The listener and parameter are stored after the dialog is shown; cancelProgressDialog passes
     * the parameter back.
     */
    @Override
    public void showProgressDialog(String msg, ProgressDialogListener listener, Object param) {
        showProgressDialog(msg);
        dialogCallback = listener;
        dialogParam = param;
    }

    public boolean isRightBookStore() {
        return isRightBookStore;
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts the activity for a result on the
     * given host.
     */
    public static void startActivityForResultSafe(FragmentActivityBase fa, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fa.startActivityForResult(intent, requestCode);
    }

    /**
     * -1 and indexes at or past the tab array length load tab 0: with five tab URLs, index 7 loads
     * tab 0.
     */
    public void loadNaviTab(int naviIndex) {
        LOG.I("ireader2", "loadNaviURL:" + naviIndex);
        if (naviIndex == NAVI_INDEX_NONE || naviIndex >= URL.DEFAULT_PREFETCH_URLS.length) {
            naviIndex = NAVI_INDEX_ZERO;
        }
        applyNaviIndex(naviIndex);
        // The tab root URL gets the common parameters appended before loading.
        openUrl(URL.appendParams(URL.DEFAULT_PREFETCH_URLS[naviIndex]));
    }

    /**
     * Normalizes the index the same way as loadNaviTab, stores it in this activity and in APP, and
     * closes any pop-up.
     */
    private void applyNaviIndex(int index) {
        if (index == NAVI_INDEX_NONE || index >= URL.DEFAULT_PREFETCH_URLS.length) {
            index = NAVI_INDEX_ZERO;
        }
        naviIndex = index;
        APP.setCurrentIndex(index);
        if (topTabScroll != null && topTabScroll.getVisibility() != View.GONE) {
            onTabSelected(naviIndex);
        }

        closeCommonWindow();
        // The first selection of tab 3 in each instance writes the "online_discover" preference as
        // true.
        if (index == NAVI_INDEX_THREE && !discoverHintShown) {
            SPHelperTemp.getInstance().setBoolean("online_discover", true);
            discoverHintShown = true;
        }

    }

    /**
     * Unlike openUrlAtTab, the index is applied before the page loads.
     */
    public void loadInTab(String url, int naviIndex) {
        applyNaviIndex(naviIndex);
        resetTitleBar();
        loadUrl(url);
    }

    public void onEvent(int what, String msg) {

    }

    /**
     * Showing the write icon hides the search icon; hiding it does not restore the search icon,
     * which comes back on the next resetTitleBar.
     */
    public void setWriteIconVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            setRightIconVisible(View.GONE);
            writeIcon.setVisibility(View.VISIBLE);
            writeIconShown = true;
        } else {
            writeIcon.setVisibility(View.GONE);
            writeIconShown = false;
        }
    }

    /**
     * A null web view means the cover closed, so the first cover's web view becomes current again;
     * DownloadReceiver always follows the result.
     */
    @Override
    public void onWebViewCreated(CustomWebView webView) {
        if (webView != null) {
            this.webView = webView;
        } else {
            this.webView = defaultWebView;
        }
        DownloadReceiver.getInstance().setWebView(this.webView);
    }

    /**
     * Only native methods 0 and 8 update the edit icon; the update is posted to the handler.
     */
    public void onDownloadRequested(final AbsDownloadWebView view, final int s, final int nativeMethod) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeMethod == 0 || nativeMethod == 8) {
                    coverController.updateEditIconVisibility(view, s, nativeMethod);
                }
            }
        });

    }

    /**
     * Records the URL and flags history for clearing, so the next page event drops earlier
     * entries; refreshCurrentChapter then runs on the main cover.
     */
    public void loadUrl(String url) {
        this.url = url;
        shouldClearHistory = true;
        getWebView2().markStopped();
        getWebView2().loadUrl(url);
        coverView.refreshCurrentChapter();
    }

    /**
     * Unlike loadUrl, this leaves this.url and shouldClearHistory untouched and does nothing
     * without a web view.
     */
    public void loadUrlIfAttached(String url, boolean showNetWorkDisconnect) {
        if (getWebView2() != null) {
            resetTitleBar();
            getWebView2().markStopped();
            getWebView2().loadUrl(url);
        }
    }

    @Override
    public void onOpenUrl(String url, boolean showDisconnnect) {
        loadUrlIfAttached(url, showDisconnnect);
    }

    @Override
    public void onNavigationChanged(boolean enable) {
        setGuestureEnable(enable);
    }

    /**
     * Sets the base class web view that getWebView2 returns.
     */
    public void bindWebView(CustomWebView wv) {
        super.setWebView(wv);
    }

    /**
     * The result comes back in onActivityResult under request 28672, where awaitingLogin selects
     * the reload path.
     */
    @Override
    public void onLoginRequested() {
        awaitingLogin = true;
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("LauncherBy", LauncherByType.OnlineShop);
        startActivityForResultSafe(this, loginIntent, 28672);
        Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * Does nothing before the search icon exists; the hidden lock blocks VISIBLE requests only, so
     * GONE still applies.
     */
    public void setRightIconVisible(int visibility) {
        if (searchIcon == null) {
            return;
        }
        if (rightIconHidden && visibility == View.VISIBLE) {
            return;
        }
        searchIcon.setVisibility(visibility);
    }

    /**
     * Returns the stopped flag, which is true from onStop until the next onResume.
     */
    @Override
    public boolean isLoading() {
        return stopped;
    }

    private void onPageReady() {
    }
}
