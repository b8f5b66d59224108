/*
 * Shows the user's cloud bookshelf as a three-page pager: books by time added, books by name with
 * a letter index, and books not on the shelf. onCreate builds the views and starts a background
 * HandlerThread, which imports the cloud database and then fetches the remote book list; saved
 * results lead, on the main handler, to loading the default tab. Each tab has one bit in
 * refreshMask that marks its data as stale. loadTab queries on the worker thread and hands the
 * result to the tab's adapter through mHandler. Book clicks open the reader, start a download
 * through a book-info request, or open the note list, and canOpen blocks repeated launches until
 * onResume.
 */
package com.torbedor.iReader.cloud3.ui;

import aa.BookOpener;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryPage;
import com.torbedor.read.kt.view.NoDataView;

import app.cloudlist.BookListAdapter;
import app.cloudlist.AlreBexAdapter;
import app.cloudlist.GroupedBookAdapter;
import cloudlist.QuestionnaireRepository;

import app.reader.download.DownloadManager;

import app.region.TabLayoutHelper;

import alrebex.AlreBexLoader;
import ea.CloudShelfManager;

import cloudsync.SyncSettings;

import navigation.BookLauncher;
import navigation.CloudNavigator;

import bean.AlreBex;
import bookdata.ListCallback;
import bean.OnBookClickListener;

import app.http.HttpRequest;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;
import com.torbedor.iReader.local.fileindex.LetterGridDialog;

import downloader.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import li.StatisticsTracker;

import label.OnLabelClickListener;

/**
 * 书架界面
 */
public class ActivityCloud extends ActivityBase {


    // titlebar
    public ZYTitleBar titleBar;
    /**
     * Paired with contentPager by TabLayoutHelper; kept INVISIBLE from initViews until the first
     * fetch result or error arrives.
     */
    public TabLayout sortTabLayout;

    /**
     * Its shadow is shown while loading and on an empty shelf, and hidden once list content is
     * shown.
     */
    public ZYShadowLinearLayout skinLayout;

    public ZYViewPager contentPager;
    public AdapterViewPager pagerAdapter;
    /**
     * Read from the "isMyBookTitle" intent extra; only chooses the title string in initTitleBar.
     */
    public boolean showHistory;

    /**
     * Set by showEmptyShelf and cleared when a tab shows data; when it is true, closing the search
     * dialog does not reload a tab.
     */
    public boolean isEmptyShelf;

    //tab加载动画
    public View loadingAnimLayout;
    /**
     * Full-page view that takes the place of loadingAnimLayout for both the empty-shelf and the
     * load-error states.
     */
    public NoDataView noDataView;
    public ImageView loadingAnimImage;
    public TextView loadingAnimText;
    public View loadingProgress;

    /**
     * One list per page in pager order; findCurrentListView maps the current page index to one of
     * these.
     */
    public AlreBexListView timeListView;
    public AlreBexListView nameListView;
    public AlreBexListView excludeListView;

    /**
     * All three adapters are used as AlreBexAdapter in loadTab, updateItemStatus and the sort
     * popup, so each must be that type.
     */
    public GroupedBookAdapter timeAdapter;
    public GroupedBookAdapter nameAdapter;
    public BookListAdapter excludeAdapter;

    /**
     * Search dialog; while it is showing, status updates and removals go to it instead of the
     * lists, and it is set to null on dismiss.
     */
    public SearchDialog bookDialog;

    /**
     * Worker looper for the database import, the fetch start and every tab query; created in
     * onCreate and quit in onDestroy.
     */
    public HandlerThread workThread;
    public Handler workHandler;

