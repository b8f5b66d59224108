/*
 * Shows a cartoon book's chapter list and bookmark list as two swipeable pages and lets the user
 * jump into reading from either one. onCreate reads the book id, title and current chapter from
 * the intent, builds both pages, then starts a CatalogLoadThread whose callback posts the catalog
 * as a message. onHandleMessage passes that catalog to onChaptersLoaded, which fills the chapter
 * adapter in the stored sort order and scrolls to the current chapter. The title-bar sort button,
 * tab labels and pager stay in step through selectTab, and download events rebind matching visible
 * chapter rows. Bookmark deletions update both the local database and cloud sync notes.
 */
package com.torbedor.iReader.cartoon.ui;

import aa.BookCatalog;
import aa.BookOpener;
import aa.ChapterInfo;
import aa.CatalogCallback;
import aa.CatalogLoadThread;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.DownloadManager;
import ba.DownloadEvent;

import cartoon.CartoonBookmarkAdapter;
import cartoon.CartoonMessageActivity;
import cartoon.ChapterAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import ea.CloudSyncUtil;
import ea.CloudSyncManager;

import com.torbedor.iReader.read.Book.ReadState;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as its own pager listener, so swipes and tab taps both end in selectTab.
 */
public class ActivityCartoonChapters extends CartoonMessageActivity implements ViewPager.OnPageChangeListener {

    public ZYTitleBar titleBar;
    public ZYViewPager viewPager;
    public TextView chaptersLabel, bookmarkLabel;
    public FrameLayout chapterPage, bookmarkPage;
    public View chaptersIndicator, bookmarkIndicator;
    public ListView chapterList;
    public View loadingView;
    public FrameLayout downloadIcon;

    public ChapterAdapter chapterAdapter;

    public CartoonBookmarkAdapter bookmarkAdapter;

    public Button sortButton; // 标题栏排序按钮
    /**
     * Fifteen density-independent pixels, converted to pixels once in onCreate.
     */
    public int padding;
    public ListView bookmarkList;

    public String cartoonId, bookName;
    /**
     * Chapter id the reader came from. It is handed to the chapter adapter, used to find the
     * scroll position after loading, and logged as cid1 when a chapter is tapped.
     */
    public int readingChapterId;

    /**
     * Replaced by a fresh database query after a single delete and cleared after a successful bulk
     * delete. It stays null when no book row was found.
     */
    public List<ReadState> bookmarks;       // 当前书所有的书签

    /**
     * Holds the chapter page at index 0 and the bookmark page at index 1; tabClickListener and
     * selectTab rely on this order.
     */
    public ArrayList<View> pages;

