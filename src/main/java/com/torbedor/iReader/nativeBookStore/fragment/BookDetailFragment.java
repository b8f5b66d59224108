/*
 * Shows one store book's detail page inside the book store's fragment stack. onCreateView reads
 * the launch arguments, creates a BookDetailPresenter and a CommentPresenter, builds a two-page
 * pager, and asks for the detail and the hot comments. The presenters call back through the
 * BookDetailView and CommentView methods, such as showDetail, showError, onChaptersLoaded and the
 * comment callbacks, and those fill in the views. The description page is a RecyclerView whose
 * rows are BookDescTypeBean items keyed by an integer type. Download progress and bookshelf
 * results arrive as handler messages and drive the read button and the Add-to-shelf label. Many
 * methods assume onCreateView has already bound the view fields and that showDetail has set
 * bookDetail.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookDetailChapterSelectManager;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailChapterAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailContentAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.CartoonPicViewPagerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailFlyCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.reader.dialog.BlurBitmapLoader;
import bookview.BookDetailView;
import storeview.CommentView;
import ui.BookDetailCommentListener;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import app.book.drm.ChapterDownloadManager;
import app.reader.download.DownloadManager;
import downloader.DownloadInfo;
import l8.UmengEvents;
import app.region.LanguageUtil;
import app.region.TabLayoutHelper;
import com.torbedor.iReader.home.BookshelfNavigator;
import app.comment.CommentPresenter;
import bookdetail.BookDetailPresenter;
import app.bookstore.util.LoginChecker;
import app.bookstore.HeaderScrollSync;
import util.BitmapUtil;
import util.StringUtil;

/**
 * 书籍详情 Fragment
 */
