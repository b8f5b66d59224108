/*
 * Wraps a WebView that shows the app's online pages and reports each loading step to one
 * WebViewActionListener as a numbered action. init must run before any load: it applies the
 * settings and the JavaScript bridge, and installs a WebViewClient and a WebChromeClient. Their
 * callbacks keep a running load count and an error flag on this view, drive a progress dialog in
 * the hosting activity, and rewrite a session cookie at each page start. Link clicks go through
 * handleUrl, which sends some urls out of the view, lets an optional LoadUrlProcessor claim others
 * and loads the rest through the overridden loadUrl, where cache mode, url rewriting and the
 * bridge are settled. Per-page flags set from posted runnables are kept in two maps keyed by the
 * original url.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;

import app.online.guide.StateChangeListener;
import app.online.guide.WebViewActionListener;

import java.util.HashMap;

import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCache;

import event.EventBusHelper;

import app.listener.ProgressDialogListener;

import util.AppUtil;
import util.StringUtils;

public class CustomWebView extends AbsDownloadWebView {
    public LoadUrlProcessor loadUrlProcessor;
    public WebViewActionListener webViewCallback;
    /**
     * Pages in flight: raised in onPageStarted, lowered in shouldOverrideUrlLoading and
     * onPageFinished, and clamped back to 0 at the next page start if it went negative. isLoading
     * reads it as above zero, and the dialog hides when a finish brings it to exactly 0.
     */
    public int loadCount;
    /**
     * Set by onReceivedError, or by a dialog cancel while dialogShowing holds; cleared only by
     * loadUrl and reload. While it is set, page starts show no dialog and received titles are
     * replaced by the network-error text.
     */
    public boolean loadError;
    /**
     * True only after a finish that saw an error with no load left in flight; a dialog cancel
     * marks an error only while it holds.
     */
    public boolean dialogShowing;
    /**
     * Guard that lets hideDialog send its message once per showDealingDialog call.
     */
    public boolean dialogHidden;
    public StateChangeListener webViewScrollListener;
    /**
     * 0 when unset; any value other than 1 and 2 lets applyCacheMode choose by network state.
     */
    public int cacheMode;
    /**
     * Per-page type recorded through setUrlLoadType and keyed by the page's original url;
     * urlBackTypes does the same for setUrlBackButtonAction. Both maps are written from runnables
     * on the application handler.
     */
    public HashMap<String, Integer> urlLoadTypes = new HashMap<>();
    public HashMap<String, Integer> urlBackTypes = new HashMap<>();
    /**
     * Set by markStopped; cleared when a page finishes with a non-empty title or when a title
     * arrives.
     */
    public boolean stopped;
    public static final int URL_TYPE_NONE = -1;
    public static final int URL_TYPE_ZERO = 0;
    public static final int URL_TYPE_ONE = 1;

    public static final int BACK_TYPE_ONE = 1;
    public static final int BACK_TYPE_TWO = 2;

    public int pendingState = -1;
    /**
     * Created once in configureWebSettings and kept so exposeBridge can attach the same object
     * again after removing it.
     */
    private JavascriptAction javascriptAction;

    /**
     * When set, handleUrl no longer loads clicked urls itself: shouldHandle returning true claims
     * the url, and returning false leaves it unloaded, with only the listener's action 8 sent.
     */
    public static abstract interface LoadUrlProcessor {

        public abstract boolean shouldHandle(CustomWebView customwebview, String url);
    }


    public CustomWebView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public CustomWebView(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
    }

    public CustomWebView(Context context) {
        super(context);
    }


    public void setWebViewScrollListener(StateChangeListener state) {
        webViewScrollListener = state;
    }

    /**
     * Must be called before the first load. It resets the counters, applies the settings and
     * installs both clients, which call webViewCallback without checking it, so listener must not
     * be null.
     */
    public void init(WebViewActionListener listener) {
        webViewCallback = listener;
        loadCount = 0;
        loadError = false;
        configureWebSettings();
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        setScrollBarStyle(0);
        setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // A link taken over here is counted as leaving, so a start for the new page brings
                // the count back up instead of growing it: 1 drops to 0 here, then onPageStarted
                // raises it to 1 again.
                decrementLoadCount(CustomWebView.this, 1);
                // handleUrl returns true on every path, so the WebView never loads the url by
                // itself; any load goes through this view's loadUrl.
                return handleUrl(webview, url);
            }

            public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
                // Earlier decrements with no matching start can leave the count below zero: -1 is
                // clamped to 0, and the increment then makes it 1.
                if (CustomWebView.getLoadCount(CustomWebView.this) < 0)
                    setLoadCount(CustomWebView.this, 0);
                incrementLoadCount(CustomWebView.this, 1);
                // While an error is flagged, a new page start shows no dialog.
                if (!CustomWebView.isLoadError(CustomWebView.this))
                    CustomWebView.showDealingDialog(CustomWebView.this);
                // Each page start rewrites the session segment of this url's cookie through
                // syncCookies.
                CustomWebView.syncCookies(CustomWebView.this, url);
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 1, url);
                super.onPageStarted(webview, url, bitmap);
            }

            public void onLoadResource(WebView webview, String url) {
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 2, url);
                // indexOf > 0 matches the extension anywhere after the first character, query
                // strings included. An image resource hides the dialog before the page finishes,
                // and action 5 carries the page url rather than the resource url.
                if (url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0) {
                    CustomWebView.hideDialog(CustomWebView.this);
                    CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                    (CustomWebView.this, 5, webview.getUrl());
                }
                super.onLoadResource(webview, url);
            }

            public void onPageFinished(WebView webview, String url) {
                String title = webview.getTitle();
                // Blank pages are skipped entirely, so they neither lower the count nor fire any
                // action.
                if ("about:blank".equals(url) || "about:blank".equals(title)) {
                    return;
                }
                if (!TextUtils.isEmpty(title))
                    CustomWebView.setStopped(CustomWebView.this, false);
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 4, title);
                decrementLoadCount(CustomWebView.this, 1);
                if (!CustomWebView.isLoadError(CustomWebView.this)) {
                    CustomWebView.setDialogShowing(CustomWebView.this, false);
                    CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                    (CustomWebView.this, 6, url);
                }
                // Reached only when an error is flagged and no page is still in flight. The
                // listener then gets action 0 with -1, and dialogShowing turns true, so a later
                // dialog cancel marks the error again.
                if (CustomWebView.isLoadError(CustomWebView.this)
                        && CustomWebView.getLoadCount(CustomWebView.this) <= 0) {
                    CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                    (CustomWebView.this, 0, -1);
                    CustomWebView.setDialogShowing(CustomWebView.this, true);
                }
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 3, url);
                super.onPageFinished(webview, url);
                // Exactly zero is needed: a count still above zero, such as a second page that
                // started before this one finished, keeps the dialog up until the last finish.
                if (CustomWebView.getLoadCount(CustomWebView.this) == 0)
                    CustomWebView.hideDialog(CustomWebView.this);
            }

            public void onReceivedSslError(WebView webview,
                                           SslErrorHandler sslerrorhandler, SslError sslerror) {
                super.onReceivedSslError(webview, sslerrorhandler, sslerror);
            }

            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                setLoadError(CustomWebView.this, true);
                // Below SDK 14 an error adjusts the count: from 0 it is set to 2 and the next
                // check lowers it to 1, and from any positive n it becomes n - 1.
                if (DeviceInfor.sdkInt < 14 &&
                        CustomWebView.getLoadCount(CustomWebView.this) == 0)
                    setLoadCount(CustomWebView.this, 2);
                if (DeviceInfor.sdkInt < 14 &&
                        CustomWebView.getLoadCount(CustomWebView.this) > 0)
                    decrementLoadCount(CustomWebView.this, 1);
            }
        });
        setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView webview, int newProgress) {
                // Scales progress by 5/3 with integer math: 30 becomes 50, 60 becomes 100 and 100
                // becomes 166. Values above 100 are passed on as they are.
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 7, newProgress * 5 / 3);
            }

            public void onReceivedTitle(WebView webview, String title) {
                if ("about:blank".equals(title)) {
                    return;
                }
                LOG.I("ireader2", "onReceivedTitle:" + title);
                CustomWebView.setStopped(CustomWebView.this, false);
                // With an error flagged, both the listener and super see the network-error text
                // instead of the page's title.
                if (CustomWebView.isLoadError(CustomWebView.this))
                    title = APP.getString(R.string.tip_online_internet_error);
                CustomWebView.this.onTitleReceived();
                CustomWebView.getWebViewCallback(CustomWebView.this).onAction
                (CustomWebView.this, 4, title);
                super.onReceivedTitle(webview, title);
            }
        });
    }

    /**
     * Returns true on every path. The outside-launch check ignores case, and any exception there,
     * including a null url throwing inside the try, ends in the browser-needed toast.
     */
    public boolean handleUrl(WebView webview, String url) {
        try {
            if (url.toLowerCase().contains("launch=outside")) {
                AppUtil.openBrowser(getContext(), url);
                return true;
            }
        } catch (Exception exception) {
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }
        // Special urls are consumed before the processor sees them.
        if (handleSpecialUrl(url))
            return true;
        if (loadUrlProcessor != null && loadUrlProcessor.shouldHandle(this, url))
            return true;
        // The client passes this view as webview, so this call runs the overridden loadUrl below.
        // Link navigations therefore get the same cache mode, rewriting and bridge check as direct
        // loads.
        if (loadUrlProcessor == null)
            webview.loadUrl(url);
        // The listener hears of every url that gets this far, whether the processor declined it or
        // the view loaded it.
        webViewCallback.onAction(this, 8, url);
        return true;
    }

    /**
     * Returns true when the url was consumed. An approval url without a ba_token query parameter
     * falls through to false and is then handled as an ordinary link.
     */
    public boolean handleSpecialUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if(url.startsWith("https://chat.whatsapp.com")) {
            // Checks for the chat app's package first; without it only a toast is shown, yet the
            // url still counts as handled.
            if(AppUtil.getPackageInfo(APP.getCurrActivity(), "com.whatsapp") == null) {
                APP.showToast(R.string.tips_not_install_app);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage("com.whatsapp");
                safedkStartActivity(intent);
            }
            return true;
        }else if(url.startsWith("http://paypalapproval/")) {
            // The token is posted on the event bus with a success flag, and the hosting activity
            // is finished if the context is one.
            String baToken = Uri.parse(url).getQueryParameter("ba_token");
            if (!TextUtils.isEmpty(baToken)) {
                EventBusHelper.post(new EventPaypalAgreementResult(true,baToken));
                Context context = getContext();
                if(context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            }
        }else if(url.startsWith("http://paypalapprovalcancel/")) {
            // Cancel needs no token: it posts a failure result with null and finishes the hosting
            // activity.
            EventBusHelper.post(new EventPaypalAgreementResult(false,null));
            Context context = getContext();
            if(context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Logs a fixed trace line, ignores a null intent and otherwise starts the intent through APP
     * rather than through this view's context.
     */
    public static void safedkStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    public void setLoadUrlProcesser(LoadUrlProcessor loadurlprocessor) {
        loadUrlProcessor = loadurlprocessor;
    }

    /**
     * Called from init. -1 is WebSettings.LOAD_DEFAULT, which applyCacheMode replaces before each
     * loadUrl. The interface added here stays on until exposeBridge treats a loaded url as
     * foreign.
     */
    public void configureWebSettings() {
        Context context = getContext();
        WebSettings websettings = getSettings();
        websettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        websettings.setCacheMode(-1);
        websettings.setDomStorageEnabled(true);
        websettings.setSavePassword(false);
        websettings.setSaveFormData(false);
        websettings.setAppCacheEnabled(true);
        websettings.setAppCachePath(PATH.getCacheDir());
        websettings.setAppCacheMaxSize(0x3200000L);
        websettings.setSupportZoom(true);
        // File access, and access from file urls to other origins, is turned off while JavaScript
        // is on.
        websettings.setAllowFileAccess(false);
        websettings.setAllowFileAccessFromFileURLs(false);
        websettings.setAllowUniversalAccessFromFileURLs(false);
        javascriptAction = new JavascriptAction(this);
        // This name must match the one exposeBridge adds and removes.
        addJavascriptInterface(javascriptAction, "TorbeDorJS");
    }

    // The app's bridge goes with the app's own pages only: a page of another site loads without it.
    private void exposeBridge(String url) {
        // A url that isOwnHost rejects and that does not start with http, such as about:blank,
        // leaves the bridge as it was.
        if (javascriptAction != null && URL.isOwnHost(url)) {
            addJavascriptInterface(javascriptAction, "TorbeDorJS");
        } else if (url != null && url.startsWith("http")) {
            removeJavascriptInterface("TorbeDorJS");
        }
    }

    /**
     * Only stored here; applyCacheMode reads it at the next loadUrl.
     */
    public void setCacheMode(int mode) {
        cacheMode = mode;
    }

    // Without network, falls back to cached content.
    private void applyCacheMode() {
        // The values are WebSettings constants: -1 is LOAD_DEFAULT, 1 is LOAD_CACHE_ELSE_NETWORK
        // and 2 is LOAD_NO_CACHE. For example, cacheMode 0 with net type -1 gives 1, and with any
        // other net type it gives -1.
        int mode = -1;
        switch (cacheMode) {
            case 1:
                mode = 1;
                break;

            case 2:
                mode = 2;
                break;

            default:
                if (Device.getNetType() == -1) {
                    mode = 1;
                }
                break;
        }
        // A failure is only logged, and the previous setting stays.
        try {
            getSettings().setCacheMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds _CookieSN=si_<session id>|sn_<sequence>|CookieEnd from BehaviorCache. For example,
     * session abc and sequence 7 give _CookieSN=si_abc|sn_7|CookieEnd, and the |CookieEnd tail is
     * what mergeCookieSN looks for.
     */
    private String getCookieSN() {
        String cookie = "_CookieSN=si_";
        StringBuilder builder = new StringBuilder(cookie);
        String sessionId = BehaviorCache.getInstance().getSessionId();
        cookie = builder.append(sessionId).append("|sn_").toString();
        builder = new StringBuilder(cookie);
        String sequence = String.valueOf(BehaviorCache.getInstance().getSequence());
        cookie = builder.append(sequence).append("|CookieEnd").toString();
        return cookie;
    }

    private void syncCookies(String url) {
        try {
            // createInstance has to run before CookieSyncManager.getInstance() below, which throws
            // otherwise. Any failure is logged and leaves the cookie unchanged.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookiemanager = CookieManager.getInstance();
            String cookie = cookiemanager.getCookie(url);
            cookie = mergeCookieSN(cookie);
            LOG.I("LOG", "cookie updated");
            cookiemanager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Default case: with no original url, or no entry recorded for it, the page counts as type
     * zero.
     */
    public boolean isUrlLoadTypeZero() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return true;
        }
        Integer integer = urlLoadTypes.get(getOriginalUrl());
        if (integer == null) {
            return true;
        }
        return integer.intValue() == URL_TYPE_ZERO;
    }

    /**
     * Unlike isUrlLoadTypeZero, a page with no entry does not count as type one.
     */
    public boolean isUrlLoadTypeOne() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        Integer integer = urlLoadTypes.get(getOriginalUrl());
        if (integer == null) {
            return false;
        }
        return URL_TYPE_ONE == integer.intValue();
    }

    /**
     * Compares with URL_TYPE_ONE, whose value 1 equals BACK_TYPE_ONE; no url or no entry gives
     * false.
     */
    public boolean isUrlBackTypeOne() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        Integer integer = urlBackTypes.get(getOriginalUrl());
        if (integer == null) {
            return false;
        }
        return URL_TYPE_ONE == integer.intValue();
    }

    public boolean isUrlBackTypeTwo() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        Integer integer = urlBackTypes.get(getOriginalUrl());
        if (integer == null) {
            return false;
        }
        return BACK_TYPE_TWO == integer.intValue();
    }

    /**
     * The url is read inside the Runnable, so the type is stored for the page that is current when
     * the handler runs, not when this is called. An empty url drops the value.
     */
    public void setUrlBackButtonAction(final int type) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            public void run() {
                String url = getOriginalUrl();

                if (TextUtils.isEmpty(url))
                    return;
                urlBackTypes.put(url, type);
            }
        });
    }

    /**
     * Posted the same way as setUrlBackButtonAction; any exception is swallowed, and no entry is
     * left.
     */
    public void setUrlLoadType(final int type) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            public void run() {
                try {
                    String url = getOriginalUrl();
                    if (TextUtils.isEmpty(url))
                        return;
                    urlLoadTypes.put(url, type);
                } catch (Exception exception) {
                    return;
                }
            }
        });
    }

    public void markStopped() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    // The first page of this view: no earlier page to go back to.
    public boolean isRootPage() {
        return !canGoBack();
    }

    public boolean hasLoadError() {
        return loadError;
    }

    // The page was loaded for a user (its url carries the usr parameter): another login makes it stale.
    public boolean isUserRelated() {
        return !TextUtils.isEmpty(URL.getUsrParam(getUrl()));
    }

    /**
     * A count at or below zero reads as idle, including negative counts left by extra decrements.
     */
    public boolean isLoading() {
        return loadCount > 0;
    }

    public boolean isLoadFinished() {
        return getProgress() >= 100;
    }

    // The page has its title: its content is coming in, the dealing dialog goes.
    public void onTitleReceived() {
        hideDialog();
    }

    /**
     * Only the first call after showDealingDialog sends message 4 to the host's handler. A host of
     * neither base activity type gets the flag set and no message.
     */
    private void hideDialog() {
        if (!dialogHidden) {
            dialogHidden = true;
            LOG.I("dialog", "WebView hide");
            Context context = getContext();
            if (context instanceof ActivityBase) {
                ((ActivityBase) context).getHandler().sendEmptyMessage(4);
                return;
            }
            if (context instanceof FragmentActivityBase) {
                ((FragmentActivityBase) context).getHandler()
                        .sendEmptyMessage(4);
                return;
            }
        }
    }

    // Replaces an existing _CookieSN...|CookieEnd segment, or appends one.
    private String mergeCookieSN(String cookie) {
        // A null or empty cookie is normalised first, so indexOf and the builder always work on a
        // string.
        boolean flag = StringUtils.isEmpty(cookie);
        String s2 = "";
        if (flag) {
            cookie = s2;
        }
        s2 = "_CookieSN";
        StringBuilder builder = new StringBuilder(cookie);
        int start = cookie.indexOf(s2);
        String s1 = "|CookieEnd";
        int end = cookie.indexOf(s1);
        // end + 10 is end plus the length of |CookieEnd, so the replaced span runs from _CookieSN
        // through the marker. A start without an end marker, or an end found at index 0, appends a
        // new segment instead.
        if (start >= 0 && end > 0) {
            int k = end + 10;
            builder.replace(start, k, getCookieSN());
        } else {
            builder.append(getCookieSN());
        }
        cookie = builder.toString();
        return cookie;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        return super.dispatchTouchEvent(motionevent);
    }
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        return super.onTouchEvent(motionevent);
    }
    @Override
    public void reload() {
        // Clearing the error lets onPageStarted show the dealing dialog again and lets titles
        // through unchanged.
        loadError = false;
        super.reload();
    }
    @Override
    public void loadUrl(String url) {
        loadError = false;
        // Cache mode is applied before the load that uses it. exposeBridge receives the url as
        // passed in, not the rewritten page.
        applyCacheMode();
        // A page of a host that isOwnHost doesn't count (the site's pages) loads from the replacement named
        // localhost, which isOwnHost doesn't count either, so no account params are added to it later.
        String page = URL.toServer(URL.appendParams(url));
        exposeBridge(url);
        super.loadUrl(URL.isOwnHost(url) ? page : page.replace("://127.0.0.1:", "://localhost:"));
    }

    @Override
    public void goBack() {
        // The page that comes back gets the bridge that its site gets.
        WebBackForwardList history = copyBackForwardList();
        // The entry at index - 1 is the page goBack lands on. At index 0 the bridge is left alone,
        // and super.goBack still runs.
        WebHistoryItem item = history.getCurrentIndex() > 0 ? history.getItemAtIndex(history.getCurrentIndex() - 1) : null;
        if (item != null) {
            exposeBridge(item.getUrl());
        }
        super.goBack();
    }

    /**
     * Returns false on the root page, leaving the back press to the caller.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void setShowImage(boolean flag) {
        // Inverts the flag: false blocks network images and true allows them.
        getSettings().setBlockNetworkImage(!flag);
    }

    @Override
    public void onScrollChanged(final int l, final int t, int oldl,
                                   int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The static pass-throughs below give the anonymous clients and dialog listeners access to
     * instance state. Setters return the value just set, and the count methods return the new
     * count.
     */
    public static HashMap getUrlLoadTypes(CustomWebView customwebview) {
        return customwebview.urlLoadTypes;
    }

    public static WebViewActionListener getWebViewCallback(CustomWebView customwebview) {
        return customwebview.webViewCallback;
    }

    public static HashMap getUrlBackTypes(CustomWebView customwebview) {
        return customwebview.urlBackTypes;
    }

    public static boolean isDialogShowing(CustomWebView customwebview) {
        return customwebview.dialogShowing;
    }

    public static int getLoadCount(CustomWebView customwebview) {
        return customwebview.loadCount;
    }

    public static boolean setDialogShowing(CustomWebView customwebview, boolean flag) {
        customwebview.dialogShowing = flag;
        return flag;
    }

    public static int setLoadCount(CustomWebView customwebview, int count) {
        customwebview.loadCount = count;
        return count;
    }

    public static int decrementLoadCount(CustomWebView customwebview, int amount) {
        customwebview.loadCount = customwebview.loadCount - amount;
        return customwebview.loadCount;
    }

    public static boolean setLoadError(CustomWebView customwebview, boolean flag) {
        customwebview.loadError = flag;
        return flag;
    }

    public static boolean setStopped(CustomWebView customwebview, boolean flag) {
        customwebview.stopped = flag;
        return flag;
    }

    public static int incrementLoadCount(CustomWebView customwebview, int amount) {
        customwebview.loadCount = customwebview.loadCount + amount;
        return customwebview.loadCount;
    }

    public static void syncCookies(CustomWebView customwebview, String url) {
        customwebview.syncCookies(url);
    }

    public static boolean isLoadError(CustomWebView customwebview) {
        return customwebview.loadError;
    }

    public static void hideDialog(CustomWebView customwebview) {
        customwebview.hideDialog();
    }

    public static void showDealingDialog(CustomWebView customwebview) {
        customwebview.showDealingDialog();
    }


    /**
     * Does nothing when hosted by ActivityOnline, and dialogHidden is then not reset. Otherwise it
     * reopens hideDialog's guard, registers a cancel listener and sends message 3 with the dealing
     * text to the host's handler. The two branches differ only in the host type.
     */
    private void showDealingDialog() {
        if (!(getContext() instanceof ActivityOnline)) {
            dialogHidden = false;
            Context context = getContext();
            if (context instanceof ActivityBase) {
                ((ActivityBase) context).setDialogListener(new ProgressDialogListener() {
                    @Override
                    public void onCancel(Object obj) {
                        // On cancel an error is marked only if dialogShowing is set; the load is
                        // stopped either way and message 101 is sent.
                        if (isDialogShowing(CustomWebView.this))
                            setLoadError(CustomWebView.this, true);
                        stopLoading();
                        ((ActivityBase) getContext()).getHandler().sendEmptyMessage(
                                101);
                    }
                }, null);
                Message mHandlerMsg = new Message();
                mHandlerMsg.what = 3;
                mHandlerMsg.obj = getResources().getString(
                        R.string.dealing_tip);
                ((ActivityBase) getContext()).getHandler().sendMessage(
                        mHandlerMsg);
                return;
            }
            if (context instanceof FragmentActivityBase) {
                ((FragmentActivityBase) context).setDialogListener(new ProgressDialogListener() {
                    @Override
                    public void onCancel(Object obj) {
                        if (isDialogShowing(CustomWebView.this))
                            setLoadError(CustomWebView.this, true);
                        stopLoading();
                        ((FragmentActivityBase) getContext()).getHandler()
                                .sendEmptyMessage(101);
                    }
                }, null);
                Message mHandlerMsg = new Message();
                mHandlerMsg.what = 3;
                mHandlerMsg.obj = getResources().getString(
                        R.string.dealing_tip);
                ((FragmentActivityBase) getContext()).getHandler()
                        .sendMessage(mHandlerMsg);
                return;
            }
        }
    }
}