    /**
     * Tab indices match the page order in initPages and the title order in setupSortTabs.
     */
    public static final int TAB_TIME = 0;
    public static final int TAB_NAME = 1;
    public static final int TAB_EXCLUDE = 2;
    public static final int TAB_DEFAULT = TAB_NAME;
    public static final int DELAY_MS = 800;
    /**
     * One bit per tab, so FLAG_ALL is 1 | 2 | 4 = 7 and marks every tab as stale.
     */
    public static final int FLAG_TIME_TAB = 1 << 0;
    public static final int FLAG_NAME_TAB = 1 << 1;
    public static final int FLAG_EXCLUDE_TAB = 1 << 2;
    public static final int FLAG_ALL =
            FLAG_TIME_TAB | FLAG_NAME_TAB | FLAG_EXCLUDE_TAB;
    public LetterGridDialog sortPopup;
    /**
     * A set bit means that tab must be queried again on its next loadTabIfNeeded. loadTab clears
     * the tab's bit, and new books or a removal set all bits. It is volatile because the worker
     * thread and the main thread both read and write it.
     */
    public volatile int refreshMask = FLAG_ALL;
    /**
     * Cleared just before another screen or the reader is launched and reset in onResume, so a
     * second tap before returning does nothing.
     */
    public boolean canOpen = true;
    /**
     * No-data view inside the exclude page only; shown when that tab is empty while the shelf
     * itself still has books.
     */
    public NoDataView tabNoDataView;
    /**
     * Opens the book's note list with request code 5 and passes the id as the "BookUuid" string
     * extra.
     */
    public OnBookSelectListener noteClickListener = new OnBookSelectListener() {
        @Override
        public void onBookSelected(AlreBex book) {
            if (isCanOpen()) {
                Intent intent = new Intent(ActivityCloud.this, ActivityBookNoteList.class);
                intent.putExtra("BookUuid", String.valueOf(book.bookId));
                setCanOpen(false);
                startActivityForResult(intent, 5);
                Util.overridePendingTransition(ActivityCloud.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };
    /**
     * Shared by all three adapters and the search dialog, so the open rules below apply everywhere
     * a book row can be tapped.
     */
    public OnBookClickListener<AlreBex> bookClickListener = new OnBookClickListener<AlreBex>() {
        @Override
        public void onBookClick(AlreBex book) {
            if (!isCanOpen()) {
                return;
            }
            final String path = book.getPath();

            // Special types open straight in the cartoon reader at the position saved in the local
            // book record, or at the latest chapter with 1 as the second value when there is no
            // record.
            if (BookOpener.isSpecialType(book.type)) {
                //打开阅读界面
                BookItem bookItem = DBAdapter.getInstance().queryBookID(book.bookId);
                if (bookItem != null) {
                    int[] nums = BookOpener.parseOpenPosition(bookItem.mReadPosition);
                    BookOpener.openCartoon(book.bookId, nums[0], nums[1]);
                } else {
                    BookOpener.openCartoon(book.bookId, book.latestCid, 1);
                }

                // A book that still appears in the exclude list marks that tab as stale, so it is
                // queried again the next time it is loaded.
                if (excludeAdapter.findById(book.bookId) != null) {
                    addRefreshFlag(FLAG_EXCLUDE_TAB);
                }
                StatisticsTracker.track(new ClickMyyhistoryContent("enter", book.bookId + "", 0));

            } else {
                // Non-special books: a status of 1 does nothing. A status of 4 with the file on
                // disk opens the file directly. Every other case, including 4 with the file
                // missing, requests book info and downloads through openBook.
                APP.setHistoryIndex(book.historyIndex);

                int status = book.downloadStatus;
                if (status != 1) {
                    // 状态为 4 且文件存在时直接阅读，否则请求书籍信息后下载
                    if (status != 4 || !FILE.isExist(path)) {
                        openBook(book);
                        StatisticsTracker.track(new ClickMyyhistoryContent("download", book.bookId + "", 0));
                    } else {
                        // Only the direct-open path clears canOpen; openBook leaves it set while
                        // the info request runs.
                        setCanOpen(false);
                        BookLauncher.startBook(ActivityCloud.this, book.getPath());
                        if (excludeAdapter.findById(book.bookId) != null) {
                            addRefreshFlag(FLAG_EXCLUDE_TAB);
                        }
                        StatisticsTracker.track(new ClickMyyhistoryContent("enter", book.bookId + "", 0));
                    }
                }
            }
        }
    };
    /**
     * Shows the letter index popup for the current list; do/while(false) lets break exit early
     * when the popup is already up.
     */
    public OnLabelClickListener sortClickListener = new OnLabelClickListener() {
        @Override
        public void onLabelClick() {
            do {
                if (sortPopup != null && sortPopup.isShowing()) {
                    break;
                }
                if (sortPopup == null) {
                    // The popup is built once per showing, and its dismiss listener sets the field
                    // to null, so the next tap builds a new one.
                    sortPopup = new LetterGridDialog(ActivityCloud.this,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int postiton, long id) {
                                    // The tapped position gives a letter label, the adapter maps
                                    // that label to a list position, and the visible list scrolls
                                    // there after the popup closes.
                                    LabelIndexAdapter adapter = sortPopup.getAdapter();
                                    String label = ((String) adapter.getItem(postiton));
                                    int index = adapter.getLabelPosition(label);
                                    sortPopup.dismiss();
                                    ListView listView = findCurrentListView();
                                    if (listView != null) {
                                        listView.setSelection(index);
                                    }
                                }
                            });
                    sortPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            sortPopup = null;
                        }
                    });
                }

                // A new repository is made on every show and bound to the adapter of the page now
                // visible, or to null when no list matches the page.
                QuestionnaireRepository provider = new QuestionnaireRepository(IreaderApplication.getInstance());
                ListView listView = findCurrentListView();
                AlreBexAdapter adapter = (listView != null) ? (AlreBexAdapter) listView.getAdapter() : null;
                provider.bindAdapter(adapter);
                sortPopup.setAdapter(provider);
                sortPopup.show();
            } while (false);
        }
    };
    /**
     * Dispatches on the view ids given to the two right-side images in initTitleBar.
     */
    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (R.id.title_search_icon == arg0.getId()) {
                BEvent.event("cldshelf_search");
                showBookDialog();
                StatisticsTracker.track(new ClickMyyhistoryContent("search", "search", 0));
            } else if (R.id.title_tv_note == arg0.getId()) {
                StatisticsTracker.track(new ClickMyyhistoryContent("note", "note", 0));
                CloudNavigator.openNoteList(ActivityCloud.this);
            }
        }
    };

    /**
     * Clears the shared loader's state before finishing, then plays the slide-right exit
     * transition.
     */
    @Override
    public void finish() {
        AlreBexLoader.getInstance().clear();
        super.finish();
        Util.overridePendingTransition(ActivityCloud.this,
                R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Views must exist before showLoading touches them, and the thread must be started before
     * getLooper can return its looper. On the worker, the database import returns before
     * loadCloudBooks is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_browser_list);
        Intent intent = getIntent();
        if (intent != null) {
            showHistory = intent.getBooleanExtra("isMyBookTitle", false);
        }
        initViews();
        showLoading();
        workThread = new HandlerThread("AlreBexWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CloudShelfManager.getInstance().importCloudDatabase();
                loadCloudBooks();
            }
        });
        BEvent.firebaseScreenEvent("my_book");
    }

    /**
     * Starts the remote fetch with the sync parameters. Both callbacks read the book count before
     * posting, so the main-thread branch uses the count taken right after the save.
     */
    private void loadCloudBooks() {
        AlreBexLoader.getInstance()
                .fetchBooks(new ListCallback<AlreBex>() {
                    @Override
                    public void onLoaded(int index, List<AlreBex> list, int count, int total) {
                        // Only a non-empty list is saved and marks every tab as stale; an empty
                        // result keeps the existing local data and flags.
                        if (null != list && list.size() > 0) {
                            CloudShelfManager.getInstance().saveBooks(list);
                            refreshMask = FLAG_ALL;
                        }
                        if (isFinishing()) {
                            return;
                        }


                        final int bookCount = CloudShelfManager.getInstance().getBookCount();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getSkinLayout().hideShadow();
                                getSortTabLayout().setVisibility(View.VISIBLE);


                                // A count of 0 shows the empty-shelf view; otherwise the default
                                // tab is loaded, using the stale bits just set.
                                if (bookCount < 1) {
                                    showEmptyShelf();
                                } else {
                                    setEmptyShelf(false);
                                    loadTabIfNeeded(TAB_DEFAULT);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // With no local books the error view offers a retry. With local books a
                        // toast is shown and the name tab is loaded from local data.
                        if (isFinishing()) {
                            return;
                        }
                        final int bookCount = CloudShelfManager.getInstance().getBookCount();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (bookCount < 1) {
                                    showErrorView();
                                } else {
                                    APP.showToast(R.string.alrebex_update_fail);

                                    getSkinLayout().hideShadow();
                                    getSortTabLayout().setVisibility(View.VISIBLE);
                                    loadTabIfNeeded(TAB_NAME);
                                }
                            }
                        });
                    }
                }, SyncSettings.getInstance().getParams());
    }

    /**
     * Shows the loading layout and its progress indicator and hides the no-data view.
     */
    private void showLoading() {
        loadingAnimLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The retry listener shows loading again and calls loadCloudBooks on the calling thread,
     * without repeating the database import.
     */
    private void showErrorView() {
        loadingProgress.setVisibility(View.GONE);
        loadingAnimLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setOnRetryListener((v) -> {
            showLoading();
            loadCloudBooks();
        });
    }


    /**
     * The title depends on showHistory; search and note icons both go to titleClickListener.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        int title_res = showHistory ? R.string.viewed_history : R.string.cloud_shelf;
        titleBar.setTitleText(title_res);

        titleBar.addRightImage(R.id.title_search_icon, R.drawable.icon_search_black, titleClickListener)
                .addRightImage(R.id.title_tv_note, R.drawable.ic_note_black, titleClickListener);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
    }

    /**
     * Tabs are bound and titled before the pages exist. Each page change logs the order as index +
     * 1 (1 to 3), loads that tab if needed and passes the index to the pager.
     */
    private void initViews() {
        initTitleBar();
        skinLayout = (ZYShadowLinearLayout) findViewById(R.id.themell_skin_and_font);
        sortTabLayout = findViewById(R.id.public_tablayout);
        skinLayout.showShadow();

        sortTabLayout.setVisibility(View.INVISIBLE);
        contentPager = findViewById(R.id.cart_down_view_pager);
        TabLayoutHelper.bindViewPager(sortTabLayout, contentPager);
        setupSortTabs();
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("order", String.valueOf(index + 1));
                BEvent.event("cldshelf_orderBy", maps);
                loadTabIfNeeded(index);
                contentPager.setScrollIndex(index);
            }

            @Override
            public void onPageScrolled(int index, float offset, int pixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });

        loadingAnimLayout = findViewById(R.id.layout_loading_anim);
        noDataView = findViewById(R.id.no_data_view);

        loadingAnimImage = findViewById(R.id.loading_anim_image);
        loadingAnimText = findViewById(R.id.loading_anim_txt);
        loadingProgress = findViewById(R.id.loading_progress);

        initPages();
    }


    /**
     * The three pages share one layout. Sort types 2 and 1 go to the time and name lists, and only
     * the name and exclude pages take the letter-index listener. The pager starts on the default
     * tab.
     */
    private void initPages() {
        ArrayList<View> views = new ArrayList<>();
        View timeView = View.inflate(getApplicationContext(), R.layout.alrebex_list_content, null);
        timeListView = (AlreBexListView) timeView.findViewById(R.id.cloudList);
        timeListView.setSortType(2);
        timeAdapter = new GroupedBookAdapter(getApplicationContext(), 1);
        timeAdapter.setOnBookClickListener(bookClickListener);
        timeAdapter.setOnNoteClickListener(noteClickListener);
        timeListView.setAdapter(timeAdapter);

        View nameView = View.inflate(getApplicationContext(), R.layout.alrebex_list_content, null);
        nameListView = (AlreBexListView) nameView.findViewById(R.id.cloudList);
        nameListView.setSortType(1);
        nameAdapter = new GroupedBookAdapter(getApplicationContext(), 2);
        nameAdapter.setOnBookClickListener(bookClickListener);
        nameAdapter.setOnNoteClickListener(noteClickListener);
        nameAdapter.setOnLabelClickListener(sortClickListener);
        nameListView.setListenerLabelCall(sortClickListener);
        nameListView.setAdapter(nameAdapter);

        View excludeView = View.inflate(getApplicationContext(), R.layout.alrebex_list_content, null);
        Util.setContentDesc(excludeView.findViewById(R.id.tv_no_alrebex), "no_clould_book_under_tab");
        excludeListView = (AlreBexListView) excludeView.findViewById(R.id.cloudList);
        tabNoDataView = (NoDataView) excludeView.findViewById(R.id.no_data_view);
        excludeAdapter = new BookListAdapter(getApplicationContext());
        excludeAdapter.setOnBookClickListener(bookClickListener);
        excludeAdapter.setOnNoteClickListener(noteClickListener);
        excludeAdapter.setOnLabelClickListener(sortClickListener);
        excludeListView.setListenerLabelCall(sortClickListener);
        excludeListView.setAdapter(excludeAdapter);

        views.add(timeView);
        views.add(nameView);
        views.add(excludeView);
        pagerAdapter = new AdapterViewPager(views);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(TAB_DEFAULT);
        contentPager.setScrollIndex(TAB_DEFAULT);


    }

    /**
     * Content descriptions are set on the children of the TabLayout's first child, which holds the
     * tab views in tab order.
     */
    private void setupSortTabs() {
        List<String> titles = new ArrayList<>(3);
        titles.add(getResources().getString(R.string.alrebex_tab_time));// 按添加时间
        titles.add(getResources().getString(R.string.alrebex_tab_name));// 按书名音序
        titles.add(getResources().getString(R.string.alrebex_tab_exclude));//不在书架上
        TabLayoutHelper.setTabs(sortTabLayout, titles);
        TabLayoutHelper.selectTab(sortTabLayout, TAB_DEFAULT); //选中中间
        setSortTabDescriptions();

        sortTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab only moves the pager; the pager's page listener then does the
                // loading. The tracking label and the on/off descriptions follow the index.
                int index = tab.getPosition();
                getContentPager().setCurrentItem(index);
                String talkingData = "sort_by_name";
                if (index == 0) {
                    talkingData = "sort_by_time";
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(0), "by_time/on");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
                } else if (index == 1) {
                    talkingData = "sort_by_name";
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
                } else if (index == 2) {
                    talkingData = "not_on_shelf";
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/on");
                }
                StatisticsTracker.track(new ClickMyyhistoryContent(talkingData, talkingData, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        TabLayoutHelper.selectTab(sortTabLayout, TAB_DEFAULT); //选中中间
    }


    /**
     * The thread is quit first and then pending worker tasks are dropped, so a queued loadTab
     * never runs after destruction. The time and name adapters are released and the global search
     * keyword is reset.
     */
    @Override
    public void onDestroy() {
        workThread.quit();
        workThread = null;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        workHandler = null;
        timeAdapter.release();
        nameAdapter.release();
        APP.searchKeyword = "";
        super.onDestroy();
    }

    /**
     * Codes 122 and 124 both update a row's status, with success true only for 122. For 70000 the
     * obj is an Integer, and null becomes -1, which handleResult ignores.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        int what = msg.what;
        switch (what) {
            case 122:
            case 124:
                updateItemStatus((String) msg.obj, msg.what == 122);
                break;

            case 70000: {
                Integer result = (msg.obj == null) ? -1 : (Integer) msg.obj;
                handleResult(result);
            }
            break;
        }
    }

    /**
     * A negative result is ignored. Otherwise the book is removed and every tab is marked stale,
     * then either the open search dialog drops the item or the current tab is queried again.
     */
    private void handleResult(int result) {
        if (result < 0) {
            return;
        }
        CloudShelfManager.getInstance().removeBook(result);

        refreshMask = FLAG_ALL;
        if (bookDialog != null && bookDialog.isShowing()) {
            bookDialog.removeItem(result);
        } else {
            loadTab(currentTabIndex(), true);
        }
    }

    /**
     * Only rows now attached to the list are checked, so an off-screen book gets its new status at
     * its next bind. A match needs storageType 0 and a path equal to the given string. The status
     * defaults to 4; on failure it takes the download task's status when a task exists. The loop
     * stops at the first match.
     */
    void updateItemStatus(String bookId, boolean success) {
        if (bookDialog != null && bookDialog.isShowing()) {
            bookDialog.refreshItem(bookId, success);
            return;
        }
        ListView listView = findCurrentListView();
        AlreBexAdapter adapter = (listView != null) ? (AlreBexAdapter) listView.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            AlreBex book = (AlreBex) child.getTag();
            if (book != null && book.storageType == 0
                    && book.getPath().equals(bookId)) {
                DownloadInfo info = DownloadManager.getInstance().getTask(bookId);
                book.downloadStatus = 4;
                if (!success && info != null) {
                    book.downloadStatus = info.status;
                }
                AlreBexAdapter.ViewHolder viewHolder = (AlreBexAdapter.ViewHolder) child.getTag(R.id.tag_key);
                if (viewHolder != null) {
                    adapter.bindBook(viewHolder, book);
                }
                break;
            }
        }
    }

    /**
     * Builds the book-info URL from cloudType 1, the book id and its latest chapter id;
     * BookInfoHttpListener hides the progress dialog shown here.
     */
    private void openBook(AlreBex book) {
        if (book == null) {
            return;
        }
        HttpRequest request = new HttpRequest();
        request.setOnHttpEventListener(new BookInfoHttpListener(this, book));

        String path = URL.CLOUD_BOOK_INFO_V2 + "?cloudType=" + 1
                + "&bookId=" + book.bookId
                + "&lcid=" + book.latestCid;
        String url = URL.appendURLParam(path);
        APP.showProgressDialog(getResources().getString(R.string.opening_tip));
        request.get(url);
    }

    private boolean isCanOpen() {
        return canOpen;
    }

    /**
     * Both setters return the value they assign.
     */
    private boolean setCanOpen(boolean canOpen) {
        return this.canOpen = canOpen;
    }

    private boolean setEmptyShelf(boolean isEmptyShelf) {
        return this.isEmptyShelf = isEmptyShelf;
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_mybooks_page");
        BEvent.umOnPagePause(this);
    }

    /**
     * canOpen is reset before any other resume work so a book can be opened again after returning
     * from the reader or note list.
     */
    @Override
    public void onResume() {
        canOpen = true;
        super.onResume();
        BEvent.umOnPageStart("me_mybooks_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("ActivityCloud");
        StatisticsTracker.track(new EnterMyHistoryPage());
    }

    /**
     * Initial descriptions match the default name tab being selected.
     */
    private void setSortTabDescriptions() {
        Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
        Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
        Util.setContentDesc(((ViewGroup) sortTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
    }

    private ViewPager getContentPager() {
        return contentPager;
    }

    private TabLayout getSortTabLayout() {
        return sortTabLayout;
    }

    private ZYShadowLinearLayout getSkinLayout() {
        return skinLayout;
    }

    private View getLoadingAnimLayout() {
        return loadingAnimLayout;
    }

    /**
     * Leaves loadingProgress untouched; only the no-data view and the loading layout are hidden.
     */
    private void hideLoadingAndEmpty() {
        noDataView.setVisibility(View.GONE);
        loadingAnimLayout.setVisibility(View.GONE);
    }

    /**
     * Returns null when there is no pager or the page index is not one of the three tabs.
     */
    private AlreBexListView findCurrentListView() {
        ViewPager pager = getContentPager();
        if (pager == null) {
            return null;
        }
        int index = pager.getCurrentItem();
        switch (index) {
            case TAB_TIME:
                return timeListView;
            case TAB_NAME:
                return nameListView;
            case TAB_EXCLUDE:
                return excludeListView;
        }
        return null;
    }

    /**
     * -1 without a pager; loadTab with -1 finds no adapter and returns after hiding the progress
     * dialog.
     */
    private int currentTabIndex() {
        ViewPager pager = getContentPager();
        return (pager == null) ? -1 : pager.getCurrentItem();
    }

    /**
     * Sets the given bit and returns the new mask.
     */
    private int addRefreshFlag(int flag) {
        return refreshMask |= flag;
    }

    /**
     * ANDs the mask with the argument, so callers pass the complement of a flag: for example 7 &
     * ~2 = 5 clears only the name bit.
     */
    private int clearRefreshFlag(int flag) {
        return refreshMask &= flag;
    }

    /**
     * Requests a full query only when the tab's bit is set; otherwise loadTab just refreshes the
     * adapter. An unknown index does nothing.
     */
    public void loadTabIfNeeded(int index) {
        switch (index) {
            case TAB_EXCLUDE:
                loadTab(TAB_EXCLUDE, (refreshMask & FLAG_EXCLUDE_TAB) == FLAG_EXCLUDE_TAB);
                break;
            case TAB_NAME:
                loadTab(TAB_NAME, (refreshMask & FLAG_NAME_TAB) == FLAG_NAME_TAB);
                break;
            case TAB_TIME:
                loadTab(TAB_TIME, (refreshMask & FLAG_TIME_TAB) == FLAG_TIME_TAB);
                break;
        }
    }

    //耗时操作
    private void loadTab(int index, boolean load) {
        // Does nothing after onDestroy has set workHandler to null. All querying runs on the
        // worker, and adapter changes are posted to mHandler.
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // The progress dialog is skipped while the full-page loading layout is still
                // visible, so two loading indicators never show together.
                if (load && getLoadingAnimLayout().getVisibility() != View.VISIBLE) {
                    APP.showProgressDialog(getResources().getString(R.string.dealing_tip));
                }
                Cursor c = null;
                AlreBexAdapter adapter = null;
                List books = null;
                switch (index) {
                    case TAB_TIME:
                        adapter = timeAdapter;
                        if (load) {
                            // The stale bit is cleared before the query. The time tab reads the
                            // shelf cursor and the name tab reads all books; both pass the cursor
                            // to the adapter with the index list.
                            clearRefreshFlag(~FLAG_TIME_TAB);
                            c = CloudShelfManager.getInstance().getShelfCursor();
                            books = CloudShelfManager.getInstance().getTimeIndex(c);
                        }
                        break;
                    case TAB_NAME:
                        adapter = nameAdapter;
                        if (load) {
                            clearRefreshFlag(~FLAG_NAME_TAB);
                            c = CloudShelfManager.getInstance().getAllBooksCursor();
                            books = CloudShelfManager.getInstance().getPinyinIndex(c);
                        }
                        break;
                    case TAB_EXCLUDE:
                        adapter = excludeAdapter;
                        if (load) {
                            // The exclude tab's own no-data view is hidden on the main thread
                            // before querying; this tab uses a list with letter headers and no
                            // cursor.
                            Handler mHandler = ActivityCloud.this.mHandler;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        tabNoDataView.setVisibility(View.GONE);
                                    }
                                });
                            }
                            clearRefreshFlag(~FLAG_EXCLUDE_TAB);
                            books = CloudShelfManager.getInstance().getBooksToDownload();
                            CloudShelfManager.getInstance().addLetterHeaders(books);
                        }
                        break;
                }
                // Hidden on every path, including an unknown index that finds no adapter.
                APP.hideProgressDialog();
                if (adapter == null) {
                    return;
                }

                final AlreBexAdapter iadapter = adapter;
                final Cursor iCursor = c;
                // A null list becomes an empty list, so setData always receives a list and the
                // empty check below works.
                final List list = (books == null) ? new ArrayList<AlreBex>() : books;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoadingAndEmpty();
                        // After a query, an empty result shows the tab-level no-data view for the
                        // exclude tab when the shelf still has books, and the full empty-shelf
                        // view in every other case. Without a query, the adapter only redraws its
                        // current data.
                        if (load) {
                            iadapter.setData(iCursor, list);

                            if (list == null || list.size() < 1) {
                                if (index == TAB_EXCLUDE) {
                                    if (CloudShelfManager.getInstance().getBookCount() < 1) {
                                        showEmptyShelf();
                                    } else {
                                        setEmptyShelf(false);

                                        tabNoDataView.setVisibility(View.VISIBLE);
                                        tabNoDataView.showState(ContextCompat.getDrawable(ActivityCloud.this, R.drawable.no_data_on_bookshelf),
                                                APP.getString(R.string.alrebex_none),
                                                0.66f, null, false, null);
                                    }
                                } else {
                                    showEmptyShelf();
                                }
                            }
                        } else {
                            setEmptyShelf(false);
                            iadapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called after a download has been started. If the book is already in the local database and
     * still in the exclude list, the exclude tab is queried at once when it is showing, or marked
     * stale otherwise.
     */
    void checkBookState(AlreBex book) {
        if (book == null) {
            return;
        }
        boolean downloaded = DBAdapter.getInstance().queryBookIDIsExist(book.bookId);
        boolean inShelf = (excludeAdapter.findById(book.bookId) != null);
        if (downloaded && inShelf) {
            int index = currentTabIndex();
            if (index == TAB_EXCLUDE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTab(TAB_EXCLUDE, true);
                    }
                });
            } else {
                addRefreshFlag(FLAG_EXCLUDE_TAB);
            }
        }

    }

    /**
     * Marks the shelf as empty, replaces the loading layout with the empty-shelf state and shows
     * the skin layout's shadow again.
     */
    public void showEmptyShelf() {
        isEmptyShelf = true;
        loadingProgress.setVisibility(View.GONE);
        loadingAnimLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.showState(ContextCompat.getDrawable(this, R.drawable.no_data_on_bookshelf),
                APP.getString(R.string.empty_bookshelf_tip),
                1.0f, null, true, null);
        skinLayout.showShadow();
    }


    /**
     * The dialog is built once and reused until dismissed. Each show sets a dismiss listener that
     * loads the current tab if needed, unless the shelf is empty, and then sets the field to null.
     */
    private void showBookDialog() {
        if (bookDialog != null && bookDialog.isShowing()) {
            return;
        }
        if (bookDialog == null) {
            bookDialog = new SearchDialog(this, bookClickListener, noteClickListener,
                    Util.getDialogShowHeight(this));
        }
        bookDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isEmptyShelf) {
                    loadTabIfNeeded(currentTabIndex());
                }
                bookDialog = null;
            }
        });
        if (!bookDialog.isShowing()) {
            bookDialog.show();
        }
    }

    /**
     * Callback type for note taps, used by the adapters and the search dialog.
     */
    public interface OnBookSelectListener {
        void onBookSelected(AlreBex book);
    }

}