    public ChapterPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_chapter_layout);
        padding = Util.dipToPixel2(getApplicationContext(), 15);

        // Must run before initTitleBar and initPages, which read cartoonId and readingChapterId to
        // pick the sort label, query bookmarks and build the chapter adapter.
        parseIntent(getIntent());
        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        // The pager adapter is created before initPages because initPages ends by handing its page
        // list to pagerAdapter.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        chaptersLabel = (TextView) findViewById(R.id.cart_down_chapters_label);
        bookmarkLabel = (TextView) findViewById(R.id.cart_down_bookmark_label);
        bookmarkLabel.setOnClickListener(tabClickListener);
        chaptersLabel.setOnClickListener(tabClickListener);
        // The chapters tab starts selected to match the pager's first page. selectTab is not
        // called here, so the sort button keeps its initial visibility.
        chaptersLabel.setSelected(true);
        chaptersIndicator = findViewById(R.id.cart_down_indicator_chapters);
        bookmarkIndicator = findViewById(R.id.cart_down_indicator_bookmark);
        chaptersIndicator.setSelected(true);

        // initPages creates loadingView, so showLoading can only run after it.
        initPages();
        showLoading();
        // Started with start(); the catalog comes back through pagingListener and then as a
        // message, not as a return value.
        CatalogLoadThread crs = new CatalogLoadThread(new CatalogLoadThread.LoadParams(true, false, cartoonId));
        crs.setCallback(pagingListener);
        crs.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        // Re-reads the extras and refreshes the highlighted chapter without reloading the catalog,
        // so the existing chapter order is kept.
        chapterAdapter.setCurrentChapterId(readingChapterId);
        chapterAdapter.notifyDataSetChanged();
        // Uses readingChapterId as the list position and places that row one third of the list
        // height from the top.
        chapterList.setSelectionFromTop(readingChapterId, chapterList.getMeasuredHeight() / 3);
    }

    private void parseIntent(Intent intent) {
        // A missing intent or extras bundle leaves all three fields unchanged. A missing
        // readingChapterId key reads as 0 through Bundle.getInt.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            cartoonId = extras.getString("cartoonId");
            bookName = extras.getString("bookName");
            readingChapterId = extras.getInt("readingChapterId");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only codes 910008 and 910009, which pagingListener posts for callback events 4 and 2,
        // reach onChaptersLoaded; other codes fall through.
        switch (msg.what) {
            case 910008:
            case 910009:
                onChaptersLoaded((BookCatalog) msg.obj);
                break;
            default:
                break;
        }
    }

    private void onChaptersLoaded(BookCatalog task) {
        hideLoading();
        // The title is replaced only when a catalog with a book name arrives, and a non-empty
        // displayName wins over bookName.
        if (task != null && task.bookName != null) {
            String text = TextUtils.isEmpty(task.displayName) ? task.bookName : task.displayName;
            titleBar.setTitleText(StringUtils.displayText(text));
        }
        // A null catalog, a null chapter list or an empty list all end in showLoadError instead of
        // filling the adapter.
        List<ChapterInfo> list = task == null ? null : task.getChapters();
        if (list != null && list.size() > 0) {
            // The list is reversed in place when this book's stored sort flag is set, so the
            // adapter gets the order that the sort button describes.
            boolean reverse = CartoonHelper.isChapterSort(cartoonId);
            if (reverse) {
                Collections.reverse(list);
            }
            chapterAdapter.setChapters(list);
            int listSize = list.size();
            int pos = 0;
            // Linear search for the reading chapter's index; if no chapter matches, pos stays 0
            // and the list shows its top. Example: ids 1..10 reversed to 10..1 with
            // readingChapterId 5 give pos 5.
            for (int i = 0; i < listSize; i++) {
                ChapterInfo chapter = list.get(i);
                if (readingChapterId == chapter.chapterId) {
                    pos = i;
                    break;
                }
            }
            if (pos < 0) pos = 0;
            // The row is placed one third of the list's measured height below the top, for example
            // 300 px down in a 900 px list.
            chapterList.setSelectionFromTop(pos, chapterList.getMeasuredHeight() / 3);
            // The download icon appears only once chapters exist.
            downloadIcon.setVisibility(View.VISIBLE);
            // When guides are enabled and CartoonHelper says the guide applies, the guide is
            // recorded as shown after 500 ms. A failure is printed and ignored.
            if (GuideUtil.isGuideEnabled() && CartoonHelper.shouldShowChapterDownloadGuide()) {
                downloadIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CartoonHelper.saveChapterDownloadGuide(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        } else {
            showLoadError();
        }

    }

    private void showLoadError() {
        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView loadingText = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        String text = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Colors everything after the first comma of the error text. With no comma, indexOf gives
        // -1, the start becomes 0 and the whole text is colored.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), text.indexOf(',')+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loadingText.setText(style);
        loadingText.setVisibility(View.VISIBLE);
        // Tapping the text retries with the same load parameters and the same pagingListener as
        // onCreate.
        loadingText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                CatalogLoadThread crs = new CatalogLoadThread(new CatalogLoadThread.LoadParams(true, false, cartoonId));
                crs.setCallback(pagingListener);
                crs.start();
            }
        });
        // loadingView is reused for the error state, so it has to be made visible again after
        // hideLoading hid it.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        TextView loadingText = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        // Resets the text and image that the error state replaced, so a retry shows the loading
        // frames again.
        loadingText.setText(R.string.being_paged);
        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.cartoon_loading_frame);
        Drawable dw = loadingImage.getDrawable();
        // The animation starts only when the resource inflates to an AnimationDrawable; any other
        // drawable is shown still.
        if (dw instanceof AnimationDrawable) {
            ((AnimationDrawable) dw).start();
        }
    }

    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        // The stored sort flag is read here to set the button's initial label at the end of this
        // method.
        boolean isReverse = CartoonHelper.isChapterSort(cartoonId);
        sortButton = (Button) titleBar.setTitleText(StringUtils.displayText(bookName)).addRightText(R.id.
                titte_tv_sort, "", new View.OnClickListener() {//标题栏增加正排逆排的排序
            @Override
            public void onClick(View v) {
                // Sorting needs a loaded, non-empty chapter list, so taps before onChaptersLoaded
                // do nothing.
                List<ChapterInfo> chaptersList = chapterAdapter == null ? null : chapterAdapter.getChapters();
                if (chaptersList != null && chaptersList.size() > 0) {
                    // Flips the stored flag, relabels the button and reverses the adapter's list
                    // in place. Example: flag false with chapters 1,2,3 becomes flag true, order
                    // 3,2,1, label cartoon_chapter_sort and an order_desc event with order 1.
                    boolean reverse = CartoonHelper.isChapterSort(cartoonId);
                    final boolean needReverse = !reverse;
                    CartoonHelper.setChapterSort(cartoonId, needReverse);
                    if (reverse) {
                        sortButton.setText(R.string.cartoon_chapter_sort_r);
                        Util.setContentDesc(sortButton, "reverse_order");
                    } else {
                        sortButton.setText(R.string.cartoon_chapter_sort);
                        Util.setContentDesc(sortButton, "in_order");
                    }
                    if (chaptersList.size() > 0) {
                        // Reverses the adapter's own list and hands the same list back to
                        // setChapters.
                        Collections.reverse(chapterAdapter.getChapters());
                        chapterAdapter.setChapters(chapterAdapter.getChapters());
                    }

                    HashMap<String, String> properties = new HashMap<String, String>();
                    properties.put("page", "0");//目录页
                    properties.put("order", String.valueOf(needReverse ? 1 : 0));// 1 为逆序
                    BEvent.event("order_desc", properties);
                }
            }
        }).findView(R.id.titte_tv_sort);
        sortButton.setTextSize(18);
        sortButton.setBackgroundResource(R.drawable.cartoon_title_right_selector);
        // Flag true gives cartoon_chapter_sort and in_order, and flag false gives
        // cartoon_chapter_sort_r and reverse_order. The click handler applies the same mapping
        // after flipping the flag.
        if (isReverse) {
            sortButton.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortButton, "in_order");
        } else {
            sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortButton, "reverse_order");
        }
    }

    private void initPages() {
        pages = new ArrayList<View>();
        // 赋值数据 chapter page
        chapterPage = new FrameLayout(getApplicationContext());
        chapterList = new ListView(getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // loadingView is created here and later stacked on the chapter page, so showLoading and
        // showLoadError depend on initPages having run.
        loadingView = inflater.inflate(R.layout.loading_anim_layout, null);
        chapterList.setCacheColorHint(0);
        chapterList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chapterList.setCacheColorHint(Color.TRANSPARENT);
        chapterList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chapterList.setVerticalScrollBarEnabled(false);
        chapterList.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chapterList.setDividerHeight(1);
        chapterList.setVerticalScrollBarEnabled(false);
        chapterList.setHorizontalScrollBarEnabled(false);
        chapterList.setScrollingCacheEnabled(false);
        chapterList.setFadingEdgeLength(0);
        chapterList.setScrollbarFadingEnabled(false);
        chapterList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Opening a chapter logs the previous and the tapped chapter ids together with a network
        // bucket, then closes this screen.
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterInfo chapter = chapterAdapter.getItem(position);
                // bookId goes through Integer.parseInt, so a non-numeric id throws
                // NumberFormatException before anything is logged.
                BookOpener.openCartoon(Integer.parseInt(chapter.bookId), chapter.chapterId, 1);
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("cid1", String.valueOf(readingChapterId));
                properties.put("cid2", String.valueOf(chapter.chapterId));
                // A getNetType result of -1 maps to network 0, 3 maps to 1, and every other value
                // maps to 2.
                switch (DeviceInfor.getNetType(getApplicationContext())) {
                    case -1:
                        properties.put("network", "0");
                        break;
                    case 3:
                        properties.put("network", "1");
                        break;
                    default:
                        properties.put("network", "2");
                }
                BEvent.event("chapter_click", properties);
                finish();
            }
        });
        // The adapter starts with readingChapterId and no chapters; onChaptersLoaded supplies the
        // list later.
        chapterAdapter = new ChapterAdapter(getApplicationContext(), readingChapterId);
        chapterList.setAdapter(chapterAdapter);

        downloadIcon = (FrameLayout) View.inflate(getApplicationContext(), R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams iconLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom end corner of the chapter page and hidden until chapters load.
        iconLayout.gravity = (Gravity.BOTTOM | Gravity.END);
        downloadIcon.setLayoutParams(iconLayout);
        // Shares tabClickListener, which tells the icon apart from the tab labels by reference.
        downloadIcon.setOnClickListener(tabClickListener);
        downloadIcon.setVisibility(View.GONE);

        chapterPage.addView(chapterList);
        chapterPage.addView(downloadIcon);
        // Added last, so the loading or error view draws above both the list and the icon.
        chapterPage.addView(loadingView);
        pages.add(chapterPage);

        //赋值数据 bookmark page
        if (cartoonId != null) {
            // Bookmarks are read only once, here. A null cartoonId or an unknown book leaves
            // bookmarks null, and the page then shows the empty prompt.
            BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
            if (book != null) {
                bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
            }
        }
        bookmarkPage = new FrameLayout(getApplicationContext());
        if (bookmarks != null && bookmarks.size() > 0) {
            bookmarkList = new ListView(getApplicationContext());
            bookmarkList.setCacheColorHint(0);
            bookmarkList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bookmarkList.setDividerHeight(1);
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setHorizontalScrollBarEnabled(false);
            bookmarkList.setScrollingCacheEnabled(false);
            bookmarkList.setFadingEdgeLength(0);
            bookmarkList.setScrollbarFadingEnabled(false);
            bookmarkList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows carry their ReadState in the R.id.tag_key tag; rows without one are
                    // ignored.
                    ReadState bookmark = (ReadState) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        // parseOpenPosition turns the bookmark summary into an int array. Its
                        // first two entries become openCartoon's second and third arguments, where
                        // a chapter tap passes the chapter id and 1.
                        int[] data = BookOpener.parseOpenPosition(bookmark.summary);
                        BookOpener.openCartoon(Integer.parseInt(cartoonId), data[0], data[1]);
                        finish();
                    }
                }
            });
            bookmarkList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ReadState bookmark = (ReadState) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        showBookmarkMenu(view, bookmark);
                    }
                    // Returning true consumes the long press, so the item click does not also
                    // fire.
                    return true;
                }
            });

            // The adapter receives the same list object that is stored in bookmarks.
            bookmarkAdapter = new CartoonBookmarkAdapter(getApplicationContext(), cartoonId);
            bookmarkList.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setBookmarks(bookmarks);

            bookmarkPage.addView(bookmarkList);
        } else {
            showEmptyBookmarks();
        }
        pages.add(bookmarkPage);
        // Both pages exist only after this call, and the pager shows nothing until setPages runs.
        pagerAdapter.setPages(pages);
    }

    private void showEmptyBookmarks() {
        ViewGroup loadingLayout = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.loading_anim_layout, null);
        ImageView loadingImage = (ImageView) loadingLayout.findViewById(R.id.loading_anim_image);
        TextView loadingText = (TextView) loadingLayout.findViewById(R.id.loading_anim_txt);
        loadingImage.setImageResource(R.drawable.bookmarks_empty_icon);
        loadingText.setText(R.string.tip_book_no_mark);
        // Clears whatever the bookmark page held, including the list, so the empty prompt replaces
        // it instead of stacking on it.
        bookmarkPage.removeAllViews();
        bookmarkPage.addView(loadingLayout);
    }

    /**
     * Tab labels switch pages with a smooth scroll, which then triggers onPageSelected and
     * selectTab. The download icon opens the download screen for this book.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == chaptersLabel) {
                viewPager.setCurrentItem(0, true);
            } else if (v == bookmarkLabel) {
                viewPager.setCurrentItem(1, true);
            } else if (v == downloadIcon) {
                BookOpener.openDownload(cartoonId, "", 0);
                BEvent.event("dwnMenu_click");
            }
        }
    };

    /**
     * Events 2 and 4 prepare the download manager and post the catalog with codes 910009 and
     * 910008. Event 1 posts 910010, which this class's switch passes over. The qualified this is
     * needed because the cartoonId parameter shadows the field.
     */
    public CatalogCallback pagingListener = new CatalogCallback() {

        @Override
        public void onCatalogEvent(int what, BookCatalog chaptersTask, String cartoonId) {
            switch (what) {
                case 1:
                    APP.sendMessage(910010, chaptersTask);
                    break;
                case 2:
                    DownloadManager.getInstance().prepare(ActivityCartoonChapters.this.cartoonId);
                    APP.sendMessage(910009, chaptersTask);
                    break;
                case 4:
                    DownloadManager.getInstance().prepare(ActivityCartoonChapters.this.cartoonId);
                    APP.sendMessage(910008, chaptersTask);
            }
        }
    };

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reached both from swipes and from the setCurrentItem calls in tabClickListener.
        selectTab(position);
    }

    private long reportBookmarks(String cartoonId) {
        // Returns 0 when the id is empty or no book row exists, and in that case sends nothing to
        // cloud sync.
        if (StringUtils.isEmpty(cartoonId)) {
            return 0;
        }
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
        if (book == null) {
            return 0;
        }
        // Builds one joinKey2 key per stored bookmark, reports them to cloud sync as a single
        // batch, and returns the book's database id for the caller's bulk delete.
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<ReadState> bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
        int size = bookmarks == null ? 0 : bookmarks.size();
        for (int i = 0; i < size; i++) {
            ReadState bookmark = bookmarks.get(i);
            list.add(CloudSyncUtil.joinKey2(cartoonId, bookmark.summary));
        }
        CloudSyncManager.getInstance().updateDrawNotes(cartoonId, 1, list);
        return book.mID;
    }

    /**
     * @param index 当前选择项
     */
    public void selectTab(int index) {
        // Label and indicator states are always set opposite between the two tabs, so exactly one
        // tab reads as selected.
        boolean chaptersTabSelected = index == 0;
        chaptersLabel.setSelected(chaptersTabSelected);
        bookmarkLabel.setSelected(!chaptersLabel.isSelected());
        chaptersIndicator.setSelected(index == 0);
        bookmarkIndicator.setSelected(!chaptersIndicator.isSelected());
        if (index == 0) {
            sortButton.setVisibility(View.VISIBLE);
            // Slides the sort button in from one button width to the right over 300 ms; fillAfter
            // keeps it at its final place.
            TranslateAnimation scaleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            sortButton.startAnimation(scaleAnimation);
        } else {
            // Slides the button out to the right and sets it GONE only when the animation ends, so
            // it stays visible during the slide.
            TranslateAnimation scaleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sortButton.setVisibility(View.GONE);
                }
            });
            sortButton.startAnimation(scaleAnimation);

            //switch to bookmark page :

            BEvent.event("bookmark_view");
        }
    }

    public void showBookmarkMenu(View view, final ReadState bookmark) {
        if (bookmark == null) {
            return;
        }
        ZYMenuPopWindow popupMenu = new ZYMenuPopWindow(this, IMenu.initMenuMark());
        popupMenu.setOnItemClick((parent, itemView, position, id) -> {
            // A single delete reports the removal to cloud sync, deletes the row by its startTime,
            // then reloads bookmarks from the database instead of editing the list in place.
            if (id == 2131821906L) {
                {
                    HashMap<String, String> properties = new HashMap<String, String>();
                    properties.put("set", "delete");
                    BEvent.event("bookmark_press", properties);
                }
                deleteBookmark(cartoonId, bookmark);
                DBAdapter.getInstance().deleteBookMark(bookmark.startTime);
                BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
                bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
                // An empty result swaps in the empty prompt, and the adapter still receives the
                // new list.
                if (bookmarks == null || bookmarks.size() < 1) {
                    showEmptyBookmarks();
                }
                bookmarkAdapter.setBookmarks(bookmarks);
            } else if (id == 2131821905L) {
                {
                    HashMap<String, String> properties = new HashMap<String, String>();
                    properties.put("set", "drop");
                    BEvent.event("bookmark_press", properties);
                }
                // This item only asks for confirmation; the deletion happens in the dialog
                // callback of confirmDeleteAll.
                confirmDeleteAll(APP.getString(R.string.tanks_tip_all_delete_mark));

            }
        });
        popupMenu.show(view);
    }

    private void deleteBookmark(String cartoonId, ReadState bookmark) {
        if (StringUtils.isEmpty(cartoonId)) {
            return;
        }
        // Sends only the cloud sync note for one bookmark, keyed the same way as in
        // reportBookmarks. Removing the database row is left to the caller.
        String url = CloudSyncUtil.joinKey2(cartoonId, bookmark.summary);
        ArrayList<String> list = new ArrayList<String>();
        list.add(url);
        CloudSyncManager.getInstance().addDrawNotes(1, cartoonId, list);
    }

    private void confirmDeleteAll(String message) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d,
                (which, tag, data, tagType) -> {
                    // Proceeds only when the dialog's tag is true.
                    if (tag != null && (boolean) tag) {
                        // Cloud sync is updated before the database rows are removed. The list is
                        // cleared and the empty prompt shown only if the bulk delete succeeded.
                        long bookId = reportBookmarks(cartoonId);
                        if (DBAdapter.getInstance().deleteBookMarkByBookId(bookId)) {
                            bookmarks.clear();
                            showEmptyBookmarks();
                        }
                        bookmarkAdapter.setBookmarks(bookmarks);
                    }
                }, true, null);
    }

    @Override
    public void onTaskUpdated(DownloadEvent download) {
        // Download events are applied only while the chapters tab is selected, and only to rows
        // currently on screen; onResume refreshes the whole list.
        boolean selected = this.chaptersLabel.isSelected();
        if (download != null && selected) {
            int count = chapterList.getChildCount();
            // Stops at the first visible row whose chapter id and book id both match the event.
            for (int i = 0; i < count; i++) {
                View view = chapterList.getChildAt(i);
                ChapterInfo chapter = (ChapterInfo) view.getTag(R.id.tag_key);
                // Each visible row must carry a ChapterInfo tag; a row matches on both chapter id
                // and book id.
                if (download.chapterIndex == chapter.chapterId && chapter.bookId.equals(download.bookId)) {
                    chapterAdapter.bindItem(view, chapter, download.state);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes all chapter rows whenever the screen comes back into view.
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Serves a fixed list of prebuilt page views. Each page's key object is its own view, which is
     * why isViewFromObject compares by reference.
     */
    public class ChapterPagerAdapter extends PagerAdapter {
        public List<View> pages;

        public void setPages(List<View> pages) {
            this.pages = pages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to the container and returns that view as the page key.
            View pageView = pages.get(position);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only when the position still falls inside the current page list.
            if (position < this.pages.size()) {
                container.removeView(this.pages.get(position));
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the left-slide transition to whatever APP.getCurrActivity returns after
        // super.finish().
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.from_left_in_alpha, R.anim.to_left_out_alpha);
    }

}
