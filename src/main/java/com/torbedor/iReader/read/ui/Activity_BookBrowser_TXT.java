package com.torbedor.iReader.read.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIGLRender;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.bookCityWindow.BookCityWindowManager;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.OrderedItem;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.setting.ui.ActivitySettingRead;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadCustom;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCorrect;
import com.torbedor.read.kt.batchBuyView.BatchBuyDialog;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;

import app.bookdetail2.BookDetailController;
import app.host.AppRuntime;

import app.chapterlist.ReadNoteCatalogWindow;

import cloud.NoteData;

import history.LastReadRecord;

import navigation.BookLauncher;

import popup.CouponArrivalPopup;

import ea.BookmarkSync;
import ea.CloudSyncManager;
import ea.CloudSyncUtil;

import util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The reading screen for text-laid-out books (txt, epub, online books): the book is drawn by the
 * LayoutCore on a GL surface, and the menus, highlights, search and TTS of the reader are run from
 * here. The listeners and runnables in this package hold it and use its fields directly.
 */
public class Activity_BookBrowser_TXT extends ActivityBase {
    /** Set when a book open is requested while a reader is starting; the next reader clears it. */
    public static boolean pendingOpen;
    /** Set by the openers when the book is opened from a search result. */
    public static boolean isSearchMode;

    /** Window keys of the reader's windows in mControl. */
    private static final int WINDOW_MENU_BAR = 900000000;
    private static final int WINDOW_SUB_MENU = 900000001;
    private static final int WINDOW_SEARCH = 800000000;
    private static final int WINDOW_CUSTOM = 900000003;
    private static final int WINDOW_TTS = 900000004;
    /** The first of the four highlight colours of the highlight menu. */
    private static final int HIGHLIGHT_COLOR_DEFAULT = -11093194;
    /** The read source the progress and chapter buttons record before they move the book. */
    private static final String READ_SOURCE = "阅读器";

    public BaseBook book;
    public LayoutCore layoutCore;
    public HighLighter highLighter;
    public ConfigChanger configChanger;
    public ConfigChanger readSetting;
    public Config_Read readConfig;
    public TTSManager readerController;
    public Searcher searcher;
    public ReaderSurfaceView bookView;
    public FrameLayout browserContainer;
    public GestureDetector gestureDetector;
    public SystemBarTintManager systemBarTint;
    public Time lastTime = new Time();

    public BookImagePopup noteMenu;
    public GalleryManager orderPageHelper;
    public ReadNoteCatalogWindow loaderHelper;
    public BookMarkPullController scrollHelper;
    public AbsWindow settingView;
    public WindowReadTTS ttsPanel;
    public AbsWindow sidePanel;
    public AbsWindow selectionMenu;
    public CommonWindow webWindow;
    public WebView webView;
    /** The newer reading position of another device, from the cloud query; the progress prompt offers it. */
    public NoteData ratingHelper;

    public BookHighLight currentHighlight;
    public long lastHighlightId;

    public MotionEvent downEvent;
    public MotionEvent touchEvent;
    public MotionEvent upEvent;
    public boolean autoReading;

    public int surfaceWidth;
    public int surfaceHeight;
    public boolean layoutReady;
    public boolean exitRequested;
    public boolean isFirstLayout = true;
    public boolean scheduled;
    public Runnable pendingRunnable;

    public String feeUrl;
    public boolean reFeeRequested;
    public boolean ttsEnabled = true;
    public int sourceType;
    /** The book detail the opener handed over ("bookDetail"); null when none, then BookDetailController loads it. */
    public BookDetailBodyInRead bookDetail;
    /** Keeps the book's detail (loading it when none was handed over) and builds the view of its detail page. */
    public BookDetailController bookDetailController;
    /** The fee helper of the fee pages: auto-buy, the chapter being bought, its coupon. */
    public order.FeeHtmlHelper novelHelper = new order.FeeHtmlHelper(this);
    public ReaderColorHelper colorHelper = new ReaderColorHelper();
    public ReaderHelper mReaderHelper = new ReaderHelper();

    private boolean feeLoading;
    private boolean feeTaskPending;
    private boolean paid;
    private boolean adDisplayed;
    private CouponArrivalPopup popupHolder;

