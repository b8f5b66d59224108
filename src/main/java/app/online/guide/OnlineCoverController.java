/*
 * Keeps a stack of OnlineCoverView pages inside an OnlineCoverViewContainer. createCover builds a
 * cover, loads its URL and pushes it. onBackPressed and onViewRemoved pop the stack or react to a
 * removal and reset currentCover to the container's last child. Link clicks from cover web views
 * reach shouldOverrideUrl, which reads query markers in the link to open a new cover or hand the
 * URL to the Callback listener for loading in the current page. hasOpenedCovers decides whether
 * more than the root page is open, and that answer drives onNavigationChanged and where edit icons
 * are set. Guide-shown flags persist in SPHelperTemp and are read back when the controller is
 * built.
 */
package app.online.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.online.ui.OnlineTabCoverView;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.guide.FrameAnimPopupWindow;

import java.util.HashMap;

public class OnlineCoverController implements
        OnlineCoverViewContainer.ViewStateListener,
        ProgressWebView.LoadUrlProcesser,
        OnlineCoverView.CoverViewOperationListener {

    public static final int INVALID_INDEX = -1;
    /**
     * Appended to the "pos" analytics value, giving "online#0" for the cart and search events.
     */
    public static final int FIRST_INDEX = 0;
    public static final int noneFlag = 0;
    /**
     * Category and action strings for the analytics events sent from onAction.
     */
    public static final String activityOnlineTag = "ActivityOnline";
    public static final String buttonPressEvent = "button_press";
    // PopupWindow
    public PopupWindow homeGuidePopup;
    /**
     * onBackPressed checks both popups before touching any cover.
     */
    public FrameAnimPopupWindow gestureGuidePopup;
    /**
     * Mirror the persisted "online_home" and "online_gesture_back" preference flags read by
     * loadGuideState.
     */
    public boolean homeGuideShown;
    public boolean gestureGuideShown;
    public Context context;
    /**
     * Receives navigation, loading and URL-open callbacks; it may be null, and every use here
     * checks it first.
     */
    public Callback listener;
    public OnlineCoverViewContainer container;
    /**
     * Topmost cover as last known: createCover sets it after pushing, and onViewRemoved resets it
     * to the container's last child; hasOpenedCovers reads its web view.
     */
    public OnlineCoverView currentCover;
    /**
     * One shared runnable: openCover retargets it to each new cover, and updateEditIconVisibility
     * removes it from the top cover before posting its own work.
     */
    public BackIconRunnable backIconRunnable = new BackIconRunnable();

    /**
     * The container must be non-null, because setupContainer calls it at once and registers this
     * controller as its state listener.
     */
    public OnlineCoverController(Context context, OnlineCoverViewContainer container) {
        this.context = context;
        this.container = container;
        setupContainer();
    }

    private void setupContainer() {
        // Left scrolling starts disabled; createCover enables right scrolling when the pushed
        // cover still leaves only the root page open.
        container.setCanScrollLeft(false);
        container.setOnViewStateChangeListener(this);
        loadGuideState();
    }

    /**
     * Both flags default to false when the preference is missing.
     */
    public void loadGuideState() {
        homeGuideShown = SPHelperTemp.getInstance().getBoolean("online_home", false);
        gestureGuideShown = SPHelperTemp.getInstance().getBoolean(
                "online_gesture_back", false);
    }

    /**
     * Passes false, so a "cLevel=2" URL gets the id-based cover.
     */
    public OnlineCoverView createCover(String url) {
        return createCover(url, false);
    }

    /**
     * Asks the listener to load url in the current page; with no listener it does nothing.
     */
    public void openUrl(String url) {
        if (listener != null) {
            listener.onOpenUrl(url, true);
        }
    }

    /**
     * With a token the user center opens as a new cover; otherwise LoginActivity is started
     * through the static startAppActivity.
     */
    public void openUserCenter() {
        if (Account.getInstance().hasToken())
            createCover(URL.USER_CENTER, false);
        else {
            Intent intent = new Intent(context, LoginActivity.class);
            startAppActivity(intent);
        }
    }

    /**
     * The analytics event is sent before the network check, so it is logged even when the cart
     * then fails to open.
     */
    public void openCart() {
        HashMap<String, String> arg = new HashMap<String, String>();
        arg.put("pos", "online" + "#" + FIRST_INDEX);
        BEvent.event("shopping_cart", arg);
        String authCode = Account.getInstance().getUserName();
        // When Device.getNetType() returns -1, a network-error toast is shown and nothing opens.
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        // The cart URL is URL.CART_INDEX with the user name appended. It needs both a non-empty
        // user name and a token; otherwise the listener is asked for a login.
        if (!TextUtils.isEmpty(authCode) && Account.getInstance().hasToken()) {
            createCover(URL.CART_INDEX + authCode);
        } else {
            if (listener != null)
                listener.onLoginRequested();
        }
    }

    /**
     * Logs a "search" event with pos "online#0", then lets PluginFactory show the search UI.
     */
    public void openSearch() {
        HashMap<String, String> arg = new HashMap<String, String>();
        arg.put("pos", "online" + "#" + FIRST_INDEX);
        BEvent.event("search", arg);
        PluginFactory.showSearch(context);
    }

    /**
     * 返回键事件转移
     */
    public boolean onBackPressed() {
        // Returns true when Back is consumed here and false to let the caller handle it. A showing
        // home guide absorbs Back and stays up, while a showing gesture guide is dismissed.
        if (homeGuidePopup != null && homeGuidePopup.isShowing()) {
            return true;
        } else if (gestureGuidePopup != null && gestureGuidePopup.isShowing()) {
            gestureGuidePopup.dismiss();
            return true;
        }
        // Back acts on covers only when more than the root page is open.
        if (hasOpenedCovers()) {
            OnlineCoverView cover;
            // While the container is still scrolling, Back is consumed and nothing is removed.
            if (!container.isScrollSettled())
                return true;
            int childCount = container.getChildCount();
            // The last child is the topmost cover. Its web view first tries to go back in its own
            // history, and the cover is removed only when handleBack returns false.
            View view = container.getChildAt(childCount - 1);
            if (view instanceof OnlineCoverView) {
                cover = (OnlineCoverView) view;
                // 入口页面直接关闭
                if (!cover.getProgressWebView().handleBack()) {
                    container.removeView(view);
                }
                // Back counts as handled even when only the in-page history moved.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the link is handled here (a new cover or an in-place reload of the same
     * link). Returns false when the web view should go on itself or the listener has been given
     * the URL.
     */
    @Override
    public boolean shouldOverrideUrl(ProgressWebView sender, String url) {
        CustomWebView webView = sender.getWebView();
        if (sender == null || webView == null) {
            return false;
        }
        // Only hit-test types of unknown, anchor, image anchor or image are routed; any other type
        // returns false and the web view loads normally.
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null)
            return false;
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE
                || type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                || type == WebView.HitTestResult.IMAGE_TYPE) {
            String link = url;
            // An empty url falls back to the hit-test extra, such as an anchor's href.
            if (TextUtils.isEmpty(url)) {
                link = webView.getHitTestResult().getExtra();
            }
            if (TextUtils.isEmpty(link))
                return false;
            // A web view already marked stopped loads url itself and returns false, skipping all
            // routing below.
            if (webView.isStopped()) {
                webView.loadUrl(url);
                return false;
            }

            // Markers are tested in this order. "tab=gobackbookshelf" or "launch=inpage" goes to
            // the listener, and "launch=newtabpage" or "launch=newpage" goes to a new cover. If
            // none is present, the web view's load type decides. For example, "...?launch=newpage"
            // becomes a new cover and returns true.
            boolean isOpenBookShelf = link.contains("tab=gobackbookshelf");

            // 相同连接
            if (link.equals(webView.getUrl())) {
                webView.loadUrl(url);
                return true;
            }

            if (link.contains("launch=inpage") || isOpenBookShelf) {
                // 在线书城内打开
                if (isOpenBookShelf) {
                    // Going back to the bookshelf first drops this web view's history, so it holds
                    // no earlier store pages.
                    webView.clearHistory();
                }
                // Marked stopped before the listener gets the link, so later navigations in this
                // web view take the stopped branch above.
                webView.markStopped();
                openInListener(link);
            } else if (link.contains("launch=newtabpage")) {
                // 新标签打开
                createCover(link);
                // createCover turns a "launch=newtabpage" link into an OnlineTabCoverView; true
                // keeps the web view from loading it too.
                return true;
            } else if (link.contains("launch=newpage")) {
                // 新页面打开
                createCover(link);
                return true;
            } else {
                // With no marker, load type zero goes to the listener, load type one to a new
                // cover, and any other type to the listener as well.
                if (webView.isUrlLoadTypeZero()) {
                    webView.markStopped();
                    // 在线书城内打开
                    openInListener(link);
                    return false;
                }
                if (webView.isUrlLoadTypeOne()) {
                    // 新页面打开
                    createCover(link);
                    return true;
                }
                // 在线书城内打开
                webView.markStopped();
                openInListener(link);
            }
        }
        return false;
    }

    /**
     * Reports inSamePage as true for every link it forwards.
     */
    private void openInListener(String url) {
        notifyOpenUrl(url, true);
    }

    private void notifyOpenUrl(String url, boolean inSamePage) {
        if (listener != null) {
            listener.onOpenUrl(url, inSamePage);
        }
    }

    /**
     * The cover type is chosen from the URL, and isShowImmediate is passed to both the cover and
     * the container push.
     */
    public OnlineCoverView createCover(String url, boolean isShowImmediate) {
        OnlineCoverView cover;
        // A level-2 URL not shown immediately gets an id-based cover. The id is the text between
        // "&id=" and the next "&", so "...cLevel=2&id=42&x=1" gives "42". When no "&" follows the
        // id, substring throws, the trace is printed and the id stays empty. This check runs
        // before the newtabpage check, so it wins when both match.
        if (!isShowImmediate && url.contains("cLevel=2")) {
            String id = "";

            try {
                int position = url.indexOf("&id=") + "&id=".length();
                id = url.substring(position, url.indexOf("&", position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cover = new OnlineCoverView(context, id);
        } else if (url.contains("launch=newtabpage")) {

            cover = new OnlineTabCoverView(context, url);
        } else {
            cover = new OnlineCoverView(context, isShowImmediate);
        }
        // Makes this controller the URL processor and operation listener, so the cover's link
        // clicks reach shouldOverrideUrl and its button actions reach onAction.
        cover.setLoadUrlProcesser(this);
        cover.setCoverViewOperationListener(this);
        // Posted before the page loads; the runnable shows the back icon and title only once the
        // container's scroll settles.
        openCover(cover);
        // While this mark lasts, shouldOverrideUrl sends the new web view's navigations through
        // its stopped branch.
        cover.getProgressWebView().getWebView().markStopped();
        cover.setWebViewCacheMode(WebSettings.LOAD_DEFAULT);
        cover.setShouldShowProgressBar(true);

        cover.loadPage(url);
        // The cover is loaded, then pushed, and only then made currentCover, so hasOpenedCovers
        // below sees the new cover.
        container.pushView(cover, isShowImmediate);
        currentCover = cover;
        if (listener != null) {
            listener.onWebViewCreated(cover.getProgressWebView().webView);
        }
        if (listener != null) {
            // onNavigationChanged gets true when only the root is open. With more open, the new
            // cover refreshes its page state; otherwise right scrolling is enabled.
            boolean b = hasOpenedCovers();
            listener.onNavigationChanged(!b);
            if (b)
                cover.refreshPageState();
            else
                container.setCanScrollRight(true);
        }
        return cover;
    }

    /**
     * A null cover is ignored. Otherwise the shared runnable is retargeted, and any pending post
     * of it also acts on this cover.
     */
    private void openCover(OnlineCoverView cover) {
        if (cover != null) {
            backIconRunnable.setCover(cover);
            cover.post(backIconRunnable);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Forwards touch changes as navigation changes, but a disable is reported as true while only
     * the root page is open.
     */
    @Override
    public void onTouchEnabledChanged(boolean b) {
        if (listener != null) {
            if (!b) {
                if (!hasOpenedCovers()) {
                    b = true;
                }
            }
            listener.onNavigationChanged(b);
        }
    }

    /**
     * Runs after the container drops a view. If children remain, the last child becomes
     * currentCover, goes to the listener as the active web view and refreshes its page state.
     */
    @Override
    public void onViewRemoved(View view) {
        if ((OnlineCoverView) view == null)
            return;
        int childCount = container.getChildCount();
        // An empty container returns here and leaves currentCover unchanged.
        if (childCount == 0)
            return;
        if (GuideUtil.isGuideEnabled()
                && (container.cachedViews.size() >= 1 || container
                .getChildCount() >= 2) && !homeGuideShown) {
            OnlineCoverView onlineCoverView = (OnlineCoverView) container
                    .getChildAt(childCount - 1);
        }
        // Casts the last child, so every child here is expected to be an OnlineCoverView.
        currentCover = (OnlineCoverView) container.getChildAt(childCount - 1);
        if (listener != null && currentCover != null) {
            listener.onWebViewCreated(currentCover.getProgressWebView().webView);
        }
        if (listener != null) {
            boolean b = hasOpenedCovers();
            listener.onNavigationChanged(!b);
            if (childCount > 0) {
                OnlineCoverView cover = (OnlineCoverView) container
                        .getChildAt(childCount - 1);
                if (cover != null)
                    cover.refreshPageState();
            }
        }
    }

    /**
     * Acts only when openedWebView belongs to the topmost cover. It then cancels any pending
     * back-icon runnable on that cover and posts the visibility update.
     */
    public void updateEditIconVisibility(AbsDownloadWebView openedWebView,
                                         int queryFlag, final int editIconVisibility) {
        if (container != null && container.getChildCount() > 0) {
            View view = container.getChildAt(container.getChildCount() - 1);
            if (view instanceof OnlineCoverView) {
                OnlineCoverView cover = (OnlineCoverView) view;
                if (cover != null
                        && cover.getProgressWebView().getWebView() == openedWebView) {
                    final OnlineCoverView coverView = cover;
                    coverView.removeCallbacks(backIconRunnable);
                    coverView.post(new Runnable() {
                        @Override
                        public void run() {
                            // While scrolling with fewer than two children, it retries every 20 ms
                            // until the scroll settles or a second child appears.
                            if (!container.isScrollSettled()) {
                                if (container.getChildCount() < 2) {
                                    coverView.postDelayed(this, 20);
                                    return;
                                }
                            }

                            // Bits 0x1, 0x10, 0x8, 0x40, 0x2 and 0x80 each apply the same update,
                            // so any one set is enough, while a queryFlag of 0x4 alone changes
                            // nothing. With covers open, the cover's edit icon is set; otherwise
                            // the write icon of the hosting ActivityOnline is set.
                            if ((queryFlag & 0x1) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }

                            if ((queryFlag & 0x10) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }

                            if ((queryFlag & 0x8) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }

                            if ((queryFlag & 0x40) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }

                            if ((queryFlag & 0x2) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }

                            if ((queryFlag & 0x80) != 0) {
                                if (hasOpenedCovers()) {
                                    coverView.setEditIconVisiable(editIconVisibility);
                                } else if (context != null
                                        && context instanceof ActivityOnline) {
                                    ((ActivityOnline) context)
                                            .setWriteIconVisible(editIconVisibility);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * True only when the current page is not a root page (or no current web view is known) and
     * either the container has cached views or, with APP.useAnimation, more than one child. For
     * example, one child, nothing cached and a non-root page gives false.
     */
    public boolean hasOpenedCovers() {
        boolean result = false;
        if (currentCover != null && currentCover.getProgressWebView() != null
                && currentCover.getProgressWebView().webView != null) {
            result = !currentCover.getProgressWebView().webView.isRootPage();
        } else {
            result = true;
        }

        if (!result) {
            return false;
        }

        if (container != null && container.cachedViews != null
                && container.cachedViews.size() > 0) {
            return true;
        } else if (APP.useAnimation) {
            if (container != null && container.getChildCount() > 1) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Action codes from a cover: 1 asks the listener to reload, 2 finishes the container once
     * settled, 4 opens the user center, 8 opens search and 128 runs spaceUrl(). Any other code is
     * ignored.
     */
    @Override
    public void onAction(OnlineCoverView sender, int action, Object value) {
        switch (action) {
            case 1:
                if (listener != null)
                    listener.onReloadRequested();
                break;
            case 2:

                if (container != null)
                    container.finishIfSettled();
                break;
            case 4:

                openUserCenter();
                // Analytics are logged after the action runs, under the ActivityOnline category
                // and the button_press action.
                BEvent.gaEvent(activityOnlineTag, buttonPressEvent,
                        "user_center", null);
                break;
            case 8:

                openSearch();
                BEvent.gaEvent(activityOnlineTag, buttonPressEvent,
                        "online_search", null);
                break;
            case 128:
                // Runs in currentCover, not in sender.
                currentCover.loadJavascript("javascript:spaceUrl()");
                break;
            default:
                break;
        }
    }

    private void showHomeGuide() {
        if (!GuideUtil.isGuideEnabled())
            return;
        container.post(new Runnable() {
            @Override
            public void run() {
                if (homeGuidePopup == null) {
                    TextView home_guide = new TextView(context);
                    WindowManager.LayoutParams vg = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);

                    FrameLayout layoutView = new FrameLayout(context);
                    layoutView.setBackgroundDrawable(new ColorDrawable(
                            Color.parseColor("#8c000000")));
                    layoutView.setLayoutParams(vg);
                    FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(
                            Util.dipToPixel(context, 195),
                            Util.dipToPixel(context, 64));
                    textLp.gravity = Gravity.TOP | Gravity.RIGHT;

                    int[] location = new int[2];
                    container.getLocationOnScreen(location);
                    textLp.rightMargin = Util.dipToPixel(context, 28);
                    textLp.topMargin = location[1]
                            + Util.dipToPixel(context, 40);
                    home_guide.setLayoutParams(textLp);
                    home_guide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    home_guide.setTextColor(Color.WHITE);
                    home_guide
                            .setBackgroundResource(R.drawable.online_back_home_guide_bg);
                    home_guide.setGravity(Gravity.CENTER);
                    layoutView.addView(home_guide);

                    ImageView home_iv = new ImageView(context);
                    FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(
                            Util.dipToPixel(context, 50),
                            Util.dipToPixel(context, 50));
                    imgLp.gravity = Gravity.TOP | Gravity.RIGHT;
                    imgLp.topMargin = location[1];
                    imgLp.rightMargin = Util.dipToPixel(context, 50) * 2;
                    home_iv.setLayoutParams(imgLp);
                    home_iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (context == null || !(context instanceof Activity)
                            || ((Activity) context).getParent() == null) {
                        home_iv.setImageResource(R.drawable.online_home);
                        home_guide.setText(Html.fromHtml("点击回到<font color='#e8554d'>" + "书城首页"
                                + "</font>"));
                    } else {
                        home_iv.setImageResource(R.drawable.online_bookshelf);
                        home_guide.setText(Html.fromHtml("点击回到<font color='#e8554d'>"
                                + "书架" + "</font>"));
                    }
                    layoutView.addView(home_iv);
                    TextView goBack_guide = new TextView(context);
                    FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(
                            Util.dipToPixel(context, 75),
                            Util.dipToPixel(context, 38));
                    backLp.gravity = Gravity.TOP | Gravity.RIGHT;
                    backLp.rightMargin = Util.dipToPixel(context, 87);
                    backLp.topMargin = location[1]
                            + Util.dipToPixel(context, 122);
                    goBack_guide.setText(R.string.online_home_guide_close);
                    goBack_guide.setTextColor(0xff999999);
                    goBack_guide.setLayoutParams(backLp);
                    goBack_guide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    goBack_guide.setGravity(Gravity.CENTER);
                    goBack_guide
                            .setBackgroundResource(R.drawable.img_online_guide_btn_bg_selector);
                    goBack_guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homeGuidePopup.dismiss();
                        }
                    });
                    layoutView.addView(goBack_guide);
                    homeGuidePopup = new FrameAnimPopupWindow(layoutView);
                    homeGuidePopup.setFocusable(true);
                    homeGuidePopup.setTouchable(true);
                    homeGuidePopup.setBackgroundDrawable(null);
                }
                if (listener != null && listener.isLoading())
                    return;
                homeGuidePopup.showAtLocation(container, Gravity.CENTER, 0, 0);
                SPHelperTemp.getInstance().setBoolean("online_home", true);
                homeGuideShown = true;
            }
        });
    }

    private void showGestureGuide() {
        if (!GuideUtil.isGuideEnabled())
            return;
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gestureGuidePopup == null) {
                    View view = View.inflate(context,
                            R.layout.online_gesture_back_guide, null);
                    gestureGuidePopup = new FrameAnimPopupWindow(view);
                    TextView textTV = (TextView) view
                            .findViewById(R.id.online_gesture_back_guide_text);
                    textTV.setText(Html
                            .fromHtml("<font color='#e8554d'>右</font>滑返回上一页"));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureGuidePopup.dismiss();
                        }
                    });
                }
                if (listener != null && listener.isLoading())
                    return;
                gestureGuidePopup.showAtLocation(container, Gravity.CENTER, 0,
                        0);
                SPHelperTemp.getInstance()
                        .setBoolean("online_gesture_back", true);
                gestureGuideShown = true;
            }
        }, 500);
    }

    /**
     * Static, so it needs no controller; a null intent is dropped after the log line, and
     * otherwise APP starts the activity.
     */
    public static void startAppActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        APP.startActivity(intent);
    }

    /**
     * Implemented by the host. onNavigationChanged receives true when only the root page is open,
     * and every onOpenUrl call from this class passes inSamePage as true.
     */
    public interface Callback {
        public boolean isLoading();

        public void onWebViewCreated(CustomWebView webView);

        public void onNavigationChanged(boolean isFirstPageShown);

        public void onReloadRequested();

        public void onLoginRequested();

        public void onOpenUrl(String url, boolean inSamePage);
    }

    /**
     * Re-posts itself every 20 ms until the container's scroll settles, then shows the cover's
     * back icon and title; a null cover ends it.
     */
    public class BackIconRunnable implements Runnable {
        public OnlineCoverView cover;

        public void setCover(OnlineCoverView view) {
            this.cover = view;
        }

        @Override
        public void run() {
            if (cover == null) {
                return;
            }
            if (container.isScrollSettled()) {
                cover.setBackIconVisiable(View.VISIBLE);
                cover.setTitleTextVisiable(View.VISIBLE);
            } else {
                cover.postDelayed(this, 20);
            }
        }
    }
}
