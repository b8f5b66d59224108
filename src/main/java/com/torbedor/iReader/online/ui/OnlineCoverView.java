/*
 * Shows online web content under a title bar, in one of two modes chosen at construction. In
 * single-page mode one ProgressWebView fills the space. In tabbed mode the tabs looked up for a
 * URL feed a TabLayout and a pager holding one ProgressWebView per tab, and progressWebView stays
 * null; most public methods branch on that null (or on viewPager) to pick the current page.
 * chapters and webViews are parallel lists indexed by pager position, and a tab's needReload flag
 * makes the pager reload that page the next time it is selected. Title-bar clicks reach a
 * registered CoverViewOperationListener as single-bit action codes, and checkLoginState reloads
 * pages whose account query parameters no longer match Account.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import config.OnlineTabManager;

import java.util.ArrayList;
import java.util.List;

import app.region.TabLayoutHelper;

import tab.OnlineTab;
import tab.TypedTab;

import app.online.guide.WebViewActionListener;

public class OnlineCoverView extends LinearLayout implements WebViewActionListener {
    /**
     * Each action is a distinct single bit, so codes can be tested or combined as a mask; this
     * class itself only sends ACTION_BACK, ACTION_HOME, ACTION_SEARCH and ACTION_WRITE.
     */
    public static final int ACTION_BACK = 0x01;
    public static final int ACTION_HOME = 0x01 << 1;
    public static final int ACTION_RESERVED_4 = 0x01 << 2;
    public static final int ACTION_SEARCH = 0x01 << 3;
    /**
     * 刷新
     */
    public static final int ACTION_REFRESH = 0x01 << 4;
    public static final int ACTION_RESERVED_32 = 0x01 << 5;
    public static final int ACTION_RESERVED_64 = 0x01 << 6;
    public static final int ACTION_WRITE = 0x01 << 7;
    public OnlineTitleBar titleBar;
    /**
     * Tabs for tabbed mode, in pager order; index i here belongs to webViews index i and to tab i
     * in tabLayout.
     */
    public List<OnlineTab> chapters;
    public TabLayout tabLayout;
    public ZYViewPager viewPager;
    public View homeIcon, searchIcon, writeIcon;

    /**
     * One web view per tab, created in initViewPager in the same order as chapters; empty or null
     * in single-page mode.
     */
    public List<ProgressWebView> webViews;
    public CoverViewOperationListener listener;
    public Context context;
    /**
     * The single-page view; null in tabbed mode, which is the test most methods use to choose
     * between the two modes.
     */
    public ProgressWebView progressWebView;

    /**
     * When needRefreshBtn is true the title bar gets no back listener and no home, search or write
     * icons.
     */
    public OnlineCoverView(Context context, boolean needRefreshBtn) {
        super(context);
        this.context = context;
        initView(needRefreshBtn);
    }

    /**
     * The URL only selects which tabs to show; nothing is loaded from it here, and with no tabs
     * the view falls back to a single web view.
     */
    public OnlineCoverView(Context context, String url) {
        super(context);
        this.context = context;
        loadChapters(url);
    }

    /**
     * Layout-inflation constructors build single-page mode with the full set of title-bar icons.
     */
    public OnlineCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(false);
    }

    public OnlineCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(false);
    }

    /**
     * Adds no children and leaves every view field null, so methods that use titleBar need
     * initView or initTitleBar called first.
     */
    public OnlineCoverView(Context context) {
        super(context);
        this.context = context;
    }

    private void loadChapters(String url) {
        // The title bar is added first so it sits on top; initTabLayout must run before
        // initViewPager because the pager is bound to tabLayout.
        setOrientation(LinearLayout.VERTICAL);
        initTitleBar(false);
        chapters = OnlineTabManager.getInstance().getTabs(url);
        // Same single web view as initView, except the title bar already has its icons because it
        // was built with needRefreshBtn false.
        if (chapters == null || chapters.size() == 0) {
            progressWebView = new ProgressWebView(context);
            progressWebView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            progressWebView.setWebListener(this);
            addView(progressWebView, lp);
            return;
        }
        initTabLayout();
        initViewPager();
        // For tab types [0, 2, 1] the loop stops at i = 2, so page 2 is selected and its title
        // shown; with no type-1 tab page 0 stays.
        int targetIndex = 0;
        //初始化时选中类型为1的标签
        for (int i = 0; i < chapters.size(); i++) {
            if ((chapters.get(i) instanceof TypedTab)
                    && ((TypedTab) chapters.get(i)).getType() == 1) {
                targetIndex = i;
                break;
            }
        }
        // Index 0 is already the pager's current item, so selecting it again is skipped.
        if (targetIndex != 0) {
            viewPager.setCurrentItem(targetIndex);
            TabLayoutHelper.selectTab(tabLayout, targetIndex);
        }
        // Overrides the first-tab title set at the end of initViewPager with the selected tab's
        // title.
        titleBar.setTitleText(chapters.get(targetIndex).getTitle());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        if (getParent() == null || parent.getChildAt(parent.getChildCount() - 1) == this) {
            if (getScrollX() == 0) {
                return super.dispatchTouchEvent(ev);
            }
        }
        return false;
    }

    public ProgressWebView getProgressWebView() {
        // In tabbed mode returns the current page without caching it; with neither mode built it
        // creates a detached view and stores it, after which later calls take the single-page
        // branches.
        if (progressWebView == null) {
            if (webViews == null || webViews.size() == 0) {
                progressWebView = new ProgressWebView(getContext());
            } else {
                return webViews.get(viewPager.getCurrentItem());
            }
        }
        return progressWebView;
    }

    public OnlineTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * TabLayout is a HorizontalScrollView; null in single-page mode.
     */
    public HorizontalScrollView getTopTab() {
        return tabLayout;
    }

    public ZYViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Clears only the current tab's reload flag; the size check keeps a pager index past the end
     * of chapters from being used.
     */
    public void refreshCurrentChapter() {
        if (chapters != null && viewPager != null && chapters.size() > viewPager.getCurrentItem()) {
            chapters.get(viewPager.getCurrentItem()).setNeedReload(false);
        }
    }

    //重新加载当前页面
    public void reloadCurrentPage() {
        // Tabbed mode rebuilds the URL from the tab's base URL through URL.appendURLParams so the
        // parameters are current, while single-page mode reloads the original URL as it stands;
        // any exception is printed and ignored.
        try {
            if (viewPager != null) {
                int currenIndex = viewPager.getCurrentItem();
                String loginUrl = URL.appendURLParams(this.chapters.get(currenIndex).getUrl());
                ProgressWebView currentWv = webViews.get(currenIndex);
                currentWv.getWebView().loadUrl(loginUrl);
            } else if (progressWebView == null || progressWebView.getWebView() == null) {
                return;
            } else {
                progressWebView.getWebView().loadUrl(progressWebView.getWebView().getOriginalUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Single-page mode reports position 0.
     */
    public void refreshPageState() {
        if (viewPager == null)
            updatePageState(0);
        else
            updatePageState(viewPager.getCurrentItem());
    }

    /**
     * Adds the title bar at a fixed height as the next child; the click handlers read listener at
     * click time, so a listener set after this call still receives actions.
     */
    public void initTitleBar(boolean needRefreshBtn) {
        titleBar = new OnlineTitleBar(context);//初始化标题栏
        titleBar.setBackgroundColor(getResources().getColor(R.color.public_white));
        int topBarHeight = (int) getResources().getDimension(R.dimen.default_public_top_hei);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topBarHeight);
        addView(titleBar, titleLp);
        if (!needRefreshBtn) {
            titleBar.setIconOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(OnlineCoverView.this, ACTION_BACK, null);
                    }
                }
            });
            // The write icon starts hidden and is shown only through setEditIconVisiable.
            homeIcon = titleBar.addIconView(0, 0, R.drawable.online_bookshelf);
            searchIcon = titleBar.addIconView(0, 0, R.drawable.icon_search_black);
            writeIcon = titleBar.addIconView(0, 0, R.drawable.my_icon_write);
            writeIcon.setVisibility(GONE);
            homeIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(OnlineCoverView.this, ACTION_HOME, null);
                    }
                }
            });
            // Home and search are hidden when the hosting ActivityOnline asks not to show
            // right-hand icons; their click listeners are still attached.
            if (getContext() instanceof ActivityOnline && !((ActivityOnline) getContext()).isShowRightIcon()) {
                homeIcon.setVisibility(GONE);
                searchIcon.setVisibility(GONE);
            }
            searchIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(OnlineCoverView.this, ACTION_SEARCH, null);
                    }
                }
            });
            writeIcon.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(OnlineCoverView.this, ACTION_WRITE, null);
                    }
                }
            });
        }
    }

    /**
     * Needs titleBar, which exists only after initTitleBar.
     */
    public void setBackIconVisiable(int visiable) {
        titleBar.setIconVisiable(visiable);
    }

    public void setCoverViewOperationListener(CoverViewOperationListener listener) {
        this.listener = listener;
    }

    public interface CoverViewOperationListener {
        void onAction(OnlineCoverView v, int action, Object extra);
    }

    /**
     * Showing the write icon also hides search and home, but hiding it does not restore them; the
     * null checks cover title bars built without icons.
     */
    public void setEditIconVisiable(int visibility) {
        if (visibility == View.VISIBLE) {
            setSearchIconVisiable(View.GONE);
            setHomeIconVisiable(View.GONE);
            if (writeIcon != null) {
                writeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (writeIcon != null) {
                writeIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setHomeIconVisiable(int visiable) {
        if (homeIcon != null) {
            homeIcon.setVisibility(visiable);
        }
    }

    /**
     * Replaces the back listener set in initTitleBar, so ACTION_BACK is no longer sent after this
     * call.
     */
    public void setLeftIconListener(OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setIconOnClickListener(listener);
        }
    }

    /**
     * In tabbed mode every page gets the processor, not only the current one.
     */
    public void setLoadUrlProcesser(ProgressWebView.LoadUrlProcesser processer) {
        if (progressWebView == null) {
            for (ProgressWebView p : this.webViews) {
                p.setLoadUrlProcesser(processer);
            }
        } else {
            progressWebView.setLoadUrlProcesser(processer);
        }
    }

    public void setSearchIconVisiable(int visiable) {
        if (searchIcon != null) {
            searchIcon.setVisibility(visiable);
        }
    }

    /**
     * In tabbed mode only the current page changes; other pages keep their own setting when
     * selected later.
     */
    public void setShouldShowProgressBar(boolean shouldShow) {
        if (progressWebView == null) {
            if (webViews == null || webViews.size() == 0) {
                return;
            }
            webViews.get(viewPager.getCurrentItem()).setShouldShowProgressBar(shouldShow);
        } else {
            progressWebView.setShouldShowProgressBar(shouldShow);
        }
    }

    /**
     * Ignored in tabbed mode so that page titles arriving through onAction never replace the tab
     * titles.
     */
    public void setTitleBarText(String text) {
        if (viewPager != null) {
            return;
        }
        titleBar.setTitleText(text);
    }

    public void setTitleTextVisiable(int visiable) {
        titleBar.setTitleTextVisiable(visiable);
    }

    /**
     * In tabbed mode the cache mode is applied to every page.
     */
    public void setWebViewCacheMode(int cacheMode) {
        if (progressWebView != null) {
            progressWebView.setCacheMode(cacheMode);
        } else {
            for (int i = 0; i < webViews.size(); i++) {
                webViews.get(i).setCacheMode(cacheMode);
            }
        }
    }

    /**
     * Reads the usr and zysid query values of the loaded URL and treats the page as stale when usr
     * differs from the account user name, or when the account has a token and zysid differs from
     * its session id; URLs that are empty or not on the app's own host are left alone, and any
     * exception is printed and the check dropped.
     */
    public void checkLoginState() {
        try {
            if (viewPager != null) {
                String currentUrl = webViews.get(viewPager.getCurrentItem()).getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(currentUrl))
                    return;
                if (!URL.isOwnHost(currentUrl)) {
                    return;
                }
                String usr = getQueryParam(currentUrl, "usr");
                String session = getQueryParam(currentUrl, "zysid");
                if (!Account.getInstance().getUserName().equals(usr) || (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(session))) {
                    // Tabbed mode reloads the current page from its tab's base URL with fresh
                    // parameters and marks every other tab so onPageSelected reloads it when
                    // shown.
                    String loginUrl = URL.appendURLParams(chapters.get(viewPager.getCurrentItem()).getUrl());
                    webViews.get(viewPager.getCurrentItem()).getWebView().loadUrl(loginUrl);
                    //将其它的标记更新
                    for (int i = 0; i < chapters.size(); i++) {
                        if (i != viewPager.getCurrentItem()) {
                            chapters.get(i).setNeedReload(true);
                        }
                    }
                }
            } else if (progressWebView == null || progressWebView.getWebView() == null) {
                return;
            } else {
                String currentUrl = progressWebView.getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(currentUrl))
                    return;
                if (!URL.isOwnHost(currentUrl)) {
                    return;
                }
                String usr = getQueryParam(currentUrl, "usr");
                String session = getQueryParam(currentUrl, "zysid");
                if (!Account.getInstance().getUserName().equals(usr) || (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(session))) {
                    // Single-page mode cannot rebuild from a tab URL, so the stale account
                    // parameters are swapped in the loaded URL itself; history is cleared so back
                    // navigation does not return to the stale page.
                    String loginUrl = appendSessionParams(currentUrl);
                    progressWebView.getWebView().loadUrl(loginUrl);
                    progressWebView.getWebView().clearHistory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去掉URL中的账号相关参数,再拼接当前账号的参数
     */
    public String appendSessionParams(String inputUrl) {
        // Each findParam result is the text from the first match of the name up to the next "&" or
        // the end; replace then removes every copy of that exact text. For "h" with none of the
        // parameters, the result is "h?" followed by the account parameters; for "h?k=1" it is
        // "h?k=1&" followed by them.
        if (TextUtils.isEmpty(inputUrl)) {
            return inputUrl;
        }

        String sessionResult = findParam(inputUrl, "zysid");
        String rerResult = findParam(inputUrl, "zyeid");
        String userResult = findParam(inputUrl, "usr");
        String rgtResult = findParam(inputUrl, "rgt");
        String p1Result = findParam(inputUrl, "p1");

        if (sessionResult != null) {
            inputUrl = inputUrl.replace(sessionResult, "");
        }
        if (rerResult != null) {
            inputUrl = inputUrl.replace(rerResult, "");
        }
        if (userResult != null) {
            inputUrl = inputUrl.replace(userResult, "");
        }
        if (rgtResult != null) {
            inputUrl = inputUrl.replace(rgtResult, "");
        }
        if (p1Result != null) {
            inputUrl = inputUrl.replace(p1Result, "");
        }
        // Removing segments leaves empty gaps. For "h?usr=a&zysid=b&k=1", removing both segments
        // gives "h?&&k=1", this loop gives "h?&k=1", and the next step gives "h?k=1", before "&"
        // (or "?" when the URL has no query) and the account parameters are appended.
        while (inputUrl.contains("&&")) {
            inputUrl = inputUrl.replace("&&", "&");
        }
        if (inputUrl.contains("?&")) {
            inputUrl = inputUrl.replace("?&", "?");
        }
        inputUrl = inputUrl + (inputUrl.contains("?") ? '&' : '?') + Account.getInstance().getUrlParams();
        return inputUrl;
    }

    /**
     * Single-page mode: the web view has weight 1 with WRAP_CONTENT height, so it takes the space
     * below the title bar, and registers this view as its listener so page titles reach onAction.
     */
    public void initView(boolean needRefreshBtn) {
        setOrientation(LinearLayout.VERTICAL);
        initTitleBar(needRefreshBtn);
        progressWebView = new ProgressWebView(context);
        progressWebView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        progressWebView.setWebListener(this);
        addView(progressWebView, lp);
    }

    /**
     * Does nothing unless the current page reports a load error; tabbed mode then reloads from the
     * tab URL with fresh parameters and clears the reload flag, while single-page mode repeats the
     * last load.
     */
    public void reloadOnError() {
        try {
            if (progressWebView == null) {
                if (webViews == null || webViews.size() == 0) {
                    return;
                }
                if (webViews.get(viewPager.getCurrentItem()).getWebView().hasLoadError()) {
                    webViews.get(viewPager.getCurrentItem()).loadUrl(URL.appendURLParams(chapters.get(viewPager.getCurrentItem()).getUrl()));
                    chapters.get(viewPager.getCurrentItem()).setNeedReload(false);
                }
            } else {
                if (progressWebView.getWebView().hasLoadError()) {
                    progressWebView.getWebView().reload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats whatever the current page last loaded, with no change to its parameters.
     */
    public void reloadPage() {
        if (progressWebView == null) {
            if (webViews == null || webViews.size() == 0) {
                return;
            }
            webViews.get(viewPager.getCurrentItem()).getWebView().reload();
        } else {
            progressWebView.getWebView().reload();
        }
    }

    /**
     * 在当前显示的页面中执行 javascript
     */
    public void loadJavascript(String script) {
        if (progressWebView == null) {
            if (webViews == null || webViews.size() == 0) {
                return;
            }
            webViews.get(viewPager.getCurrentItem()).getWebView().loadUrl(script);
        } else {
            progressWebView.getWebView().loadUrl(script);
        }
    }

    /**
     * In tabbed mode the argument is only checked for emptiness; the current tab's own URL with
     * fresh parameters is loaded instead.
     */
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (progressWebView == null) {
            if (webViews == null || webViews.size() == 0) {
                return;
            }
            webViews.get(viewPager.getCurrentItem()).loadUrl(URL.appendURLParams(chapters.get(viewPager.getCurrentItem()).getUrl()));
            chapters.get(viewPager.getCurrentItem()).setNeedReload(false);
        } else {
            progressWebView.loadUrl(url);
        }
    }

    /**
     * The inflated wrapper, not the TabLayout alone, is added below the title bar at a fixed
     * height, and titles come from chapters.
     */
    public void initTabLayout() {
        LinearLayout view = (LinearLayout) inflate(context, R.layout.public_tab_layout, null);
        tabLayout = (TabLayout) view.findViewById(R.id.public_tablayout);
        TabLayoutHelper.applyStyle(tabLayout);
        int topBarHeight = (int) getResources().getDimension(R.dimen.bookcity_bottom_bar_height);
        LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topBarHeight);
        addView(view, tabLp);
        setTabTitles(chapters);
    }

    /**
     * Adds the pager and creates one web view per tab without loading any URL; with null chapters
     * it stops after adding an empty pager with no adapter.
     */
    public void initViewPager() {
        viewPager = new ZYViewPager(context);
        viewPager.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(viewPager, lp);
        webViews = new ArrayList<ProgressWebView>();
        if (chapters == null) {
            return;
        }
        for (int i = 0; i < chapters.size(); i++) {
            webViews.add(new ProgressWebView(context));
        }

        AdapterOnlineViewPager adapter = new AdapterOnlineViewPager(webViews);
        viewPager.setAdapter(adapter);
        // Binding after the adapter is set keeps tabs and pages in step in both directions.
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(final int page) {
                // Guards against a page index the tab list does not cover.
                if (chapters == null || page >= chapters.size()) {
                    return;
                }
                // A flagged page is loaded from its tab URL with fresh parameters, its flag
                // cleared, and its history cleared so back does not lead to the stale page.
                if (chapters.get(page).isNeedReload()) {
                    webViews.get(page).loadUrl(URL.appendURLParams(chapters.get(page).getUrl()));
                    chapters.get(page).setNeedReload(false);
                    webViews.get(page).getWebView().clearHistory();
                }
                if (getContext() instanceof ActivityOnline) {
                    ((ActivityOnline) getContext()).onWebViewCreated(webViews.get(page).getWebView());
                }
                // The title change is posted to the application handler, so it runs after this
                // callback returns.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        titleBar.setTitleText(chapters.get(page).getTitle());
                    }
                });
                updatePageState(page);
                // Swiping is turned back on every time a page is selected.
                viewPager.setEnable(true);
                // A page that failed earlier retries its last load when the user returns to it.
                if (webViews.get(page).getWebView().hasLoadError()) {
                    webViews.get(page).getWebView().reload();
                }
            }

        });
        // Needs at least one tab; loadChapters may replace this title with the type-1 tab's title.
        titleBar.setTitleText(chapters.get(0).getTitle());
    }

    /**
     * Action 4 carries the page title as a String; titles containing "bookstore.example" are
     * skipped, and setTitleBarText drops the rest in tabbed mode.
     */
    @Override
    public void onAction(CustomWebView url, int iAction, Object object) {
        // 4: 网页标题
        if (iAction == 4) {
            String title = (String) object;
            if (!TextUtils.isEmpty(title) && !title.contains("bookstore.example")) {
                setTitleBarText(title);
            }
        }
    }

    /**
     * Acts only when hosted in ActivityOnline; with a cover container the container's scroll
     * directions follow the page, otherwise resetPageState is called.
     */
    private void updatePageState(int position) {
        if (!(getContext() instanceof ActivityOnline)) {
            return;
        }
        if (((ActivityOnline) getContext()).getCoverContainer() != null) {
            updateScrollState(position);
        } else {
            resetPageState(position);
        }
    }

    /**
     * Tab titles are set in list order, matching the pager pages built from the same list.
     */
    private void setTabTitles(List<OnlineTab> tabs) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        List<String> texts = new ArrayList<String>();
        for (OnlineTab tab : tabs) {
            texts.add(tab.getTitle());
        }
        TabLayoutHelper.setTitles(tabLayout, texts);
    }

    /**
     * 取URL中param=之后到下一个&之前的值
     */
    public String getQueryParam(String url, String param) {
        if (url == null || param == null) {
            return null;
        }
        if (!url.contains(param)) {
            return null;
        }
        String result = url.substring(url.indexOf(param) + param.length() + 1);
        int filterIndex = result.indexOf("&");
        result = result.substring(0, filterIndex == -1 ? result.length() : filterIndex);
        return result;
    }

    /**
     * 根据param进行分段,获取原始数据
     *
     * @return param=xxx
     */
    public String findParam(String url, String param) {
        if (url == null || param == null) {
            return null;
        }
        if (!url.contains(param)) {
            return null;
        }
        String result = url.substring(url.indexOf(param));
        int filterIndex = result.indexOf("&");
        result = result.substring(0, filterIndex == -1 ? result.length() : filterIndex);
        return result;
    }

    private void resetPageState(int position) {
    }

    /**
     * The container may scroll right only on the first page (position 0 gives true, any other
     * gives false), and scrolling left is always turned off.
     */
    private void updateScrollState(int position) {
        if (getContext() instanceof ActivityOnline) {
            if (((ActivityOnline) getContext()).getCoverContainer() != null) {
                if (position == 0) {
                    ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(true);
                } else {
                    ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(false);
                }
                ((ActivityOnline) getContext()).getCoverContainer().setCanScrollLeft(false);
            }
        }
    }
}