    private FontChangedReceiver fontChangedReceiver;
    private TimeBatteryReceiver timeBatteryReceiver;
    private ReadMenu_Bar readMenuBar;
    private int requestedChapter;
    /** The chapter that showed a fee page after a catalog jump, shown again once it is paid. */
    private int feeChapterId = -1;
    private String tipText = "";

    /**
     * The GL surface the LayoutCore draws into; the core asks it to redraw through JNIGLRender.
     */
    public class ReaderSurfaceView extends GLSurfaceView implements JNIGLRender {
        /** Frames drawn since the book was laid out; the first one ends the opening state. */
        public int frameCount;

        public ReaderSurfaceView(Context context) {
            super(context);
        }

        /** Called on the GL thread after each frame the core has drawn. */
        public void onFrameDrawn() {
            frameCount++;
            if (frameCount == 1) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        pendingOpen = false;
        String filepath = getIntent().getStringExtra("FilePath");
        requestedChapter = getIntent().getIntExtra("ChapIndex", -1);
        if (filepath == null || "".equals(filepath)) {
            finish();
            return;
        }
        book = BaseBook.create(filepath);
        if (book == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        if (book.getBookItem().mBookID == 0 && Util.parseInt(getBookIDFromBundle()) != 0) {
            // a store book that the core names no id for (its row was made with 0): the id its opener sent
            book.getBookItem().mBookID = Util.parseInt(getBookIDFromBundle());
            DBAdapter.getInstance().updateBook(book.getBookItem());
        }
        Serializable detail = getIntent().getSerializableExtra("bookDetail");
        if (detail instanceof BookDetailBodyInRead) {
            bookDetail = (BookDetailBodyInRead) detail;
        }
        bookDetailController = new BookDetailController(this);
        readConfig = ConfigMgr.getInstance().getReadConfig();

        browserContainer = new FrameLayout(this);
        bookView = new ReaderSurfaceView(this);
        bookView.setEGLContextClientVersion(2);
        bookView.setRenderer(new TxtSurfaceRenderer(this));
        bookView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        browserContainer.addView(bookView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(browserContainer);

        layoutCore = new LayoutCore(bookView);
        book.setLayoutCore(layoutCore);
        // Made with the page, as each touch of the page resets its reading timer (TxtTouchListener).
        readerController = new TTSManager(this, layoutCore, book);
        highLighter = new HighLighter(mHandler);
        highLighter.setCore(layoutCore);
        layoutCore.setCoreDrawCallback(highLighter);
        configChanger = new ConfigChanger(layoutCore);
        readSetting = configChanger;
        searcher = new Searcher(layoutCore);
        searcher.setListener(new TxtSearchCallback(this));
        BookCityWindowManager.getInstance().setCloseUrlListener(new BookCityUrlParser(this));
        BookCityWindowManager.getInstance().setClickUrlListener(new BookCityJsCallback(this));
        orderPageHelper = new GalleryManager(this, layoutCore);
        systemBarTint = SystemBarUtil.getSystemBar(this);
        initTouchListener();
        setGuestureEnable(false);

        lastTime.setToNow();
        showProgressDialog(getString(R.string.opening_tip));
        book.openAsync();
        BookLauncher.setActiveBrowser(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("reading_page");
        BEvent.umOnPageResume(this);
        if (bookView != null) {
            bookView.onResume();
        }
        applyScreenBrightness();
        registerReceivers();
        if (book != null) {
            ExperienceOpenBookManager.getInstance().openBook(book.getBookItem());
        }
        hideNavigationIfIdle();
        scheduleRestMinder();
        BEvent.gaSendScreen(Activity_BookBrowser_TXT.class.getSimpleName());
    }

    @Override
    public void onPause() {
        BEvent.umOnPageEnd("reading_page");
        BEvent.umOnPagePause(this);
        if (bookView != null) {
            bookView.onPause();
        }
        unregisterReceivers();
        cancelRestMinder();
        saveReadPosition();
        saveReadHistory();
        super.onPause();
        if (book != null) {
            ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), book.getBookItem(),
                    false);
        }
    }

    @Override
    public void onDestroy() {
        if (readerController != null) {
            readerController.stop(BID.TTSExitType.exitReader, true);
            // The manager registered its media-button receiver on this activity.
            readerController.uninitTTSBroadcastReceiver();
            readerController = null;
        }
        if (searcher != null) {
            searcher.stopSearch();
        }
        if (layoutCore != null) {
            layoutCore.close();
        }
        if (bookDetailController != null) {
            bookDetailController.markDetached();
        }
        // No book is open any more: a chapter of this book downloaded later (a catalog row) opens it again.
        APP.clearBookStatus();
        releaseWebWindow();
        BookCityWindowManager.getInstance().setCloseUrlListener(null);
        BookCityWindowManager.getInstance().setClickUrlListener(null);
        super.onDestroy();
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A dummy item makes the menu key reach onMenuOpened, where the reader menu is toggled.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showMenu();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (noteMenu != null && noteMenu.isShowing() && noteMenu.onKey(event.getKeyCode(), event)) {
            return true;
        }
        if (mControl != null && mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (layoutCore != null && ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                layoutCore.onNextPage(0, 0);
            } else {
                layoutCore.onPrevPage(0, 0);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishBook(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case BaseBook.FORMAT_20706:
                // The file is open: the book goes to its saved position, then to the chapter
                // asked for, and the first page is laid out.
                hideProgressDialog();
                book.openBook();
                if (requestedChapter >= 0) {
                    layoutCore.onGotoChap(requestedChapter);
                    requestedChapter = -1;
                }
                layoutReady = true;
                bookView.requestRender();
                // A newer position read on another device is offered once the cloud answers.
                CloudSyncManager.getInstance().restoreNotes(book.getBookItem().mID,
                        new ChapterListListener(this, hasBookMarkOnPage()));
                break;
            case 7007:
                // The core's selection (HighLighter.setPoints): the highlight menu over it.
                showHighlightMenu((TwoPointF) msg.obj);
                break;
            case 2006:
                // The cloud query found a reading record (ChapterListListener keeps it in ratingHelper).
                mHandler.post(new ReadProgressPromptRunnable(this));
                break;
            case BaseBook.FORMAT_20707:
                hideProgressDialog();
                APP.showToast(R.string.tip_openbook_fail);
                finish();
                break;
            case BaseBook.CODE_405:
            case BaseBook.CODE_406:
                hideProgressDialog();
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public void finish() {
        saveReadPosition();
        syncNotes();
        super.finish();
    }

    /** The book's notes and bookmarks go to the cloud as the reader closes, as the comic reader's do. */
    private void syncNotes() {
        if (book != null) {
            BookmarkSync.getInstance().syncBookmarks(book.getBookItem().mID, DeviceInfor.deviceBrand + DeviceInfor.deviceModel);
        }
    }

    /** Handler of the UI thread, for the listeners that post to it. */
    public Handler getUiHandler() {
        return mHandler;
    }

    public void initTouchListener() {
        gestureDetector = new GestureDetector(this, new ReaderGestureListener());
        bookView.setOnTouchListener(new TxtTouchListener(this));
    }

    /** Page turns and menu on taps; long press starts a highlight. */
    private class ReaderGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (layoutCore == null) {
                return false;
            }
            if (layoutCore.onSingleTap((int) e.getX(), (int) e.getY())) {
                return true;
            }
            // The middle third of the screen opens the menu, the left third goes back, the right
            // third goes forward.
            int width = bookView.getWidth();
            if (e.getX() < width / 3f) {
                layoutCore.onPrevPage(0, 0);
            } else if (e.getX() > width * 2 / 3f) {
                layoutCore.onNextPage(0, 0);
            } else {
                showMenu();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (layoutCore == null || e1 == null) {
                return false;
            }
            return layoutCore.onScroll((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(), distanceX,
                    distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (layoutCore != null && book != null && book.canEdit()) {
                layoutCore.onLongPress((int) e.getX(), (int) e.getY());
            }
        }
    }

    public boolean isLongPressShowing() {
        return selectionMenu != null || (mControl != null && mControl.isShowing(WINDOW_CUSTOM));
    }

    /** Applies the saved read config to the core; run before each layout pass. */
    public void applyReadConfig() {
        if (configChanger != null) {
            configChanger.getRenderConfig();
        }
        if (layoutCore != null) {
            layoutCore.applyConfigChange();
        }
    }

    public void applyScreenBrightness() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = config.mEnableAutoBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : config.mBrightness;
        getWindow().setAttributes(lp);
    }

    public boolean isImmersiveEnabled() {
        return DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
    }

    public boolean isScreenPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showSystemStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ---------------------------------------------------------------- menus

    public void showMenu() {
        mHandler.post(new ReadMenuShowTask(this));
    }

    /** Keeps the menu bar that is being shown, so later changes can refresh it. */
    public void bindReadMenuBar(ReadMenu_Bar menuBar) {
        readMenuBar = menuBar;
        if (menuBar == null) {
            return;
        }
        // Set before the bar is built: its slider and chapter buttons read them then. The position
        // at opening is kept, so the jump reminder's reset goes back to it.
        menuBar.setReadInfo(layoutCore, true, 0, 1);
        menuBar.setListenerChangeSeek(new ReadSliderChangeListener(this, book.getPosition(), true));
        menuBar.setOnClickListener(new ChapterNavClickListener(this, menuBar, READ_SOURCE));
    }

    public void refreshMenuBar() {
        if (readMenuBar != null && mControl.isShowing(WINDOW_MENU_BAR)) {
            mControl.dissmiss(WINDOW_MENU_BAR);
            showMenu();
        }
    }

    /** Opens a bottom menu item by its id, the ids BottomMenuListener uses. */
    public void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                showReadSettingMenu();
                break;
            case 2:
                showReadStyleMenu();
                break;
            case 3:
                showBrightnessMenu();
                break;
            case 4:
                showReadTypeMenu();
                break;
            case 6:
                showProgressMenu();
                break;
            case 7:
                refreshRender();
                break;
            case 9:
                toggleScreenOrientation();
                break;
            default:
                break;
        }
    }

    private void showSubMenu(AbsWindow window) {
        mControl.dissmiss(WINDOW_MENU_BAR);
        settingView = window;
        mControl.show(WINDOW_SUB_MENU, window);
    }

    /** The font and layout settings are on the reading settings screen. */
    public void showReadSettingMenu() {
        mControl.dissmiss(WINDOW_MENU_BAR);
        openSettings();
    }

    public void showReadStyleMenu() {
        WindowReadStyle window = new WindowReadStyle(this);
        ConfigMgr configs = ConfigMgr.getInstance();
        window.setData(configs.getBookThemes(), configs.getStoryThemes(), configs.getNovelThemes());
        window.setSelectedPaths(configs.getReadConfig().mUseTheme, configs.getReadConfig().mUseLayout,
                configs.getReadConfig().mUseStyle);
        window.setListenerStyleItem(new TxtStyleSelectListener(this, window));
        showSubMenu(window);
    }

    public void showBrightnessMenu() {
        WindowReadBright window = new WindowReadBright(this);
        window.setListenerBright(new TxtBrightWindowListener(this, window));
        showSubMenu(window);
    }

    public void showReadTypeMenu() {
        WindowReadType window = new WindowReadType(this, null);
        window.setOnReadTypeClickListener(new ReadTypeClickListener(this, window));
        showSubMenu(window);
    }

    public void showProgressMenu() {
        WindowReadProgress window = new WindowReadProgress(this);
        window.setReadData(layoutCore, true, book.getChapterCount(), 1);
        window.setListenerChangeSeek(new ProgressChangeListener(this, READ_SOURCE, true));
        window.setListenerSeekBtnClick(new SeekClickListener(this, READ_SOURCE, true));
        window.setOnClickListener(new ChapterNavClickListener(this, readMenuBar, READ_SOURCE));
        showSubMenu(window);
    }

    public void showCustomMenu() {
        mControl.dissmiss(WINDOW_SUB_MENU);
        WindowReadCustom window = new WindowReadCustom(this);
        settingView = window;
        mControl.show(WINDOW_CUSTOM, window);
    }

    public void showSearchMenu() {
        mControl.dissmiss(WINDOW_MENU_BAR);
        mControl.dissmiss(WINDOW_SUB_MENU);
        WindowReadSearch window = new WindowReadSearch(this, searcher);
        mControl.show(WINDOW_SEARCH, window);
        window.setOnItemClickListener(new SearchItemClickListener(this, window));
    }

    public void showQuickMenu() {
        mControl.dissmiss(WINDOW_SEARCH);
        WindowReadQuick window = new WindowReadQuick(this);
        window.setSearchRectListener(new QuickSearchClickListener(this, window));
        mControl.show(WINDOW_SEARCH, window);
    }

    /** Shows the TTS panel; mode 1 is the panel opened while reading aloud. */
    public void showTtsMenu(int mode) {
        if (mControl.isShowing(WINDOW_TTS)) {
            return;
        }
        ttsPanel = new WindowReadTTS(this);
        ttsPanel.setListenerWindowStatus(new TtsWindowStatusListener(this, ttsPanel));
        ttsPanel.setListener(new TtsWindowListener(this, ttsPanel));
        mControl.show(WINDOW_TTS, ttsPanel);
    }

    public void openSettings() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Activity_BookBrowser_TXT.this, ActivitySettingRead.class));
                Util.overridePendingTransition(Activity_BookBrowser_TXT.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        }, 300);
    }

