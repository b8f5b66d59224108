/*
 * Shows a book that BaseBook.create builds from the "FilePath" intent extra inside a WebView-based
 * view, and handles its menus, chapter tree, brightness, zoom and screen timeout. onResume starts
 * parsing with mHandler unless the book reports isChmBook. The parser's replies reach
 * onHandleMessage, where code 401 loads the page through loadPage and only then installs the
 * gesture detector and key listener. loadPage stores target scroll percentages that
 * WebProgressClient applies once loading reaches 100. onPause, onResume, onActivityResult and
 * applyScreenTimeout share screenTimeoutSet and the two timeout fields to write the system
 * screen-off timeout and put it back. onPause and finish pass the current scroll percentages to
 * the book through drawPage.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.View.box.listener.ListenerAliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.read.Book.AbstractParserBook;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ChmBook;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Core.Class.TextSpan;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.ui.window.WindowZoom;
import com.torbedor.read.R;

import app.welrodor.WelroDorSettings;

import app.reader.callback.MenuItemCallback;

import app.reader.ui.ActivityCallback;

import app.chapterlist.BaseListAdapter;
import app.chapterlist.BookmarkListAdapter;
import app.chapterlist.ChapterListAdapter;
import app.chapterlist.OnItemActionListener;
import app.chapterlist.ReadNoteCatalogWindow;
import app.chapterlist.TreeAdapter;

import app.listener.ProgressDialogListener;

import chm.ChapterEntry;

import permission.PermissionDialogs;

import history.LastReadRecord;

import java.util.ArrayList;

import popup.GridRegionCalculator;
import popup.GuidePopupManager;

/**
 * Reader activity for parsed HTML-style books; many paths cast bookSource to ChmBook, so they rely
 * on BaseBook.create returning that type for the given file.
 */
public class Activity_BookBrowser_HTML extends ActivityBase implements ActivityCallback {
    /**
     * Built once in onCreate from the intent path; a null result makes onCreate finish before any
     * other field is set up.
     */
    private AbstractParserBook bookSource;
    private BookView_Web bookView;
    private WebScaleClient webViewClient;
    private WebProgressClient webChromeClient;
    private WebSettings webSettings;
    private ConfigChanger configChanger;

    /**
     * Scroll target as fractions, set by loadPage and read by
     * WebProgressClient.restoreScrollPosition, which resets both to 0 once a restore holds.
     */
    private float scrollXPercent;
    private float scrollYPercent;
    /**
     * Stays null until message 401, so onKeyDown and onKeyUp go straight to the base class before
     * the book has loaded.
     */
    private View.OnKeyListener keyListener;
    /**
     * Built lazily by showChapterPanelNow and set back to null when the panel closes, so each
     * opening builds a new panel.
     */
    private ReadNoteCatalogWindow chapterPanel;
    private LinearLayout container;
    /**
     * Stays null until message 401; dispatchTouchEvent skips it while it is null.
     */
    private GestureDetector gestureDetector;
    private View view;
    /**
     * System brightness as a fraction of 255, read on each resume and used when auto brightness is
     * on.
     */
    private float savedBrightness;
    private GuidePopupManager popup;
    private boolean fullscreen;
    private BookPosition readPosition;
    private SystemBarTintManager systemBarTint;
    private BroadcastReceiver timeTickReceiver;
    private Bundle savedState;
    /**
     * When true, saveReadingProgress returns before setResult(4); onCreate starts it as false.
     */
    private boolean resultPending;
    /**
     * Set while a timeout write is pending or was refused. While true, onPause skips keepScreenOn
     * and onResume skips restoreScreenTimeout. keepScreenOn, restoreScreenTimeout and a denied
     * permission set it; a successful write, the dialog's negative button or a granted permission
     * clears it.
     */
    private boolean screenTimeoutSet = false;
    /**
     * System SCREEN_OFF_TIMEOUT in milliseconds, read in restoreScreenTimeout; onPause writes it
     * back through keepScreenOn.
     */
    private int originalScreenTimeout;
    /**
     * The value applyScreenTimeout writes to the system setting: the custom light-up time after
     * resume, or the original timeout on pause.
     */
    private int customScreenTimeout;

    /**
     * Mirrors the dialog's check box; if it is checked when the dialog closes, the
     * "show_grant_system_write" preference is set to false and the prompt is not shown again.
     */
    private boolean grantWriteSettings = false;

