/*
 * Drives the home bookshelf screen. It loads shelf rows from DBAdapter into a grid, opens books
 * through a reader activity chosen by file type with an optional cover animation, and shows
 * folders in an overlay pager with rename, select-all and move-to panels. The edit state is held
 * in editState and mirrored into the BookShelfSelector singleton, which also holds the selection;
 * refreshEditState and restoreNormalMode move the toolbar and grids between normal and edit
 * states. Opening a book runs canOpenBook (which stores selectedItem), then startOpenBook or
 * playOpenAnimation, then setEditable, which starts the reader; onActivityResult then plays the
 * closing animation. Most callbacks are small listener classes that receive this fragment.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExpUploadManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.CONSTANT;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ReadTimer;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookDialog;
import com.torbedor.iReader.bookshelf.ui.BookCoverHolder;
import com.torbedor.iReader.bookshelf.ui.BookDragView;
import com.torbedor.iReader.bookshelf.ui.BookFolderAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookItemClickListener;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.bookshelf.ui.BookshelfGridAdapter;
import com.torbedor.iReader.bookshelf.ui.FolderGridAdapter;
import com.torbedor.iReader.bookshelf.ui.FolderPagerAdapter;
import com.torbedor.iReader.bookshelf.ui.FolderViewPager;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;
import com.torbedor.iReader.bookshelf.ui.ShelfDialogHelper;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.TextProgressDialog;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.iReader.widget.ActivityDialog;
import com.torbedor.iReader.wifi.WindowWifiSend;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;
import dialog.BookCoverInfo;
import dialog.BookHolder;
import coverflow.CoverFlowData;
import dialog.FileItem;
import dialog.RecommendInfo;
import listener.IClickShadowAreaListener;
import shelflistener.DismissFolderListener;
import v9.BookImageCallback;
import listener.FolderNameCallback;
import v9.StringCallback;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog.OnOutsideTouchListener;
import v9.IntEventCallback;
import app.wps.open.WpsOpener;
import bookshelf.presenter.ShelfPresenter;
import app.shelf.ShelfView;
import startup.ShelfStartup;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Implements ShelfView, so the presenter and the helper listener classes drive the screen through
 * these methods and read back its drag, edit and selection state.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
public class BookShelfFragment extends BaseStoreBackFragment implements ShelfView {


    public static final String TAG = "ActivityBookShelf";
    private String originalFolderName;
    // Package-private flags and views like this one are read and written by the helper listener
    // classes constructed with this fragment.
    boolean needsRefresh;
    boolean isAnimating;
    boolean isFolderOnlyShown;
    LinearLayout folderContainer;
    TextView folderNameView;
    private RelativeLayout folderOnlyTopBar;
    EditText folderNameEdit;
    LinearLayout folderNameLayout;
    private RelativeLayout folderOnlyLayout;
    ImageView folderNameIcon;
    TextView selectAllButton;
    IntEventCallback bookShelfListener;
    BookShelfFrameLayout folderFrame;
    BookShelfFrameLayout folderOnlyFrame;
    FolderViewPager folderPager;
    ArrayList<String> classNames;
    private TextProgressDialog loadingDialog;
    private TextProgressDialog waitDialog;
    private ActivityDialog hintPopup;
    // Supplied through showClassify(ShelfPresenter); loadShelfCursor passes it to the grid adapter
    // when the adapter is first created, so it must be set before the first refresh to reach that
    // adapter.
    ShelfPresenter shelfOperator;
    // Time of the most recent checkClickInterval call; every call updates it, whether or not that
    // call is rejected.
    private long lastClickTime = 0;
    // Reset to 0 at the start of each onActivityResult and set to 9 only for request code 9.
    private int openResultCode;
    // Filled from the reader's "OpenFailCode" and "OpenFailMessage" extras in onActivityResult and
    // consumed, then cleared, by showBookInfo after the closing animation.
    private int openFailCode;
    private String openFailMessage;
    View deleteButton;
    View moveToButton;
    View sortButton;
    View shareButton;
    View addButton;
    View bookDetailButton;
    private View headCenterView;
    View welfareButton;
    View searchButton;
    View leftButton;
    TextProgressDialog alertDialog;
    ViewGridBookShelf bookShelfGrid;
    private BookshelfGridAdapter bookShelfAdapter;
    BookShelfPullLayout pullLayout;
    private View emptyView;
    private View emptyButton;
    OpenBookView openBookView;
    private FolderPagerAdapter folderAdapter;
    private SearchLocalBookDialog searchDialog;
    // Point the open or close animation is anchored to; computed in startOpenBook or
    // playOpenAnimation and reused by closeFolder as the end point under time sort.
    private Point firstPoint;
    // Height of the top area added to the first cell's y; startOpenBook fills it lazily from the
    // dimension resource, and playOpenAnimation overwrites it with the resource value plus
    // MENU_HEAD_HEI on API 19 and later.
    private int topHeight;
    // Cleared each time setEditable launches a book; onActivityResult animates the close only when
    // it is non-null and canAnimate is true.
    CoverFlowData pendingOpenInfo;
    private View rightFinishButton;
    private String fileSendBooks;
    // fileSendBooks and fileInternalBooks cache SPHelperTemp strings, read on first use and then
    // kept; setEditable checks whether the opened book's id occurs in them.
    private String fileInternalBooks;
    private RelativeLayout headLayout;
    // Name of the folder class shown in the overlay; renameFolder, reloadOpenFolder and
    // setTitleText keep it in step with folderNameView.
    String currentClassName;
    // Book being opened; canOpenBook stores it before any check, and setEditable, onActivityResult
    // and onResume read it later.
    BookHolder selectedItem = null;
    // True while an open or close animation runs; playOpenAnimation refuses to start a second one,
    // and handleKeyEvent returns it so key events are swallowed meanwhile.
    boolean isOpening = false;
    private void onEditStateHook() {
    }

    private long scaleInDuration = 250l;
    private long scaleOutDuration = 150l;

    // Local copy of the shelf mode; showClassify(EditMode) is the one place that changes it and
    // the selector together.
    EditMode editState = EditMode.Normal;

    BookItemClickListener bookItemClickListener = new ShelfItemClickListener(this);

    public enum OpenMode {
        NONE, Animation
    }

    final void onFolderNameHook(String name) {
    }

    @Override
    public String getPageId() {

        return "bookshelf_home_page";
    }

    // Minimum gap in milliseconds used by checkClickInterval; a call with an interval other than
    // -1 replaces it.
    private long clickIntervalMs = 500L;

    boolean isRefreshing = false;

    private AdapterView.OnItemClickListener folderItemClickListener = new ItemClickListener(this);
    private ViewGridBookShelf.DrawCompleteListener drawCompleteListener = new DrawCompleteClearTask(this);
    private FolderNameCallback newFolderListener = new FolderCreateListener(this);
    TextWatcher folderNameWatcher = new FolderNameWatcher(this);
    private View.OnClickListener selectAllClickListener = new SelectAllClickListener(this);
    private OnOutsideTouchListener outsideTouchListener = new ShelfOutsideTouchListener(this);
    private IClickShadowAreaListener clickShadowAreaListener = new ToolbarShownListener(this);
    private BookShelfSelector.OnCountChangeListener stateChangeListener = new EmptyShelfCallback(this);
    DismissFolderListener dismissFolderListener = new DragEndListener(this);
    private View.OnClickListener folderNameClickListener = new CancelClickListener(this);
    BookImageCallback longClickListener = new ItemLongPressListener(this);
    private View.OnClickListener folderOnlyTopBarListener = new MoreClickListener(this);
    StringCallback notifyListener = new TitleChangeListener(this);

    /**
     * 书架头部编辑模式中的监听函数
     */
    private View.OnClickListener headDeleteListener = new ShelfToolbarListener(this);

    /**
     * 首页菜单搜索,添加，等按钮
     */
    private View.OnClickListener headMenuListener = new ShelfMenuListener(this);

    WindowWifiSend wifiSendWindow = null;

    private BroadcastReceiver netChangeReceiver = new ShelfNetChangeReceiver(this);

    private BroadcastReceiver bookReceiver = new ShelfPullMsgReceiver(this);
    // Set to 850 whenever onActivityResult starts a closing animation.
    private int delayMs = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The fragment keeps its inflated rootView across view recreation; a view may have only
        // one parent, so it is detached from the old container before being returned again.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(rootView);
            }
            return rootView;
        }
        // Inflated with a null parent, so the layout's root layout parameters are not applied at
        // this point.
        rootView = inflater.inflate(R.layout.home_shelf_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        // The grid being null marks the first creation; the block below does one-time setup, while
        // the code after it runs on every call.
        if (bookShelfGrid == null) {
            // Starts each new shelf with an empty selection in Normal state, since the selector
            // singleton outlives this fragment.
            BookShelfSelector.getInstance().clearSelection();
            BookShelfSelector.getInstance().setShelfState(EditMode.Normal);

            // The stored count is read before being incremented, so runTimes is 0 on the first
            // run; together with the "RatingBookShelf" flag the prompt can appear from the third
            // run onward (runTimes 2 > 1).
            int runTimes = SPHelper.getInstance().getInt(CONSTANT.RUN_TIMES_KEY, 0);
            SPHelper.getInstance().setInt(CONSTANT.RUN_TIMES_KEY, runTimes + 1);
            if (runTimes > 1 && SPHelper.getInstance().getBoolean("RatingBookShelf", false)) {
                RatingPromptHelper.showRatingPrompt(RatingPromptHelper.RatingSource.BOOK_SHELF);
            }
            openBookView = (OpenBookView) getActivity().findViewById(R.id.open_book_view);
            bookShelfGrid = (ViewGridBookShelf) findViewSafe(R.id.bookShelf_GridShelf_ID);
            bookShelfGrid.setShelfView(this);
            if(APP.isInitialized()){
                bookShelfGrid.setOnBookItemClickListener(bookItemClickListener);
                bookShelfGrid.setILongClickListener(longClickListener);
            }

            bookShelfGrid.setIdrawCompleteListener(drawCompleteListener);
            rightFinishButton = findViewSafe(R.id.tvRightFinish);
            searchButton = findViewSafe(R.id.bookshelf_head_search_icon);
            sortButton = findViewSafe(R.id.bookshelf_head_sort_icon);
            addButton = findViewSafe(R.id.bookshelf_head_add_icon);
            welfareButton = findViewSafe(R.id.bookshelf_head_welfare);
            deleteButton = findViewSafe(R.id.bookshelf_head_delete_icon);
            moveToButton = findViewSafe(R.id.bookshelf_head_moveto_icon);
            shareButton = findViewSafe(R.id.bookshelf_head_share_icon);
            bookDetailButton = findViewSafe(R.id.bookshelf_head_bookdetail_icon);
            leftButton = findViewSafe(R.id.flleft);

            deleteButton.setOnClickListener(headDeleteListener);
            moveToButton.setOnClickListener(headDeleteListener);
            shareButton.setOnClickListener(headDeleteListener);
            bookDetailButton.setOnClickListener(headDeleteListener);
            searchButton.setOnClickListener(headMenuListener);
            sortButton.setOnClickListener(headMenuListener);
            leftButton.setOnClickListener(headMenuListener);
            addButton.setOnClickListener(headMenuListener);
            welfareButton.setOnClickListener(headMenuListener);
            headCenterView = findViewSafe(R.id.bookShelf_head_Center_ID);
            pullLayout = (BookShelfPullLayout) findViewSafe(R.id.bookshelf_pull_layout);
            pullLayout.setRefreshView(bookShelfGrid);
            // Pull-to-refresh gets a listener here but stays disabled until showItem receives a
            // recommendation whose type is not 0.
            pullLayout.setOnRefreshListener(new PullLayoutListener(this));
            headLayout = (RelativeLayout) findViewSafe(R.id.bookShelf_head_ID);
            headLayout.setOnTouchListener(new ConsumeTouchListener(this));
            pullLayout.setPullToRefreshEnabled(false);
            // Lets a long press on the grid open the fragment's context menu.
            registerForContextMenu(bookShelfGrid);
            // The IdleRefreshHandler is handed to the main thread's message queue and is invoked
            // when that queue has no pending messages, after the first layout work.
            Looper.myQueue().addIdleHandler(new IdleRefreshHandler(this));

            bookShelfGrid.setOnBookItemClickListener(bookItemClickListener);
            bookShelfGrid.setILongClickListener(longClickListener);
        }

        // Drawing cache is turned back on here and in onResume, and turned off in onPause through
        // disableDrawingCache.
        bookShelfGrid.setDrawingCacheEnabled(true);


        // The database is opened before refresh, because refresh and loadFolderCursor query it
        // straight away.
        DBAdapter.getInstance().open();
        refresh();
        // If a folder overlay was left open, its books are reloaded too; an empty result closes
        // the folder (report = true).
        if (folderFrame != null && folderFrame.getVisibility() == View.VISIBLE) {
            loadFolderCursor(currentClassName, true);
        }

        ShelfStartup.getInstance().run();
    }

    /**
     * 显示"什么排序方式，选择"的那个菜单
     */
    final void showSortMenu() {
        // The menu entries come from IMenu; onSortItemClicked later reads the clicked entry's
        // Aliquot tag to pick the sort.
        ArrayList<Aliquot> list = IMenu.initAliquotBookSort();
        ZYContextMenu sortMenu = new ZYContextMenu(getActivity(), R.style.DialogYesDimEnabled,
                R.style.dialog_style);
        sortMenu.setTitle(R.string.book_menu_sort);
        // Only the title row is hidden; the title text set above is kept.
        if (sortMenu.getTitleLayout() != null) {
            sortMenu.getTitleLayout().setVisibility(View.GONE);
        }
        sortMenu.build(list, 19, view -> onSortItemClicked(sortMenu,view));
    }

    /**
     * 点击了菜单中的按钮
     */
    private void onSortItemClicked(ZYContextMenu sortMenu, View view) {
        // The menu is dismissed before the debounce check, so a rejected rapid tap still closes
        // it.
        sortMenu.dismiss();
        // Passing -1 keeps the interval from the last explicit call, 500 ms by default.
        if (checkClickInterval(-1)) {
            return;
        }
        // The wait dialog is left showing here; the sort runs on a background thread and
        // dismissWaitDialog is the matching close.
        showWaitDialog(APP.getString(R.string.dealing_tip));
        HashMap<String, String> map = new HashMap<>();
        // 通过TAG判断点击了哪一项
        switch (((Aliquot) view.getTag()).mAliquotId) {
            case 84:
                map.put("order", "5");
                changeSortMode(5);
                // The chosen mode is also stored in the read config, next to the sort started by
                // changeSortMode.
                ConfigMgr.getInstance().getReadConfig().setBookLordeTiaMode(5);
                BEvent.gaEvent("ActivityBookShelf", "button_press", "sequence_click_color", null);
                break;
            case 81:
                map.put("order", "2");
                changeSortMode(1);
                ConfigMgr.getInstance().getReadConfig().setBookLordeTiaMode(1);
                BEvent.gaEvent("ActivityBookShelf", "button_press", "sequence_click_name", null);
                break;
            case 80:
                map.put("order", "1");
                changeSortMode(3);
                ConfigMgr.getInstance().getReadConfig().setBookLordeTiaMode(3);
                BEvent.gaEvent("ActivityBookShelf", "button_press", "sequence_click_time", null);
                break;
            case 83:
                map.put("order", "4");
                changeSortMode(4);
                ConfigMgr.getInstance().getReadConfig().setBookLordeTiaMode(4);
                BEvent.gaEvent("ActivityBookShelf", "button_press", "sequence_click_load", null);
                break;
            case 82:
                map.put("order", "3");
                changeSortMode(2);
                ConfigMgr.getInstance().getReadConfig().setBookLordeTiaMode(2);
                BEvent.gaEvent("ActivityBookShelf", "button_press", "sequence_click_folder", null);
                break;
            default:
                break;
        }
        BEvent.event("bkshelf_orderBy", map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end tracking is sent only while visible, matching the page-start call in onResume.
        if (!isHidden()) {
            BEvent.umOnPageEnd(getPageId());
        }
        disableDrawingCache();
    }

    // Reuses a dialog that is already showing and only changes its text, so repeated calls do not
    // stack dialogs; either way it cannot be cancelled by the back key or an outside touch.
    final void showWaitDialog(String str) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.setMessage(str);
        } else {
            waitDialog = new TextProgressDialog(getActivity());
            waitDialog.setMessage(str);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
        waitDialog.setCancelable(false);
    }

    private void changeSortMode(int type) {
        // The catch only covers creating and starting the thread; exceptions thrown inside
        // SortRunnable are not caught here.
        try {
            sortInBackground(type);
        } catch (Exception e1) {
            e1.printStackTrace();
            LOG.I("LOG", " book shelf changeCursor Exception");
        }
    }

    private void sortInBackground(final int type) {
        new Thread(new SortRunnable(this, type)).start();
    }


    final void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next showWaitDialog always builds a fresh
        // dialog.
        waitDialog = null;
    }

    final void openBookItem(BookHolder v) {
        // The import placeholder item (path "Net_Book_Path") never opens a book.
        if (isImportBook(v)) {
            return;
        }
        // canOpenBook records the holder in selectedItem and may show a download or damaged-book
        // dialog instead of opening.
        if (canOpenBook(v)) {
            openBookWithAnim(v, null, OpenMode.NONE);
        }

    }

    // Posted to the application handler rather than run directly, so it runs after the current
    // click handling finishes.
    private void openBookDelayed(BookHolder v) {
        IreaderApplication.getInstance().getHandler().post(new ShelfDeleteDialogRunnable(this, v));
    }

    final void openBookWithAnim(final BookHolder v, View item, final OpenMode openMode) {
        if (v == null) {
            return;
        }
        // 压缩包类型且存在修复文件时先提示
        if ((v.type == 9 || v.type == 10)
                && FILE.isExist(PATH.getOpenFailPathFor(v.path))) {
            APP.showDialog_custom(getString(R.string.title_fix_lastopen),
                    getString(R.string.tips_lastopen_fail),
                    R.array.alert_btn_fix_openfail, new ShelfFixBookListener(
                            this, v, item, openMode), true, null);
            return;
        }

        startOpenBook(v, item, openMode);
    }

    final void startOpenBook(final BookHolder v, View item, final OpenMode openMode) {
        // NONE opens right away without animation, anchoring the later close point to the first
        // grid cell; Animation plays the cover animation first.
        switch (openMode) {
            case NONE:
                firstPoint = new Point();
                if (bookShelfGrid != null && bookShelfGrid.getChildCount() > 0) {
                    BookImageView first = (BookImageView) bookShelfGrid.getChildAt(0);
                    // x = grid left + first child's left + LEFT_MARGIN, e.g. 0 + 24 + 12 = 36 px
                    // for a first cell at 24 px with a 12 px margin.
                    firstPoint.x = getItemX(first);
                }
                // Computed only while topHeight is 0; after playOpenAnimation has run, its value
                // (including MENU_HEAD_HEI on API 19+) is reused.
                topHeight = topHeight == 0 ? (int) (APP.getResources().getDimension(R.dimen.default_public_top_hei)) : topHeight;
                firstPoint.y = bookShelfGrid.getTop() + (BookImageView.TOP_OFFSET) + (BookImageView.TOP_MARGIN) + topHeight;
                openBookView.setFirstPoint(firstPoint);
                // Launches the reader for selectedItem at once; false selects request code 6 in
                // setEditable.
                setEditable(false);
                break;
            case Animation:
                playOpenAnimation(v, item);
                break;
            default:
                break;
        }
    }

    void playOpenAnimation(final BookHolder v, View item) {
        // With animations turned off the handler gets message 203 and no view animation is set up.
        if (ConfigMgr.getInstance().getGeneralConfig().disableAnimation) {// 不播放动画
            handler.sendEmptyMessage(203);
            return;
        }
        //正在播放一个动画
        if (isOpening) {
            return;
        }
        BookImageView bookCircleView = (BookImageView) item;
        // determinPosition gives the cover's on-screen [x, y]; on API 19 and later the y value is
        // shifted by IMenu.MENU_HEAD_HEI.
        int[] position = Util.determinPosition(bookCircleView);
        int top = position[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top += IMenu.MENU_HEAD_HEI;
        }
        // Under time sort the anchor is the first grid cell; under any other sort it is the tapped
        // cover's own position.
        if (BookSHUtil.isTimeSort()) {
            firstPoint = new Point();
            if (bookShelfGrid != null && bookShelfGrid.getChildCount() > 0) {
                BookImageView first = (BookImageView) bookShelfGrid.getChildAt(0);
                firstPoint.x = getItemX(first);
            }
            topHeight = (int) (APP.getResources().getDimension(R.dimen.default_public_top_hei));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                topHeight += IMenu.MENU_HEAD_HEI;
            }

            firstPoint.y = bookShelfGrid.getTop() + (BookImageView.TOP_OFFSET) + (BookImageView.TOP_MARGIN) + topHeight;
            openBookView.setFirstPoint(firstPoint);
        } else {
            firstPoint = new Point();
            firstPoint.x = position[0];
            firstPoint.y = top;
            openBookView.setFirstPoint(firstPoint);
        }

        // Set before open() so that a second tap during the animation hits the guard above.
        isOpening = true;
        // The animation starts from the tapped cover's drawable and position;
        // AnimationListenerRunnable receives this fragment when the animation reports back.
        openBookView.open(new AnimationListenerRunnable(this),
                bookCircleView.getBookCoverDrawable(), position[0], top, v.name);
    }

    @Override
    public void setEditable(final boolean bViewInteral) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // Nothing opens unless canOpenBook or a listener has stored a book first.
        if (selectedItem == null) {
            return;
        }

        recordOpenedBook(selectedItem);

        // Cleared for every launch, so onActivityResult animates the close only when something
        // fills it again before the reader returns.
        pendingOpenInfo = null;

        try {
            if (fileSendBooks == null) {
                fileSendBooks = SPHelperTemp.getInstance().getString("file_send_books", "");
            }
            // A plain substring test on the stored string: the id's decimal text is looked for
            // anywhere in it.
            if (selectedItem != null && selectedItem.bookId > 0 && fileSendBooks.contains(String.valueOf(selectedItem.bookId))) {
                BEvent.gaEvent("ActivityBookShelf", "open_gbook", String.valueOf(selectedItem.bookId), null);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final int code = bViewInteral ? 4 : 6;

        // Books whose downTotalSize is a CartoonUtil special value open in the cartoon viewer at
        // the position parsed from readPosition and skip the file-based readers below.
        if (CartoonUtil.isSpecialValue(selectedItem.downTotalSize)) {
            int[] position = CartoonUtil.parseOpenPosition(selectedItem.readPosition);
            CartoonUtil.openCartoonFromFragment(selectedItem.bookId, position[0], position[1], code, this);
            HashMap<String, String> map = new HashMap<>();
            map.put("", String.valueOf(selectedItem.bookId));
            BEvent.event("bkCartoon", map);
            scheduleRefresh();
            BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
            return;
        }
        ExpUploadManager.getInstance().resume(Account.getInstance().getUserName());
        Intent intent;
        String category = "";
        // 按文件类型选择打开方式
        switch (selectedItem.type) {
            case 3:
                category = "";
            case 4:
                intent = new Intent(context, Activity_BookBrowser_HTML.class);
                BEvent.gaEvent("", "", category.equals("unknow") ? "html" : category, null);
                break;
            case 14:
                if ("unknow".equals("unknow")) {
                    category = "";
                }
            case 15:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 16:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 17:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 18:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 19:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 20:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 21:
                if (category.equals("unknow")) {
                    category = "";
                }
            case 22:
                if (category.equals("unknow")) {
                    category = "";
                }
                // openDocument returning false means the document could not be handed off, and
                // only a toast is shown.
                if (!WpsOpener.openDocument(selectedItem.path)) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
                BEvent.gaEvent("", "", category, null);
                return;
            case 12:
                try {
                    // The PDF activity class lives in the plugin, so it is loaded by name only
                    // after the newest plugin version has been loaded.
                    PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                    Class<?> clazz = IreaderApplication
                            .getInstance()
                            .getClassLoader()
                            .loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    intent = new Intent(context, clazz);
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashHandler.throwNativeCrash(e);
                    if (openBookView != null) {
                        closeOpenBookView();
                    }
                    String pluginId = PluginUtil.getZipPath("pluginwebdiff_pdf");
                    DownloadInfo info = DownloadManager.getInstance().getTaskInfo(pluginId);
                    if (info != null) {
                        AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
                        PluginInstaller.getInstance().unInstall(plugin, info);
                    }
                    PushRouter.showPdfDownloadDialog();
                    return;

                }
                BEvent.gaEvent("", "", null, null);
                break;
            default:
                intent = new Intent(getActivity(), Activity_BookBrowser_TXT.class);
                if (selectedItem.type == 8
                        || selectedItem.type == 9
                        || selectedItem.type == 10) {
                    BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
                } else if (selectedItem.type == 5) {
                    BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
                } else if (selectedItem.type == 1) {
                    BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
                } else if (selectedItem.type == 25) {
                    BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
                } else {
                    BEvent.gaEvent("", "", String.valueOf(selectedItem.bookId), null);
                }
                break;
        }
        // Both reader activities receive the file path and the saved read progress as extras.
        intent.putExtra("FilePath", selectedItem.path);
        intent.putExtra("readProgress", selectedItem.readProgress);

        // The request code decides which branch of onActivityResult handles the return.
        startActivityForResult(intent, bViewInteral ? 4 : code);
        Util.overridePendingTransition(context, 0,
                R.anim.anim_book_read_out);
        // Posts ShelfScrollToTopRunnable 50 ms later, so the shelf is updated behind the reader.
        scheduleRefresh();

        try {
            if (fileInternalBooks == null) {
                fileInternalBooks = SPHelperTemp.getInstance().getString("file_internal_books", "");
            }
            if (selectedItem != null && selectedItem.bookId > 0 && fileInternalBooks.contains(String.valueOf(selectedItem.bookId))) {
                BEvent.gaEvent("ActivityBookShelf", "manage_sbook_click", String.valueOf(selectedItem.bookId), null);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void showClassify(ShelfPresenter presenter) {
        // Keeps the presenter that loadShelfCursor hands to the grid adapter and setDisplayMode
        // calls.
        shelfOperator = presenter;
    }

    private void recordOpenedBook(BookHolder b) {
        try {
            // Every type except 12 switches ReadTimer to mode 2; onActivityResult and onResume put
            // it back to mode 0.
            if (b != null && b.type != 12) {
                ReadTimer.setMode(2);
            }
            // The holder's row id is stored under "shake_sort_rencent_book"; any failure in this
            // method is only printed.
            SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", b.id);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }

    }

    private void scheduleRefresh() {
        // Runs the same runnable as scrollToTop, but 50 ms later.
        handler.postDelayed(new ShelfScrollToTopRunnable(this), 50);

    }



    private int getItemX(BookImageView first) {
        return bookShelfGrid.getLeft() + first.getLeft() + BookImageView.LEFT_MARGIN;
    }

    final boolean canOpenBook(BookHolder v) {
        // Stored first, so even a rejected book becomes selectedItem for later callbacks.
        selectedItem = v;
        // A non-zero cover status makes a tap pause that book's download task and redraw its cover
        // instead of opening it; the search dialog, if shown, is updated too.
        if (selectedItem != null && selectedItem.coverInfo.status != 0) {
            app.book.drm.DownloadManager.getInstance().pauseTask(selectedItem.path);
            removeFromOrder(selectedItem.path, false);
            if (searchDialog != null && searchDialog.isShowing()) {
                searchDialog.updateBookState(selectedItem.path, false);
            }
            return false;
        }

        // A missing file blocks opening unless it is a cartoon entry; books with a bookId are
        // offered the damaged-book dialog, others go through openBookDelayed.
        if (selectedItem != null && !(new File(selectedItem.path).exists()) && !CartoonUtil.isSpecialValue(selectedItem.downTotalSize)) {
            if (selectedItem.bookId != 0) {
                showDamagedBookDialog(selectedItem.path, selectedItem.name, selectedItem.bookId);
            } else {
                openBookDelayed(selectedItem);
            }
            return false;
        }
        // PDF books need the "pluginwebdiff_pdf" plugin installed before setEditable may load its
        // activity.
        if (selectedItem != null && selectedItem.type == 12
                && !PluginManager.isInstall("pluginwebdiff_pdf")) {
            PushRouter.showPdfDownloadDialog();
            return false;
        }
        // Office types need "plugin_office"; the plugin is created a second time to decide whether
        // to show the download dialog.
        if (selectedItem != null
                && FileItem.isOfficeType(selectedItem.type)
                && !PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
            // check if office plugin installed
            AbsPlugin plugin = PluginFactory.createPlugin("plugin_office");
            if (plugin != null && !plugin.isInstall(0.0, false)) {
                PushRouter.showOfficeDownloadDialog();
            }
            return false;
        }
        return true;
    }

    private void showDamagedBookDialog(String path, String bookName, int bookId) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }

        // The dialog cannot be dismissed by back or an outside tap; only its own key and
        // outside-touch listeners and the two buttons act on it.
        final ButtonDialog dialog = new ButtonDialog(context);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOutsideTouchListener(new DismissDialogListener(this, dialog));
        dialog.setTitle(R.string.dict_dlg_restmind_title);
        // Paired with the two button labels in the same order: cancel, then delete-and-download.
        Boolean[] isDismiss = new Boolean[]{false, true};
        TextView tv = dialog.getTipTextView();
        if(tv != null){
            tv.setPadding(0,0,0,0);
        }
        dialog.setTipTextResource(R.string.book_damaged_delete_download_content);
        int layoutColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int bgColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int btnColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        dialog.setButtonTextArray(new String[]{APP.getString(R.string.btn_cancel),
                APP.getString(R.string.book_damaged_delete_download)}, isDismiss, layoutColor, bgColor, btnColor);
        // The listener gets the book id and name, so the chosen action can refer to that book.
        dialog.setCompoundChangeListener(new OpenBookStoreListener(this, dialog, context, bookId, bookName));
        dialog.show();
    }

    @Override
    public void removeFromOrder(String path, boolean cancelFlag) {
        if (path == null || path.equals("")) {
            return;
        }
        if (bookShelfGrid != null && bookShelfGrid.isShown()) {
            int first = bookShelfGrid.getFirstVisiblePosition();
            int last = bookShelfGrid.getLastVisiblePosition();
            // Visible children are indexed from 0, so last - first + 1 cells are checked, e.g.
            // positions 8 to 15 give children 0 to 7; the loop stops at the first cover that
            // matched.
            for (int i = 0; i <= last - first; i++) {
                if (refreshItemForPath((BookImageView) bookShelfGrid.getChildAt(i), path, cancelFlag)) {
                    break;
                }
            }
        }
        if (folderFrame != null && folderFrame.isShown()) {
            ViewGridFolder folder = getCurrentFolderView();
            if (folder != null) {
                int first = folder.getFirstVisiblePosition();
                int last = folder.getLastVisiblePosition();
                for (int i = 0; i <= last - first; i++) {
                    if (refreshItemForPath((BookImageView) folder.getChildAt(i), path, cancelFlag)) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void clearSelection() {
        if (bookShelfAdapter != null) {
            bookShelfAdapter.notifyDataSetChanged();
        }
        // The folder adapter is refreshed only while the folder overlay is shown.
        if (isDragging()) {
            BookFolderAdapter adapter = getFolderAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void enterEditMode(EditMode mode, BookImageView view, ModeCallback callback) {
        // Normal leaves edit mode, Edit_Normal enters it, and Eidt_Drag goes from Edit_Normal to
        // drag or starts a drag from Normal; a drag request while already dragging does nothing.
        if (mode == EditMode.Normal) {
            exitEditMode(callback);
        } else if (mode == EditMode.Eidt_Drag) {
            if (editState == EditMode.Edit_Normal) {
                enterDragMode();
            } else if (editState == EditMode.Normal) {
                beginDrag(view);
            }
        } else if (mode == EditMode.Edit_Normal) {
            enterEditMode(view);
        }
    }

    @Override
    public void showDialog(String msg, DialogInterface.OnDismissListener listener) {
        if (getActivity() == null) {
            return;
        }
        // A loading dialog that is already showing is reused; only its message is replaced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(msg);
        } else {
            loadingDialog = new TextProgressDialog(getActivity());
            loadingDialog.setMessage(msg);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        // With no listener given, DialogDismissHandler is attached instead, so every loading
        // dialog has a dismiss handler.
        DialogInterface.OnDismissListener dismissListener = listener == null ? new DialogDismissHandler(this) : listener;
        loadingDialog.setOnDismissListener(dismissListener);
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void handleMessage2(Message msg) {
        // The message carries the downloaded file's path in obj; a blank path ends handling.
        String filePath = (String) msg.obj;
        if(StringUtils.isBlank(filePath)){
            return;
        }
        boolean toast = true;
        // The "notShowToast" extra suppresses the toast only; the shelf and search dialog are
        // still refreshed.
        if (msg.getData() != null) {
            toast = !msg.getData().getBoolean("notShowToast");
        }
        if (toast) {
            APP.showToast(FILE.getNameNoPostfix(filePath) + getResources().getString(R.string.download_complete));
            UiKeyConstants.logInfo("",
                    FILE.getNameNoPostfix(filePath) + getResources().getString(R.string.download_complete));
        }

        // Notifies the adapters so the finished book's cover redraws with its new state.
        clearSelection();
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.updateBookState((String) msg.obj, false);
        }
    }

    private boolean refreshItemForPath(BookImageView imageView, String bookPath, boolean cancelFlag) {
        if (imageView == null) {
            return false;
        }
        // A single book cover has one holder, checked at index 0.
        if (!imageView.isFolder) {
            return refreshHolder(imageView, bookPath, cancelFlag, 0);
        }

        // 文件夹最多检查前4本书
        int count = imageView.getChildHolderCount();
        if (count > 4) {
            count = 4;
        }

        for (int i = 0; i < count; ++i) {
            if (refreshHolder(imageView, bookPath, cancelFlag, i)) {
                return true;
            }
        }

        return false;
    }


    private boolean refreshHolder(BookImageView imageView, String bookPath, boolean cancelFlag, int index) {
        BookHolder h = imageView.getChildHolder(index);
        if (h == null) {
            return false;
        }
        if (h.path.equals(bookPath)) {
            // 刷新
            BookCoverInfo updatedBook = bookShelfAdapter.getCursorAdapter().loadReadInfo(h.path);
            h.coverInfo.progress = updatedBook.progress;
            h.coverInfo.status = updatedBook.status;

            BookCoverHolder cover = imageView.getCoverAt(index);
            // When no cover exists at the holder's index, index 10 is tried as a fallback.
            if (cover == null) {
                cover = imageView.getCoverAt(10);
            }
            if (cover != null) {
                // cancelFlag only marks the cover changed; the new progress and status are applied
                // either way.
                if (cancelFlag) {
                    cover.setChanged(true);
                }
            }
            // postInvalidate may be called off the main thread, so this works whichever thread
            // delivers the update.
            imageView.postInvalidate();
            return true;
        }
        return false;
    }


    final boolean isImportBook(BookHolder v) {
        // The import analytics event is sent on every call, before the path test.
        BEvent.gaEvent("ActivityBookShelf", "button_press", "import_book", null);
        if (v != null && v.path != null
                && v.path.equals("Net_Book_Path")) {
            return true;
        }
        return false;
    }

    public void showFolder(String name) {
        // Re-registers the grid's context menu and clears any drag position left from a previous
        // drag.
        registerForContextMenu(bookShelfGrid);
        bookShelfGrid.dragPosition = -1;
        bookShelfGrid.resetDrag();

        // The pager pages are rebuilt from the class names in the database each time a folder is
        // shown.
        classNames = DBAdapter.getInstance().queryShelfItemAllClass();
        int pos = 0;
        if (name == null) {
            currentClassName = classNames.get(0);
        } else {
            currentClassName = name;
            // indexOf gives -1 when the name is not among the classes.
            pos = classNames.indexOf(currentClassName);
        }

        folderNameView.setText(currentClassName);
        folderPager = (FolderViewPager) folderFrame.findViewById(R.id.folder_view_pager);
        folderPager.setInterceptor(this);
        if (folderAdapter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                folderAdapter = new FolderPagerAdapter(activity, classNames, this);
            }
        } else {
            folderAdapter.setClassNames(classNames);
        }
        folderPager.setAdapter(folderAdapter);

        // Head views are wired here only for page 0; the page change listener is attached after
        // setCurrentItem, so that call does not reach it.
        if (pos == 0) {
            showHeadViews();
        }

        folderPager.setCurrentItem(pos);
        folderPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    final void showHeadViews() {
        // Each pager page is its own ViewGridFolder, so its listeners are attached when it becomes
        // the shown page, and currentClassName is taken from it.
        ViewGridFolder currentFolderView = getCurrentFolderView();
        if (currentFolderView != null) {
            currentClassName = currentFolderView.getClassName();
            currentFolderView.setiNotifyListener(notifyListener);
            currentFolderView.setIDismissFolderLitener(dismissFolderListener);
            currentFolderView.setmILongClickListener(longClickListener);
            currentFolderView.setOnBookItemClickListener(bookItemClickListener);
            currentFolderView.setShelfView(this);
            if (BookShelfSelector.getInstance().getShelfState() == EditMode.Edit_Normal) {// 每次展开分类的时候刷新一下adapter
                ((BookFolderAdapter) currentFolderView.getAdapter()).notifyDataSetChanged();
            }
        }

        updateSelectAllButton();
    }

    final void updateSelectAllButton() {
        if (selectAllButton == null) {
            return;
        }
        // The select-all button appears only in Edit_Normal and Eidt_Drag.
        if (editState != EditMode.Edit_Normal && editState != EditMode.Eidt_Drag) {
            selectAllButton.setVisibility(View.GONE);
        } else {
            selectAllButton.setVisibility(View.VISIBLE);
            BookFolderAdapter adapter = getFolderAdapter();
            if (adapter == null) {
                return;
            }
            // The label works as a toggle: "cancel" when the whole folder is selected, "select
            // all" otherwise.
            if (adapter.isAllSelected()) {
                selectAllButton.setText(R.string.btn_cancel);
                Util.setContentDesc(selectAllButton, "deselect_all_button");
            } else {
                selectAllButton.setText(R.string.public_select_all);
                Util.setContentDesc(selectAllButton, "select_all_button");
            }
        }
    }

    final BookFolderAdapter getFolderAdapter() {
        ViewGridFolder currentFolderView = getCurrentFolderView();
        if (currentFolderView != null) {
            return (BookFolderAdapter) currentFolderView.getAdapter();
        }
        return null;
    }

    private void loadFolderBooks(String className) {
        loadFolderCursor(className, false);
    }

    private void loadFolderCursor(String className, boolean report) {
        final BookFolderAdapter adapter = getFolderAdapter();
        if (adapter != null) {
            Cursor c = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);
            // With report set, an empty folder closes the overlay instead of showing an empty
            // page; without it the result is always swapped in.
            if (report && (c == null || c.getCount() == 0)) {
                closeFolder(null, null);
            } else {
                adapter.swapCursor(c);
            }
        }
    }


    private void dropBookOnShelf(BookHolder book, BookDragView dragView) {
        if (book == null || dragView == null) {
            return;
        }
        // The row's shelf type becomes 4, a type that loadShelfCursor's query leaves out, before
        // the grid takes over the drag.
        DBAdapter.getInstance().updateShelftype(book.id, 4);
        bookShelfGrid.startDrag(book, dragView);
        dragView.toGrid = true;
    }

    final void removeEmptyFolder(BookHolder inBook) {
        if (inBook == null) {
            return;
        }

        // With exactly one book counted the overload that also takes the book's id is used;
        // otherwise only the class name is passed.
        boolean deleteFlag = DBAdapter.getInstance().querBookCount() == 1;
        if (deleteFlag) {
            DBAdapter.getInstance().deleteFolderIfIsEmpty(inBook.className, inBook.id);
        } else {
            DBAdapter.getInstance().deleteFolderIfIsEmpty(inBook.className);
        }

        refresh();
        final ViewTreeObserver observer = bookShelfGrid.getViewTreeObserver();
        // The listener runs before the grid draws its refreshed rows, so it acts on the new
        // layout.
        observer.addOnPreDrawListener(new HideFirstBookListener(this, observer, deleteFlag));
    }


    final ViewGridFolder getCurrentFolderView() {
        if (folderPager != null) {
            // Looks for the child whose view id equals the current page index, so it relies on the
            // pager adapter giving each page its position as id.
            return (ViewGridFolder) folderPager.findViewById(folderPager.getCurrentItem());
        }
        return null;
    }

    private void enterDragMode() {
        showClassify(EditMode.Eidt_Drag);
        // Passing true tells the deferred finish step that the shelf is moving into drag mode.
        finishEditMode(null, true);
    }

    private void exitEditMode(ModeCallback done) {
        // Leaving edit mode closes the move-to panel and the folder overlay before finishing.
        closeFolderOnly(true, done);
        closeFolder(null, null);
        finishEditMode(done, false);
    }

    private void beginDrag(BookImageView bookCoverLayout) {
        if (bookCoverLayout == null) {
            return;
        }
        // Going from Normal straight into a drag selects the pressed book as well.
        showClassify(EditMode.Eidt_Drag);
        selectBookItem(bookCoverLayout);
        refreshEditState();
    }

    private void enterEditMode(BookImageView bookCoverLayout) {
        if (editState == EditMode.Normal) {
            if (bookCoverLayout == null) {
                return;
            }
            showClassify(EditMode.Edit_Normal);
            selectBookItem(bookCoverLayout);
            refreshEditState();
            onEditStateHook();
        } else if (editState == EditMode.Eidt_Drag) {
            showClassify(EditMode.Edit_Normal);
            onEditStateHook();
        }

    }

    // 只选择一本书，与文件夹的操作无关
    private void selectBookItem(BookImageView bookCoverLayout) {
        if (bookCoverLayout == null) {
            return;
        }
        if (bookCoverLayout.isFolder) {
            return;
        }

        BookHolder b = bookCoverLayout.getChildHolder(0);
        if (b != null) {
            BookShelfSelector.getInstance().select(b);
        }
    }

    private void refreshEditState() {
        // The count listener is added here and removed in restoreNormalMode, so the two should
        // stay paired.
        BookShelfSelector.getInstance().addCountListener(stateChangeListener);
        // false puts the head toolbar into its edit layout.
        setEditButtons(false);
        refreshOpenFolder();
        refresh();
    }

    private void refreshOpenFolder() {
        ViewGridFolder folder = getCurrentFolderView();
        // Only a folder page that is on screen is refreshed.
        if (folder != null && folder.isShown()) {
            updateSelectAllButton();
            loadFolderBooks(folder.getClassName());
        }
    }

    private void showFolderFrame(BookImageView view) {
        folderFrame.setVisibility(View.VISIBLE);
        int[] position = Util.determinPosition(view);
        int top = position[1];
        // The tapped folder's position is the start point of the opening animation, moved by
        // MENU_HEAD_HEI on API 19 and later.
        int y = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? top + IMenu.MENU_HEAD_HEI : top;
        // The container height is refreshed before showing, in case the screen size changed while
        // the overlay was hidden.
        updateFolderLayout();
        folderFrame.show(true, position[0], y, new FolderAnimationListener(this));
        updateSelectAllButton();
    }

    final void startEditFolderName() {
        // Renaming is blocked while a drag view is shown in the folder.
        if (isEditMode()) {
            return;
        }
        // The old name is saved so commitFolderName can restore it when the new text is blank.
        originalFolderName = folderNameView.getText().toString();
        folderNameEdit.setText(originalFolderName);
        selectAllButton.setVisibility(View.GONE);
        folderNameView.setVisibility(View.INVISIBLE);
        folderNameLayout.setVisibility(View.VISIBLE);
        // The editor row scales horizontally from 0 to 1 over 200 ms; hideFolderNameEdit plays the
        // reverse.
        AnimationHelper.scaleView(folderNameLayout, 0.0F, 1.0F, 1.0F, 1.0F, 200L, true,
                new EditAnimationListener(this));
    }

    final void finishEditMode(ModeCallback callback, boolean toDrag) {
        // A visible finish button marks edit mode; the rest of the finish is posted to the
        // application handler, otherwise only the shelf is refreshed.
        if (rightFinishButton != null && rightFinishButton.isShown()) {
            IreaderApplication.getInstance().getHandler().post(new DeferredRunnable(this, toDrag, callback));
        } else {
            refresh();
        }
    }

    final void closeFolderOnly(boolean refresh, ModeCallback callback) {
        if (folderOnlyFrame != null && folderOnlyFrame.isShown()) {
            bookShelfAdapter.getCount();
            // The move-to panel animates out; FolderOnlyCloseListener receives this fragment when
            // the animation reports back.
            folderOnlyFrame.show(false, 0, 0, new FolderOnlyCloseListener(this));
        }
    }

    void closeFolder(BookHolder book, BookDragView dragView) {
        if (folderFrame != null && folderFrame.getVisibility() == View.VISIBLE) {
            hideFolderNameEdit();
            // A book dragged out of the folder is handed to the main grid before the folder
            // closes; a null book or view skips this.
            dropBookOnShelf(book, dragView);
            int x;
            int y;
            // Under time sort, when the folder is the class of the book just opened, the folder
            // collapses toward firstPoint; otherwise the default end point is (0, 0).
            if (BookSHUtil.isTimeSort() && firstPoint != null && folderNameView != null && selectedItem != null
                    && !TextUtils.isEmpty(folderNameView.getText())
                    && folderNameView.getText().equals(selectedItem.className)) {
                x = firstPoint.x;
                y = firstPoint.y;
            } else {
                x = 0;
                y = 0;
            }
            // When the shown name differs from folderFrame.tag, the end point becomes the folder's
            // cell on the shelf.
            if (folderNameView != null && !TextUtils.isEmpty(folderNameView.getText())
                    && !folderNameView.getText().equals(folderFrame.tag)) {
                // 找到书架上对应文件夹的位置，作为收起动画的终点
                Cursor cursor = DBAdapter.getInstance()
                        .execRawQuery("select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");
                int index = 0;
                try {
                    while (cursor.moveToNext()) {
                        int itemType = cursor.getInt(cursor.getColumnIndex("shelfItemType"));
                        String itemClass = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                        if (itemType == 2 && folderNameView.getText().equals(itemClass)) {
                            int[] position = Util.determinPosition((BookImageView) bookShelfGrid.getChildAt(index));
                            x = position[0];
                            y = position[1];
                            y = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? y + IMenu.MENU_HEAD_HEI : y;
                            break;
                        }
                        index++;
                    }
                } catch (Exception e) {
                    // 定位失败时使用默认位置
                } finally {
                    Util.close(cursor);
                }
            }
            folderFrame.show(false, x, y, new FolderCloseListener(this, book));
        }
    }

    final void hideFolderNameEdit() {
        if (folderNameLayout != null && folderNameLayout.getVisibility() == View.VISIBLE) {
            // The click and text listeners are detached before the editor hides, so hidden text
            // edits no longer reach the watcher.
            folderContainer.setOnClickListener(null);
            folderNameEdit.removeTextChangedListener(folderNameWatcher);
            folderNameLayout.setVisibility(View.INVISIBLE);
            AnimationHelper.scaleView(folderNameLayout, 1.0F, 0.0F, 1.0F, 1.0F, 200L, false,
                    new HideAnimEndListener(this));
        }
    }

    final void restoreNormalMode(ModeCallback callback) {
        // Reverses refreshEditState: the count listener goes, the selection is cleared and the
        // normal toolbar returns before the callback runs.
        BookShelfSelector.getInstance().removeCountListener(stateChangeListener);
        showClassify(EditMode.Normal);
        BookShelfSelector.getInstance().clearSelection();
        setEditButtons(true);
        refresh();
        reloadOpenFolder();
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void showClassify(EditMode mode) {
        // Both the fragment and the selector singleton must see the same mode; the grids read it
        // from the selector.
        editState = mode;
        BookShelfSelector.getInstance().setShelfState(editState);
    }

    final void openFolder(BookImageView view) {
        if (view == null) {
            return;
        }
        // The folder overlay and its name listeners are built once, on first use.
        if (folderFrame == null) {
            initFolderLayout();
            initFolderNameListeners();
        }
        showFolder(view.getFolderName());
        showFolderFrame(view);
    }

    private void initFolderNameListeners() {
        folderNameIcon.setOnClickListener(new ClearTextListener(this));
        folderNameEdit.setOnFocusChangeListener(new FocusLostListener(this));
        folderNameEdit.setOnEditorActionListener(new EditorActionListener(this));
    }

    final void commitFolderName() {
        String name = folderNameEdit.getText().toString();
        // A blank or whitespace-only name restores the saved original text before renameFolder
        // reads it.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            folderNameEdit.setText(originalFolderName);
        }
        hideFolderNameEdit();
        renameFolder();
        // The select-all button was hidden while editing and returns only in the edit modes.
        if (editState == EditMode.Edit_Normal || editState == EditMode.Eidt_Drag) {
            selectAllButton.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    final void showMoveToFolder() {
        initFolderOnlyFrame();
        // Only folder rows (type 2) are listed as move targets, in shelf order.
        Cursor cursor = DBAdapter.getInstance()
                .execRawQuery("select * from shelfitem where shelfItemType == 2 order by shelfItemOrder");
        ViewGridMoveToFolder folderGrid = (ViewGridMoveToFolder) folderOnlyLayout.findViewById(R.id.floder_only_grid_view);
        folderGrid.setAdapter(new FolderGridAdapter(APP.getAppContext(), folderGrid, cursor));
        // The panel is added to the window once, at full display size and aligned to the bottom;
        // later calls reuse it.
        if (folderOnlyFrame.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceInfor.DisplayWidth(),
                    DeviceInfor.DisplayHeight(), Gravity.BOTTOM);
            getActivity().getWindow().addContentView(folderOnlyFrame, params);
        }
        showFolderOnlyFrame();
        folderGrid.setOnItemClickListener(folderItemClickListener);
    }

    private void showFolderOnlyFrame() {
        // The flag is reset each time the panel is shown.
        isFolderOnlyShown = false;
        folderOnlyFrame.setVisibility(View.VISIBLE);
        folderOnlyFrame.show(true, 0, 0, null);
    }

    final void renameFolder() {
        String name = folderNameEdit.getText().toString();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            // An unchanged name does nothing, and a duplicate stops the rename after
            // isFolderNameExist has shown its toast.
            if (!name.equals(currentClassName)) {
                if (isFolderNameExist(name)) {
                    return;
                }
                // The old name is replaced in place, so the pager keeps its page order.
                int index = classNames.indexOf(currentClassName);
                classNames.set(index, name);
                folderNameView.setText(name);
                // Both database updates use the old name, so currentClassName is changed only
                // after them.
                DBAdapter.getInstance().updateShelfClassByClass(currentClassName, name);
                DBAdapter.getInstance().updateClass(currentClassName, name);
                currentClassName = name;
                getCurrentFolderView().setClassName(name);
                loadFolderBooks(currentClassName);
            }
        } else {
            APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
        }
    }

    private void initFolderOnlyFrame() {
        if (folderOnlyFrame != null) {
            return;
        }
        folderOnlyFrame = (BookShelfFrameLayout) ((LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bookshelf_folder_only, null, false);
        folderOnlyLayout = (RelativeLayout) folderOnlyFrame.findViewById(R.id.bookshelf_folder_only_ll);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) folderOnlyLayout.getLayoutParams();
        // The panel takes 80% of the display height, e.g. 1536 px on a 1920 px display.
        layoutParams.height = (int) (DeviceInfor.DisplayHeight() * 0.8F);
        folderOnlyLayout.setLayoutParams(layoutParams);
        folderOnlyFrame.setmIClickShadowAreaListener(clickShadowAreaListener);
        folderOnlyTopBar = (RelativeLayout) folderOnlyLayout.findViewById(R.id.folder_only_top_bar);
        folderOnlyTopBar.setOnClickListener(folderOnlyTopBarListener);
    }

    boolean isFolderNameExist(String name) {
        String noCategory = getResources().getString(R.string.bookshelf__general__without_category);
        // System class names and the "without category" label always count as taken; any other
        // name is taken only if queryAllClassfy lists it, and a toast is shown whenever true is
        // returned.
        if (!DBAdapter.isSystemClassName(name) && !name.equals(noCategory)) {
            LinkedList<String> list = DBAdapter.getInstance().queryAllClassfy();
            for (int i = 0; i < list.size(); i++) {
                if (name.equals(list.get(i))) {
                    APP.showToast(getResources().getString(R.string.bookshelf__general__file_name_exist));
                    return true;
                }
            }
            return false;
        }
        APP.showToast(getResources().getString(R.string.bookshelf__general__file_name_exist));
        return true;
    }

    @Override
    public void refresh() {
        // Any failure while loading is printed and logged, leaving the previous grid contents in
        // place.
        try {
            loadShelfCursor();
            updateEmptyView();
        } catch (Exception e1) {
            e1.printStackTrace();
            LOG.I("LOG", " book shelf changeCursor Exception");
        }
    }

    private void reloadOpenFolder() {
        if (folderFrame != null && folderFrame.getVisibility() == View.VISIBLE) {
            loadFolderCursor(currentClassName, true);
        }
    }

    private void updateEmptyView() {
        // When the adapter holds a single item the empty-shelf view replaces the grid.
        if (bookShelfAdapter.isSingleItem()) {
            if (emptyView == null) {
                // The ViewStub is inflated only the first time; later calls just toggle
                // visibility.
                emptyView = ((ViewStub) findViewSafe(R.id.bookshelf_empty)).inflate();
                emptyButton = emptyView.findViewById(R.id.btn_to_store);
                emptyButton.setOnClickListener(new EmptyShelfStoreClickListener(this));
            }
            emptyView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the grid's size in the layout.
            bookShelfGrid.setVisibility(View.INVISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (!bookShelfGrid.isShown()) {
                bookShelfGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    final void loadShelfCursor() {
        Cursor cursor = DBAdapter.getInstance()
                .execRawQuery("select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");
        if (bookShelfAdapter == null) {
            // The adapter is created once with the current presenter; later calls only swap its
            // cursor.
            bookShelfAdapter = new BookshelfGridAdapter(APP.getAppContext(), cursor, shelfOperator);
            bookShelfGrid.setAdapter(bookShelfAdapter);
            APP.applyScrollListener(bookShelfGrid);
            bookShelfGrid.setiNotifyListener(new ShelfGridNotifyListener(this));
        } else {
            bookShelfAdapter.setCursor(cursor);
        }
    }

    private void initFolderLayout() {
        View view = View.inflate(getActivity(), R.layout.bookshelf_folder_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay sits below the top bar plus MENU_HEAD_HEI, added straight to the activity's
        // content.
        params.topMargin = getActivity().getResources()
                .getDimensionPixelOffset(R.dimen.default_public_top_hei) + IMenu.MENU_HEAD_HEI;
        getActivity().addContentView(view, params);
        selectAllButton = (TextView) view.findViewById(R.id.tv_folder_select_all);
        selectAllButton.setOnClickListener(selectAllClickListener);
        folderNameView = (TextView) view.findViewById(R.id.tv_folder_name);
        folderNameView.setOnClickListener(folderNameClickListener);
        folderNameEdit = (EditText) view.findViewById(R.id.etv_folder_name);
        folderNameLayout = (LinearLayout) view.findViewById(R.id.ll_folder_name);
        folderNameIcon = (ImageView) view.findViewById(R.id.iv_folder_name);
        folderFrame = (BookShelfFrameLayout) view.findViewById(R.id.bookshelf_folder);
        folderFrame.setmIClickShadowAreaListener(clickShadowAreaListener);
        folderContainer = (LinearLayout) view.findViewById(R.id.bookshelf_folder_ll);
        // The folder container is 80% of the display height and aligned to the bottom;
        // updateFolderLayout recomputes it when the screen changes.
        int height = (int) (DeviceInfor.DisplayHeight(APP.getAppContext()) * 0.8F);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(DeviceInfor.DisplayWidth(), height,
                Gravity.BOTTOM);
        folderContainer.setLayoutParams(containerParams);
    }

    private void closeOpenBookView() {
        // If the open view never became ready the animation state is cleared and the view hidden
        // without a closing animation.
        if (!openBookView.ready) {
            onOpenAnimationEnd();
            openBookView.setVisibility(View.GONE);
        } else {
            openBookView.close(new AnimLogListener(this), pendingOpenInfo, pullLayout.getCurrentOffset());
        }
    }

    final void onOpenAnimationEnd() {
        LOG.I("bookAnim", "onAnimationEnd, before clearCache");
        // Clearing isOpening lets handleKeyEvent pass keys on again and lets playOpenAnimation
        // start a new animation.
        isOpening = false;
        openBookView.hide();
        LOG.I("bookAnim", "onAnimationEnd, after clearCache");
    }

    /**
     * The closing animation of a book that came back from the reader has ended: the open state is
     * cleared, and if the reader could not open the book (OpenFailCode), its message is shown.
     */
    final void showBookInfo(BookHolder book) {
        onOpenAnimationEnd();
        if (book != null && openFailCode != 0 && !TextUtils.isEmpty(openFailMessage)) {
            APP.showToast(openFailMessage);
        }
        // Reset even when nothing was shown, so a later return without a failure shows no stale
        // message.
        openFailCode = 0;
        openFailMessage = null;
    }

    final void toggleBook(BookHolder book) {
        BookShelfSelector.getInstance().select(book);
        // Share and detail buttons depend on the selection, so they are updated after every
        // change.
        updateDetailButtons();
    }

    final void toggleBookById(Long id) {
        BookShelfSelector.getInstance().unselect(id);
        updateDetailButtons();
    }

    final void showNewFolderDialog(Activity activity) {
        ShelfDialogHelper.getInstance().showInputDialog(activity, R.array.alert_btn_d,
                APP.getString(R.string.add_new_folder_name), newFolderListener);
    }

    // 两次调用间隔过短时返回 true，传 -1 时沿用上次的间隔
    public boolean checkClickInterval(long interval) {
        if (interval != -1L) {
            clickIntervalMs = interval;
        }
        // For example with a 500 ms interval, a call at 1300 ms after one at 1000 ms returns true;
        // each rejected call also moves lastClickTime, so steady rapid taps keep being rejected.
        if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    final void disableDrawingCache() {
        if (bookShelfGrid != null) {
            bookShelfGrid.setDrawingCacheEnabled(false);
        }
    }

    final void setEditButtons(boolean normal) {
        // true shows the normal toolbar (sort, add, welfare, search); false shows the edit toolbar
        // (delete, move-to, finish) and hides the head buttons.
        if (normal) {
            deleteButton.setVisibility(View.GONE);
            moveToButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            bookDetailButton.setVisibility(View.GONE);
            rightFinishButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            welfareButton.setVisibility(View.VISIBLE);
            leftButton.setEnabled(true);
            showHeadButtons();
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            moveToButton.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            welfareButton.setVisibility(View.GONE);
            // In edit mode share and detail appear only when exactly one online book is selected.
            updateDetailButtons();
            rightFinishButton.setVisibility(View.VISIBLE);
            hideHeadButtons();
        }
    }

    private void updateDetailButtons() {
        if (isSingleOnlineBookSelected()) {
            bookDetailButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
            bookDetailButton.setVisibility(View.GONE);
        }
    }

    private boolean isSingleOnlineBookSelected() {
        LinkedHashMap<Long, BookHolder> selected = BookShelfSelector.getInstance().getSelectedMap();
        // Exactly one selected entry with a bookId above 0 is required; an empty selection or
        // several books give false.
        if (selected.size() != 1) {
            return false;
        }
        for (Map.Entry<Long, BookHolder> entry : selected.entrySet()) {
            if (entry.getValue() == null || entry.getValue().bookId <= 0) {
                return false;
            }
        }
        return true;
    }

    private void hideHeadButtons() {
        headCenterView.setVisibility(View.INVISIBLE);
        searchButton.setVisibility(View.INVISIBLE);
        welfareButton.setVisibility(View.INVISIBLE);
    }

    private void showHeadButtons() {
        headCenterView.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        welfareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDragging() {
        // True while the folder overlay is on screen.
        return folderFrame != null && folderFrame.isShown();
    }

    @Override
    public boolean isEditMode() {
        // True while the shown folder page has a visible drag view.
        ViewGridFolder currentFolderView = getCurrentFolderView();

        return currentFolderView != null && currentFolderView.dragView != null
                && currentFolderView.dragView.isShown();
    }

    @Override
    public boolean isAllSelected() {
        // True while the folder-name editor row is visible.
        return folderNameLayout != null && folderNameLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isAnyFolderShown() {
        // A drag view shown in either the main grid or the shown folder page counts.
        if (bookShelfGrid != null
                && bookShelfGrid.dragView != null
                && bookShelfGrid.dragView.isShown()) {
            return true;
        }
        ViewGridFolder c = getCurrentFolderView();
        return c != null && c.dragView != null
                && c.dragView.isShown();
    }

    private void showAlertDialog(String msg) {
        // A single progress dialog is reused for alerts and only shown when it is not already
        // showing.
        if (alertDialog == null) {
            alertDialog = new TextProgressDialog(getActivity());
            alertDialog.setMessage(msg);
        } else {
            alertDialog.setMessage(msg);
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        alertDialog.setOnDismissListener(new EmptyDismissListener(this));
    }

    final void postRefresh() {
        // The DismissDialogTask runs on the fragment's handler, so callers on any thread can
        // request it.
        handler.post(new DismissDialogTask(this));
    }


    public void setBookShelfListener(IntEventCallback bookShelfListener) {
        this.bookShelfListener = bookShelfListener;
    }



    final void openLocalBook() {
        scheduleRefresh();
        // Request code 0 is not handled by onActivityResult beyond the common reset steps.
        startActivityForResult(
                new Intent(getActivity(), ActivityLocalBook.class), 0);
        Util.overridePendingTransition(getActivity(), R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public void showWifiSend() {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // Any network type other than 3 shows the no-connection dialog instead of the send window.
        if (Device.getNetType(context) != 3) {
            WindowWifiSend.showNoConnectDialog();
            return;
        }

        wifiSendWindow = new WindowWifiSend(context);
        wifiSendWindow.setListenerWindowStatus(new ShelfWifiWindowListener(this));
        // The window controller is created on first use before the send window is shown.
        if (windowControl == null) {
            initWindowControl();
        }
        windowControl.show(900000006, wifiSendWindow);
    }

    @Override
    public void updateWifiSendText(String text) {
        if (wifiSendWindow != null) {
            wifiSendWindow.setUrlText(text);
        }
    }

    @Override
    public void setTitleText(String text, boolean animate) {
        // The name is stored even when the folder overlay has not been built yet.
        currentClassName = text;
        if (folderNameView != null) {
            folderNameView.setText(text);
        }
    }

    @Override
    public void scrollToTop() {
        handler.post(new ShelfScrollToTopRunnable(this));
    }

    @Override
    public void showToast(String name) {
        APP.showToast(name);
    }

    @Override
    public void showItem(RecommendInfo info) {
        // Type 0 turns pull-to-refresh off; any other type turns it on and hands the info to the
        // pull layout.
        if (info.getType() == 0) {
            pullLayout.setPullToRefreshEnabled(false);
        } else {
            pullLayout.setPullToRefreshEnabled(true);
            boolean unscrolled = !ViewCompat.canScrollVertically(bookShelfGrid, -1);
            boolean normalMode = editState == EditMode.Normal;
            // Auto-refresh starts only for type 2, with the grid scrolled to the top and the shelf
            // in Normal mode.
            if (unscrolled && normalMode && info.getType() == 2) {
                pullLayout.setRefreshing(true);
            }
            pullLayout.setActiveBean(info);
        }
    }


    final void registerNetReceiver() {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torbedor.iReader.net.change");
            // Registered on the activity, so it must be unregistered on the same activity;
            // unregisterNetReceiver does that.
            context.registerReceiver(netChangeReceiver, filter);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    final void unregisterNetReceiver() {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws, and the catch only prints
            // it.
            context.unregisterReceiver(netChangeReceiver);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    void confirmDelete(Activity context, boolean refreshFolders, int messageRes) {
        ShelfDialogHelper.getInstance().showDeleteDialog(context,
                R.array.alert_btn_d,
                APP.getString(R.string.local_item_delete), "",
                new ShelfDeleteDialogListener(this,
                        refreshFolders), true);
    }

    void setDisplayMode(boolean isGrid) {
        // Switching to grid display needs the SD card mounted; otherwise a toast is shown and the
        // presenter is not called.
        if (!SDCARD.isMountedCached() && isGrid) {
            APP.showToast(APP
                    .getString(R.string.tip_sdcard_file_not_can));
            return;
        }

        shelfOperator.refreshShelf(isGrid);
    }

    private void refreshTimeSort() {
        // Under time sort an open folder is rebuilt from the first class, because the order may
        // have changed while the child activity was open.
        if (BookSHUtil.isTimeSort() && folderFrame != null
                && folderFrame.getVisibility() == View.VISIBLE) {
            showFolder(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every result, so only request code 9 leaves it set.
        openResultCode = 0;
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ReadTimer.setMode(0);
            // The open animation view is hidden first, so only a closing animation started below
            // is shown.
            if (openBookView.getVisibility() == View.VISIBLE) {
                openBookView.clearAnimation();
                openBookView.setVisibility(View.INVISIBLE);
            }
            switch (requestCode) {
                // Code 6 follows an open without the cover animation: the close animates only when
                // animations are on and pendingOpenInfo can animate, and the folder overlay is
                // closed with it.
                case 6:
                    if (data != null) {
                        openFailCode = data.getIntExtra("OpenFailCode", 0);
                        openFailMessage = data.getStringExtra("OpenFailMessage");
                    } else {
                        openFailCode = 0;
                        openFailMessage = null;
                    }
                    if (!ConfigMgr.getInstance().getGeneralConfig().disableAnimation
                            && pendingOpenInfo != null && pendingOpenInfo.canAnimate) {
                        isOpening = true;
                        delayMs = 850;
                        // ShowBookAnimListener carries selectedItem to showBookInfo, which shows
                        // the stored failure message after the animation.
                        openBookView.close(new ShowBookAnimListener(this, selectedItem),
                                pendingOpenInfo, pullLayout.getCurrentOffset());
                        closeFolder(null, null);
                    }
                    break;
                // Code 4 plays the closing animation unless animations are disabled and there is
                // no animatable pendingOpenInfo.
                case 4:
                    if (openBookView != null) {
                        if (!ConfigMgr.getInstance().getGeneralConfig().disableAnimation
                                || (pendingOpenInfo != null && pendingOpenInfo.canAnimate)) {
                            if (data != null) {
                                openFailCode = data.getIntExtra(
                                        "OpenFailCode", 0);
                                openFailMessage = data
                                        .getStringExtra("OpenFailMessage");
                            } else {
                                openFailCode = 0;
                                openFailMessage = null;
                            }

                            isOpening = true;
                            delayMs = 850;
                            openBookView.close(new AnimLogListener(this),
                                    pendingOpenInfo, pullLayout.getCurrentOffset());
                        } else {
                            isOpening = false;
                            if (data != null) {
                                openFailCode = data.getIntExtra(
                                        "OpenFailCode", 0);
                                data.getStringExtra("OpenFailMessage");
                            } else {
                                openFailCode = 0;
                                openFailMessage = null;
                            }
                        }
                    }

                    // The search dialog is rebound to the book just read so it shows its updated
                    // state.
                    if (searchDialog != null && searchDialog.isShowing()) {

                        searchDialog.bindBookView(null, selectedItem);
                    }

                    break;
                case 9:
                    openResultCode = 9;
                    break;
                case 16:

                    break;
                case 19:
                    refreshTimeSort();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            isOpening = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            BEvent.umOnPageStart(getPageId());
        }

        // Mirrors the tail of initViews on each resume: drawing cache on, database open, shelf
        // reload and an open folder reloaded or closed when empty.
        bookShelfGrid.setDrawingCacheEnabled(true);
        DBAdapter.getInstance().open();
        refresh();

        if (folderFrame != null && folderFrame.getVisibility() == View.VISIBLE) {
            loadFolderCursor(currentClassName, true);
        }
        // Reading time goes back to mode 0 only while the shelf is visible.
        if (!isHidden()) {
            ReadTimer.setMode(0);
        }

        // When the last opened file reports being modified, the open animation view is hidden.
        if (selectedItem != null
                && new FileItem(new File(selectedItem.path)).isModified()) {
            openBookView.hide();
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Overlays are handled from the top down: a drag or an animation swallows back, then
            // the move-to panel, the name editor, the open folder and edit mode are each closed by
            // one press.
            if (isAnyFolderShown()) { // 如果是在拖拽
                return true;
            }
            if (isAnimating) {
                return true;
            }

            if (this.folderOnlyFrame != null && this.folderOnlyFrame.isShown()) {
                this.closeFolderOnly(false, null);
                return true;
            }

            if (folderNameLayout != null && folderNameLayout.isShown()) {
                commitFolderName();
                return true;
            }
            if (folderFrame != null && folderFrame.isShown()) { //展开某个文件夹
                closeFolder(null, null);
                return true;
            }
            if (rightFinishButton != null && rightFinishButton.isShown()) {
                finishEditMode(null, false);
                return true;
            }
        }
        // Any other key, and a back press with nothing to close, is consumed only while an open or
        // close animation runs.
        return isOpening;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isHidden();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible){
            refresh();
        }
        // Page tracking fires only when visibility actually changes, so repeated calls with the
        // same value send nothing.
        if (visible && !this.visible) {
            BEvent.umOnPageStart(getPageId());
        } else if (!visible && this.visible) {
            BEvent.umOnPageEnd(getPageId());
        }
        this.visible = visible;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFolderLayout();
    }

    private void updateFolderLayout() {
        // 横竖屏更换时调整文件夹弹窗高度
        if (folderContainer == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) folderContainer.getLayoutParams();
        Context context = getContext();
        if (params != null && context != null) {
            int folderContainerHeight = (int) (DeviceInfor.DisplayHeight(APP.getAppContext()) * 0.8f);
            // The layout is touched only when the 80% height differs, e.g. after rotation, and the
            // overlay's bounds are then reset.
            if (params.height != folderContainerHeight) {
                params.height = folderContainerHeight;
                folderContainer.setLayoutParams(params);
                if (folderFrame != null) {
                    folderFrame.resetBounds();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {// 显示首页
            // The popup is created on first show and then reused; one that is showing or closed is
            // not loaded again.
            if (hintPopup == null)
                hintPopup = new ActivityDialog(getContext());
            if(hintPopup.isShowing() || hintPopup.isClosed()){
                return;
            }
            hintPopup.loadPopup(3, new ShelfRecommendListener(this));
        }
    }

    @Override
    public void trackPageStart() {
        super.trackPageStart();
        // On page start the popup is shown again if it reports being shown, and dismissed
        // otherwise.
        if (hintPopup != null) {
            if (hintPopup.isShown()) {
                hintPopup.show();
            } else {
                hintPopup.dismiss();
            }
        }
    }
}