public class BookDetailFragment extends BookStoreFragmentBase implements View.OnClickListener, BookDetailView,
        CommentView {

    //参数
    // 动画过渡
    public static String COVER_FROM_WIDTH_KEY = "mCoverFromWidth";
    /**
     * Argument keys for the cover's starting geometry. This class reads only COVER_FROM_LEFT_KEY,
     * COVER_FROM_TOP_KEY and COVER_FROM_WIDTH_KEY; the left and top values are reset to 0 in
     * onDestroy.
     */
    public static String COVER_FROM_HEIGHT_KEY = "mCoverFromHeight";
    public static String COVER_FROM_LEFT_SCALE_KEY = "mCoverFromLeftScale";
    public static String COVER_FROM_WIDTH_SCALE_KEY = "mCoverFromWidthScale";
    public static String COVER_FROM_HEIGHT_SCALE_KEY = "mCoverFromHeightScale";
    public static String COVER_FROM_TOP_SCALE_KEY = "mCoverFromTopScale";
    /**
     * When the boolean under this key is true, onCreateView replaces the cached cover bitmap with
     * a blurred copy before it is shown.
     */
    public static String KR_FORBID_KEY = "mKrForbid";
    public static String BOOK_ID_KEY = "mBookId";
    public static String BOOK_NAME_KEY = "mBookName";
    public static String AUTHOR_KEY = "mAuthor";
    public static String BOOK_TYPE_KEY = "mBookType";
    public static String IS_CARTOON_KEY = "isCartoon";
    public static String COVER_PATH_KEY = "mCoverPath";
    public static String COVER_FROM_LEFT_KEY = "mCoverFromLeft";
    public static String COVER_FROM_TOP_KEY = "mCoverFromTop";
    /**
     * Set once the user has settled on the chapter page, so the first chapter load happens only
     * once per view.
     */
    public boolean chapterTabVisited = false;
    public boolean detailLoaded = false;
    public Bundle arguments;

    public BookDetailPresenter detailPresenter;
    public CommentPresenter storePresenter;
    public String bookId;
    /**
     * Hash of coverPath from FileDownloadConfig, used as the image cache key both for the cached
     * bitmap and for blurBackground.
     */
    public String coverCacheKey;
    public String coverPath;

    /**
     * Copied from KR_FORBID_KEY. It only decides whether the cached cover from the arguments is
     * blurred; the forbid dialog and overlay follow bookDetail.mIsKrForbid instead.
     */
    public boolean forbidMode;

    public ViewGroup contentRoot;
    public BookDetailFlyCoverView flyCoverView;
    /**
     * One listener instance is kept so that onDestroy can unregister exactly the one added to
     * nameText's tree observer.
     */
    public LayoutLineCountListener layoutListener;
    public float headerHeight;
    /**
     * True once showDetail has laid out the description list in the non-Korean branch. After that,
     * showRelatedBooks inserts its row straight away instead of only storing the list.
     */
    public boolean recommendAdded;
    public ArrayList<BookDetailBean> recommendBooks;
    /**
     * End time string for the running free or promo window, in the "yyyy-MM-dd HH:mm:ss" form that
     * formatCountdown parses. An empty value stops the countdown.
     */
    public String countdownEndTime;
    /**
     * Cached by getBookFilePath after the first call that has a bookDetail, so it stays fixed for
     * the life of the fragment.
     */
    public String bookFilePath;
    public View forbidCoverView;
    /**
     * Holds the inflated root so a second onCreateView call reuses the same views and presenters
     * instead of building and fetching everything again.
     */
    public View cachedRootView;
    /**
     * True after the read button asked the presenter to read, false after the buy button. Message
     * 224 passes it to updateDownloadButton, so a read tap always shows the downloading state.
     */
    public boolean pendingRead;

    public BookDetailBean bookDetail;
    /**
     * Screen position the cover flies in from. Both are zero when no fly-in is wanted, and they
     * are cleared after the animation starts and again in onDestroy.
     */
    public int coverFromLeft;
    public int coverFromTop;
    /**
     * Set when the user confirms the forbid dialog. onResume then fetches the detail again, and
     * showDetail clears the flag.
     */
    public boolean needsRefresh = false;
    //控件
    public ShadowBookCoverImageView coverImage;
    public BookDetailTitleView titleView;
    public TextView nameText;
    public TextView authorText;
    public TextView wordCountText;
    public TextView statusText;
    public DiscountPriceTextView priceView;
    public DiscountPriceTextView bottomPriceView;
    public LinearLayout authorLine;
    public LinearLayout authorLineBottom;
    public TextView timeText;
    public RatingBar ratingBar;
    public TextView scoreText;
    public TagChildLinearLayout tagContainer;
    public BookDetailTopContainer topContainer;
    public DownloadStatusButton readButton;
    public TextView addShelfText;
    public TextView buyText;
    public TabLayout tabLayout;

    public View backView;
    public View searchView;
    public View toShelfView;
    public BottomLineLinearLayout bottomLine;

    public View loadingView;
    public LinearLayout headerRoot;
    public ZYViewPager contentPager;
    public View coverContainer;
    public BookDetailDescAdapter descAdapter;
    public BookDetailChapterAdapter chapterAdapter;
    public int selectedChapterIndex;

    public View porn18View;
    public View porn19View;
    public BookDetailCommentListener listPresenter;
    public View netErrorView;
    public TextView netErrorText;
    public View cartoonView;
    public AnimViewPager cartoonPager;
    public PagerDot pagerDot;
    public ViewStub forbidCoverStub;
    public ButtonDialog forbidDialog;
    public Bitmap coverBitmap;

    // 活动倒计时，每秒刷新一次
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeText != null && !TextUtils.isEmpty(countdownEndTime)) {
                timeText.setText(String.format(APP.getString(R.string.book_end_time),
                        formatCountdown(countdownEndTime, APP.getResources())));
                handler.postDelayed(countdownRunnable, 1000L);
            }
        }
    };

    public static BookDetailFragment newInstance() {

        return new BookDetailFragment();
    }

    @Override
    public String getPageName() {

        return "store_bookdetails_page";
    }

    @Override
    public String getFragmentName() {

        return "BookDetailFragment";
    }

    /**
     * onCreate 只做参数绑定，不做任何初始化操作
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only captures the arguments here. onCreateView reads them again, because it can run when
        // onCreate has not run again for a reused instance.
        arguments = getArguments();
    }

    /**
     * 所有 view 初始化，presenter 初始化，监听器注册等，都放在 onCreateView 里完成
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 处理 onCreateView 重入问题
        if (cachedRootView != null) {
            // A View can have only one parent, so the cached root is detached from its old
            // container before it is returned for reattachment.
            if (cachedRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) cachedRootView.getParent()).removeView(cachedRootView);
            }
            return cachedRootView;
        }

        arguments = getArguments();

        // Without arguments there is no book id, so the page leaves at once and returns no view.
        if (arguments == null) {
            goBack2();
            return null;
        }
        bookId = arguments.getString(BOOK_ID_KEY);
        //  ga
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_open", "bookdetail_open_" + bookId, null);
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name",
                "store_bookdetails_page", "book_id", bookId));
        // 取封面左边和上边的值
        coverFromLeft = arguments.getInt(COVER_FROM_LEFT_KEY);
        coverFromTop = arguments.getInt(COVER_FROM_TOP_KEY);
        coverPath = arguments.getString(COVER_PATH_KEY);
        forbidMode = arguments.getBoolean(KR_FORBID_KEY);
        // Both presenters have to exist before initViews, because initViews passes them into
        // BookDetailDescAdapter.
        detailPresenter = new BookDetailPresenter(this, bookId);
        // In forbid mode the cached cover is replaced with a blurred copy built from the same
        // cache key, but only when a usable bitmap was found in the cache.
        if (!TextUtils.isEmpty(coverPath)) {
            coverCacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverPath);
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverCacheKey);
            if (forbidMode && coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap = BlurBitmapLoader.blurFile(coverCacheKey);
            }
        }
        detailPresenter.setSource(arguments.getString("PrePageInfo"));
        storePresenter = new CommentPresenter(this, bookId);

        // The views are inflated and bound before the detail and comment requests start and before
        // bindTitleAndAuthor, since all of them write into these view fields.
        cachedRootView = inflater.inflate(R.layout.book_store_detail, container, false);
        initViews(cachedRootView);
        // 拉取书籍详情
        detailPresenter.fetchDetail();
        // Asks for two reply previews per hot comment, then loads the hot comments without a
        // refresh.
        storePresenter.setReplyPreviewCount(2);
        storePresenter.loadHotComments(false);
        bindTitleAndAuthor();

        // The cached root is wrapped by the base class's gesture layout. Later calls return the
        // bare cached root, detached from its parent.
        return attachGuestureLayout(cachedRootView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getBooleanExtra("isRefreshOrderPage", false);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Presenters are released, and their fields set to null, so callbacks and click handlers
        // that check for null stop using them after destruction.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }
        if (storePresenter != null) {
            storePresenter.detachView();
        }
        // Removes the line-count listener in case it never removed itself, which happens when the
        // name never wrapped.
        if (nameText != null) {
            nameText.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        detailPresenter = null;
        storePresenter = null;
        Bundle bundle = getArguments();
        // Zeroes the cover start coordinates in the shared arguments so that a fragment recreated
        // from this Bundle does not play the fly-in again.
        if (bundle != null) {
            bundle.putInt(COVER_FROM_LEFT_KEY, 0);
            bundle.putInt(COVER_FROM_TOP_KEY, 0);
        }
        coverFromTop = coverFromLeft = 0;
        APP.currentPageId = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While BookStoreDownloader reports isSupported, the back key is consumed here and nothing
        // else handles it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && BookStoreDownloader.getInstance().isSupported()) {
            return true;
        }

        if (detailPresenter != null && detailPresenter.onKeyDown(keyCode, event)) {
            return true;
        }

        // Back first closes an open cartoon preview. Only when no preview is attached does it
        // leave the page, and in both cases the key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (closeCartoonPreview(null)) {
                return true;
            }
            goBack2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getBookId() {

        // Returns the literal text "null" before the detail loads, so analytics events always get
        // a non-null book id.
        return bookDetail == null ? "null" : bookDetail.mId;
    }

    /**
     * Returns false when the numeric id is already in the local book database, and the caller then
     * opens the shelf instead. Otherwise it drops any download task for this book's file so the
     * add starts clean, and returns true. The id must parse as an int.
     */
    private boolean tryAddToBookshelf() {

        String filePath = getBookFilePath();
        int bookId = Integer.parseInt(bookDetail.mId);
        if (DBAdapter.getInstance().queryBookIDIsExist(bookId)) {
            return false;
        }
        DownloadManager.getInstance().removeTask(filePath);
        return true;
    }

    /**
     * Fills the header from the launch arguments before the network detail arrives: name and
     * author if given, and the cached cover with its blurred background. It also starts the fly-in
     * when start coordinates exist.
     */
    private void bindTitleAndAuthor() {

        final String bookName = arguments.getString(BOOK_NAME_KEY);
        final String authorName = arguments.getString(AUTHOR_KEY);
        if (!TextUtils.isEmpty(bookName)) {
            nameText.setText(bookName);
            titleView.setText(bookName);
        }
        if (!TextUtils.isEmpty(authorName)) {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), authorName));
        }

        if (!BitmapUtil.isRecycled(coverBitmap)) {
            coverImage.setBitmapNoAnim(coverBitmap);
            blurBackground(coverCacheKey);
            // 有起始坐标时播放封面飞入动画
            if (coverFromLeft != 0 || coverFromTop != 0) {
                contentRoot = (ViewGroup) getActivity().findViewById(android.R.id.content);
                flyCoverView = new BookDetailFlyCoverView(getContext());
                float widthScale = arguments.getFloat(COVER_FROM_WIDTH_KEY, 0f);
                flyCoverView.startFly(coverBitmap, coverFromLeft, coverFromTop -
                                BookStoreMainActivity.locationY, widthScale,
                        new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // When the flight ends, the real cover container is shown first.
                                // Removing the fly view is posted one step later so the real cover
                                // is already visible when the overlay goes.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        getCoverContainer().setVisibility(View.VISIBLE);
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                getContentRoot().removeView(
                                                        getFlyCoverView());
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                contentRoot.addView(flyCoverView, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight
                        ());
                // Zeroed so the fly-in cannot start again. contentRoot and flyCoverView stay set,
                // which lets goBack2 play the reverse flight.
                coverFromLeft = coverFromTop = 0;
            }
        } else {
            // No usable cached bitmap, so coverPath is cleared; the cover then comes only from
            // loadCover in showDetail.
            coverPath = null;
        }
    }

    /**
     * Shows the "already added" label when the detail id parses to a positive int that exists in
     * the local database. A missing or unparsable id leaves intId at 0 and the label unchanged.
     */
    private void checkInBookshelf() {
        int intBookId = 0;
        try {
            intBookId = Integer.parseInt(bookDetail.mId);
        } catch (Exception e) {
        }
        if (intBookId > 0 && DBAdapter.getInstance().queryBookIDIsExist(intBookId)) {
            addShelfText.setText(R.string.book_detail_have_added_bookshelf);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backView) {
            goBack2();
        } else if (view == searchView) {
            // The share action builds a BookItem from the detail. Types 1 and 2 are shared as
            // BookItem type 5, and all others as type 9.
            ShareStatusBook share = new ShareStatusBook();
            share.mIsContainInvite = true;
            BookItem bookItem = new BookItem();
            bookItem.mBookID = Integer.parseInt(bookDetail.mId);
            bookItem.mAuthor = bookDetail.mAuthor;
            bookItem.mName = bookDetail.mName;
            bookItem.mFile = getBookFilePath();
            if (bookDetail.mType == 1 || bookDetail.mType == 2) {
                bookItem.mType = 5;
            } else {
                bookItem.mType = 9;
            }
            if (bookDetail.mType == 2) {
                bookItem.mDownTotalSize = 17 * 257;
            }
            share.onShareBook(bookItem, getActivity(), ShareUtil.getPosReadingMenu());
            BEvent.umEvent("book_detail_operation",
                    UmengEvents.buildMap("operation",
                            "click_share", "book_id", getBookId()));
        } else if (view == toShelfView) {
            APP.sendEmptyMessage(1000002);
        } else if (view == readButton) {
            // The read flow depends on the presenter. If it is gone, the tap only reaches the
            // analytics below.
            if (detailPresenter != null) {
                // When the presenter reports another book id than this page (compared ignoring
                // case), the button only navigates back.
                if (!bookId.equalsIgnoreCase(detailPresenter.getBookId())) {
                    goBack2();
                    return;
                }
                // A running download can make the presenter block the read. In that case
                // pendingRead and readNow are skipped, and so are the analytics events below.
                if (shouldBlockRead()) {
                    return;
                }
                pendingRead = true;
                detailPresenter.readNow();
            }
            String eventAction;
            // The analytics action depends on whether the book file is already on disk:
            // "click_read" if it is, "click_free_read" if not.
            if (FILE.isExist(getBookFilePath())) {
                eventAction = "click_read";
            } else {
                eventAction = "click_free_read";
            }
            BEvent.umEvent("book_detail_operation",
                    UmengEvents.buildMap("operation",
                            eventAction, "book_id", getBookId()));
            // 整本下载和批量购买 的打点
            if (bookDetail != null) {
                // A second analytics event tells whole-book download (fee unit 10) from batch buy
                // (every other fee unit).
                if (bookDetail.mFeeUnit == 10) {
                    // 整本下载
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.buildMap("operation",
                                    "click_all_download", "book_id", getBookId()));
                } else {
                    // 批量购买
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.buildMap("operation",
                                    "click_batch_buy", "book_id", getBookId()));
                }
            }
        } else if (view == addShelfText) {
            if (detailPresenter != null) {
                // Adds through the presenter when the book is not yet in the database. Otherwise
                // it opens HomeActivity with "openShelf" set, using the current activity when
                // there is one.
                boolean success = tryAddToBookshelf();
                if (success) {
                    detailPresenter.addToShelf();
                } else {
                    final Activity activity = APP.getCurrActivity();
                    if (activity != null) {
                        final Intent i = new Intent(activity, HomeActivity.class);
                        i.putExtra("openShelf",true);
                        startActivitySafely(activity, i);
                    }
                }
            }
        } else if (view == buyText) {
            if (detailPresenter != null) {
                // Clearing pendingRead means the download-button update that follows an order does
                // not force the downloading state when the file already exists.
                pendingRead = false;
                detailPresenter.orderBook();
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 重置下载按钮状态
            case 120: {
                // Each download message names a file path, and only messages for this book's path
                // act here. Before the detail loads getBookFilePath is null, so these equality
                // checks never match.
                final String filePath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(filePath)) {
                    resetDownloadButton();
                }
                break;
            }
            // 下载中
            case 121: {
                final Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                // Progress arrives as a serialized DownloadInfo under "downloadInfo" in the
                // message data, not in msg.obj.
                final DownloadInfo info = (DownloadInfo) bundle.getSerializable
                        ("downloadInfo");
                final String filePath = getBookFilePath();
                if (info != null && info.path.equals(filePath)) {
                    final float progress = info.progress;
                    readButton.setDownloadProgress(progress);
                }
                break;
            }
            // 下载完成
            case 122: {
                // On completion the book info is rebuilt, the button shows full progress, the file
                // becomes the current book and a chapter message is sent for chapter 0. The shelf
                // label then reads as added.
                final String filePath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(filePath)) {
                    if (detailPresenter != null) {
                        detailPresenter.showBookInfo();
                    }
                    readButton.setDownloadProgress(100);
                    APP.setCurrentBook(filePath, 3);
                    ChapterDownloadManager.sendChapterMessage(filePath, 0, true);
                    addShelfText.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            }
            // Success and failure of adding to the shelf carry the book id as a String in msg.obj.
            // The success case also checks that the loaded id is non-empty.
            case 222: {
                final String bookId = (String) msg.obj;
                if (bookDetail != null && !StringUtil.isNullString(bookDetail.mId) && bookDetail
                        .mId.equals(bookId)) {
                    addShelfText.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            }
            case 223: {
                final String bookId = (String) msg.obj;
                if (bookDetail != null && bookDetail.mId.equals(bookId)) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail);
                }
                break;
            }
            // The downloading state is forced when pendingRead is true or the file is missing; see
            // updateDownloadButton.
            case 224:
                updateDownloadButton(true, pendingRead);
                break;
            case 225:
                this.readButton.setTextWithRefresh(R.string.book_detail_downloading_text);
                break;
            case 226:
                this.readButton.setTextWithRefresh(R.string.book_detail_download_pause);
                break;
            default:
                super.handleMessage(msg);
        }

    }

    /**
     * Picks between downloading the book at the tapped chapter and opening it through the reader.
     * It returns early when the handler is already gone.
     */
    private void handleChapterClick(ChapterBean chapter) {
        if (handler == null) {
            return;
        }
        int chapterIndex = chapter.mId;
        // For type 1 with the file on disk, the download path is taken unless the file's
        // properties mark it as an epub trial and the chapter has a price. Without the file, only
        // free chapters download.
        if (bookDetail.mType == 1) {
            String bookPath = getBookFilePath();
            if (FILE.isExist(bookPath)) {
                Book_Property property = LayoutCore.getFileBookProperty(bookPath);
                if (property == null || !property.isZYEpubTrail() || chapter.mPrice == 0) {
                    BookStoreDownloader.getInstance().downloadBook(bookDetail.mId, bookDetail.mFullName,
                            bookDetail.mType, chapterIndex);
                    return;
                }
            } else {
                if (chapter.mPrice == 0) {
                    BookStoreDownloader.getInstance().downloadBook(bookDetail.mId, bookDetail.mFullName,
                            bookDetail.mType, chapterIndex);
                    return;
                }
            }
        }
        // Type 0 books whose fee unit is 10 download free chapters instead of opening them.
        if (bookDetail.mType == 0 && bookDetail.mFeeUnit == 10 && chapter.mPrice == 0) {
            BookStoreDownloader.getInstance().downloadBook(bookDetail.mId, bookDetail.mFullName,
                    bookDetail.mType, chapterIndex);
            return;
        }


        final String filepath = getBookFilePath();
        // openBook gets 3 for fee unit 10 and 1 otherwise, and the chapter id is passed as a
        // string.
        int vipFree = bookDetail.mFeeUnit == 10 ? 3 : 1;
        BookStoreDownloader.getInstance().openBook(APP.getCurrActivity(), bookDetail.mFeeUnit, bookDetail
                        .mId,
                filepath, vipFree, String.valueOf(chapterIndex), bookDetail.mType);

        //ga
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookDetail.mId, null);
    }

    @Override
    public void showDetail(BookDetailBean detailBean) {
        // Ignored once the fragment is detached or its activity is finishing, because it touches
        // views and resources. A null bean is ignored too.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (detailBean == null) {
            return;
        }

        this.bookDetail = detailBean;
        APP.setCurrentPageId(bookDetail.lang);
        // Rows are appended in a fixed order after the header row added in initViews: previews,
        // description, tags, tab row, comment title, comments or placeholder, comment editor, then
        // the Korean volumes or the related books, the more-comments row and the extension rows.
        bindPreviews(bookDetail);
        BookDescTypeBean typeBean = new BookDescTypeBean();
        typeBean.type = 2;
        typeBean.data = bookDetail.mDescription;
        descAdapter.addItem(typeBean);

        if (bookDetail.mTags != null && bookDetail.mTags.length > 0) {
            BookDescTypeBean tagTypeBean = new BookDescTypeBean();
            tagTypeBean.type = 3;
            tagTypeBean.data = bookDetail.mTags;
            descAdapter.addItem(tagTypeBean);
        }
        List<String> chapterTabLabels = new ArrayList<>();
        chapterTabLabels.add(APP.getString(R.string.book_detail_tab_desc));
        // The second tab label uses plurals with the chapter count as both quantity and argument.
        // Cartoons (type 2) get their own wording.
        if (bookDetail.mType == 2) {
            chapterTabLabels.add(APP.getResources().getQuantityString
                    (R.plurals.book_detail_tab_cartoon_chapter, bookDetail.mChapterCount, bookDetail.mChapterCount));
        } else {
            chapterTabLabels.add(APP.getResources().getQuantityString
                    (R.plurals.book_detail_tab_chapter, bookDetail.mChapterCount, bookDetail.mChapterCount));
        }
        TabLayoutHelper.setTabs(tabLayout, chapterTabLabels);
        BookDescTypeBean descTabTypeBean = new BookDescTypeBean();
        descTabTypeBean.type = 5;
        descAdapter.addItem(descTabTypeBean);

        BookDescTypeBean bookCommentTypeBean = new BookDescTypeBean();
        bookCommentTypeBean.type = 6;
        descAdapter.addItem(bookCommentTypeBean);
        // If the comments loaded before the detail, they were held as pending and are rendered
        // now. Otherwise a placeholder row (type 10) waits for them.
        if (listPresenter.getPendingComments() != null) {
            listPresenter.renderComments(listPresenter.getPendingComments());
        } else {
            BookDescTypeBean commentTypeBean = new BookDescTypeBean();
            commentTypeBean.type = 10;
            descAdapter.addItem(commentTypeBean);
        }
        BookDescTypeBean commentEditTypeBean = new BookDescTypeBean();
        commentEditTypeBean.type = 11;
        descAdapter.addItem(commentEditTypeBean);

        // For languages starting with "ko-", a type 13 row is added and onBoxedSetsLoaded fills or
        // removes it later. Other languages get the related-books row if showRelatedBooks already
        // stored a list, and recommendAdded lets later lists be inserted directly.
        if (LanguageUtil.getLanguage().startsWith("ko-")) {
            BookDescTypeBean krBookTypeBean = new BookDescTypeBean();
            krBookTypeBean.type = 13;
            descAdapter.addItem(krBookTypeBean);
        } else {
            if (recommendBooks != null && recommendBooks.size() > 0) {
                BookDescTypeBean typesBean = new BookDescTypeBean();
                typesBean.type = 12;
                typesBean.data = recommendBooks;
                descAdapter.addItem(typesBean);
            }
            recommendAdded = true;
        }
        BookDescTypeBean commentMoreTypeBean = new BookDescTypeBean();
        commentMoreTypeBean.type = 14;
        descAdapter.addItem(commentMoreTypeBean);

        //  扩展信息（字数、状态、ISBN、出版社等）
        if (bookDetail.mType != 2) {
            // The word count row is shown only for non-cartoon books with a positive count. The
            // count is divided by 1000 before the unit string is appended.
            if (bookDetail.mWordCount > 0) {
                BookDescTypeBean wordCountTypeBean = new BookDescTypeBean();
                wordCountTypeBean.type = 15;
                wordCountTypeBean.data = APP.getString(R.string.book_detail_word_count)
                        + bookDetail.mWordCount / 1000
                        + APP.getString(R.string.book_detail_word_count_depict);
                descAdapter.addItem(wordCountTypeBean);
            }
        }
        if (!TextUtils.isEmpty(bookDetail.mIsbn)) {
            BookDescTypeBean isbnTypeBean = new BookDescTypeBean();
            isbnTypeBean.type = 16;
            isbnTypeBean.data = APP.getString(R.string.book_detail_isbn) + bookDetail.mIsbn;
            descAdapter.addItem(isbnTypeBean);
        }
        if (!TextUtils.isEmpty(bookDetail.mPublisher)) {
            BookDescTypeBean pressTypeBean = new BookDescTypeBean();
            pressTypeBean.type = 17;
            pressTypeBean.data = APP.getString(R.string.book_detail_publisher) + bookDetail.mPublisher;
            descAdapter.addItem(pressTypeBean);
        }
        if (!TextUtils.isEmpty(bookDetail.mPutAwayDate)) {
            BookDescTypeBean upTimeTypeBean = new BookDescTypeBean();
            upTimeTypeBean.type = 18;
            upTimeTypeBean.data = APP.getString(R.string.book_detail_up_time) + bookDetail
                    .mPutAwayDate;
            descAdapter.addItem(upTimeTypeBean);
        }
        if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
            BookDescTypeBean ext_dateTypeBean = new BookDescTypeBean();
            ext_dateTypeBean.type = 19;
            // The last chapter time is shortened through Util.dateFull2Short before the row is
            // added.
            ext_dateTypeBean.data = APP.getString(R.string.book_detail_status)
                    + Util.dateFull2Short(bookDetail.mLastChapterTime);
            descAdapter.addItem(ext_dateTypeBean);
        }

        // A single full refresh covers all the addItem calls above.
        descAdapter.notifyDataSetChanged();
        // 加入书架
        addShelfText.setVisibility(View.VISIBLE);
        checkInBookshelf();

        bottomLine.setLineEnable(true);
        tabLayout.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        showBookInfo(bookDetail);
        // Restores the read button from any download task that already exists for this file.
        updateDownloadState();

        //评分
        if (bookDetail.mScore > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(bookDetail.mScore / 2);
            scoreText.setText(String.valueOf(bookDetail.mScore));
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // mPorn 0 hides both age badges, 1 shows porn19View and 2 shows porn18View. Any other
        // value leaves both badges as they were.
        if (bookDetail.mPorn == 0) {
            porn18View.setVisibility(View.GONE);
            porn19View.setVisibility(View.GONE);
        } else if (bookDetail.mPorn == 1) {
            porn18View.setVisibility(View.GONE);
            porn19View.setVisibility(View.VISIBLE);
        } else if (bookDetail.mPorn == 2) {
            porn18View.setVisibility(View.VISIBLE);
            porn19View.setVisibility(View.GONE);
        }

        // The detail's author list replaces the author from the arguments. The names are joined
        // with "、", so ["A", "B"] gives "A、B".
        if (bookDetail.mAuthors != null && bookDetail.mAuthors.length > 0) {
            String authors = "";
            for (int i = 0; i < bookDetail.mAuthors.length; i++) {
                authors += bookDetail.mAuthors[i].mName;
                if (i != bookDetail.mAuthors.length - 1) {
                    authors += "、";
                }
            }
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), authors));
        }

        bindPrices();
        bindWordAndStatus();

        // 打折活动
        if (bookDetail.mIsFree) {
            long startTime = Util.dateStr2Long(bookDetail.mFreeStartTime);
            long endTime = Util.dateStr2Long(bookDetail.mFreeEndTime);
            long now = System.currentTimeMillis();
            if (now > startTime && now < endTime) {
                countdownEndTime = bookDetail.mFreeEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        } else if (bookDetail.mPromoType != 0) {
            long startTime = Util.dateStr2Long(bookDetail.mPromoStartTime);
            long endTime = Util.dateStr2Long(bookDetail.mPromoEndTime);
            long now = System.currentTimeMillis();
            if (now > startTime && now < endTime) {
                countdownEndTime = bookDetail.mPromoEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        }

        // name region
        nameText.setText(bookDetail.mName);
        // If the name already wraps here the compact header is applied at once. Otherwise
        // LayoutLineCountListener catches the wrap after layout.
        if (nameText.getLineCount() > 1) {
            showCompactHeader();
        }
        titleView.setText(bookDetail.mName);

        // translucent loading animation
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alpha.setDuration(250);
        loadingView.startAnimation(alpha);
        // This delayed post hides loadingView at the same 250 ms mark without depending on the
        // animation listener, so the view ends up GONE either way.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 250);

        // cover
        if (bookDetail.mCover != null) {
            // The forbid overlay stub is inflated only the first time it is needed. After that the
            // same view is shown or hidden.
            if (bookDetail.mIsKrForbid) {
                if (forbidCoverView == null) {
                    forbidCoverView = forbidCoverStub.inflate();
                }
                forbidCoverView.setVisibility(View.VISIBLE);
            } else if (forbidCoverView != null) {
                forbidCoverView.setVisibility(View.GONE);
            }
            loadCover(bookDetail.mCover);
        }

        // tag
        if (bookDetail.originalFlag) {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_original));
        } else if (bookDetail.mPricePerUnit == 0) {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_free));
        } else if (bookDetail.mPromoType != 0 || bookDetail.mIsFree) {
            if (bookDetail.mPricePerUnit < bookDetail.mBasePrice) {
                tagContainer.setTagText(APP.getString(R.string.store_item_corner_sale));
            }
        }

        // The detail is current again, so onResume will not refetch it until the forbid dialog
        // sets the flag once more.
        needsRefresh = false;
        showForbidDialog();
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRelatedBooks(ArrayList<BookDetailBean> recommendBooks) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // An empty list changes nothing, so an earlier non-empty list stays.
        if (recommendBooks.size() == 0) {
            return;
        }
        BookDescTypeBean contractedBookTypeBean = descAdapter.findItemByType(12);
        if (contractedBookTypeBean != null) {
            contractedBookTypeBean.data = recommendBooks;
            descAdapter.notifyItemChanged(descAdapter.indexOf
                    (contractedBookTypeBean));
        } else {
            if (recommendAdded) {
                BookDescTypeBean typesBean = new BookDescTypeBean();
                typesBean.type = 12;
                typesBean.data = recommendBooks;
                descAdapter.insertItemSorted(typesBean);
                this.recommendBooks = recommendBooks;
                recommendAdded = true;
            } else {
                this.recommendBooks = recommendBooks;
            }
        }
    }

    @Override
    public void showLikeResult(int bookId) {
        if (listPresenter != null) {
            listPresenter.onLoadComplete(bookId);
        }
    }

    @Override
    public void showLikeError(String id, int position) {
        if (listPresenter != null) {
            listPresenter.onDeleteFailure(id, position);
        }
    }

    public void appendComment(CommentBean comment) {
        if (bookDetail.mComments == null) {
            bookDetail.mComments = new CommentBean[]{comment};
        } else {
            CommentBean[] newComments = new CommentBean[bookDetail.mComments.length + 1];
            System.arraycopy(bookDetail.mComments, 0, newComments, 0, bookDetail.mComments
                    .length);
            newComments[bookDetail.mComments.length] = comment;
            bookDetail.mComments = newComments;
        }
    }

    @Override
    public void onBoxedSetsLoaded(boolean hasMore, List<BookDetailBean> bookList) {
        // Posted to the application's main handler so the adapter is changed on the UI thread. It
        // is skipped if the fragment is no longer usable by then.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                BookKrVolumesBean bookKrVolumesBean = new BookKrVolumesBean();
                bookKrVolumesBean.hasMore = hasMore;
                bookKrVolumesBean.bookVolumesList = bookList;
                BookDescTypeBean krBookTypeBean = getDescAdapter().findItemByType(13);
                // No volumes removes the placeholder row. Otherwise the row is updated in place or
                // inserted in type order.
                if (bookList == null || bookList.size() == 0) { // 没数据时移除该项
                    if (krBookTypeBean != null) {
                        getDescAdapter().removeByType(13);
                    }
                    return;
                }
                if (krBookTypeBean != null) {
                    krBookTypeBean.data = bookKrVolumesBean;
                    getDescAdapter().notifyItemChanged(getDescAdapter().indexOf(krBookTypeBean));
                } else {
                    BookDescTypeBean authorBookTypeBean = new BookDescTypeBean();
                    authorBookTypeBean.type = 13;
                    authorBookTypeBean.data = bookKrVolumesBean;
                    getDescAdapter().insertItemSorted(authorBookTypeBean);
                }
            }
        });
    }

    @Override
    public void onChaptersLoaded(List<ChapterBean> list, int start, int end, int currentChapterIndex) {
        // The chapter adapter also needs the book type and fee unit, so the chapters are dropped
        // if the detail is not loaded yet.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (getBookDetail() != null) {
                    getChapterAdapter().setChapters(list, start, end, currentChapterIndex, getBookDetail().mType, getBookDetail()
                            .mFeeUnit);
                }
            }
        });
    }

    @Override
    public void setChapterFooterVisible(boolean canLoadMore) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                getChapterAdapter().showLoading(canLoadMore);
            }
        });
    }

    /**
     * Opens a full-window gallery of cartoon preview images over the decor view, starting with a
     * flip from the tapped thumbnail. index must be a valid position in cartoonPreviews.
     */
    public void showCartoonPreview(View view, BookDetailBean.Preview[] cartoonPreviews, int index) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        if (cartoonPreviews == null) {
            return;
        }
        if (cartoonPreviews.length > 0) {
            cartoonView = View.inflate(getActivity(), R.layout.book_detail_cartoon, null);
            pagerDot = (PagerDot) cartoonView.findViewById(R.id.pager_dot_view);
            pagerDot.setCount(cartoonPreviews.length);
            cartoonPager = (AnimViewPager) cartoonView.findViewById(R.id.viewpager);
            // The dot indicator follows the pager's scroll offset so it moves smoothly between
            // pages.
            cartoonPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pagerDot.setPosition(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    pagerDot.setPosition(position, 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The flip starts from the thumbnail's on-screen rectangle: its location plus its
            // width and height.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            cartoonPager.startFlip(cartoonPreviews[index].mSmall, index, location[0],
                    location[1], view.getWidth(), view.getHeight());

            List<Fragment> fragments = new ArrayList<>();
            // One CartoonPicFragment per preview, each receiving its small and normal image URLs
            // as arguments.
            for (BookDetailBean.Preview cartoonPreview : cartoonPreviews) {
                CartoonPicFragment cartoonPicFragment = new CartoonPicFragment(this);
                Bundle args = new Bundle();
                args.putString("smallUrl", cartoonPreview.mSmall);
                args.putString("normalUrl", cartoonPreview.mNormal);
                cartoonPicFragment.setArguments(args);
                fragments.add(cartoonPicFragment);
            }
            final CartoonPicViewPagerAdapter cartoonPicViewPagerAdapter = new CartoonPicViewPagerAdapter(getActivity()
                    .getSupportFragmentManager(), fragments);
            cartoonPager.setAdapter(cartoonPicViewPagerAdapter);
            cartoonPager.setCurrentItem(index);
            ViewGroup rootContainer = (ViewGroup) getActivity().getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            // 沉浸式下有虚拟导航栏时，底部留出导航栏高度
            if (getActivity() != null) {
                // When the activity is a BookshelfNavigator that supports immersive mode and has a
                // navigation bar, the overlay leaves a bottom margin of the bar's height.
                if (getActivity() instanceof BookshelfNavigator) {
                    int navBarHeight = DeviceInfor.getNavBarHeight();
                    if (DeviceInfor.isCanImmersive(getContext()) && navBarHeight > 0) {
                        params.bottomMargin = navBarHeight;
                    }
                }
            }
            rootContainer.addView(cartoonView, params);
        }
    }

    /**
     * Plays the reverse flip toward rectF, or with a null rect from the back key, and removes the
     * overlay when it ends. It returns true only when an overlay was attached, which lets
     * onKeyDown fall back to leaving the page.
     */
    public boolean closeCartoonPreview(RectF rectF) {
        if (cartoonView != null
                && bookDetail != null
                && bookDetail.mPreviews != null) {
            final ViewGroup parent = (ViewGroup) cartoonView.getParent();
            if (parent != null) {
                if (pagerDot != null) {
                    pagerDot.setVisibility(View.GONE);
                }
                cartoonPager.startFlipFromRect(rectF, bookDetail.mPreviews[cartoonPager.getCurrentItem()].mSmall,
                        cartoonPager.getCurrentItem(), new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // Removal is posted so it runs after the animation callback has
                                // returned.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        parent.removeView(getCartoonView());
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化布局
     */
    private void initViews(View rootView) {
        if (rootView == null) {
            return;
        }
        // header view
        headerRoot = (LinearLayout) rootView.findViewById(R.id.book_detail_header_root_layout);
        titleView = rootView.findViewById(R.id.book_detail_title_container);
        tagContainer = (TagChildLinearLayout) rootView.findViewById(R.id.bottom_btn_container);
        loadingView = rootView.findViewById(R.id.loading_progress_fl);
        tabLayout = (TabLayout) rootView.findViewById(R.id.book_detail_content_tab_layout);
        bottomLine = rootView.findViewById(R.id.book_detail_tab_container);
        // 230 dp, minus the immersive status-bar height on KitKat and newer, where that height is
        // added to the header's padding instead.
        headerHeight = Util.dipToPixel(APP.getAppContext(), 230) - (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);

        // Content viewpager
        contentPager = rootView.findViewById(R.id.book_detail_content_viewpager);
        BookDetailContentAdapter bookContentAdapter = new BookDetailContentAdapter();

        final RecyclerView descListView = new RecyclerView(getContext());
        descListView.setLayoutManager(new LinearLayoutManager(getContext()));
        descAdapter = new BookDetailDescAdapter(this, storePresenter, detailPresenter);
        listPresenter = new BookDetailCommentListener(descAdapter, this);
        // The type 0 header row is added first, so it always sits at the top of the description
        // list.
        BookDescTypeBean header = new BookDescTypeBean();
        header.type = 0;
        descAdapter.addItem(header);
        descListView.setAdapter(descAdapter);
        bookContentAdapter.addView(descListView);
        final RecyclerView chapterListView = new RecyclerView(getContext());
        chapterListView.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new BookDetailChapterAdapter(getActivity());
        chapterAdapter.setHeightProvider(new BookDetailChapterAdapter.HeightProvider() {
            @Override
            public int getTopSpacerHeight() {
                // The chapter list's top offset is the space taken by the whole head (title bar,
                // cover row, Add/Download row and tabs), which scrolls away with it.
                return getHeaderRoot().getMeasuredHeight();
            }

            @Override
            public int getFooterHeight() {
                return getHeaderRoot().getMeasuredHeight();
            }
        });
        chapterAdapter.setListener(new BookDetailChapterAdapter.OnChapterClickListener() {
            @Override
            public void onChapterClick(View v) {
                ChapterBean chapterBean = (ChapterBean) v.getTag();
                handleChapterClick(chapterBean);
            }

            @Override
            public void onDivisionClick(int start, int end, int currentIndex) {
                BEvent.umEvent("book_detail_operation",
                        UmengEvents.buildMap("operation",
                                "click_chapter_division", "book_id", getBookDetail().mId));
                // The division picker loads the chapters for the index the user chooses.
                BookDetailChapterSelectManager.ChapterSelectListener chapterSelectListener =
                        new BookDetailChapterSelectManager.ChapterSelectListener() {
                            @Override
                            public void onChapterSelected(int index) {
                                getPresenter().loadChapters(index);
                            }
                        };
                BookDetailChapterSelectManager.create(getActivity(), chapterSelectListener, getBookDetail
                        ().mType, start, end, currentIndex);
            }

            @Override
            public void onRetryClick() {
                // A retry reloads from selectedChapterIndex.
                getPresenter().loadChapters(getSelectedChapterIndex());
            }
        });

        chapterListView.setAdapter(chapterAdapter);

        bookContentAdapter.addView(chapterListView);

        contentPager.setAdapter(bookContentAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first chapter load is deferred until the pager has settled on page 1, then
                // done once with index 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && getContentPager().getCurrentItem() == 1 && !getChapterTabVisited()) {
                    getPresenter().loadChapters(1);
                    setChapterTabVisited(true);
                }
            }
        });
        // Keeps the shared header in step with whichever list is scrolling, for both
        // RecyclerViews.
        HeaderScrollSync headerScrollSync = HeaderScrollSync.create(contentPager, headerRoot, new RecyclerView[]{descListView, chapterListView}, tabLayout);
        headerScrollSync.bind(new HeaderScrollSync.ScrollState() {
            @Override
            public int getMaxScrollY() {
                // The header can scroll by the top container's height minus the title bar, plus
                // back the title's bottom padding.
                return getTopContainer().getMeasuredHeight() - getTitleView().getMeasuredHeight() + getTitleView().getPaddingBottom();
            }

            @Override
            public void setScrollPosition(int scrolled, int total) {
                // The title bar fades in with scroll: alpha is total scroll divided by the
                // maximum, clamped to [0, 1]. A maximum of 400 and a total of 100 gives 0.25.
                float alpha = ((float) total) / getMaxScrollY();
                if (alpha > 1) {
                    alpha = 1f;
                }
                if (alpha < 0) {
                    alpha = 0f;
                }
                getTitleView().setAlpha(alpha);
            }
        });
        TabLayoutHelper.setupWithViewPager(tabLayout, contentPager);
        TabLayoutHelper.applyStyle(tabLayout);
        // forbid cover
        forbidCoverStub = (ViewStub) rootView.findViewById(R.id.nineteen_forbid_cover_view_stub);
        // header view
        backView = rootView.findViewById(R.id.back_view);
        searchView = rootView.findViewById(R.id.search_view);
        // Share and to-shelf stay hidden until data is loaded; showDetail shows searchView.
        searchView.setVisibility(View.GONE);
        toShelfView = rootView.findViewById(R.id.to_shelf_view);
        toShelfView.setVisibility(View.GONE);
        topContainer = (BookDetailTopContainer) rootView.findViewById(R.id.book_detail_top_rl);
        coverImage = (ShadowBookCoverImageView) rootView.findViewById(R.id.book_detail_cover);
        coverContainer = rootView.findViewById(R.id.book_detail_cover_container);
        nameText = (TextView) rootView.findViewById(R.id.book_name_tv);
        authorText = (TextView) rootView.findViewById(R.id.book_author_tv);
        wordCountText = (TextView) rootView.findViewById(R.id.book_txt_count_tv);
        statusText = (TextView) rootView.findViewById(R.id.book_update_status);
        priceView = (DiscountPriceTextView) rootView.findViewById(R.id.book_price_tv);
        bottomPriceView = (DiscountPriceTextView) rootView.findViewById(R.id.book_price_tv_bottom);
        authorLine = (LinearLayout) rootView.findViewById(R.id.ll_author_line);
        authorLineBottom = (LinearLayout) rootView.findViewById(R.id.ll_author_line_bottom);
        timeText = (TextView) rootView.findViewById(R.id.book_time_tv);
        ratingBar = (RatingBar) rootView.findViewById(R.id.book_ratingbar);
        scoreText = (TextView) rootView.findViewById(R.id.tv_book_score);
        readButton = rootView.findViewById(R.id.book_detail_read_now);
        // Full progress is the button's plain, non-downloading look.
        readButton.setDownloadProgress(100); // 恢复默认状态
        addShelfText = (TextView) rootView.findViewById(R.id.book_detail_add_bookshelf);
        buyText = (TextView) rootView.findViewById(R.id.book_detail_buy);
        netErrorView = rootView.findViewById(R.id.net_error_container);
        netErrorText = (TextView) rootView.findViewById(R.id.net_error_tv);
        porn18View = rootView.findViewById(R.id.book_detail_cover_18);
        porn19View = rootView.findViewById(R.id.book_detail_cover_19);
        //designed to check textview row
        registerLayoutListener();

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        toShelfView.setOnClickListener(this);
        readButton.setOnClickListener(this);
        addShelfText.setOnClickListener(this);
        buyText.setOnClickListener(this);
        loadingView.setOnClickListener(this);

        // The real cover is kept invisible while the fly-in will run. This uses the same condition
        // as bindTitleAndAuthor, and the fly-in's end callback makes it visible again.
        if (!BitmapUtil.isRecycled(coverBitmap)) {
            if (coverFromLeft != 0 || coverFromTop != 0) {
                coverContainer.setVisibility(View.INVISIBLE);
            }
        }
        // On KitKat and newer the header and title bar grow by the status-bar height so their
        // content clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式顶部高度处理
            topContainer.setPadding(topContainer.getPaddingLeft(),
                    topContainer.getPaddingTop() + IMenu.MENU_HEAD_HEI,
                    topContainer.getPaddingRight(),
                    topContainer.getPaddingBottom());
            titleView.setPadding(titleView.getPaddingLeft(),
                    titleView.getPaddingTop() + IMenu.MENU_HEAD_HEI,
                    titleView.getPaddingRight(),
                    titleView.getPaddingBottom());
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height += IMenu.MENU_HEAD_HEI;
            titleView.setLayoutParams(params);
        }
    }

    /**
     * Builds the price texts with a unit suffix picked from fee unit, book type and chapter price
     * unit. Fee unit 20 with chapter price unit 1 gives "<coins>/<chapter>".
     */
    private void bindPrices() {
        priceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        bottomPriceView.setOnBottom(true);
        bottomPriceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        String feeUnitString = " " + APP.getString(R.string.icoins);
        if (bookDetail.mFeeUnit == 10) {
            feeUnitString = " " + APP.getString(R.string.icoins);
        } else if (bookDetail.mFeeUnit == 20) {
            if (bookDetail.mType == 2) {
                feeUnitString = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string
                        .chapter_cartoon);
            } else if (bookDetail.mChapterPriceUnit == 0) {
                feeUnitString = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string
                        .book_detail_word_count_depict);
            } else if (bookDetail.mChapterPriceUnit == 1) {
                feeUnitString = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string
                        .chapter_txt);
            }
        }
        // A price of 0 shows the free label instead of the number.
        String priceText = bookDetail.mBasePrice == 0 ? APP.getString(R.string.free) :
                (bookDetail.mBasePrice + feeUnitString);
        String discountPriceText = bookDetail.mPricePerUnit == 0 ? APP.getString(R.string.free) :
                (bookDetail.mPricePerUnit + feeUnitString);
        // 折扣价显示规则
        if (((bookDetail.mIsFree || (bookDetail.mPromoType != 0))) && bookDetail.mPricePerUnit < bookDetail.mBasePrice) {
            priceView.setTexts(discountPriceText, priceText);
            bottomPriceView.setTexts(discountPriceText, priceText);
        } else {
            if (bookDetail.mPricePerUnit == 0) {
                discountPriceText = APP.getString(R.string.free);
            }
            priceView.setTexts("", discountPriceText);
            bottomPriceView.setTexts("", discountPriceText);
        }
        authorLine.setVisibility(View.VISIBLE);
    }

    /**
     * Type 0 gets a word count and an update status, type 1 a file size, and type 2 only a status.
     * Empty texts hide their views.
     */
    private void bindWordAndStatus() {
        String wordText = "";
        String statusString = "";
        if (bookDetail.mType == 0) {
            wordText = bookDetail.mWordCount > 0 ?
                    (APP.getString(R.string.book_word_num) + bookDetail.mWordCount / 1000
                            + APP.getString(R.string.book_detail_word_count_depict)) : "";
            statusString = bookDetail.mIsComplete ? APP.getString(R.string.book_status_completed) :
                    (TextUtils.isEmpty(bookDetail.mLastChapterTime) ? "" :
                            formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources()));
        } else if (bookDetail.mType == 1) {
            wordText = bookDetail.mFileSize > 0 ?
                    (APP.getString(R.string.book_file_size) + Util.fileSize2Str(bookDetail.mFileSize))
                    : "";
        } else if (bookDetail.mType == 2) {
            statusString = bookDetail.mIsComplete ? APP.getString(R.string.book_status_completed) :
                    (TextUtils.isEmpty(bookDetail.mLastChapterTime) ? "" :
                            formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources()));
        }
        if (!TextUtils.isEmpty(wordText)) {
            wordCountText.setVisibility(View.VISIBLE);
            wordCountText.setText(wordText);
        } else {
            wordCountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(statusString)) {
            // A completed book shows the completed label alone; otherwise the relative update time
            // is wrapped in the status format string.
            if (bookDetail.mIsComplete)
            {
                statusText.setText(statusString);
            } else {
                statusText.setText(String.format(APP.getString(R.string.book_status_info), statusString));
            }
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the page. The second of two quick calls is dropped by the click filter.
     */
    private void goBack2() {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        // If a fly-in happened and its view has since been removed, the cover flies back: the real
        // cover is hidden and the fly view is re-added over the content. Navigation back starts
        // right away in both branches.
        if (contentRoot != null && flyCoverView != null
                && flyCoverView.getParent() == null) {
            coverContainer.setVisibility(View.INVISIBLE);
            contentRoot.addView(flyCoverView, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            flyCoverView.reverseFly(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The guard covers a fly view that is already detached or fields that
                            // were cleared by the time the post runs.
                            if (getContentRoot() != null && getFlyCoverView() != null && getFlyCoverView()
                                    .getParent() != null) {
                                getContentRoot().removeView(getFlyCoverView());
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            BookStoreFragmentManager.getInstance().goBack();
        } else {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // After the forbid dialog's confirm, the page hides the forbid overlay and fetches the
        // detail again when it returns.
        if (needsRefresh) {
            if (forbidCoverView != null) {
                forbidCoverView.setVisibility(View.GONE);
            }
            detailPresenter.fetchDetail();
        }
        // Refreshes the shelf label on every resume because a book can be added from another
        // screen.
        checkInBookshelf();
        if (isCurrentFragment()) {
            BEvent.gaSendScreen("BookDetailFragment");
        }
        if (bookDetail != null) {
            APP.setCurrentPageId(bookDetail.
                    lang);
        }
    }

    /**
     * For a name that wraps, the author and price line moves to its bottom variant. The word count
     * gives way to a non-empty status, and the status is hidden during a free or promo window.
     * bookDetail must be set.
     */
    private void showCompactHeader() {
        authorLine.setVisibility(View.GONE);
        authorLineBottom.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(statusText.getText())) {
            wordCountText.setVisibility(View.GONE);
        }
        if (bookDetail.mIsFree || bookDetail.mPromoType != 0) {
            // 不显示状态
            statusText.setVisibility(View.GONE);
        }
    }

    private void registerLayoutListener() {
        if (layoutListener == null) {
            layoutListener = new LayoutLineCountListener();
        }
        nameText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public class LayoutLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Layout passes before the detail arrives are ignored, because showCompactHeader reads
            // bookDetail.
            if (getBookDetail() == null) {
                return;
            }
            if (getNameText() != null && getNameText().getLineCount() > 1) {
                // 书名超过一行时只处理一次，随即移除监听
                getNameText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showCompactHeader();
            }

        }
    }

    /**
     * Matches the read button to an existing download task for this book. With no task, status 4,
     * or status 2 at zero progress, the button is left as it is.
     */
    private void updateDownloadState() {
        if (bookDetail == null) {
            return;
        }
        final String filePath = getBookFilePath();
        final DownloadInfo info = DownloadManager.getInstance().getTask(filePath);
        if (info == null) {
            return;
        }
        if (info.status == 4) {
            return;
        } else if (info.status == 2 && (info.progress) == 0) {
            return;
        }

        if (info.status == 2) {
            this.readButton.setText(R.string.book_detail_download_pause);
            final float progress = info.progress;
            this.readButton.setDownloadProgress(progress);
        } else {
            showDownloading(info.progress);
        }
    }

    /**
     * isFileComplete false always shows downloading at 0. With true, it shows downloading only
     * when duplicateClick is set or the book file is missing.
     */
    private void updateDownloadButton(boolean isFileComplete, boolean duplicateClick) {

        if (!isFileComplete) {
            showDownloading(0);
        } else {
            if (bookDetail == null) {
                return;
            }
            final boolean isFileExist = FILE.isExist(getBookFilePath());
            if (!(duplicateClick || !isFileExist)) {
                return;
            }
            showDownloading(0);
        }
    }

    private void showDownloading(float process) {
        readButton.setText(R.string.book_detail_downloading_text);
        readButton.setDownloadProgress(process);
    }

    private void resetDownloadButton() {

        readButton.setDownloadProgress(0);
        readButton.setTextWithRefresh(R.string.book_detail_top_str2);
        buyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBookInfo(BookDetailBean bookDetailBean) {
        if (bookDetailBean == null) {
            return;
        }
        tagContainer.setVisibility(View.VISIBLE);
        buyText.setVisibility(View.VISIBLE);
        if (bookDetailBean.mFeeUnit == 10) {
            buyText.setText(APP.getString(R.string.book_detail_download_full));
            // For fee unit 10, only type 1 checks the disk: an existing file makes the button
            // read-now.
            if (bookDetailBean.mType == 1) {
                String bookPath = getBookFilePath();
                if (FILE.isExist(bookPath)) {
                    readButton.setText(APP.getString(R.string.book_detail_read_now));
                } else {
                    readButton.setText(APP.getString(R.string.book_detail_top_str2));
                }
            } else {
                readButton.setText(APP.getString(R.string.book_detail_top_str2));
            }
        } else if (bookDetailBean.mFeeUnit == 20) {
            readButton.setText(APP.getString(R.string.book_detail_top_str2));
            buyText.setText(APP.getString(R.string.book_detail_buy_batch));
        }
        if (bookDetailBean.mPricePerUnit == 0) {
            buyText.setText(APP.getString(R.string.book_detail_download_now));
        }
    }

    /**
     * Only an existing task whose status is not 4 is handed to the presenter to decide. No detail
     * or no task never blocks.
     */
    private boolean shouldBlockRead() {
        if (bookDetail == null) {
            return false;
        }
        final String filePath = getBookFilePath();
        final DownloadInfo info = DownloadManager.getInstance().getTask(filePath);
        if (info == null || info.status == 4) {
            return false;
        }
        return detailPresenter.interceptRead();
    }

    private void loadCover(String cover) {
        // The cover loads under its own hash key. Responses that are recycled or carry another key
        // are dropped.
        final String coverRefHashCodeValue = FileDownloadConfig.getDownloadFullIconPathHashCode(cover);
        VolleyLoader.getInstance().get(cover, coverRefHashCodeValue, new ImageListener() {
            @Override
            public void onResponse(final ImageContainer response, boolean isImmediate) {
                if (BitmapUtil.isRecycled(response.bitmap) || !response.cacheKey
                        .equals(coverRefHashCodeValue)) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap realBitmap;
                        // Forbidden books show a blurred copy made from the downloaded file
                        // instead of the decoded bitmap.
                        if (getBookDetail().mIsKrForbid) {
                            realBitmap = BlurBitmapLoader.blurFile(response.filePath);
                        } else {
                            realBitmap = response.bitmap;
                        }
                        // The cover animates in only when no valid bitmap was shown before;
                        // otherwise it is swapped without animation. coverBitmap is set
                        // afterwards, so blurBackground in between still sees the old state.
                        if (BitmapUtil.isRecycled(getCoverBitmap())) {
                            getCoverImage().setBitmap(realBitmap);
                        } else {
                            getCoverImage().setBitmapNoAnim(realBitmap);
                        }
                        blurBackground(coverRefHashCodeValue);
                        setCoverBitmap(realBitmap);
                    }
                });
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }
        });
    }

    private boolean getChapterTabVisited() {

        return chapterTabVisited;
    }

    private void setChapterTabVisited(boolean chapterTabVisited) {

        this.chapterTabVisited = chapterTabVisited;
    }

    private BookDetailChapterAdapter getChapterAdapter() {

        return chapterAdapter;
    }

    private int getSelectedChapterIndex() {

        return selectedChapterIndex;
    }

    private Bitmap getCoverBitmap() {

        return coverBitmap;
    }

    private void setCoverBitmap(Bitmap coverBitmap) {

        this.coverBitmap = coverBitmap;
    }

    private BookDetailDescAdapter getDescAdapter() {

        return descAdapter;
    }

    private View getCartoonView() {

        return cartoonView;
    }

    private BookDetailPresenter getPresenter() {

        return detailPresenter;
    }

    private View getCoverContainer() {

        return coverContainer;
    }

    private ZYViewPager getContentPager() {

        return contentPager;
    }

    private LinearLayout getHeaderRoot() {

        return headerRoot;
    }

    private ViewGroup getContentRoot() {

        return contentRoot;
    }

    private BookDetailFlyCoverView getFlyCoverView() {

        return flyCoverView;
    }

    private ShadowBookCoverImageView getCoverImage() {

        return coverImage;
    }

    private TextView getNameText() {

        return nameText;
    }

    private TabLayout getTabLayout() {

        return tabLayout;
    }

    private BookDetailBean getBookDetail() {

        return bookDetail;
    }

    private ButtonDialog getForbidDialog() {

        return forbidDialog;
    }

    @Override
    public void showReplyResult(CommentReplyBean bean, int position) {
        if (this.listPresenter != null) {
            listPresenter.onReplyAdded(bean, position);
        }
    }

    @Override
    public void showComment(CommentBean bean) {
        if (listPresenter != null) {
            listPresenter.onCommentAdded(bean);
        }
    }

    @Override
    public void showCommentTypes(boolean isRefresh, boolean isEmpty, List<CommentTypeBean> commentTypeBeanList) {
        if (listPresenter != null) {
            listPresenter.onCommentsLoaded(isRefresh, isEmpty, commentTypeBeanList);
        }
    }

    @Override
    public void showMoreReplies(int position, CommentMoreReplyBean replies, List<CommentTypeBean> commentTypeBeanList) {
        if (listPresenter != null) {
            listPresenter.onMoreRepliesLoaded(position, replies, commentTypeBeanList);
        }
    }

    @Override
    public void showReplyError(String error, int position) {
        if (listPresenter != null) {
            listPresenter.onDeleteSuccess(error, position);
        }
    }

    @Override
    public void showDataError() {
        if (listPresenter != null) {
            listPresenter.onLoadStarted();
        }
    }

    @Override
    public void showCommentCount(int type) {
        if (listPresenter != null) {
            listPresenter.onLoadError(type);
        }
    }

    @Override
    public void showNoComments() {
        // Opens the comment window only when a login check passes; the checker may redirect to
        // login instead.
        if (isUnavailable()) {
            return;
        }
        if (storePresenter != null && LoginChecker.checkLoginOrRedirect(getActivity())) {
            storePresenter.showCommentWindow();
        }
    }

    /**
     * 加载失败后
     */
    @Override
    public void showError() {
        // Shows the network error panel just below the title bar: 55 dp, plus the status-bar
        // height on KitKat and newer.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) netErrorView
                .getLayoutParams();
        params.topMargin = Util.dipToPixel(getContext(), 55) +
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);
        netErrorView.setLayoutParams(params);
        netErrorView.setVisibility(View.VISIBLE);
        netErrorView.setOnClickListener(this);
        String text = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Colours the text after the full-width comma '，'. If the text has no such comma, indexOf
        // gives -1, so the span starts at 0 and colours the whole text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)), text
                        .indexOf('，') + 1,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        netErrorText.setText(spannableString);
        // Tapping the error text asks the presenter for the detail again.
        netErrorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().fetchDetail();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (isUnavailable()) {
            return;
        }
        if (detailPresenter != null) {
            detailPresenter.clearDetail();
        }
        netErrorView.setVisibility(View.GONE);
        bottomLine.setLineEnable(false);
        tabLayout.setVisibility(View.INVISIBLE);
        tagContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the age-restriction dialog for forbidden books, at most one at a time. It cannot be
     * cancelled by touch; back or cancel dismisses it and leaves the page.
     */
    private void showForbidDialog() {
        if (!bookDetail.mIsKrForbid) {
            return;
        }
        if (forbidDialog != null && forbidDialog.isShowing()) {
            return;
        }
        forbidDialog = new ButtonDialog(getContext());
        forbidDialog.setCancelable(false);
        forbidDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isCurrentFragment() && getForbidDialog()
                        .isShowing()) {
                    getForbidDialog().dismiss();
                    goBack2();
                    return true;
                }
                return false;
            }
        });
        forbidDialog.setCanceledOnTouchOutside(false);

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                .nineteen_forbid_tip_layout, null);
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                getForbidDialog().dismiss();
                goBack2();
            }
        });
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View
                .OnClickListener() {
            // Confirm marks the page for a refetch on resume, then opens the certification page.
            @Override
            public void onClick(View v) {
                setNeedsRefresh(true);
                Online.openUrl(URL.appendURLParam(URL
                        .CERTIFICATION_WAIT_PAGE), -1, null, false);
                getForbidDialog().dismiss();
            }
        });

        // The dialog width is capped at the display width minus 50 dp. A 1080 px display at
        // density 3 caps it at 930 px.
        int dialogWidth = getContext().getResources().getDimensionPixelOffset(R.dimen
                .nineteen_forbid_dialog_width);
        int maxDialogWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);
        if (dialogWidth > maxDialogWidth) {
            dialogWidth = maxDialogWidth;
        }

        forbidDialog.setWidth(dialogWidth);
        forbidDialog.setContentView(contentView);
        forbidDialog.show();
    }

    private void setNeedsRefresh(boolean needsRefresh) {

        this.needsRefresh = needsRefresh;
    }

    /**
     * 根据封面缓存生成模糊背景，并叠加半透明遮罩
     *
     * @param coverCacheKey
     */
    private void blurBackground(String coverCacheKey) {
        try {
            Bitmap blurBg = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), coverCacheKey, 99);
            if (blurBg != null) {
                Bitmap finalBlurBg = Bitmap.createBitmap(blurBg.getWidth(), blurBg.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                Canvas canvas = new Canvas(finalBlurBg);
                canvas.drawBitmap(blurBg, 0, 0, paint);
                paint.setColor(0x66FFFFFF); // Alpha: 0.4
                canvas.drawRect(0, 0, blurBg.getWidth(), blurBg.getHeight(), paint);
                paint.setColor(0x66000000); // Alpha: 0.4
                canvas.drawRect(0, 0, blurBg.getWidth(), blurBg.getHeight(), paint);
                blurBg.recycle();
                // The fade-in is used only when no cover bitmap was shown yet.
                if (BitmapUtil.isRecycled(coverBitmap)) {
                    topContainer.setBackgroundBitmap(finalBlurBg);
                } else {
                    topContainer.setBackgroundBitmapNoAnim(finalBlurBg);
                }
                titleView.setBitmap(finalBlurBg);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private BookDetailTitleView getTitleView() {

        return titleView;
    }

    private BookDetailTopContainer getTopContainer() {

        return topContainer;
    }


    /**
     * Adds the preview row (type 1) when previews exist and removes it when the array is empty. A
     * null array leaves the list unchanged.
     */
    private void bindPreviews(BookDetailBean bookDetail) {
        if (bookDetail == null || bookDetail.mPreviews == null) {
            return;
        }
        if (bookDetail.mPreviews.length <= 0) {
            descAdapter.removeByType(1);
        } else {
            BookDescTypeBean cartoonTypeBean = new BookDescTypeBean();
            cartoonTypeBean.type = 1;
            cartoonTypeBean.data = bookDetail;
            descAdapter.addItem(cartoonTypeBean);
        }
    }

    private String getBookFilePath() {
        if (bookDetail == null) {
            return null;
        }
        if (TextUtils.isEmpty(bookFilePath)) {
            // The path is computed once and reused. mType 0 gets ".ebk3" and every other type gets
            // ".epub", for example PATH.getBooksDir() + "X.ebk3". Returns null until the detail is
            // loaded.
            bookFilePath = PATH.getBooksDir() + bookDetail.mFullName + (bookDetail.mType ==
                    0 ? ".ebk3" : ".epub");
        }
        return bookFilePath;
    }

    /**
     * Logs a line, then starts the activity. A null intent does nothing.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Formats the time left until dateString as "[days<day> ]HH : MM : SS". For 90062500 ms left
     * it gives "1<day> 01 : 01 : 02". A past time gives "00 : 00 : 00" and unparsable input gives
     * "".
     */
    public static String formatCountdown(String dateString, Resources res) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long delta;
        try {
            delta = sdf.parse(dateString).getTime() - System.currentTimeMillis();
            // Each unit is taken only when more than one whole unit is left. The remainder is then
            // passed on to the next unit.
            if (delta > 1000 * 60 * 60 * 24) {
                sb.append(delta / (1000 * 60 * 60 * 24)).append(res.getString(R.string.exp_one_day)).append(" ");
                delta = delta % (1000 * 60 * 60 * 24);
            }
            if (delta > 1000 * 60 * 60) {
                int hours = (int) (delta / (1000 * 60 * 60));
                if (hours < 10) sb.append('0');
                sb.append(hours).append(" : ");
                delta = delta % (1000 * 60 * 60);
            } else sb.append("00 : ");
            if (delta > 1000 * 60) {
                int minutes = (int) (delta / (1000 * 60));
                if (minutes < 10) sb.append('0');
                sb.append(minutes).append(" : ");
                delta = delta % (1000 * 60);
            } else sb.append("00 : ");
            if (delta > 1000) {
                int seconds = (int) (delta / 1000);
                if (seconds < 10) sb.append('0');
                sb.append(seconds);
            } else sb.append("00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Describes how long ago dateString was, for example "3" plus the day-ago text for three days.
     * Over 14 days gives the two-weeks text, under a minute or a future time gives the now text,
     * and unparsable input gives "".
     */
    public static String formatRelativeTime(String dateString, Resources res) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long parsedTime;
        try {
            parsedTime = sdf.parse(dateString).getTime();
            long delta = System.currentTimeMillis() - parsedTime;
            boolean usePlurals = LanguageUtil.isPluralLanguage();
            String language = LanguageUtil.getLanguage();
            boolean isSpanish = language.startsWith("es");
            if (delta > 1000 * 60 * 60 * 24 * 14) {
                return res.getString(R.string.time_two_weeks_ago);
            } else if (delta > 1000 * 60 * 60 * 24) {
                // Spanish formats the count into its own string. Other languages append a suffix,
                // picked by quantity when the language uses plurals.
                if (isSpanish) {
                    return res.getString(R.string.time_day_ago_es, delta / (1000 * 60 * 60 * 24));
                } else {
                    String day = usePlurals
                            ? res.getQuantityString(R.plurals.time_day_ago, (int) (delta / (1000 * 60 * 60 * 24)))
                            : res.getString(R.string.time_day_ago);
                    return (delta / (1000 * 60 * 60 * 24)) + day;
                }

            } else if (delta > 1000 * 60 * 60) {
                if (isSpanish) {
                    return res.getString(R.string.time_hour_ago_es, delta / (1000 * 60 * 60));
                } else {
                    String hour = usePlurals
                            ? res.getQuantityString(R.plurals.time_hour_ago, (int) (delta / (1000 * 60 * 60)))
                            : res.getString(R.string.time_hour_ago);
                    return (delta / (1000 * 60 * 60)) + hour;
                }
            } else if (delta > 1000 * 60) {
                if (isSpanish) {
                    return res.getString(R.string.time_minute_ago_es, delta / (1000 * 60));
                } else {
                    String minute = usePlurals
                            ? res.getQuantityString(R.plurals.time_minute_ago, (int) (delta / (1000 * 60)))
                            : res.getString(R.string.time_minute_ago);
                    return (delta / (1000 * 60)) + minute;
                }
            } else {
                return res.getString(R.string.time_now);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