    public void checkNavigateVisiable() {
        if (!mControl.hasShowMenu()) {
            hideNavigationIfIdle();
        }
    }

    public void hideNavigationIfIdle() {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar && mControl != null && !mControl.hasShowMenu()) {
            SystemBarUtil.closeNavigationBar(this);
        }
    }

    public void closeNavigationBarIfNeeded() {
        hideNavigationIfIdle();
    }

    public void dismissGuide() {
        mControl.dissmiss(WINDOW_CUSTOM);
    }

    public void setTipText(String text) {
        tipText = text == null ? "" : text;
        setTitle(tipText);
    }

    // ---------------------------------------------------------------- page and render

    public void refreshRender() {
        if (layoutCore != null) {
            layoutCore.onRefreshPage(true);
        }
        if (bookView != null) {
            bookView.requestRender();
        }
    }

    public void postRefresh() {
        mHandler.post(new RefreshPageTask(this));
    }

    /** Lays the book out again once, 200 ms later, however often it is asked for meanwhile. */
    public void scheduleRefresh() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        mHandler.postDelayed(new RefreshPageTask(this), 200);
    }

    public void startAutoReading() {
        mControl.dissmiss(WINDOW_SUB_MENU);
        layoutCore.onTryStartAutoScroll();
    }

    /** Orientation 0 is portrait, 1 landscape; anything else follows the sensor. */
    public void toggleScreenOrientation() {
        int direction = isScreenPortrait() ? 1 : 0;
        configChanger.setScreenDirection(direction);
        setScreenOrientation(direction == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public void requestScreenOrientation(int orientation) {
        setScreenOrientation(orientation);
    }

    /**
     * Keeps the chapter whose fee page is showing after a catalog jump, so refreshStory shows it
     * again once it is paid. The type (1, or 3 for online books and whole-book fees) is the fee
     * page's own and is not needed for that.
     */
    public void setOrientationBuffer(int chapterId, int type) {
        feeChapterId = chapterId;
    }

    // ---------------------------------------------------------------- bookmarks

    public boolean hasBookMarkOnPage() {
        return highLighter != null && highLighter.currPageIsHasBookMark();
    }

    public boolean isBookmarked() {
        return hasBookMarkOnPage();
    }

    /**
     * Sends a single-key sync delete of kind 1 for a removed bookmark. It is skipped for types 3
     * and 4 and when there is no book key.
     */
    public void syncRemoveBookmark(ReadState mark) {
        BookItem item = book.getBookItem();
        if (item.mType == 3 || item.mType == 4) {
            return;
        }
        String bookKey = CloudSyncUtil.fileKeyOf(item);
        if (StringUtils.isEmpty(bookKey)) {
            return;
        }
        // A bookmark's position is kept in its summary.
        ArrayList<String> idList = new ArrayList<>();
        idList.add(CloudSyncUtil.joinKey2(bookKey, mark.summary));
        CloudSyncManager.getInstance().addDrawNotes(1, bookKey, idList);
    }

    // ---------------------------------------------------------------- highlights

    public void toggleHighlight() {
        if (currentHighlight == null) {
            updateHighlightColor(HIGHLIGHT_COLOR_DEFAULT);
        } else {
            // the book's addHighlight removes the highlight (as the note catalog's delete uses it)
            book.addHighlight(currentHighlight);
            clearHighlightAndRefresh();
        }
    }

    public void updateHighlightColor(int color) {
        if (currentHighlight != null) {
            book.updateHighlight(currentHighlight, color);
        } else {
            // the book stores a highlight over the selection and gives its id, which a note then finds
            lastHighlightId = book.getChapterOffset(null, color);
        }
        clearHighlightAndRefresh();
    }

    public void addHighlightNote() {
        if (currentHighlight == null && lastHighlightId == 0) {
            // a note on a selection that has no highlight yet makes one, which NoteEditListener finds by its id
            lastHighlightId = book.getChapterOffset(null, HIGHLIGHT_COLOR_DEFAULT);
        }
        String text = currentHighlight != null ? currentHighlight.summary : layoutCore.getHighlightContent(-1, 0);
        String remark = currentHighlight != null && currentHighlight.remark != null ? currentHighlight.remark : "";
        Bundle content = UIShareEdit.initBundle(getString(R.string.read_bz), "", text, "", "", remark, false);
        new UIShareEdit(this, R.array.alert_btn_light_note, new NoteEditListener(this), content).show();
    }

    public void copyHighlightText() {
        String text = currentHighlight != null ? currentHighlight.summary : layoutCore.getHighlightContent(-1, 0);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        APP.showToast(R.string.copy_success);
        clearHighlightAndRefresh();
    }

    public void shareNote() {
        String text = currentHighlight != null ? currentHighlight.summary : layoutCore.getHighlightContent(-1, 0);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
        clearHighlightAndRefresh();
    }

    /** The highlight menu (its items go to HighlightMenuListener) above the selection, or below it where there is no room. */
    public void showHighlightMenu(TwoPointF selection) {
        lastHighlightId = 0; // a new selection: no highlight of it stored yet
        int height = Util.dipToPixel(this, 120);
        WindowReadHighlight window = new WindowReadHighlight(this, selection, 0, 0, bookView.getWidth(), height,
                WindowReadHighlight.SHOW_WINDOW_POS_TOP, false);
        window.setShowClear(currentHighlight != null);
        window.setListener(new HighlightMenuListener(this));
        window.setListenerWindowStatus(new HighlightWindowListener(this, window, true));
        mControl.show(WINDOW_CUSTOM, window);
        window.setParams(0, 0, bookView.getWidth(), height, selection, bookView.getWidth(), bookView.getHeight(),
                WindowReadHighlight.SHOW_WINDOW_POS_TOP, 0, Util.dipToPixel(this, 5));
    }

    /** The typo report (ActivityCorrect) for the selected text, with the book and the chapter (1-based id). */
    public void showErrorMenu() {
        Intent intent = new Intent(this, ActivityCorrect.class);
        intent.putExtra("bookId", String.valueOf(book.getBookItem().mBookID));
        intent.putExtra("bookName", book.getBookItem().mName);
        intent.putExtra("chapterId", String.valueOf(layoutCore.getChapIndexCur() + 1));
        intent.putExtra("chapterName", layoutCore.getChapterNameCur());
        intent.putExtra("remark", currentHighlight != null ? currentHighlight.remark : "");
        intent.putExtra("summary", currentHighlight != null ? currentHighlight.summary : layoutCore.getHighlightContent(-1, 0));
        startActivity(intent);
        Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
        mControl.dissmiss(WINDOW_CUSTOM);
        clearHighlightAndRefresh();
    }

    public void showDictInstallDialog() {
        APP.showTwoTextDialog(getString(R.string.tip), getString(R.string.dict_install_tip), new DictInstallDialogListener(this),
                null);
    }

    public void clearHighlightAndRefresh() {
        currentHighlight = null;
        if (layoutCore != null) {
            layoutCore.exitHighlight();
            layoutCore.onRefreshPage(false);
        }
        if (highLighter != null) {
            highLighter.clearPicture();
        }
    }

    /** Sets the aliquot (share/excerpt share level) of the given text and shares it. */
    public static void applyAliquot(Activity_BookBrowser_TXT activity, int aliquot, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("aliquot", aliquot);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        activity.clearHighlightAndRefresh();
    }

    /** Saves the image at the given core resource path to the pictures folder. */
    public void saveImage(String path, boolean toast, boolean share) {
        InputStream in = null;
        File out = new File(PATH.getImageSaveDir(), new File(path).getName());
        try {
            in = layoutCore.createResStream(path);
            if (in == null) {
                if (toast) {
                    APP.showToast(R.string.save_fail);
                }
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            if (toast) {
                APP.showToast(R.string.save_success);
            }
            if (share) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(out));
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        } catch (Exception e) {
            LOG.E("saveImage", e.getMessage());
            if (toast) {
                APP.showToast(R.string.save_fail);
            }
        } finally {
            FILE.close(in);
        }
    }

    // ---------------------------------------------------------------- TTS

    public void startTts() {
        if (book == null || !book.hasNotes()) {
            return;
        }
        ttsEnabled = true;
        // The panel's voice, speed and timeout changes go to this manager.
        if (readerController == null) {
            readerController = new TTSManager(this, layoutCore, book);
        }
        readerController.startTTSPlayer();
        showTtsMenu(1);
        layoutCore.startTTS();
        scheduleRestMinder();
    }

    public void startTTS() {
        startTts();
    }

    /** Reminds the reader to rest after the configured time of reading, or of reading aloud. */
    public void scheduleRestMinder() {
        cancelRestMinder();
        int minutes = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        if (minutes > 0) {
            mHandler.postDelayed(restMinder, minutes * 60 * 1000L);
        }
    }

    public void cancelRestMinder() {
        mHandler.removeCallbacks(restMinder);
    }

    private final Runnable restMinder = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(Activity_BookBrowser_TXT.this, Activity_RestMinder.class));
        }
    };

    // ---------------------------------------------------------------- online / fee / drm

    public void orderNextChapter() {
        if (layoutCore != null) {
            layoutCore.onGotoChap(layoutCore.getChapIndexCur() + 1);
        }
    }

    public void requestDrmBook(int type) {
        sourceType = type;
        book.openAsync();
    }

    public void handleDrmError(int errorCode, String errorMessage) {
        LOG.E("drm", errorCode + ":" + errorMessage);
        APP.showToast(errorMessage);
    }

    public void reportFindError(int errorCode, String errorMessage) {
        BEvent.event("read_find_error", errorCode + ":" + errorMessage);
        LOG.E("drm", "find error " + errorCode + ":" + errorMessage);
    }

    public void releaseWebWindow() {
        if (webWindow != null) {
            BookCityWindowManager.getInstance().hideWindow(4, webWindow);
            webWindow = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /** Reloads the current chapter, after a purchase or a read-time task changed what it shows. */
    public void refreshStory() {
        if (layoutCore != null) {
            layoutCore.reloadPage();
            if (feeChapterId >= 0) {
                layoutCore.onGotoChap(feeChapterId);
                feeChapterId = -1;
            }
            layoutCore.onRefreshPage(true);
        }
    }

    public long getTrackingId() {
        return book == null ? 0 : book.getBookItem().mBookID;
    }

    /** The index (from 0) of the chapter on screen; -1 before the book is laid out. */
    public int getCurrentChapterIndex() {
        return layoutCore == null ? -1 : layoutCore.getChapIndexCur();
    }

    /** The online book id the opener put in the intent ("bookId"); "0" when there is none. */
    public String getBookIDFromBundle() {
        String id = getIntent().getStringExtra("bookId");
        return id == null ? "0" : id;
    }

    /** Opens the batch purchase dialog for this book from startChapterId; buyType tells where it was opened from. */
    public void showBatchBuy(int startChapterId, int buyType) {
        if (book == null) {
            return;
        }
        BatchBuyDialog.Companion.show(this, String.valueOf(getTrackingId()), startChapterId, buyType,
                book.getBookItem().mFile, "reading");
    }

    /**
     * With addToShelf the open book stays on the shelf: the record's pending flag (mAddToShelf 1) is
     * cleared, as BatchBuyDialog does for a stored book outside the reader.
     */
    public void setAddToShelf(boolean addToShelf) {
        if (!addToShelf || book == null) {
            return;
        }
        BookItem item = book.getBookItem();
        if (item != null && item.mAddToShelf == 1) {
            item.mAddToShelf = 0;
            DBAdapter.getInstance().updateBookAddShelf(item);
        }
    }

    public void clearCurrActivity() {
        if (APP.getCurrActivity() == this) {
            APP.setCurrentActivity(null);
        }
    }

    /** Closes the book; with save the position and read history are written first. */
    public void finishBook(boolean save) {
        if (save) {
            saveReadPosition();
            syncNotes();
        }
        super.finish();
    }

    public void saveReadPosition() {
        if (book == null || layoutCore == null || !book.isBookOpened()) {
            return;
        }
        BookItem item = book.getBookItem();
        item.mReadPosition = layoutCore.getPosition();
        item.mReadPercent = layoutCore.getPositionPercent();
        item.mReadTime = System.currentTimeMillis();
        DBAdapter.getInstance().updateBook(item);
    }

    /**
     * The last read record that the store's continue-reading bar shows, as the HTML and comic readers save it.
     * Books with id 0 are not recorded. A missing cover file falls back to the cover path derived from the
     * book's file name; the chapter is the core's current one (its id from 1).
     */
    private void saveReadHistory() {
        if (book == null || book.getBookItem().mBookID == 0) {
            return;
        }
        BookItem item = book.getBookItem();
        String coverPath = item.mCoverPath;
        if (!FILE.isExist(coverPath)) {
            coverPath = PATH.getCoverJpgPath(item.mFile);
        }
        ReadHistoryEntry entry = new ReadHistoryEntry(item.mBookID, item.mName, item.mAuthor, coverPath, "",
                layoutCore.getChapIndexCur() + 1, layoutCore.getChapterNameCur(), System.currentTimeMillis(),
                item.mReadFullProgress, item.mFile);
        LastReadRecord.Companion.shared().save(entry);
    }

    private void registerReceivers() {
        if (fontChangedReceiver == null) {
            fontChangedReceiver = new FontChangedReceiver(this);
            // the font lists send it through the local broadcast manager
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(fontChangedReceiver, new IntentFilter("com.torbedor.iReader.read.font_changed"));
        }
        if (timeBatteryReceiver == null) {
            timeBatteryReceiver = new TimeBatteryReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(timeBatteryReceiver, filter);
        }
    }

    private void unregisterReceivers() {
        if (fontChangedReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(fontChangedReceiver);
            fontChangedReceiver = null;
        }
        if (timeBatteryReceiver != null) {
            unregisterReceiver(timeBatteryReceiver);
            timeBatteryReceiver = null;
        }
    }

    // ---------------------------------------------------------------- state used by the helpers

    /** Applies a user-made theme: its colours and background come from the custom window. */
    public static void handleUserTheme(Activity_BookBrowser_TXT activity, OrderedItem item) {
        activity.configChanger.theme(item.name);
        activity.showCustomMenu();
    }

    /**
     * Writes the reading state to the shelf record once reading stops (reading false); while
     * reading goes on it is written when the reader pauses or closes.
     */
    public static void updateReadState(Activity_BookBrowser_TXT activity, boolean reading) {
        if (!reading) {
            activity.saveReadPosition();
        }
    }

    public static void setFeeLoading(Activity_BookBrowser_TXT activity, boolean loading) {
        activity.feeLoading = loading;
    }

    public static void setFeeTaskPending(Activity_BookBrowser_TXT activity, boolean pending) {
        activity.feeTaskPending = pending;
    }

    public static void setPaid(Activity_BookBrowser_TXT activity, boolean paid) {
        activity.paid = paid;
        if (paid) {
            activity.refreshStory();
        }
    }

    public static CouponArrivalPopup getPopupHolder(Activity_BookBrowser_TXT activity) {
        return activity.popupHolder;
    }

    public static void setPopupHolder(Activity_BookBrowser_TXT activity, CouponArrivalPopup popup) {
        activity.popupHolder = popup;
    }

    public static boolean isAdDisplayedOf(Activity_BookBrowser_TXT activity) {
        return activity.adDisplayed;
    }

    public static View getPopupAnchor(Activity_BookBrowser_TXT activity) {
        return activity.browserContainer;
    }
}
