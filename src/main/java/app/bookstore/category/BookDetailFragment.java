/*
 * Shows one store book's details and drives its read, download, bookshelf, share and
 * cartoon-preview actions. The book id and cover geometry arrive in the fragment arguments.
 * onCreateView creates the two presenters, builds a two-page ViewPager (a detail list and a
 * chapter list), then starts the detail and hot-comment loads. The presenters answer through the
 * BookDetailView and CommentView callbacks: showBookDetail fills the typed items of detailAdapter
 * and the header, and comment results are forwarded to descController. Download and bookshelf
 * progress arrives through handleMessage. It is matched against the cached local file path from
 * getBookFilePath or the book id, so events for other books leave this screen unchanged.
 */
package app.bookstore.category;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.ad.AdGiftConfig;
import com.torbedor.iReader.ad.AdManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.BookshelfNavigator;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.BookCoverImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailCommentPresenter;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailFlyCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;
import app.region.TabLayoutHelper;
import navigation.FragmentStackManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.widget.BlurHelper;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import storeview.BookDetailView;
import storeview.CommentView;
import app.bookstore.util.LoginChecker;
import app.bookstore.util.ViewPagerScrollSync;
import app.comment.BookDetailPresenter;
import app.comment.CommentPresenter;
import downloader.DownloadInfo;
import store.ui.BookDetailAdapter;
import store.ui.ChapterListAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailContentAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.CartoonPicViewPagerAdapter;
import util.BitmapUtil;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays the detail information of a specific book.
 * Supports cartoon preview, comment display, book download and other functions.
 */
public class BookDetailFragment extends BaseStoreBackFragment implements View.OnClickListener, BookDetailView, CommentView {
    //region Constants
    public static String bookIdKey = "mBookId";
    /**
     * Argument keys written by the opening screen and read in onCreateView and
     * applyBookInfoFromArgs; the value of each key is simply the field name it fills.
     */
    public static String bookNameKey = "mBookName";
    public static String authorKey = "mAuthor";
    public static String isCartoonKey = "isCartoon";
    /**
     * Cover URL or path; its hash is the key for the cached cover bitmap used for the instant
     * cover and the fly-in animation.
     */
    public static String coverPathKey = "mCoverPath";
    /**
     * Screen position of the tapped cover; a non-zero left or top makes applyBookInfoFromArgs
     * start the fly-in animation from there.
     */
    public static String coverFromLeftKey = "mCoverFromLeft";
    public static String coverFromTopKey = "mCoverFromTop";
    public static String coverFromWidthKey = "mCoverFromWidth";
    public static String coverFromHeightKey = "mCoverFromHeight";
    public static String coverFromLeftScaleKey = "mCoverFromLeftScale";
    public static String coverFromWidthScaleKey = "mCoverFromWidthScale";
    public static String coverFromHeightScaleKey = "mCoverFromHeightScale";
    public static String coverFromTopScaleKey = "mCoverFromTopScale";
    /**
     * When true, the cached cover is replaced by a blurred copy before it is shown.
     */
    public static String krForbidKey = "mKrForbid";

    //endregion
    //region Fields
    private String bookId;
    /**
     * Lazily filled by getBookFilePath and reused afterwards, so the path is computed from the
     * first loaded bookDetail only.
     */
    private String bookFilePath;
    boolean isFirstLoad = false;
    boolean needsReload = false;

    // View references
    private View rootView3;
    /**
     * Root inflated in onCreateView; it is handed to initViews and then wrapped by attachGuesture
     * before being returned.
     */
    private View backView;
    private View searchView;
    private View toShelfView;
    View loadingView;
    View coverContainer;
    TextView bookNameText;
    private TextView authorText;
    private TextView txtCountText;
    private TextView updateStatusText;
    TextView timeText;
    private RatingBar ratingBar;
    private TextView scoreText;
    private DownloadStatusButton readNowButton;
    private TextView addBookshelfButton;
    private TextView buyButton;
    private LinearLayout authorLineBottom;
    private LinearLayout authorLine;
    BookDetailTitleView titleView;

    BookCoverImageView coverImage;
    BookDetailTopContainer topContainer;
    private BottomLineLinearLayout tabContainer;
    private TagChildLinearLayout bottomBtnContainer;
    private View netErrorContainer;
    private TextView netErrorText;
    private View cover18View;
    private View cover19View;

    LinearLayout headerRootLayout;
    TabLayout contentTabLayout;
    ZYViewPager contentViewPager;
    /**
     * Set in initViews to 230dp, minus the status-bar height on KitKat and later.
     */
    private float headerHeight;

    // Fly-in animation
    private int coverFromLeft;
    /**
     * Fly-in start coordinates, cleared once the animation has started and again in onDestroy so
     * the animation does not replay.
     */
    private int coverFromTop;
    /**
     * Window content view that hosts flyCoverView; non-null only after a fly-in, which lets
     * goBack5 run the reverse flight.
     */
    ViewGroup contentRoot;
    BookDetailFlyCoverView flyCoverView;

    // 19+ forbidden view
    private View krForbidView;
    /**
     * Read from the arguments; a separate per-book flag, bookDetail.mIsKrForbid, controls the stub
     * overlay and the dialog.
     */
    private boolean krForbid;
    /**
     * Inflated at most once, on the first book that needs the restriction overlay; krForbidView
     * keeps the inflated view.
     */
    private ViewStub krForbidStub;

    private Bundle arguments;
    private String coverPath;
    private String coverCacheKey;
    /**
     * Cover taken from the image cache in onCreateView; null or recycled means no instant cover
     * and no fly-in.
     */
    Bitmap coverBitmap;

    // Countdown for limited-time promotion
    String promoEndTime;
    /**
     * Posted on the handler by showBookDetail when a free period or promotion is running.
     */
    Runnable countdownRunnable = new BookEndTimeRunnable(this);
    ButtonDialog krForbidDialog;

    // Book detail data
    BookDetailBean bookDetail;
    /**
     * Null until the first successful showBookDetail; several methods check it before touching the
     * book.
     */
    BookDetailAdapter detailAdapter;
    /**
     * Feeds the second pager page; its size provider and listener are the Detail* helper classes,
     * which receive this fragment.
     */
    ChapterListAdapter chapterAdapter;

    // Price display views
    private DiscountPriceTextView priceText;
    private DiscountPriceTextView bottomPriceText;

    // Cartoon preview related
    View cartoonPreviewView;
    /**
     * Pager inside the full-screen cartoon preview overlay; it exists only after
     * showCartoonPreview has run.
     */
    private AnimViewPager previewPager;
    PagerDot pagerDot;

    // Presenters and controllers
    BookDetailPresenter bookDetailPresenter;
    private CommentPresenter commentPresenter;
    /**
     * Takes the comment results forwarded from the CommentView callbacks and writes them into
     * detailAdapter.
     */
    private BookDetailCommentPresenter descController;
    int currentTab;
    /**
     * Recommendations that arrived before showBookDetail was able to place them; they are added
     * there as item type 12.
     */
    private ArrayList<BookDetailBean> recommendBooks;
    /**
     * Set once showBookDetail has placed its recommendation slot, so later lists are inserted into
     * the adapter instead of being held.
     */
    private boolean recommendLoaded;
    /**
     * True after a read-now click and false after a buy click; message 224 passes it as the force
     * flag to updateReadNowButton.
     */
    private boolean autoDownload;

    //endregion
    //region Message Handling