    /**
     * Sets up the window, book, orientation and WebView; parsing itself does not begin until
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_html);
        fullscreen = false;
        if (bookSource == null) {
            String filepath = getIntent().getStringExtra("FilePath");
            if (filepath == null || "".equals(filepath)) {
                finish();
            }
            bookSource = (AbstractParserBook) BaseBook.create(filepath);
        }

        // The override below replaces this argument: mScreenDirection 0 gives portrait, 1 gives
        // landscape, and any other value keeps the landscape passed here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (bookSource == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        configChanger = new ConfigChanger();
        // Must run here because onResume calls webSettings at once and would fail if it were still
        // null.
        initWebView();
        resultPending = false;
        setGuestureEnable(false);
        // Kinds 3 and 12 map to tip kinds 1001 and 1002; showGuideIfNeeded only closes the popup
        // when GuideUtil says no guide is needed.
        showGuide(3);
        showGuide(12);

        // These static fields are shared by every WindowUIChapList, so they are reset each time a
        // reader opens: index 1 is selected and all four tab sizes are zeroed.
        WindowUIChapList.selectedIndex = 1;
        WindowUIChapList.tabWidthA = 0;
        WindowUIChapList.tabWidthB = 0;
        WindowUIChapList.tabHeightA = 0;
        WindowUIChapList.tabHeightB = 0;
    }

    /**
     * Takes things down in reverse of onResume: records the position, cancels the reminder
     * message, puts back the system timeout, unregisters the tick receiver, saves history and
     * closes the experience book.
     */
    @Override
    public void onPause() {
        BEvent.umOnPageEnd("store_bookdetails_reading_html_page");
        BEvent.umOnPagePause(this);
        // Reads the scroll fractions from the live view before super.onPause, while the WebView
        // still holds the page.
        bookSource.drawPage(bookView, bookView.getScrollXPercent(), bookView.getScrollYPercent());
        cancelTimeoutMessage();
        // keepScreenOn writes originalScreenTimeout back. Example: a timeout of 10000 read on
        // resume is raised to 15000 and written here, if write permission is granted.
        if (!screenTimeoutSet) {
            keepScreenOn();
        }
        // Paired with registerTimeTick in onResume, so at most one receiver is active per resumed
        // period.
        releaseTimeTickReceiver();
        super.onPause();
        saveReadHistory();
        // Paired with the openBook call in onResume.
        ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), bookSource.getBookItem(),
                false);
    }

    /**
     * Runs on every return to the reader, so settings changed elsewhere, such as on the CHM
     * settings screen, are applied again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("store_bookdetails_reading_html_page");
        BEvent.umOnPageResume(this);
        webSettings.setMinimumLogicalFontSize(16);
        // Example: a system brightness of 128 gives savedBrightness of about 0.502.
        savedBrightness = readSystemBrightness() / 255f;
        // 打开书籍
        if (!((ChmBook) bookSource).isChmBook()) {
            // Parse results come back as messages 400 to 403 on mHandler and are handled in
            // onHandleMessage.
            bookSource.startParse(mHandler);
        }
        // Both zoom settings follow mEnableChmZoom, which the zoom window's check box and the
        // settings screen can change.
        webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        if (!screenTimeoutSet) {
            // Skipped while screenTimeoutSet is true. After a grant, onActivityResult clears the
            // flag, so this re-reads the system timeout and writes the custom one.
            restoreScreenTimeout();
        }
        // application set brightness
        applyScreenBrightness();
        // 系统状态栏显隐
        applySystemBarMode();
        // A new receiver is built on each resume; onPause unregisters it.
        registerTimeTick();
        collapseMenuBar();
        ExperienceOpenBookManager.getInstance().openBook(bookSource.getBookItem());
        closeNavigationBarIfHidden();

        BEvent.gaSendScreen(Activity_BookBrowser_HTML.class.getSimpleName());
    }

    /**
     * Reports false to the base class; the bars are set here through applySystemBarMode and
     * SystemBarUtil instead.
     */
    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * The placeholder item lets the options menu exist, so the menu key or openOptionsMenu reaches
     * onMenuOpened.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the reader's own menu bar and returns false, which stops the system options menu from
     * appearing.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        toggleReadMenu();
        return false;
    }

    /**
     * Maps mScreenDirection to an orientation before passing it on: 0 gives portrait, 1 gives
     * landscape, and any other value keeps the caller's request.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        int screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
        if (screenDirection != 0) {
            if (screenDirection == 1) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Builds the WebView clients and settings. JavaScript is on, while file access, geolocation
     * and script-opened windows are off.
     */
    private void initWebView() {
        bookView = (BookView_Web) findViewById(R.id.bookview);
        bookView.setLongClickable(true);
        webViewClient = new WebScaleClient();
        webChromeClient = new WebProgressClient();
        webSettings = bookView.getSettings();
        bookView.setWebViewClient(webViewClient);
        bookView.setWebChromeClient(webChromeClient);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // With no-cache mode and clearCache(true), which also removes disk files, each load comes
        // from the book content rather than a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(false);

        /**
         * new file://schema may introduce security risk, we don't support
         */
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        bookView.clearCache(true);
        bookView.setHapticFeedbackEnabled(false);
    }

    /**
     * Opens the chapter and bookmark panel for the current book. The tree rows use the marked flag
     * of each entry to mean "expanded".
     */
    private void showChapterPanelNow() {
        if (chapterPanel == null) {
            chapterPanel = new ReadNoteCatalogWindow();
        }
        // On close, every chapter's marked flag is cleared, so the tree opens fully collapsed next
        // time, and the panel reference is dropped.
        chapterPanel.setWindowStatusListener(new ListenerWindowStatus() {

            @Override
            public void onOpened(int chapterIdx) {

            }

            @Override
            public void onClosed(int chapterIdx) {
                ArrayList<ChapterItem> chaps = bookSource.loadChapters(true);
                int chaps_count = chaps == null ? 0 : chaps.size();
                for (int i = 0; i < chaps_count; i++) {
                    ChapterEntry item = (ChapterEntry) chaps.get(i);
                    if (item.isMarked()) {
                        item.setMarked(false);
                    }
                }
                chapterPanel = null;
            }
        });
        chapterPanel.setListener(new OnItemActionListener() {

            @Override
            public void onItemAction(Object obj, BaseListAdapter adapter, int position) {
                // Both tree and bookmark rows load pages through this cast, so they need
                // bookSource to be a ChmBook.
                ChmBook handle = (ChmBook) bookSource;
                if (adapter instanceof TreeAdapter) {
                    final ChapterEntry cur_item = (ChapterEntry) obj;
                    if (!cur_item.isDirectory()) {
                        // A file entry loads its page text at the top; zoom -1 leaves the current
                        // zoom as it is.
                        loadPage(handle.getPageText(cur_item.getPath()), 0, 0, -1);
                    } else if (cur_item.isDirectory()) {
                        // Example of a collapse: rows A(0, marked), A1(1), A1a(2), B(0). Clicking
                        // A removes A1 and A1a and stops at B.
                        int curlevel = cur_item.mLevel;
                        int nextlevel = curlevel + 1;
                        // Collapse removes the rows after this entry up to the next row at the
                        // same or a shallower level.
                        if (cur_item.isMarked()) {
                            ArrayList<ChapterItem> newlyAddedItems = new ArrayList<ChapterItem>();
                            for (int i = position + 1; i < adapter.getCount(); i++) {
                                ChapterItem item = (ChapterEntry) adapter.getItem(i);
                                if (item.mLevel <= curlevel) {
                                    break;
                                }
                                newlyAddedItems.add(item);
                            }
                            adapter.getItems().removeAll(newlyAddedItems);
                        } else {
                            // Expand inserts only direct children (level + 1) right after the
                            // clicked row, in order and collapsed, and stops at the next sibling
                            // or shallower row.
                            int pos = bookSource.loadChapters(true).indexOf(cur_item) + 1;
                            int count = 0;
                            for (int i = pos; i < bookSource.loadChapters(true).size(); i++) {
                                ChapterEntry item = (ChapterEntry) bookSource.loadChapters(true).get(i);
                                if (item.mLevel == nextlevel) {
                                    count++;
                                    item.setMarked(false);
                                    adapter.getItems().add(position + count, item);
                                } else if (item.mLevel <= curlevel) {
                                    break;
                                }
                            }
                        }
                        // The flag flips only after the rows change, so the next click on this row
                        // takes the other branch.
                        cur_item.setMarked(!cur_item.isMarked());
                        adapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof BookmarkListAdapter) {
                    // For bookmark rows, the ReadState summary is used as the page path passed to
                    // getPageText.
                    final ReadState item = (ReadState) obj;
                    loadPage(handle.getPageText(item.summary), 0, 0, -1);

                }
            }

            // The long-action form: bookmark rows open the mark menu at the given view, and
            // chapter-list rows do nothing.
            @Override
            public void onItemAction(View view, Object obj, BaseListAdapter adapter,
                                        int position) {
                if (adapter instanceof ChapterListAdapter) {
                } else if (adapter instanceof BookmarkListAdapter) {
                    chapterPanel.showMarkMenu(Activity_BookBrowser_HTML.this, obj, view);
                }
            }
        });
        // The current entry is worked out from the view and handed to the panel with the book.
        ChapterEntry chapterItem = (ChapterEntry) ((ChmBook)
                bookSource).createChapter(bookView);
        chapterPanel.showChapterListWithItem(mControl, bookSource, chapterItem);
    }

    /**
     * Only a WindowMenu_Bar is collapsed; any other menu window, or none, is left alone.
     */
    private void collapseMenuBar() {
        AbsWindow abswindow = mControl.getMenuWindows();
        if (abswindow instanceof WindowMenu_Bar) {
            WindowMenu_Bar menubar = (WindowMenu_Bar) abswindow;
            menubar.collapse();
        }
    }

    /**
     * Works as a toggle: an open popup is dismissed first, an open menu bar (id 900000000) is
     * closed, and otherwise a new bar is built and shown.
     */
    private void toggleReadMenu() {
        LOG.I("LOG", "-------onMenuOpened---------");
        if (popup != null && popup.dismiss()) {
            return;
        }

        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        final WindowMenu_Bar mWindowMenuBar = new WindowMenu_Bar(this);
        // Takes the same checkParsed result that isBookmarked returns.
        mWindowMenuBar.barShown = bookSource.checkParsed(bookView);
        mWindowMenuBar.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        // 改系统状态栏显示非全屏样式
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        mWindowMenuBar.setMenus(IMenu.initReadHTMLMenu(getApplicationContext()));
        mWindowMenuBar.updateMenus();
        mWindowMenuBar.setListenerMenuBar(new ListenerMenuBar() {
            @Override
            public void onMenuBar(int windowID, int menuID, int x, int y) {
                // Menu bar button ids. Back closes the bar and finishes 200 ms later, after the
                // dismissal has begun.
                switch (menuID) {
                    case 1:// 返回事件
                        mControl.dissmiss(windowID);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                        break;
                    case 7:
                        mControl.dissmiss(windowID);
                        WelroDorSettings.create(Activity_BookBrowser_HTML.this, new WelroDorSettings.WelroDorCallback() {
                            @Override
                            public void onChanged(boolean enabled) {
                            }
                        });
                        break;
                    case 3:// 书签
                        // The success toast shows only when checkParsed is false and hasBookmark
                        // returns true; every other case shows the failure toast.
                        int msg_resid =
                                !bookSource.checkParsed(bookView) && Activity_BookBrowser_HTML.this
                                        .hasBookmark() ? R.string.toast_read_add_mark_success
                                        : R.string.toast_read_add_mark_fail;
                        APP.showToast(getResources().getString(msg_resid));
                        TaskMgr.getInstance().addFeatureTask(7);
                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                        break;
                    case 20:
                        // The success toast needs both checkParsed and isChapterReady to return
                        // true.
                        if (bookSource.checkParsed(bookView)) {
                            boolean result = bookSource.isChapterReady(bookView);
                            if (result) {
                                APP.showToast(getResources().getString(R.string.booklist_delete_success));
                            } else {
                                APP.showToast(getResources().getString(R.string.booklist_delete_error));
                            }
                        } else {
                            APP.showToast(getResources().getString(R.string.booklist_delete_error));
                        }
                        break;
                    case 4:
                        // Keeps the more-menu on screen. Example at density 3: offset_y is 196dp,
                        // or 588px. With a width of 1080 and x 700, 1080-(700+588) is -208, so x
                        // becomes 1080-588-12 = 480.
                        int offset_y = Util.dipToPixel(APP.getAppContext(), 48 + 148);
                        int bookWidth = bookView.getMeasuredWidth();
                        int arrow_top = Util.dipToPixel(APP.getAppContext(), 4);
                        if (bookWidth
                                - (x + offset_y) < 0) {
                            x = bookWidth
                                    - offset_y
                                    - Util.dipToPixel(APP.getAppContext(), 4);
                        }

                        ReadMoreMenu moreMenu = new ReadMoreMenu(bookSource);
                        moreMenu.showMenu(Activity_BookBrowser_HTML.this, mControl, this,
                                true, x, arrow_top, offset_y);
                        break;
                    case 5:
                        //更改背景图片,记录保护眼睛状态
                        WelroDorSettings.applyWithMiuiCheck(!ConfigMgr.getInstance().getReadConfig().mWelroDor);
                        // The icon follows the config value read after the toggle call, not the
                        // value that was negated.
                        if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                            mWindowMenuBar.setEyeProctectBg(R.drawable.icon_item_eye_mode_f);
                        } else {
                            mWindowMenuBar.setEyeProctectBg(R.drawable.icon_item_eye_mode);
                        }
                        break;
                    case 17:
                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                        break;
                }
            }
        });
        // Handlers for menu items, keyed by the item's mId.
        mWindowMenuBar.setIWindowMenu(new MenuItemCallback() {

            @Override
            public void onMenuItemClick(MenuItem menuItem, View view) {
                if (menuItem == null) {
                    return;
                }
                int itemID = menuItem.mId;
                switch (itemID) {
                    case 3:
                        showBrightnessWindowNow();
                        break;
                    case 5:
                        // The force-not-fullscreen flag is set so the system bar stays visible
                        // while the chapter panel is open.
                        fullscreen = true;
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        showChapterPanelNow();
                        break;
                    case 7: // 打开CHM设置页面
                        // Opening is delayed 300 ms before the settings screen starts with its
                        // slide animation.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Activity_BookBrowser_HTML.this, ActivitySettingCHM.class);
                                startActivity(intent);

                                Util.overridePendingTransition(Activity_BookBrowser_HTML.this, R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }, 300);
                        break;
                    case 9:
                        switchOrientation(view);
                        break;
                    case 10: {
                        ChmBook reader = (ChmBook) bookSource;
                        // Loads the page text for the book's base path at the top, with zoom
                        // unchanged.
                        loadPage(reader.getPageText(reader.getBasePath()), 0, 0, -1);
                        break;
                    }
                    case 11:
                        // The current scale is fixed as the initial scale before going back.
                        // Example: a scale of 1.5 sets 150.
                        bookView.setInitialScale((int) (bookView.getScale() * 100));
                        bookView.goBack();
                        break;
                    case 12:
                        goToNextChapter();
                        break;
                    case 13:
                        showZoomWindow();
                        break;
                }
            }

            @Override
            public void onMenuItemShow(MenuItem item, View view) {

            }
        });
        // When the bar closes with the system bar set to hidden, the tint is turned off and the
        // force-not-fullscreen flag set on opening is cleared. The navigation bar is hidden unless
        // window 900000001 is showing.
        mWindowMenuBar.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowID) {

            }

            @Override
            public void onClosed(int windowID) {
                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                    SystemBarUtil.setSystemBarEnabled(systemBarTint, false);
                    clearFullscreenFlag();
                }
                if (!mControl.isShowing(900000001)) {
                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                }
            }
        });
        // The navigation bar is shown before the menu bar appears. In immersive mode the menu is
        // shown 100 ms later, otherwise on the next handler turn.
        SystemBarUtil.openNavigationBar(Activity_BookBrowser_HTML.this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The open or close checks run again because the menu state may have changed
                // during the delay.
                if (mControl.canCloseMenu()) {
                    mControl.dissmiss(900000000);
                    return;
                }
                if (!mControl.canOpenMenu()) {
                    return;
                }
                mControl.show(900000000, mWindowMenuBar);
                mWindowMenuBar.onShow();
                mWindowMenuBar.refreshViews();
                mWindowMenuBar.updateMenus();
            }
        }, (DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) ? 100 : 0);
    }

    /**
     * Loads the chapter after the current one by its position in the chapter list. Example: with 5
     * chapters, index 4 gives 5, which is not below 5, so nothing loads. A current entry not in
     * the list gives index -1, so chapter 0 loads.
     */
    private void goToNextChapter() {
        ChmBook handle = (ChmBook) bookSource;
        ChapterEntry curChap = (ChapterEntry) handle.createChapter(bookView);
        ArrayList<ChapterItem> chaps = bookSource.loadChapters(true);
        if (chaps == null) {
            return;
        }
        int chaps_count = chaps.size();
        int curChap_idx = chaps.indexOf(curChap);
        int nextChap_idx = curChap_idx + 1;
        if (nextChap_idx >= chaps_count) {
            nextChap_idx = -1;
        }
        if (nextChap_idx < 0)// no next chapter
            return;
        curChap = (ChapterEntry) chaps.get(nextChap_idx);
        loadPage(
                handle.getPageText(curChap.getPath()),
                0, 0,
                -1);
    }

    /**
     * Passes the current orientation to configChanger and labels the button. The override then
     * picks the orientation from mScreenDirection as it stands after that call.
     */
    private void switchOrientation(View view) {
        configChanger.setScreenDirection(getRequestedOrientation());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Util.setContentDesc(view, "brightness_button");
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Util.setContentDesc(view, "ver_screen_button");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Zoom window shown under id 900000001, the same id the brightness window uses and
     * closeNavigationBarIfHidden checks.
     */
    private void showZoomWindow() {
        WindowZoom winzoom = new WindowZoom(getApplicationContext());
        winzoom.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        winzoom.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowID) {
            }

            @Override
            public void onClosed(int windowID) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }
        });
        winzoom.setListenerAliquot(new ListenerAliquot() {

            @Override
            public void onAliquotClick(View view, Aliquot aliquot) {
                // Aliquot value -1 zooms out and 1 zooms in; other values do nothing.
                switch (aliquot.mAliquotValue) {
                    case -1:
                        bookView.zoomOut();
                        break;
                    case 1:
                        bookView.zoomIn();
                        break;
                }

            }
        });
        winzoom.setListenerCheck(new BoxCheckListener() {

            @Override
            public void onStateChanged(View view, boolean isCheck) {
                // Saves the choice and applies it to both WebView zoom settings at once, matching
                // what onResume applies.
                configChanger.setChmZoomEnabled(isCheck);
                if (isCheck) {
                    Util.setContentDesc(view, "zoom_two_finger_disable/on");
                } else {
                    Util.setContentDesc(view, "zoom_two_finger_disable/off");
                }
                webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
                webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
            }
        });
        mControl.show(900000001, winzoom);
    }

    /**
     * Drops any queued message 451, which onHandleMessage links to mRestMindTime.
     */
    private void cancelTimeoutMessage() {
        mHandler.removeMessages(451);
    }

    private void closePopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Always returns false, so key events go on to the base class handlers.
     */
    public class NoOpKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    }

    ;

    /**
     * Splits the view into a nine-cell grid; a press in the centre cell opens the options menu
     * unless it lands on a link or image link.
     */
    public class MenuGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            GridRegionCalculator.Region region = GridRegionCalculator
                    .calculate(GridRegionCalculator.Layout.Nine,
                            bookView.getWidth(), bookView.getHeight(),
                            (int) e.getX(), (int) e.getY());
            switch (region) {
                case Nine_Five:
                    WebView.HitTestResult hitResult = bookView
                            .getHitTestResult();
                    // With no hit result the press is ignored.
                    if (hitResult == null)
                        return false;
                    int hitType = hitResult.getType();
                    switch (hitType) {
                        case WebView.HitTestResult.ANCHOR_TYPE:
                        case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
                        case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            break;
                        default:
                            openOptionsMenu();
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Returns false, so dispatchTouchEvent also passes the press to the view and scrolling
            // and link taps still work.
            return false;
        }
    }

    /**
     * Hands events straight to GestureDetector; the return value decides whether
     * dispatchTouchEvent stops there.
     */
    public class TouchGestureDetector extends GestureDetector {
        public TouchGestureDetector(Context context,
                             GestureDetector.OnGestureListener listener) {
            super(context, listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return super.onTouchEvent(e);
        }
    }

    /**
     * Receives the result of the write-settings screen opened by applyScreenTimeout with request
     * code 20.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            // This runs before onResume. If permission is granted, the timeout read before the
            // prompt is written back and the flag cleared, so onResume reads it again and then
            // writes the custom timeout. If not, the flag stays true so onResume does not prompt
            // again right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(Activity_BookBrowser_HTML.this)) {
                try {
                    // A failed write is only logged, and the flag is still cleared below.
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, originalScreenTimeout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                screenTimeoutSet = false;
            } else {
                APP.showToast(R.string.setting_write_no_grant);
                screenTimeoutSet = true;
            }
        }
    }

    /**
     * In immersive mode with the menu bar showing, Back closes the bar and finishes 100 ms later.
     * Otherwise the window controller gets the key before the base class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.isShowing(900000000) && DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mControl.dissmiss(900000000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
            return true;
        }
        if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * An open popup takes the touch only to dismiss itself. The gesture detector then gets the
     * event and consumes it only when it returns true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (popup != null && popup.dismiss()) {
            return true;
        }
        if (gestureDetector != null) {
            boolean ret = gestureDetector.onTouchEvent(event);
            if (ret) {
                return ret;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * While a popup shows, Back dismisses it and the volume keys are consumed so they do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popup != null && popup.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                popup.dismiss();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            }
        }
        if (keyListener != null) {
            boolean ret = keyListener.onKey(null, keyCode, event);
            if (ret) {
                return ret;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyListener != null) {
            boolean ret = keyListener.onKey(null, keyCode, event);
            if (ret) {
                return ret;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Installed on message 401, once the page has loaded.
     */
    private void initKeyListener() {
        keyListener = new NoOpKeyListener();
    }

    private void initGestureDetector() {
        gestureDetector = new TouchGestureDetector(this, new MenuGestureListener());
    }

    private void onGuideChanged(int guideTipKind) {
    }

    /**
     * Only kinds 3 and 12 are handled; any other kind is ignored.
     */
    private void showGuide(int kind) {
        switch (kind) {
            case 3:
                showGuideIfNeeded(kind, 1001);
                break;
            case 12:
                showGuideIfNeeded(kind, 1002);
                break;
        }
    }

    private void showGuideIfNeeded(int kind, int tipKind) {
        if (!GuideUtil.shouldShowGuide(kind, tipKind)) {
            closePopup();
        }
    }

    /**
     * Stores the scroll target for WebProgressClient before loading. A zoom above 0 is applied,
     * and -1 keeps the current zoom. A non-null charset from the BookItem sets the default text
     * encoding before loadUrl.
     */
    private void loadPage(String url, float scrollX, float scrollY, int zoom) {
        scrollXPercent = scrollX;
        scrollYPercent = scrollY;
        BookItem item = bookSource.getBookItem();
        if (zoom > 0) {
            bookView.setZoom(zoom);
        }
        String charset = item.mCharset;
        if (charset != null) {
            webSettings.setDefaultTextEncodingName(charset);
        }
        bookView.loadUrl(url);
    }


    /**
     * Restores the scroll position each time a load reports progress of 100.
     */
    public class WebProgressClient extends WebChromeClient {
        public boolean restorePending = false;

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress >= 100) {
                restorePending = false;
                restoreScrollPosition();
            }
        }

        /**
         * Example: loadPage(url, 0.4f, 0.7f, -1) scrolls to 40% and 70% at full progress, then
         * resets both to 0.
         */
        private void restoreScrollPosition() {
            final float percentX = scrollXPercent;
            final float percentY = scrollYPercent;
            int contentHeight = bookView.getContentHeight();
            // With no content height yet, the fractions are kept so a later call at 100 can try
            // again.
            if (contentHeight <= 0)
                return;
            bookView.scrollToPercent(percentX, percentY);
            // If the content grew during the scroll, the fractions are kept for a later retry.
            // Otherwise they are zeroed so later navigations open at the top.
            if (contentHeight != bookView.getContentHeight())
                return;
            scrollXPercent = 0;
            scrollYPercent = 0;
        }
    }

    ;

    /**
     * Holds a page path and two scroll values.
     */
    public class BookPosition {
        public String path;
        public float scrollX;
        public float scrollY;
    }

    /**
     * Cancelling the opening progress dialog closes the reader.
     */
    public class FinishCallback implements ProgressDialogListener {
        @Override
        public void onCancel(Object object) {
            finish();
        }
    }

    /**
     * Saves pinch scale into the view's zoom and keeps link navigation inside this WebView.
     */
    public class WebScaleClient extends WebViewClient {
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Example: a new scale of 1.25 stores a zoom of 125.
            int zoomValue = (int) (newScale * 100);
            bookView.setZoom(zoomValue);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A load still in progress is stopped before the new URL is loaded. Returning true
            // tells WebView that this code has handled the navigation.
            if (view.getProgress() < 100)
                view.stopLoading();
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Handles the parser's replies: 400 shows the progress dialog, 401 loads the page, 402 and 403
     * close with a failure toast, and 451 is the rest reminder.
     */
    @Override
    public void onHandleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 401:
                hideProgressDialog();
                final TextSpan param = (TextSpan) msg.obj;
                if (param != null) {
                    // The TextSpan text is used as the URL, its width and height as the scroll
                    // fractions, and the book's mReadZoom as the zoom.
                    loadPage(param.text, param.width, param.height, bookSource.getBookItem().mReadZoom);
                }
                // Touch and key handling start only after a successful load; they stay inactive
                // while parsing runs or after a failure.
                initGestureDetector();
                initKeyListener();
                break;
            case 400:
                showProgressDialog(getResources().getString(R.string.opening_tip), new FinishCallback(), null);
                closeNavigationBarIfHidden();
                break;
            case 402:
                hideProgressDialog();
                APP.showToast(R.string.tip_openbook_fail);
                finish();
                break;
            case 403:
                hideProgressDialog();
                APP.showToast(R.string.tip_openbook_fail_nosupport);
                finish();
                break;
            case 451:
                // Removes any duplicate 451 still queued. Every mRestMindTime branch only leaves
                // the switch.
                mHandler.removeMessages(451);
                long mindTime = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
                if (mindTime < 0) {

                } else if (mindTime == 0) {
                    break;
                } else {

                }
                break;
        }
    }

    /**
     * Records a read-history entry for books with a nonzero mBookID; an id of 0 saves nothing.
     */
    private void saveReadHistory() {
        BookItem bookItem = bookSource.bookItem;
        String coverPath = bookItem.mCoverPath;
        int bookId = bookItem.mBookID;
        if (bookId == 0) {
            return;
        }
        // If the stored cover file is missing, the cover path is derived from the book file
        // through PATH.getCoverJpgPath.
        if (bookId != 0 && !FILE.isExist(coverPath)) {
            coverPath = PATH.getCoverJpgPath(bookSource.getBookItem().mFile);
        }
        ReadHistoryEntry readHistoryEntry = new ReadHistoryEntry(bookSource.bookItem.mBookID, bookSource.bookItem.mName, bookSource.bookItem.mAuthor, coverPath,
                "", 0, getBookTitle(), System.currentTimeMillis(), bookSource.bookItem.mReadFullProgress, bookSource.getBookItem().mFile);
        LastReadRecord.Companion.shared().save(readHistoryEntry);
    }

    /**
     * Uses the page title when it is non-empty, then the name of the current chapter entry, and
     * finally "".
     */
    private String getBookTitle() {
        ChmBook handle = (ChmBook) bookSource;
        String title = bookView.getTitle();
        if (title != null && !title.equals("")) {
            return title;
        }
        ChapterItem item = (ChapterEntry) handle.createChapter(bookView);
        if (item == null)
            title = "";
        else
            title = item.mName;
        return title;
    }

    /**
     * Finds the title the same way as getBookTitle, then asks the book whether that title is
     * recorded for the view.
     */
    private boolean hasBookmark() {
        ChmBook handle = (ChmBook) bookSource;
        String title = bookView.getTitle();
        if (title != null && !title.equals("")) {
            return handle.checkParsedWith(bookView, title);
        }
        ChapterItem item = (ChapterEntry) handle.createChapter(bookView);
        if (item == null)
            title = "";
        else
            title = item.mName;
        return handle.checkParsedWith(bookView, title);
    }

    /**
     * Uses the system fraction when auto brightness is on, or the configured value otherwise, with
     * 0.03 as the floor. Example: a system level of 5 gives about 0.0196, which is raised to 0.03.
     */
    private void applyScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        float birghtness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness ? savedBrightness : ConfigMgr.getInstance().getReadConfig().mBrightness;
        if (birghtness < 0.03f) {
            birghtness = 0.03f;
        }
        lp.screenBrightness = birghtness;
        window.setAttributes(lp);
    }

    /**
     * Applies the saved system fraction with the same 0.03 floor, and also writes the clamped
     * value back into savedBrightness.
     */
    private void restoreScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (savedBrightness < 0.03f) {
            savedBrightness = 0.03f;
        }
        lp.screenBrightness = savedBrightness;
        window.setAttributes(lp);
    }

    /**
     * Prepares the original timeout for writing back on pause. Any value except -1 is raised to at
     * least 15000. Example: 10000 becomes 15000, and 60000 stays 60000.
     */
    private void keepScreenOn() {
        int timeout = this.originalScreenTimeout;
        if (timeout != -1) {
            originalScreenTimeout = timeout <= 15000 ? 15000 : timeout;
        }
        customScreenTimeout = this.originalScreenTimeout;
        screenTimeoutSet = true;
        // true suppresses the permission dialog. Without permission the method returns and
        // screenTimeoutSet stays true.
        applyScreenTimeout(true);
    }

    /**
     * Cancels the reminder, reads the system timeout for later restoring, and sets the custom
     * light-up time given in minutes.
     */
    private void restoreScreenTimeout() {
        mHandler.removeMessages(451);
        int interval = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        try {
            originalScreenTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Example: 5 minutes gives 300000 ms. A value of 0 writes nothing and leaves
        // screenTimeoutSet as it was.
        interval = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60000;
        if (interval != 0) {
            if (interval <= 15000) {
                interval = 15000;
            }
            customScreenTimeout = interval;
            screenTimeoutSet = true;
            // false allows the write-permission dialog when permission is missing.
            applyScreenTimeout(false);
        }
    }

    /**
     * Returns the 0 to 255 system level, or 0 when it cannot be read.
     */
    private int readSystemBrightness() {
        ContentResolver resolver = getContentResolver();
        int sys_brightness = 0;
        try {
            sys_brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sys_brightness;
    }


    /**
     * Progress is saved before super.finish, so every path that finishes, including the delayed
     * ones, records the position.
     */
    @Override
    public void finish() {
        saveReadingProgress();
        super.finish();
    }

    /**
     * Passes the position to the book and stops parsing, then sets result code 4 unless
     * resultPending is true.
     */
    private void saveReadingProgress() {
        if (bookSource != null) {
            bookSource.drawPage(bookView, bookView.getScrollXPercent(), bookView.getScrollYPercent());
            bookSource.stopParse();
        }
        if (resultPending)
            return;
        setResult(4);
        resultPending = false;
    }

    /**
     * The navigation bar is hidden only when neither the menu bar (900000000) nor the tool window
     * (900000001) is showing.
     */
    public void closeNavigationBarIfHidden() {
        if (mControl.isShowing(900000001)
                || mControl.isShowing(900000000)) {
            return;
        }
        SystemBarUtil.closeNavigationBar(this);
    }

    /**
     * The menu bar's barShown flag comes from this same checkParsed call.
     */
    @Override
    public boolean isBookmarked() {
        return bookSource.checkParsed(bookView);
    }

    /**
     * Brightness window shown as window 900000001. The current brightness is passed as a
     * percentage; for example, 0.6 becomes 60.
     */
    private void showBrightnessWindowNow() {
        Context context = getApplicationContext();
        final WindowReadBright winbright = new WindowReadBright(context);
        winbright.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        winbright.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowID) {

            }

            @Override
            public void onClosed(int windowID) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }
        });
        winbright.setBrightState(100, 10, (int) (100 * ConfigMgr.getInstance().getReadConfig().mBrightness), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        // A theme whose name starts with this prefix switches the general config to night mode;
        // otherwise the read style is recorded from the theme.
        boolean found = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(found);
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance()
                    .getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        winbright.setListenerBright(new ListenerBright() {

            public boolean firstBright = false;

            @Override
            public void onChangeBright(float percent) {
                // Only the first change after the window opens sets the "first_get_bright"
                // preference to false.
                if (!firstBright) {
                    firstBright = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                // Example: a slider value of 45 stores 0.45. Moving the slider also turns auto
                // brightness off if it was on, by passing the negation of true.
                configChanger.brightnessTo(percent / 100);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    configChanger
                            .enableAutoBrightness(!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

                }
                applyScreenBrightness();
            }

            @Override
            public void onSwitchNight(boolean isNight) {
            }

            @Override
            public void onSwitchSys(boolean isSysBright) {
                // When system brightness is chosen, the saved system fraction is applied;
                // otherwise the configured value is applied.
                configChanger.enableAutoBrightness(isSysBright);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    restoreScreenBrightness();
                } else {
                    applyScreenBrightness();
                }
            }
        });
        mControl.show(900000001, winbright);
    }

    /**
     * Does nothing while a menu shows. Otherwise a hidden system bar means fullscreen with a tint
     * manager, and a shown bar means force-not-fullscreen.
     */
    private void applySystemBarMode() {
        if (mControl.hasShowMenu()) {
            return;
        }
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            systemBarTint = SystemBarUtil.getSystemBar(Activity_BookBrowser_HTML.this);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(Activity_BookBrowser_HTML.this);
        }
    }

    /**
     * Clears the flag that the menu bar and chapter panel set to keep the bar visible.
     */
    private void clearFullscreenFlag() {
        fullscreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; that is caught and logged.
     */
    private void releaseTimeTickReceiver() {
        try {
            unregisterReceiver(timeTickReceiver);
            timeTickReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, so each tick adds a read record with a count of 1
     * for the open book.
     */
    private void registerTimeTick() {
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    if (bookSource != null) {
                        BookItem book = bookSource.getBookItem();
                        if (book != null)
                            TaskMgr.getInstance().addReadRecord(book.mName, book.mFile,
                                    book.mBookID, 1);
                    }
                }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * Writes customScreenTimeout to the system setting. On Android M and later without write
     * permission, it returns and leaves screenTimeoutSet as the caller set it. A confirm of false
     * may first offer a dialog leading to the settings screen.
     */
    private void applyScreenTimeout(boolean confirm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(Activity_BookBrowser_HTML.this)) {
            if (!confirm) {
                // The dialog shows until the user ticks its check box and dismisses it, which
                // stores false under this key.
                if (SPHelper.getInstance().getBoolean("show_grant_system_write", true)) {
                    grantWriteSettings = false;
                    PermissionDialogs.showCheckDialog(this, R.string.setting_write_tip, new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int clickedBtn) {
                            if (clickedBtn == android.content.DialogInterface.BUTTON_POSITIVE) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri
                                            .parse("package:" + getPackageName()));
                                    // The answer comes back in onActivityResult with request code
                                    // 20.
                                    startActivityForResult(intent, 20);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Declining clears the flag, so the next onResume tries again.
                                screenTimeoutSet = false;
                            }
                        }
                    }, new android.widget.CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            grantWriteSettings = isChecked;
                        }
                    }, new android.content.DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (grantWriteSettings) {
                                SPHelper.getInstance().setBoolean("show_grant_system_write", false);
                            }
                        }
                    });
                }
            }
            return;
        }
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, customScreenTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared only after a write attempt, so onPause and onResume go back to their normal
        // timeout handling.
        screenTimeoutSet = false;
    }

}