    @Override
    public void handleMessage(Message msg) {
        // Handles download, bookshelf and ad events. Each download case compares the message path
        // with getBookFilePath, and each bookshelf case compares the id with bookDetail.mId, so
        // only this book's events change the buttons. Codes the switch does not handle go to the
        // superclass.
        int what = msg.what;

        switch (what) {
            case 121:
                // Progress update: the bundle carries a serialized DownloadInfo whose path must
                // equal this book's local file.
                Bundle bundle = msg.getData();

                if (null == bundle) {
                    return;
                }

                DownloadInfo downloadInfo = (DownloadInfo) bundle.getSerializable("downloadInfo");
                // Null until bookDetail has loaded, so progress that arrives earlier never matches
                // and is dropped.
                String localFilePath = getBookFilePath();

                if (null != downloadInfo && downloadInfo.path.equals(localFilePath)) {
                    float progress = downloadInfo.progress;
                    readNowButton.setDownloadProgress(progress);
                }
                break;
            case 120:
                // msg.obj holds the file path of the paused or stopped download; the read button
                // goes back to its idle text and the buy button shows again.
                String pausedFilePath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(pausedFilePath)) {
                    resetDownloadButton();
                }
                break;
            case 122:
                // Completion of this book's download: the presenter is told to buy, and the read
                // button is filled to 100.
                String filePath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(filePath)) {
                    if (null != bookDetailPresenter) {
                        bookDetailPresenter.buyBook();
                    }

                    readNowButton.setDownloadProgress(100.0f);

                    // The book is made the current one only when APP.isBookChangedStrict reports a
                    // change for this path; the chapter message is then sent and the shelf button
                    // is locked.
                    if (APP.isBookChangedStrict(filePath)) {
                        APP.setCurrentBook(filePath, 3);
                        ChapterDownloadManager.sendChapterMessage(filePath, 0, true);
                        addBookshelfButton.setText(R.string.book_detail_have_added_bookshelf);
                        addBookshelfButton.setEnabled(false);
                    }
                }
                break;
            case 222:
                // msg.obj holds the id of a book just added to the shelf; the shelf button is
                // disabled only when it is this book.
                String bookId = (String) msg.obj;
                if (null != bookDetail && !StringUtils.isEmpty(bookDetail.mId) && bookDetail.mId.equals(bookId)) {
                    addBookshelfButton.setText(R.string.book_detail_have_added_bookshelf);
                    addBookshelfButton.setEnabled(false);
                }
                break;
            case 223:
                String id = (String) msg.obj;
                if (bookDetail.mId.equals(id)) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail);
                }
                break;
            case 224:
                // Shows the downloading state at 0; when autoDownload is false and the file
                // already exists, the button keeps its current text.
                updateReadNowButton(true, autoDownload);
                break;
            case 225:
                readNowButton.setTextWithRefresh(R.string.book_detail_downloading_text);
                break;
            case 226:
                readNowButton.setTextWithRefresh(R.string.book_detail_download_pause);
                break;
            case 11000001:
                // Ad callback: only the order ad type is handled, and only when AdManager has a
                // cached configuration for it.
                if (msg.arg1 != AdManager.TYPE_ORDER) {
                    return;
                }
                if (!AdManager.hasAd(AdManager.TYPE_ORDER)) {
                    return;
                }
                AdGiftConfig pointAd = AdManager.adCache.get(AdManager.TYPE_ORDER);
                if (pointAd == null) {
                    return;
                }
                String bookId0 = bookDetailPresenter.getBookId();
                int giftId = pointAd.extraId;
                // The chapter id comes from the message bundle under AdManager.EXTRA_DATA_KEY and
                // is passed on to the ad dialog together with the record URL.
                String chapterId = msg.getData().getString(AdManager.EXTRA_DATA_KEY);
                String url = "https://api.bookstore.example/activity/ad/record?book_id=" + bookId0 + giftId + "&chapter_id=" + chapterId;
                AdManager.loadAdWithDialog(url, AdManager.TYPE_ORDER, chapterId);
                break;
            case 11000002:
                break;
            case 11000003:
                APP.showToast(R.string.ad_voucher_unlock_fail);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    //endregion
    //region Lifecycle methods

    private String getBookFilePath() {
        // Returns null before the detail has loaded. Otherwise it builds the books directory plus
        // mFullName, adding ".epub" for any mType other than 0 (full name "Foo" with mType 1 gives
        // booksDir + "Foo.epub"). The result is cached in bookFilePath.
        if (bookDetail == null) {
            return null;
        }

        if (TextUtils.isEmpty(bookFilePath)) {
            bookFilePath = PATH.getBooksDir() + bookDetail.mFullName
                    + (0 != bookDetail.mType ? ".epub" : "");
        }

        return bookFilePath;
    }

    /**
     * The caller must set the arguments bundle; onCreateView closes the screen when it is missing.
     */
    public static BookDetailFragment newInstance() {
        return new BookDetailFragment();
    }

    /**
     * Keeps the arguments early; onCreateView reads them again before using them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    /**
     * Builds the screen in a fixed order. Both presenters are created before initViews because the
     * detail adapter built there receives them. coverBitmap is read before initViews because
     * initViews hides the real cover while a fly-in is pending. applyBookInfoFromArgs runs last
     * because it needs the views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        arguments = getArguments();

        // Without arguments there is no book id, so the fragment leaves at once and returns no
        // view.
        if (arguments == null) {
            goBack5();
            return null;
        }

        bookId = arguments.getString(bookIdKey);
        // Open events are logged with the raw argument id, before any detail has loaded.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_open", "bookdetail_open_" + bookId, null);
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_bookdetails_page",
                "book_id", bookId));
        coverFromLeft = arguments.getInt(coverFromLeftKey);
        coverFromTop = arguments.getInt(coverFromTopKey);
        coverPath = arguments.getString(coverPathKey);
        krForbid = arguments.getBoolean(krForbidKey);

        bookDetailPresenter = new BookDetailPresenter(this, bookId);

        if (!TextUtils.isEmpty(coverPath)) {
            coverCacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverPath);
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverCacheKey);

            // Blurred only when the cached bitmap is still usable; BlurHelper reads from the same
            // cache key.
            if (krForbid && coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap = BlurHelper.blurBitmapFromPath(coverCacheKey);
            }
        }

        // The previous page info from the arguments is passed on for tracking before the detail
        // request is made.
        bookDetailPresenter.setTrackSource(arguments.getString("PrePageInfo"));

        commentPresenter = new CommentPresenter(this, bookId);

        rootView3 = inflater.inflate(R.layout.book_store_detail, container, false);
        initViews(rootView3);
        bookDetailPresenter.loadBookDetail();
        // Each hot comment previews at most two replies; this is set before the comment load
        // starts.
        commentPresenter.setReplyPreviewCount(2);
        commentPresenter.loadHotComments(false);

        applyBookInfoFromArgs();

        return attachGuesture(rootView3);
    }

    /**
     * Shows the title, author and cached cover straight from the arguments, so the header is
     * filled before the network detail arrives. If the cover is usable and start coordinates
     * exist, it launches the fly-in overlay. If the cover is not usable, coverPath is cleared.
     */
    private void applyBookInfoFromArgs() {
        String bookName = arguments.getString(bookNameKey);
        String author = arguments.getString(authorKey);

        if (!TextUtils.isEmpty(bookName)) {
            bookNameText.setText(bookName);
            titleView.setText(bookName);
        }

        if (!TextUtils.isEmpty(author)) {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), author));
        }

        if (!BitmapUtil.isBitmapRecycled(coverBitmap)) {
            coverImage.setBitmapNoAnim(coverBitmap);
            blurCoverBackground(coverCacheKey);

            // A fly-in needs a start point; zero left and zero top together mean the screen was
            // opened without cover geometry.
            if (coverFromLeft != 0 || coverFromTop != 0) {
                contentRoot = ((ViewGroup) getActivity().findViewById(android.R.id.content));
                flyCoverView = new BookDetailFlyCoverView(getContext());

                float coverFromWidth = arguments.getFloat(coverFromWidthKey, 0);

                // The top is shifted by BookStoreMainActivity.locationY so the start point is
                // measured in the activity's coordinate space; FadeOutAnimationListener gets the
                // fragment to act on when the flight ends.
                flyCoverView.startFly(coverBitmap, coverFromLeft, coverFromTop
                                - BookStoreMainActivity.locationY, coverFromWidth,
                        new FadeOutAnimationListener(this));
                // The overlay covers the whole display so the cover can travel anywhere on screen.
                contentRoot.addView(flyCoverView, DeviceInfor.DisplayWidth(),
                        DeviceInfor.DisplayHeight());

                // Cleared so the flight starts only once for this view.
                coverFromLeft = 0;
                coverFromTop = 0;
            }
        } else {
            coverPath = null;
        }
    }

    /**
     * Finds every view, builds the two pager pages, links the tabs and header scrolling to the
     * pager, and sets the click listeners. It assumes book_store_detail contains all these ids. A
     * null root returns early and leaves every view field null.
     */
    private void initViews(View rootView) {
        if (rootView == null) {
            return;
        }

        headerRootLayout = (LinearLayout) rootView.findViewById(R.id.book_detail_header_root_layout);
        titleView = (BookDetailTitleView) rootView.findViewById(R.id.book_detail_title_container);
        bottomBtnContainer = (TagChildLinearLayout) rootView.findViewById(R.id.bottom_btn_container);

        loadingView = rootView.findViewById(R.id.loading_progress_fl);

        contentTabLayout = (TabLayout) rootView.findViewById(R.id.book_detail_content_tab_layout);
        tabContainer = (BottomLineLinearLayout) rootView.findViewById(R.id.book_detail_tab_container);
        // Example: with a density of 2 and a 50px status bar on KitKat or later, this gives 460 −
        // 50 = 410 px.
        headerHeight = Util.dipToPixel(APP.getAppContext(), 230)
                - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);

        contentViewPager = (ZYViewPager) rootView.findViewById(R.id.book_detail_content_viewpager);
        BookDetailContentAdapter pagerAdapter = new BookDetailContentAdapter();

        RecyclerView detailRecycler = new RecyclerView(getContext());
        detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAdapter = new BookDetailAdapter(this, commentPresenter, bookDetailPresenter);
        // Built after detailAdapter because it writes comment items into that adapter.
        descController = new BookDetailCommentPresenter(detailAdapter, this);

        BookDescTypeBean headerItem = new BookDescTypeBean();
        // Type 0 is added here, before any data, so it stays the first item; showBookDetail
        // appends the other types after it.
        headerItem.type = 0;
        detailAdapter.addItem(headerItem);
        detailRecycler.setAdapter(detailAdapter);
        // Page 0 holds the detail list; page 1, added next, holds the chapter list. The tab titles
        // set in showBookDetail follow this order.
        pagerAdapter.addView(detailRecycler);

        RecyclerView chapterRecycler = new RecyclerView(getContext());
        chapterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new ChapterListAdapter(getActivity());
        chapterAdapter.setSizeProvider(new DetailHeightProvider(this));
        chapterAdapter.setListener(new DetailChapterCallbacks(this));
        chapterRecycler.setAdapter(chapterAdapter);
        pagerAdapter.addView(chapterRecycler);

        contentViewPager.setAdapter(pagerAdapter);
        contentViewPager.addOnPageChangeListener(new DetailPageChangeListener(this));

        // Both lists are passed together so scrolling either page moves the shared header and the
        // tab strip.
        ViewPagerScrollSync.create(contentViewPager, headerRootLayout,
                new RecyclerView[]{detailRecycler, chapterRecycler}, contentTabLayout)
                .attach(new DetailScrollCallback(this));

        TabLayoutHelper.bindViewPager(contentTabLayout, contentViewPager);
        TabLayoutHelper.setColors(contentTabLayout, APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.md_text_color), APP.getResources().getColor(R.color.store_tab_normal_text),
                APP.getResources().getColor(R.color.md_text_color));

        krForbidStub = (ViewStub) rootView.findViewById(R.id.nineteen_forbid_cover_view_stub);
        backView = rootView.findViewById(R.id.back_view);
        searchView = rootView.findViewById(R.id.search_view);
        // Hidden until showBookDetail succeeds, because its click builds the share item from
        // bookDetail.
        searchView.setVisibility(View.GONE);
        toShelfView = rootView.findViewById(R.id.to_shelf_view);
        toShelfView.setVisibility(View.GONE);

        topContainer = (BookDetailTopContainer) rootView.findViewById(R.id.book_detail_top_rl);

        coverImage = (BookCoverImageView) rootView.findViewById(R.id.book_detail_cover);
        coverContainer = rootView.findViewById(R.id.book_detail_cover_container);
        bookNameText = (TextView) rootView.findViewById(R.id.book_name_tv);
        authorText = (TextView) rootView.findViewById(R.id.book_author_tv);
        txtCountText = (TextView) rootView.findViewById(R.id.book_txt_count_tv);
        updateStatusText = (TextView) rootView.findViewById(R.id.book_update_status);
        priceText = (DiscountPriceTextView) rootView.findViewById(R.id.book_price_tv);
        bottomPriceText = (DiscountPriceTextView) rootView.findViewById(R.id.book_price_tv_bottom);
        authorLine = (LinearLayout) rootView.findViewById(R.id.ll_author_line);
        authorLineBottom = (LinearLayout) rootView.findViewById(R.id.ll_author_line_bottom);
        timeText = (TextView) rootView.findViewById(R.id.book_time_tv);
        ratingBar = (RatingBar) rootView.findViewById(R.id.book_ratingbar);
        scoreText = (TextView) rootView.findViewById(R.id.tv_book_score);
        readNowButton = (DownloadStatusButton) rootView.findViewById(R.id.book_detail_read_now);
        // Starts fully filled, so it looks like a plain button until a download reports progress.
        readNowButton.setDownloadProgress(100.0f);
        addBookshelfButton = (TextView) rootView.findViewById(R.id.book_detail_add_bookshelf);

        buyButton = (TextView) rootView.findViewById(R.id.book_detail_buy);
        netErrorContainer = rootView.findViewById(R.id.net_error_container);

        netErrorText = (TextView) rootView.findViewById(R.id.net_error_tv);
        cover18View = rootView.findViewById(R.id.book_detail_cover_18);
        cover19View = rootView.findViewById(R.id.book_detail_cover_19);
        // Registered after bookNameText has been found, since the listener is attached to that
        // view's tree observer.
        registerLayoutListener();

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        toShelfView.setOnClickListener(this);
        readNowButton.setOnClickListener(this);
        addBookshelfButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadingView.setOnClickListener(this);

        // Hides the real cover while the flying copy travels, so the cover is not shown twice.
        if (!BitmapUtil.isBitmapRecycled(coverBitmap) && (coverFromLeft != 0 || coverFromTop != 0)) {
            coverContainer.setVisibility(View.INVISIBLE);
        }

        // Adapt to status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the layout runs under the status bar, so the top container and
            // the title bar each gain the status-bar height as top padding.
            int topMargin = topContainer.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            topContainer.setPadding(topContainer.getPaddingLeft(),
                    topMargin, topContainer.getPaddingRight(), topContainer.getPaddingBottom());
            int titlePaddingTop = titleView.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            titleView.setPadding(titleView.getPaddingLeft(),
                    titlePaddingTop, titleView.getPaddingRight(), titleView.getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            // The title bar height also grows by the same amount, so the padding does not squeeze
            // its content.
            layoutParams.height += IMenu.MENU_HEAD_HEI;
            titleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * DetailTitleLayoutListener is called on every global layout of the title text's tree.
     */
    private void registerLayoutListener() {
        bookNameText.getViewTreeObserver().addOnGlobalLayoutListener(new DetailTitleLayoutListener(this));
    }

    //endregion
    //region Book detail display logic

    final void showCompactHeader() {
        // Compact layout for a title that wraps: the author row moves to the bottom row, the size
        // text is hidden when a status text exists, and the update status is hidden during a free
        // period or promotion. It uses bookDetail without a null check, so it must run only after
        // the detail has loaded.
        authorLine.setVisibility(View.GONE);
        authorLineBottom.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(updateStatusText.getText())) {
            txtCountText.setVisibility(View.GONE);
        }

        if (bookDetail.mIsFree || bookDetail.mPromoType != 0) {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from a loaded detail. It appends typed items to detailAdapter in display
     * order: preview, description, tags, types 5 and 6, comments or placeholder 10, type 11,
     * region slot or recommendations, disclaimer 14, and fact rows 15 to 19. It then sets the
     * header, prices, status, countdown, cover and corner tag, and fades out the loading view. A
     * missing host or a null bean leaves the screen unchanged.
     */
    @Override
    public void showBookDetail(BookDetailBean bean) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (bean == null) {
            return;
        }

        bookDetail = bean;
        // The page id is set from the book language; onResume sets it again and onDestroy clears
        // it.
        APP.setCurrentPageId(bookDetail.lang);
        showPreviews(bookDetail);

        // Description data
        BookDescTypeBean descItem = new BookDescTypeBean();
        descItem.type = 2;
        descItem.data = bookDetail.mDescription;
        detailAdapter.addItem(descItem);

        // The tag row is added only for a non-empty tag array.
        if (bookDetail.mTags != null && bookDetail.mTags.length > 0) {
            BookDescTypeBean bookDescTypeBean = new BookDescTypeBean();
            bookDescTypeBean.type = 3;
            bookDescTypeBean.data = bookDetail.mTags;
            detailAdapter.addItem(bookDescTypeBean);
        }

        List<String> tabTitles = new ArrayList<String>();
        tabTitles.add(APP.getString(R.string.book_detail_tab_desc));

        // Type 2 books get the cartoon-chapter tab title; every other type uses the plain chapter
        // title. Both titles show mChapterCount.
        if (bookDetail.mType == 2) {
            tabTitles.add(String.format(APP.getString(R.string.book_detail_tab_cartoon_chapter),
                    bookDetail.mChapterCount));
        } else {
            tabTitles.add(String.format(APP.getString(R.string.book_detail_tab_chapter), bookDetail.mChapterCount));
        }
        TabLayoutHelper.setTabTitles(contentTabLayout, tabTitles);

        BookDescTypeBean downloadTypeBean = new BookDescTypeBean();
        downloadTypeBean.type = 5;
        detailAdapter.addItem(downloadTypeBean);

        BookDescTypeBean typeBean = new BookDescTypeBean();
        typeBean.type = 6;
        detailAdapter.addItem(typeBean);

        // Comments that arrived before the detail are bound now; otherwise type 10 holds their
        // place until they load.
        if (descController.getComments() != null) {
            descController.bindComments(descController.getComments());
        } else {
            BookDescTypeBean value = new BookDescTypeBean();
            value.type = 10;
            detailAdapter.addItem(value);
        }

        BookDescTypeBean detailTitleTypeBean = new BookDescTypeBean();
        detailTitleTypeBean.type = 11;
        detailAdapter.addItem(detailTitleTypeBean);

        if (LanguageUtil.getCurrentLocaleCode().startsWith("")) {
            BookDescTypeBean hongkongMacaoBean = new BookDescTypeBean();
            hongkongMacaoBean.type = 13;
            detailAdapter.addItem(hongkongMacaoBean);
        } else {
            // Recommendations that arrived early from showBookDetailList are placed here, and
            // recommendLoaded makes later lists go straight into the adapter.
            if (recommendBooks != null && recommendBooks.size() > 0) {
                BookDescTypeBean recommendTypeBean = new BookDescTypeBean();
                recommendTypeBean.type = 12;
                recommendTypeBean.data = recommendBooks;
                detailAdapter.addItem(recommendTypeBean);
            }

            recommendLoaded = true;
        }

        BookDescTypeBean disclaimTypeBean = new BookDescTypeBean();
        disclaimTypeBean.type = 14;
        detailAdapter.addItem(disclaimTypeBean);

        // Word counts are shown in thousands with integer division, so 253,400 words gives 253
        // followed by the unit text; cartoons never get this row.
        if (bookDetail.mType != 2 && bookDetail.mWordCount > 0) {
            BookDescTypeBean wordCountTypeBean = new BookDescTypeBean();
            wordCountTypeBean.type = 15;
            wordCountTypeBean.data = APP.getString(R.string.book_detail_word_count) + bookDetail.mWordCount / 1000
                    + APP.getString(R.string.book_detail_word_count_depict);
            detailAdapter.addItem(wordCountTypeBean);
        }

        if (!TextUtils.isEmpty(bookDetail.mIsbn)) {
            BookDescTypeBean isbnDetailTypeBean = new BookDescTypeBean();
            isbnDetailTypeBean.type = 16;
            isbnDetailTypeBean.data = APP.getString(R.string.book_detail_isbn) + bookDetail.mIsbn;
            detailAdapter.addItem(isbnDetailTypeBean);
        }

        if (!TextUtils.isEmpty(bookDetail.mPublisher)) {
            BookDescTypeBean publisherTypeBean = new BookDescTypeBean();
            publisherTypeBean.type = 17;
            publisherTypeBean.data = APP.getString(R.string.book_detail_publisher)
                    + bookDetail.mPublisher;
            detailAdapter.addItem(publisherTypeBean);
        }

        if (!TextUtils.isEmpty(bookDetail.mPutAwayDate)) {
            BookDescTypeBean putAwayDateTypeBean = new BookDescTypeBean();
            putAwayDateTypeBean.type = 18;
            putAwayDateTypeBean.data = APP.getString(R.string.book_detail_up_time)
                    + bookDetail.mPutAwayDate;
            detailAdapter.addItem(putAwayDateTypeBean);
        }

        if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
            BookDescTypeBean statusTypeBean = new BookDescTypeBean();
            statusTypeBean.type = 19;
            // The last chapter time is shortened with Util.dateFull2Short before it is shown.
            statusTypeBean.data = APP.getString(R.string.book_detail_status)
                    + Util.dateFull2Short(bookDetail.mLastChapterTime);
            detailAdapter.addItem(statusTypeBean);
        }

        // A single full refresh after all the appends, instead of one notification per item.
        detailAdapter.notifyDataSetChanged();

        addBookshelfButton.setVisibility(View.VISIBLE);
        checkAddedToShelf();
        tabContainer.setLineEnable(true);
        contentTabLayout.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);

        showBookHeader(bookDetail);

        // Restores the progress or paused state of a download started earlier for the same file.
        updateDownloadProgress();

        if (bookDetail.mScore > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            // The score is halved for the rating bar, so a score of 8 shows four stars; the score
            // text shows the raw value.
            ratingBar.setRating(bookDetail.mScore / 2);
            scoreText.setText(String.valueOf(bookDetail.mScore));
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // mPorn 0 hides both age covers, 1 shows cover19View and 2 shows cover18View; any other
        // value leaves both views as they were.
        if (bookDetail.mPorn == 0) {
            cover18View.setVisibility(View.GONE);
            cover19View.setVisibility(View.GONE);
        } else if (bookDetail.mPorn == 1) {
            cover18View.setVisibility(View.GONE);
            cover19View.setVisibility(View.VISIBLE);
        } else if (bookDetail.mPorn == 2) {
            cover18View.setVisibility(View.VISIBLE);
            cover19View.setVisibility(View.GONE);
        }

        if (bookDetail.mAuthors != null && bookDetail.mAuthors.length > 0) {
            String authorStr = "";

            for (int i = 0; i < bookDetail.mAuthors.length; i++) {
                authorStr += bookDetail.mAuthors[i].mName;

                if (i != bookDetail.mAuthors.length - 1) {
                    authorStr += "";
                }
            }

            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), authorStr));
        }

        showPrices();
        showBookStatus();

        // A countdown runs only while the current time lies strictly between the start and end
        // times, and a free period takes precedence over a promotion. The time text then replaces
        // the size text.
        if (bookDetail.mIsFree) {
            long freeStartTime = Util.dateStr2Long(bookDetail.mFreeStartTime);
            long freeEndTime = Util.dateStr2Long(bookDetail.mFreeEndTime);
            long nowTime = System.currentTimeMillis();

            if (nowTime > freeStartTime && nowTime < freeEndTime) {
                promoEndTime = bookDetail.mFreeEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                txtCountText.setVisibility(View.GONE);
            }
        } else if (bookDetail.mPromoType != 0) {
            long promoStartTime = Util.dateStr2Long(bookDetail.mPromoStartTime);
            long promoEndTime = Util.dateStr2Long(bookDetail.mPromoEndTime);
            long nowTime = System.currentTimeMillis();

            if (nowTime > promoStartTime && nowTime < promoEndTime) {
                // The local promoEndTime shadows the field here, so the field is set through this.
                this.promoEndTime = bookDetail.mPromoEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                txtCountText.setVisibility(View.GONE);
            }
        }

        bookNameText.setText(bookDetail.mName);

        // Checked right after the new title is set; a wrapped title switches to the compact
        // header.
        if (bookNameText.getLineCount() > 1) {
            showCompactHeader();
        }

        titleView.setText(bookDetail.mName);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setAnimationListener(new DetailAnimationListener(this));
        // The loading view fades over 250 ms, and the hide runnable is posted with the same delay
        // so it runs when the fade ends.
        alphaAnimation.setDuration(250);
        loadingView.startAnimation(alphaAnimation);

        handler.postDelayed(new DetailHideViewRunnable(this), 250);

        // The restriction overlay and the network cover load both depend on a cover URL being
        // present.
        if (bookDetail.mCover != null) {
            if (bookDetail.mIsKrForbid) {
                if (krForbidView == null) {
                    krForbidView = krForbidStub.inflate();
                }

                krForbidView.setVisibility(View.VISIBLE);
            } else if (krForbidView != null) {
                krForbidView.setVisibility(View.GONE);
            }

            loadCoverImage(bookDetail.mCover);
        }

        // Corner tag priority: the original tag wins, then free (price 0), then sale (price below
        // the base price, or a free period).
        if (bookDetail.originalFlag) {
            bottomBtnContainer.setTagText(APP.getString(R.string.store_item_corner_original));
        } else if (bookDetail.mPricePerUnit == 0) {
            bottomBtnContainer.setTagText(APP.getString(R.string.store_item_corner_free));
        } else if (bookDetail.mPricePerUnit < bookDetail.mBasePrice || bookDetail.mIsFree) {
            bottomBtnContainer.setTagText(APP.getString(R.string.store_item_corner_sale));
        }

        // Cleared after each successful show, so onResume reloads only when the flag is set again.
        needsReload = false;
        // Shown last so the restriction dialog sits above the finished screen.
        showKrForbidDialog();
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the price into both the header and the bottom price views. Fee unit 10 uses the plain
     * coin unit. Fee unit 20 uses the coin unit per cartoon chapter for type 2, per word unit when
     * mChapterPriceUnit is 0, and per chapter when it is 1. Any other unit keeps the plain coin
     * text.
     */
    private void showPrices() {
        // Both views receive the same voucher flag; only the bottom one is marked as sitting on
        // the bottom bar.
        priceText.setIsVouchers(bookDetail.mIsVouchers == 0);
        bottomPriceText.setOnBottom(true);
        bottomPriceText.setIsVouchers(bookDetail.mIsVouchers == 0);

        String unitStr = "" + APP.getString(R.string.icoins);

        // Standard price unit calculation
        if (bookDetail.mFeeUnit == 10) {
            unitStr = "" + APP.getString(R.string.icoins);
        } else if (bookDetail.mFeeUnit == 20) {
            if (bookDetail.mType == 2) {
                unitStr = "" + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_cartoon);
            } else if (bookDetail.mChapterPriceUnit == 0) {
                unitStr = "" + APP.getString(R.string.icoins) + "/"
                        + APP.getString(R.string.book_detail_word_count_depict);
            } else if (bookDetail.mChapterPriceUnit == 1) {
                unitStr = "" + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_txt);
            }
        }

        String originalPrice;

        if (bookDetail.mBasePrice == 0) {
            originalPrice = APP.getString(R.string.free);
        } else {
            originalPrice = bookDetail.mBasePrice + unitStr;
        }

        String currentPrice;

        if (bookDetail.mPricePerUnit == 0) {
            currentPrice = APP.getString(R.string.free);
        } else {
            currentPrice = bookDetail.mPricePerUnit + unitStr;
        }

        // Active offer with a price below the original price: display original and current price
        if ((bookDetail.mIsFree || bookDetail.mPromoType != 0)
                && bookDetail.mPricePerUnit < bookDetail.mBasePrice) {
            priceText.setTexts(currentPrice, originalPrice);
            bottomPriceText.setTexts(currentPrice, originalPrice);
        } else {
            if (bookDetail.mPricePerUnit == 0) {
                currentPrice = APP.getString(R.string.free);
            }

            priceText.setTexts("", currentPrice);
            bottomPriceText.setTexts("", currentPrice);
        }

        authorLine.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the size and status line by book type. Type 0 shows the word count in thousands and
     * completion or the last update time. Type 1 shows the file size only. Type 2 shows completion
     * or the update time only. An empty size hides the count view, and an empty status hides the
     * status view.
     */
    private void showBookStatus() {
        String sizeStr = "";
        String statusStr = "";

        if (bookDetail.mType == 0) {
            if (bookDetail.mWordCount > 0) {
                sizeStr = APP.getString(R.string.book_word_num)
                        + (bookDetail.mWordCount / 1000)
                        + APP.getString(R.string.book_detail_word_count_depict);
            }

            if (bookDetail.mIsComplete) {
                statusStr = APP.getString(R.string.book_status_completed);
            } else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                statusStr = Util.date2Str(bookDetail.mLastChapterTime);
            }
        } else if (bookDetail.mType == 1) {
            if (bookDetail.mFileSize > 0) {
                sizeStr = APP.getString(R.string.book_file_size) + Util.fileSize2Str(bookDetail.mFileSize);
            }
        } else if (bookDetail.mType == 2) {
            if (bookDetail.mIsComplete) {
                statusStr = APP.getString(R.string.book_status_completed);
            } else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                statusStr = Util.date2Str(bookDetail.mLastChapterTime);
            }
        }

        if (!TextUtils.isEmpty(sizeStr)) {
            txtCountText.setVisibility(View.VISIBLE);
            txtCountText.setText(sizeStr);
        } else {
            txtCountText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(statusStr)) {
            // A completed book shows the bare completed text; any other status is wrapped in the
            // book_status_info format.
            if (bookDetail.mIsComplete) {
                updateStatusText.setText(statusStr);
            } else {
                updateStatusText.setText(String.format(APP.getString(R.string.book_status_info), statusStr));
            }
        } else {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the preview strip as item type 1 when there are previews, and removes any type 1 item
     * when the array is empty. A null array leaves the adapter unchanged.
     */
    private void showPreviews(BookDetailBean bean) {
        if (bean == null || bean.mPreviews == null) {
            return;
        }

        if (bean.mPreviews.length <= 0) {
            detailAdapter.removeItemsByType(1);
        } else {
            BookDescTypeBean descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 1;
            descTypeBean.data = bean;
            detailAdapter.addItem(descTypeBean);
        }
    }

    //endregion
    //region Cartoon preview methods

    public void showCartoonPreview(View cartoonView, BookDetailBean.Preview[] previews,
                                    int currentPosition) {
        // Opens a full-screen pager over the window decor, with one CartoonDetailFragment per
        // preview. It starts with a flip animation from the tapped thumbnail's on-screen bounds.
        // currentPosition must be a valid index into previews. Rapid repeat taps are dropped by
        // Util.doubleClickFilter.
        if (Util.doubleClickFilter(0L)) {
            return;
        }

        if (previews == null) {
            return;
        }

        if (previews.length > 0) {
            cartoonPreviewView = View.inflate(getActivity(), R.layout.book_detail_cartoon, null);
            pagerDot = (PagerDot) cartoonPreviewView.findViewById(R.id.pager_dot_view);
            // One dot per preview, kept in step by DetailPagerListener as pages change.
            pagerDot.setCount(previews.length);
            previewPager = (AnimViewPager) cartoonPreviewView.findViewById(R.id.viewpager);
            previewPager.addOnPageChangeListener(new DetailPagerListener(this));

            final int[] location = new int[2];
            cartoonView.getLocationOnScreen(location);
            // The animation starts from the small image at the tapped thumbnail's screen position
            // and size.
            previewPager.startFlip(previews[currentPosition].mSmall, currentPosition, location[0],
                    location[1], cartoonView.getWidth(), cartoonView.getHeight());

            List<Fragment> fragments = new ArrayList<Fragment>();

            for (BookDetailBean.Preview preview : previews) {
                CartoonDetailFragment cartoonDetailFragment = new CartoonDetailFragment(this);
                Bundle bundle = new Bundle();
                bundle.putString("smallUrl", preview.mSmall);
                bundle.putString("normalUrl", preview.mNormal);
                cartoonDetailFragment.setArguments(bundle);
                fragments.add(cartoonDetailFragment);
            }

            // Uses the activity's fragment manager because the pager is attached to the window
            // decor, outside this fragment's view.
            CartoonPicViewPagerAdapter fragmentListAdapter = new CartoonPicViewPagerAdapter(getActivity()
                    .getSupportFragmentManager(), fragments);
            previewPager.setAdapter(fragmentListAdapter);
            previewPager.setCurrentItem(currentPosition);

            final ViewGroup rootView = (ViewGroup) getActivity().getWindow()
                    .getDecorView();
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Only under a BookshelfNavigator host, and only in immersive mode with a visible
            // navigation bar, the overlay stops above the bar.
            if (getActivity() != null && getActivity() instanceof BookshelfNavigator) {
                int bottomMargin = DeviceInfor.getNavBarHeight();

                if (DeviceInfor.isCanImmersive(getContext()) && bottomMargin > 0) {
                    layoutParams.bottomMargin = bottomMargin;
                }
            }

            rootView.addView(cartoonPreviewView, layoutParams);
        }
    }

    /**
     * Closes the preview overlay with a reverse flip toward rectF and returns true. It returns
     * false when no overlay exists, when it is already detached, or when the detail or its
     * previews are missing. handleKeyEvent relies on this result so that back closes the preview
     * before leaving the screen.
     */
    public boolean hideCartoonPreview(RectF rectF) {
        if (cartoonPreviewView == null || bookDetail == null || bookDetail.mPreviews == null) {
            return false;
        }

        final ViewGroup rootView = (ViewGroup) cartoonPreviewView.getParent();

        if (rootView != null) {
            if (pagerDot != null) {
                pagerDot.setVisibility(View.GONE);
            }

            // The reverse flip uses the small image of the page currently shown;
            // ViewFadeOutListener receives the decor view that holds the overlay.
            previewPager.startFlipFromRect(rectF, bookDetail.mPreviews[previewPager.getCurrentItem()].mSmall,
                    previewPager.getCurrentItem(), new ViewFadeOutListener(this, rootView));

            return true;
        } else {
            return false;
        }
    }

    //endregion
    //region 19+ forbidden dialog

    private void showKrForbidDialog() {
        // Shows a modal notice for restricted books. The dialog ignores outside touches and the
        // cancel flag, and its back key goes to DialogBackKeyListener. Calling this while it is
        // showing does nothing.
        if (bookDetail.mIsKrForbid) {
            if (krForbidDialog != null && krForbidDialog.isShowing()) {
                return;
            }

            krForbidDialog = new ButtonDialog(getContext());
            krForbidDialog.setCancelable(false);
            krForbidDialog.setOnKeyListener(new DialogBackKeyListener(this));
            krForbidDialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.nineteen_forbid_tip_layout, null);
            view.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissClickListener(this));
            view.findViewById(R.id.confirm_btn).setOnClickListener(new CertificationClickListener(this));
            int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.nineteen_forbid_dialog_width);
            // Width is capped at the display width minus 50dp; for example, with a dimension of
            // 900 px on a 1080 px screen at density 3, the cap is 930, so 900 is kept.
            int maxContainerWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);

            if (dimensionPixelOffset > maxContainerWidth) {
                dimensionPixelOffset = maxContainerWidth;
            }

            krForbidDialog.setWidth(dimensionPixelOffset);
            krForbidDialog.setContentView(view);
            krForbidDialog.show();
        }
    }

    //endregion
    //region Click event handling

    @Override
    public void onClick(View v) {
        // Dispatches the header and bottom-bar buttons. The search-view branch shares the book.
        // The read, shelf and buy branches go through the presenter, and the read branch also logs
        // several analytics events.
        if (v == backView) {
            goBack5();
        } else if (v == searchView) {
            ShareStatusBook shareNewBook = new ShareStatusBook();
            shareNewBook.mIsContainInvite = true;

            BookItem item = new BookItem();
            // Integer.parseInt throws for an id that is not numeric.
            item.mBookID = Integer.parseInt(bookDetail.mId);
            item.mAuthor = bookDetail.mAuthor;
            item.mName = bookDetail.mName;

            // Share item type: 5 for book types 1 and 2, and 9 for everything else.
            if (bookDetail.mType == 2 || bookDetail.mType == 1) {
                item.mType = 5;
            } else {
                item.mType = 9;
            }

            if (bookDetail.mType == 2) {
                item.mDownTotalSize = 4369;
            }

            shareNewBook.onShareBook(item, getActivity(), ShareUtil.getPosReadingMenu());
            BEvent.umEvent("book_detail_operation",
                    UmengParams.buildParams("operation", "click_share", "book_id", getBookId()));
        } else if (v == toShelfView) {
            APP.sendEmptyMessage(1000002);
        } else if (v == readNowButton) {
            if (bookDetailPresenter != null) {
                // A true result ends the click here, before readNow and before the analytics
                // events.
                if (pauseIfDownloading()) {
                    return;
                }

                // Marks the download as requested by the user, so message 224 always shows the
                // downloading state.
                autoDownload = true;
                bookDetailPresenter.readNow();
            }

            // The analytics event names the click as a read or a free read, depending on whether
            // the local file exists at this moment.
            if (FILE.isExist(getBookFilePath())) {
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_read", "book_id", getBookId()));
            } else {
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_free_read", "book_id", getBookId()));
            }

            if (bookDetail.mFeeUnit == 10) {
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_all_download", "book_id", getBookId()));
            } else {
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_batch_buy", "book_id", getBookId()));
            }
        } else if (v == addBookshelfButton) {
            if (null != bookDetailPresenter) {
                // Adding is refused with a downloading toast while an unfinished task exists for a
                // book that is already in the database.
                if (isDownloadReady()) {
                    bookDetailPresenter.addToBookShelf();
                } else {
                    APP.showToast(R.string.book_detail_downloading_text);
                }
            }
        } else if (v == buyButton) {
            if (null != bookDetailPresenter) {
                // A buy does not force the downloading state, so an existing file keeps its read
                // text when message 224 arrives.
                autoDownload = false;
                bookDetailPresenter.downloadBook();
            }
        }
    }

    /**
     * Returns true when no task exists, when the task has status 4, or when the task exists but
     * the book is not in the database. In the last case the leftover task is removed first, so a
     * later check finds no task.
     */
    private boolean isDownloadReady() {
        String key = getBookFilePath();
        DownloadManager manager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = manager.getTask(key);
        if (downloadInfo != null && downloadInfo.status != 4) {
            // Has download task, check database for record
            if (DBAdapter.getInstance().queryBookIDIsExist(Integer.parseInt(bookDetail.mId))) {
                return false;
            } else {
                manager.removeTask(key);
                return true;
            }
        }
        return true;
    }

    /**
     * Shows the state of an existing unfinished task for this book: status 2 shows the paused text
     * with its progress, and other statuses show the downloading text. A status 2 task with 0
     * progress leaves the button unchanged.
     */
    private void updateDownloadProgress() {
        if (bookDetail == null) {
            return;
        }

        String localFilePath = getBookFilePath();
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getTask(localFilePath);

        if (downloadInfo != null && downloadInfo.status != 4) {
            if (downloadInfo.status == 2 && downloadInfo.progress == 0) {
                return;
            }

            if (downloadInfo.status == 2) {
                readNowButton.setText(R.string.book_detail_download_pause);
                readNowButton.setDownloadProgress(downloadInfo.progress);
            } else {
                showDownloadingProgress(downloadInfo.progress);
            }
        }
    }

    /**
     * Returns true only when an unfinished task exists for this file and the presenter reports the
     * book on the shelf; every other case returns false.
     */
    private boolean pauseIfDownloading() {
        if (bookDetail == null) {
            return false;
        }

        String localFilePath = getBookFilePath();
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getTask(localFilePath);

        // No unfinished download task
        if (null == downloadInfo || downloadInfo.status == 4) {
            return false;
        }

        return bookDetailPresenter.isInBookShelf();
    }

    /**
     * With isChapterDownload false it always shows downloading at 0. Otherwise it needs a loaded
     * detail and does nothing when force is false and the file already exists.
     */
    private void updateReadNowButton(boolean isChapterDownload, boolean force) {
        if (!isChapterDownload) {
            showDownloadingProgress(0);
            return;
        }

        if (bookDetail == null) {
            return;
        }

        // Keep the button as is when the file exists and the download was not requested from here
        if (!force && FILE.isExist(getBookFilePath())) {
            return;
        }

        showDownloadingProgress(0);
    }

    /**
     * Back to the idle state: no progress, the idle text, and the buy button visible again.
     */
    private void resetDownloadButton() {
        readNowButton.setDownloadProgress(0);
        readNowButton.setTextWithRefresh(R.string.book_detail_top_str2);
        buyButton.setVisibility(View.VISIBLE);
    }

    private void showDownloadingProgress(float progress) {
        readNowButton.setText(R.string.book_detail_downloading_text);
        readNowButton.setDownloadProgress(progress);
    }

    //endregion
    //region Recommend books

    @Override
    public void showBookDetailList(ArrayList<BookDetailBean> beans) {
        // Receives the recommendation list. If the detail already has a type 12 item, its data is
        // replaced and only that row refreshes. If the detail's slot has been placed, a new item
        // is inserted in sorted position. Otherwise the list waits in recommendBooks for
        // showBookDetail. An empty list changes nothing.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (beans.size() == 0) {
            return;
        }

        BookDescTypeBean recommendTypeBean = detailAdapter.getItemByType(12);

        if (recommendTypeBean != null) {
            recommendTypeBean.data = beans;
            detailAdapter.notifyItemChanged(detailAdapter.indexOfItem(recommendTypeBean));
        } else {
            if (recommendLoaded) {
                BookDescTypeBean downloadTypeBean = new BookDescTypeBean();
                downloadTypeBean.type = 12;
                downloadTypeBean.data = beans;
                detailAdapter.insertItemSorted(downloadTypeBean);
                recommendBooks = beans;
                recommendLoaded = true;
            } else {
                recommendBooks = beans;
            }
        }
    }

    //endregion
    //region Chapter navigation

    void openChapter(ChapterBean child) {
        // Opens the tapped chapter. For type 1 books, a free chapter, or any chapter whose
        // existing file is not a trial epub, goes to the downloader instead and returns.
        // Everything else opens in the reader with caller type 3 for fee unit 10 and 1 otherwise.
        if (handler == null) {
            return;
        }

        int chapterId = child.mId;

        if (bookDetail.mType == 1) {
            String localFilePath = getBookFilePath();

            if (FILE.isExist(localFilePath)) {
                // The local file's properties decide between downloading and opening; a null
                // property result also leads to a download.
                Book_Property bookInfo = LayoutCore.getFileBookProperty(localFilePath);

                if (null == bookInfo || !bookInfo.isZYEpubTrail() || child.mPrice == 0) {
                    BookStoreDownloader.getInstance().downloadBook(bookDetail.mId,
                            bookDetail.mFullName, bookDetail.mType, chapterId);
                    return;
                }
            } else {
                if (0 == child.mPrice) {
                    BookStoreDownloader.getInstance().downloadBook(bookDetail.mId,
                            bookDetail.mFullName, bookDetail.mType, chapterId);
                    return;
                }
            }
        }

        String bookName = getBookFilePath();
        int callerType = bookDetail.mFeeUnit == 10 ? 3 : 1;

        BookStoreDownloader.getInstance().openBook(APP.getCurrActivity(),
                bookDetail.mFeeUnit, bookDetail.mId, bookName, callerType,
                String.valueOf(chapterId), bookDetail.mType);
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookDetail.mId, null);
    }

    //endregion
    //region State management

    @Override
    public void showEmpty() {
        // Returns the screen to its loading state: presenter state is reset, the tabs and bottom
        // bar are hidden, and the loading view shows again.
        if (isHostFinishing()) {
            return;
        }

        if (bookDetailPresenter != null) {
            bookDetailPresenter.reset();
        }

        netErrorContainer.setVisibility(View.GONE);
        tabContainer.setLineEnable(false);
        contentTabLayout.setVisibility(View.INVISIBLE);
        bottomBtnContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Back-key order: the downloader may take the key first, then the presenter, then an open
     * cartoon preview, and otherwise the screen closes. Every back key is consumed here; other
     * keys reach the superclass only if the presenter does not take them.
     */
    @Override
    public boolean handleKeyEvent(int mapid, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && BookStoreDownloader.getInstance().isSupported()) {
            return true;
        }

        if (null != bookDetailPresenter && bookDetailPresenter.handleKeyEvent(mapid, event)) {
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (hideCartoonPreview(null)) {
                return true;
            } else {
                goBack5();
                return true;
            }
        }

        return super.handleKeyEvent(mapid, event);
    }

    /**
     * Sets the bottom button texts from the fee unit. For fee unit 10 the buy text offers the full
     * download, and the read text depends on the file for type 1 books. For fee unit 20 the buy
     * text offers a batch purchase. A zero unit price always overrides the buy text with download
     * now. A null bean returns before the bar is shown.
     */
    @Override
    public void showBookHeader(BookDetailBean bean) {
        if (bean == null) {
            return;
        }

        bottomBtnContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);

        if (bean.mFeeUnit == 10) {
            buyButton.setText(APP.getString(R.string.book_detail_download_full));

            if (bean.mType == 1) {
                String localFilePath = getBookFilePath();

                if (FILE.isExist(localFilePath)) {
                    readNowButton.setText(APP.getString(R.string.book_detail_read_now));
                } else {
                    readNowButton.setText(APP.getString(R.string.book_detail_top_str2));
                }
            } else {
                readNowButton.setText(APP.getString(R.string.book_detail_top_str2));
            }
        } else if (bean.mFeeUnit == 20) {
            readNowButton.setText(APP.getString(R.string.book_detail_top_str2));
            buyButton.setText(APP.getString(R.string.book_detail_buy_batch));
        }

        if (bean.mPricePerUnit == 0) {
            buyButton.setText(APP.getString(R.string.book_detail_download_now));
        }
    }

    //endregion
    //region Cover image loading

    private void loadCoverImage(String url) {
        // The cache key is the same hash of the URL that onCreateView uses, so the loaded cover
        // lands in the slot that later visits read.
        String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        VolleyLoader.getInstance().get(url, cacheKey, new CoverImageListener(this, cacheKey));
    }

    /**
     * Closes the screen. After a fly-in, the detached flying cover is added back and flown in
     * reverse while the fragment stack pops with the detail animations. Otherwise
     * BookStoreFragmentManager goes back. A second call inside the double-click window is ignored.
     */
    final void goBack5() {
        if (Util.doubleClickFilter(0L)) {
            return;
        }

        // getParent() == null means the fly-in has finished and removed the overlay; during the
        // fly-in the reverse branch is skipped.
        if (contentRoot != null && flyCoverView != null && flyCoverView.getParent() == null) {
            coverContainer.setVisibility(View.INVISIBLE);
            contentRoot.addView(flyCoverView, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            flyCoverView.reverseFly(new ViewRemoveListener(this));
            FragmentStackManager
                    .getInstance()
                    .popBackStackWithAnim(R.anim.book_detail_old_in,
                            R.anim.book_detail_new_out);
        } else {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    /**
     * Makes the header background from the cached image: blurred with a radius of 99, then
     * overlaid with a white layer and a black layer, each at 0x66 alpha (about 40%). The blurred
     * source is recycled after being drawn. Any failure is caught, and the background stays
     * unchanged.
     */
    void blurCoverBackground(String cacheKey) {
        try {
            Bitmap bitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), cacheKey, 99);

            if (bitmap == null) {
                return;
            }

            Bitmap bitmapRoundRect = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmapRoundRect);

            canvas.drawBitmap(bitmap, 0, 0, paint);
            paint.setColor(0x66FFFFFF);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            paint.setColor(0x66000000);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            bitmap.recycle();

            // The background animates in only when no cached cover was shown on entry; otherwise
            // it is set without animation to match the instant cover.
            if (BitmapUtil.isBitmapRecycled(coverBitmap)) {
                topContainer.setBackgroundBitmap(bitmapRoundRect);
            } else {
                topContainer.setBackgroundBitmapNoAnim(bitmapRoundRect);
            }

            // The title bar gets the same bitmap as the top container.
            titleView.setBitmap(bitmapRoundRect);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //endregion
    //region Loading and error states

    @Override
    public void hideLoading() {
        // Shows the network error panel 55dp below the top, plus the status-bar height on KitKat
        // and later. The text after the full-width comma is coloured, and tapping the text goes to
        // DetailMoreClickListener.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) netErrorContainer
                .getLayoutParams();
        layoutParams.topMargin = Util.dipToPixel(getContext(), 55)
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);
        netErrorContainer.setLayoutParams(layoutParams);

        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorContainer.setOnClickListener(this);

        String str = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
        // Highlight the text after the full-width comma
        int index = str.indexOf('\uFF0C') + 1;
        spannable.setSpan(colorSpan, index, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        netErrorText.setText(spannable);
        netErrorText.setOnClickListener(new DetailMoreClickListener(this));
    }

    //endregion
    //region Lifecycle

    @Override
    public void onDestroy() {
        // Detaches both presenters so late results do not reach a destroyed view. It zeroes the
        // cover coordinates in the arguments so a recreated view does not fly again, and it clears
        // the global page id.
        super.onDestroy();

        if (bookDetailPresenter != null) {
            bookDetailPresenter.detachView();
        }

        if (commentPresenter != null) {
            commentPresenter.detachView();
        }

        bookDetailPresenter = null;
        commentPresenter = null;

        Bundle bundle = getArguments();

        if (bundle != null) {
            bundle.putInt(coverFromLeftKey, 0);
            bundle.putInt(coverFromTopKey, 0);
        }

        coverFromTop = 0;
        coverFromLeft = 0;
        APP.currentPageId = "";
    }

    //endregion
    //region View callbacks

    @Override
    public void showLoadFailed() {
        // Opens the comment input window after LoginChecker passes; when login is missing,
        // LoginChecker handles it and no window opens.
        if (isHostFinishing()) {
            return;
        }

        if (null != commentPresenter && LoginChecker.checkLoginOrRedirect(getActivity())) {
            commentPresenter.showCommentWindow();
        }
    }

    @Override
    public void showRelatedBooks(boolean thisBook, List<BookDetailBean> list) {
        // Related books, chapters and the progress flag are each passed to a runnable posted on
        // the application handler, so the view update runs there instead of in the caller's
        // thread.
        IreaderApplication.getInstance().getHandler().post(new DetailVolumesUpdater(this, thisBook, list));
    }

    @Override
    public void showChapters(List<ChapterBean> list, int mode, int lastRead, int decodeUnlockIndex) {
        IreaderApplication.getInstance().getHandler().post(new DetailChapterRunnable(this, list, mode, lastRead, decodeUnlockIndex));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        IreaderApplication.getInstance().getHandler().post(new DetailRefreshRunnable(this, visible));
    }

    //endregion
    //region Resume and pause

    @Override
    public void onResume() {
        // Page-start analytics, an optional reload of the detail, a fresh shelf check, a screen
        // event when this fragment is on top, and the page id restored from the loaded book.
        super.onResume();
        BEvent.umOnPageStart(getPageId());

        // Hides the restriction overlay before reloading, so showBookDetail decides afresh whether
        // to show it.
        if (needsReload) {
            if (krForbidView != null) {
                krForbidView.setVisibility(View.GONE);
            }

            bookDetailPresenter.loadBookDetail();
        }

        checkAddedToShelf();

        if (isTopFragment()) {
            BEvent.gaSendScreen("BookDetailFragment");
        }

        if (bookDetail != null) {
            APP.setCurrentPageId(bookDetail.lang);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the page-start call made in onResume with the same page id.
        BEvent.umOnPageEnd(getPageId());
    }

    //endregion
    //region Book shelf operations

    private void checkAddedToShelf() {
        // Locks the shelf button when the database already holds this book. A missing detail or an
        // id that is not numeric is caught, leaving 0, so no query runs; this makes the call safe
        // from onResume before the detail loads.
        int itemId = 0;

        try {
            itemId = Integer.parseInt(bookDetail.mId);
        } catch (Exception e) {
        }

        if (itemId > 0 && DBAdapter.getInstance().queryBookIDIsExist(itemId)) {
            addBookshelfButton.setText(R.string.book_detail_have_added_bookshelf);
            addBookshelfButton.setEnabled(false);
        }
    }

    //endregion
    //region Comment callbacks

    @Override
    public void showCommentCount(int count) {
        // The comment callbacks from here on forward to descController when it exists and do
        // nothing otherwise.
        if (descController != null) {
            descController.showCommentCount(count);
        }
    }

    @Override
    public void showDataError() {
        if (null != descController) {
            descController.showDataError();
        }
    }

    @Override
    public void showReplyResult(CommentReplyBean bean, int from) {
        if (null != descController) {
            descController.showReplyResult(bean, from);
        }
    }

    @Override
    public void showComment(CommentBean commentBean) {
        if (null != descController) {
            descController.showComment(commentBean);
        }
    }

    @Override
    public void showCommentTypes(boolean prepend, boolean loadedEnd, List<CommentTypeBean> comments) {
        if (null != descController) {
            descController.showCommentTypes(prepend, loadedEnd, comments);
        }
    }

    @Override
    public void showLikeResult(int fromType) {
        if (null != descController) {
            descController.showLikeResult(fromType);
        }
    }

    @Override
    public void showMoreReplies(int type, CommentMoreReplyBean replyBean,
                                 List<CommentTypeBean> comments) {
        if (null != descController) {
            descController.showMoreReplies(type, replyBean, comments);
        }
    }

    @Override
    public void showReplyError(String str, int fromType) {
        if (null != descController) {
            descController.showReplyError(str, fromType);
        }
    }

    @Override
    public void showLikeError(String str, int fromType) {
        if (null != descController) {
            descController.showLikeError(str, fromType);
        }
    }

    /**
     * Appends one comment to the loaded detail by copying into an array one longer, so three
     * comments become four with the new one last; a null array becomes a one-element array.
     * bookDetail must be loaded.
     */
    public void addCommentToBook(CommentBean data) {
        CommentBean[] beans = bookDetail.mComments;

        if (null == beans) {
            CommentBean[] newBeans = {data};
            bookDetail.mComments = newBeans;
        } else {
            CommentBean[] newBeans = new CommentBean[beans.length + 1];
            System.arraycopy(beans, 0, newBeans, 0, beans.length);
            newBeans[beans.length] = data;
            bookDetail.mComments = newBeans;
        }
    }

    //endregion
    //region Utilities

    public String getBookId() {
        // Returns the string "null" before the detail loads; analytics events may carry that
        // value.
        return null == bookDetail ? "null" : bookDetail.mId;
    }

    //endregion
    //region ActivityResult handling

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getBooleanExtra("isRefreshOrderPage", false);
        }
    }

    //endregion
    @Override
    public String getPageId() {
        // The same page name is used in the page_show event in onCreateView and in the page-start
        // and page-end analytics calls.
        return "store_bookdetails_page";
    }

    @Override
    public String getScreenName() {
        return "BookDetailFragment";
    }

}
