/*
 * Shows a side window for one comic with two swipeable pages: a bookmark list at position 0 and a
 * chapter catalog at position 1. The pages are switched by a tab strip or by swiping. build sizes
 * the window, then initContent inflates the layout, wires the title bar's sort toggle, the tabs
 * and the pager, creates both pages and starts a CatalogLoadThread. Its callback posts the result
 * to the application handler, where showChapters fills the chapter list or shows a tappable retry
 * prompt. Tapping a chapter or bookmark opens the comic there and closes the window, and
 * long-pressing a bookmark offers deleting it or all of them, in the local database and in cloud
 * sync. currentTab is static, so every instance shares the last selected tab and reopens on it.
 */
package com.torbedor.iReader.cartoon.ui;

import aa.BookCatalog;
import aa.ChapterInfo;
import aa.BookOpener;
import aa.CatalogCallback;
import aa.CatalogLoadThread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.DownloadManager;

import cartoon.CartoonBookmarkAdapter;
import cartoon.ChapterAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import ea.CloudSyncUtil;
import ea.CloudSyncManager;

import com.torbedor.iReader.read.Book.ReadState;

import com.torbedor.iReader.read.Config.ReadLayoutHelper;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 漫画章节列表窗口类
 */
public class CartoonWindowChapList extends AbsGestureWindow {

    public ZYTitleBar          titleBar;
    public ViewGroup           contentGroup;
    /**
     * Position 1 is the chapter page, so by default the window opens on the catalog.
     */
    public static int            defaultTab = 1;
    /**
     * Static and set from defaultTab only once, at class load; after that each page selection
     * overwrites it, so the next window opens on the last tab viewed.
     */
    public static int currentTab = defaultTab;
    /**
     * String resource ids, one per tab; the length also splits the window width into equal tab
     * indicator widths.
     */
    public int[]               tabNames;
    public ZYTabView           tabView;
    public IreaderViewPager viewPager;
    public PagePagerAdapter pagerAdapter;
    public FrameLayout downloadButton;
    public FrameLayout bookmarkContainer;

    public ChapterAdapter chapterAdapter;
    public CartoonBookmarkAdapter bookmarkAdapter;
    public TextView            sortView;
    public ZYMenuPopWindow menuPopWindow;   //书签长按弹出得弹窗

    /**
     * Position 0 holds the bookmark container and position 1 the chapter container; this order
     * must match tabNames and is read directly by PagePagerAdapter.
     */
    public List<View> pages;
    /**
     * Loaded from the database in initPages; null when the book has no database record.
     */
    public List<ReadState> bookmarks;

    public String bookId;
    public String bookName;

    public int currentPage = 0;
    /**
     * Chapter being read when the window opened; used to pick the starting scroll row, passed to
     * the adapter for marking, and reported as cid1 on chapter clicks.
     */
    public int currentChapterId;
    public int backgroundColor;
    public int tabTextColor;
    public String backgroundUrl;
    public View loadingView;
    public ListView chapterListView;

    /**
     * Fractions of the screen width used for the window, e.g. 1080 px portrait gives
     * (int)(1080*0.8875) = 958 px.
     */
    public static final float portraitWidthRatio = 0.8875f;
    public static final float landscapeWidthRatio = 0.618f;


    /**
     * Result code 1 is dispatched as 910010, which dispatchLoaded ignores, so the spinner stays
     * up; codes 2 and 4 first call DownloadManager.prepare and then reach showChapters; any other
     * code does nothing.
     */
    public CatalogCallback      chapterLoadListener = new CatalogCallback() {

        @Override
        public void onCatalogEvent(int resultCode, BookCatalog catalog, String pack) {
            switch (resultCode) {
                case 1:
                    dispatchLoaded(910010, catalog);
                    break;
                case 2:
                    DownloadManager.getInstance().prepare(bookId);
                    dispatchLoaded(910009, catalog);
                    break;
                case 4:
                    DownloadManager.getInstance().prepare(bookId);
                    dispatchLoaded(910008, catalog);
                    break;
            }
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int i, float f, int p) {
            // Moves the tab indicator with the swipe, using the left page index and the fraction
            // scrolled past it.
            tabView.updateSelectDive(i, f);
        }

        @Override
        public void onPageSelected(int position) {
            // currentTab and currentPage both track the selected page, so the static value is kept
            // in step with the pager.
            currentTab = position;
            tabView.setIndexSelected(position);
            currentPage = position;
            // animateTab
            animateTab(position);
            // A bookmark popup is anchored to a row on the page being left, so it is closed on any
            // page change.
            if (menuPopWindow != null) {
                menuPopWindow.dismiss();
            }
            if (position == 0 && tabView != null) {
                Util.setContentDesc(tabView.getChildAt(1),"catalogue_tab/off");
                Util.setContentDesc(tabView.getChildAt(0),"bookmark_tab/on");
            } else {
                Util.setContentDesc(tabView.getChildAt(0),"bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1),"catalogue_tab/on");
            }
        }

    };

    public CartoonWindowChapList(Context context) {
        super(context);
    }

    /**
     * Constructor used by show; the ids and name are stored before build runs, because initContent
     * reads them.
     */
    public CartoonWindowChapList(Context context, int chapterId, String bookId, String bookName) {
        super(context);
        this.currentChapterId = chapterId;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the window on the application context and hands it to windowControl under a fixed id;
     * the instance is returned so the caller can update it later.
     */
    public static CartoonWindowChapList show(WindowControl windowControl, int chapterId, String bookId, String bookName) {
        CartoonWindowChapList window = new CartoonWindowChapList(APP.getAppContext(), chapterId, bookId, bookName);
        windowControl.show(900000008, window);
        return window;
    }

    public void setTabNames(int[] names) {
        this.tabNames = names;
    }

    /**
     * 设置背景色和文字颜色等
     */
    public void setStyle(int bgColor, int fontColor, String url) {
        this.backgroundColor = bgColor;
        this.tabTextColor = fontColor;
        this.backgroundUrl = url;
    }

    @Override
    public void build(int width) {
        super.build(width);
        // initTabs must run before initContent, since initContent reads tabNames and tabTextColor
        // to build the tab strip and divider color.
        disableFocus();
        enableAnimation();
        initTabs();
        initContent();
    }

    /**
     * chapterAdapter is only created in initPages, so this must be called after build.
     */
    public void setReadingChapterId(int chapterId) {
        this.chapterAdapter.setCurrentChapterId(chapterId);
    }

    private void initTabs() {
        // Bookmark tab first and chapter tab second, matching the order of pages.
        setTabNames(new int[]{R.string.read_mark, R.string.read_chap});
        // The empty url makes applyBackground use the solid background color.
        setStyle(APP.getResources().getColor(R.color.cartoon_download_bg),
                APP.getResources().getColor(R.color.font_tab_normal_text), "");
    }

    private void initTitleBar() {
        titleBar.setTitleText(StringUtils.displayText(bookName));
        Util.setContentDesc(titleBar.getTitleView(),"book_name");

        // The persisted sort flag is read once here only to choose the initial label.
        boolean isInOrder = CartoonHelper.isChapterSort(bookId);

        sortView = titleBar.addRightText("", new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                // Clicks are ignored until a non-empty chapter list has been loaded.
                List<ChapterInfo> _chapters = chapterAdapter == null ? null : chapterAdapter.getChapters();
                if (_chapters == null || _chapters.size() <= 0) {
                    return;
                }

                // Flips the persisted flag, then reverses the adapter's own list in place and
                // hands it back to redraw, e.g. chapters [1,2,3] become [3,2,1].
                boolean inOrder = CartoonHelper.isChapterSort(bookId);
                inOrder = !inOrder;
                CartoonHelper.setChapterSort(bookId, inOrder);
                if (!inOrder) {
                    sortView.setText(R.string.cartoon_chapter_sort_r);
                    Util.setContentDesc(sortView,"reverse_order");
                } else {
                    sortView.setText(R.string.cartoon_chapter_sort);
                    Util.setContentDesc(sortView,"in_order");
                }

                if (_chapters != null && _chapters.size() > 0) {
                    Collections.reverse(chapterAdapter.getChapters());
                    chapterAdapter.setChapters(chapterAdapter.getChapters());
                }

                // Analytics: order is 1 when the flag is now true and 0 otherwise.
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "0");
                map.put("order", String.valueOf(inOrder? 1 : 0));
                BEvent.event("order_desc", map);
            }
        });

        // The right-side view is refreshed before the size and label are applied to sortView.
        titleBar.refreshRightView();
        sortView.setTextSize(18);
        titleBar.getTitleView().setPadding(getResources().getDimensionPixelSize(R.dimen.title_left_padding), 0, 0, 0);
        if (isInOrder) {
            sortView.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortView,"in_order");
        } else {
            sortView.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortView,"reverse_order");
        }
    }

    private void initContent() {
        // Inflated without a parent; the root is attached later through addRoot with a width
        // computed from the screen.
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.cartoon_window_chapter, null);
        contentGroup = (ViewGroup) root.findViewById(R.id.cartoon_chap_list_group);

        titleBar = root.findViewById(R.id.public_title);
        // The title bar and pager are adjusted with the cartoon layout flag before any content is
        // placed.
        ReadLayoutHelper.applyTopMargin(titleBar, ReadLayoutHelper.getCartoonFlag());

        tabView = (ZYTabView) root.findViewById(R.id.aliquot_ex);
        viewPager = (IreaderViewPager) root.findViewById(R.id.cartoon_chapter_viewpager);
        ReadLayoutHelper.applyViewPadding(viewPager, ReadLayoutHelper.getCartoonFlag());

        // Needs titleBar found above and bookId and bookName already set by the constructor.
        initTitleBar();

        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        tabView.setUnSelectedTabColor(tabTextColor);
        tabView.buildTab(tabNames);
        // set divide line color
        int divColor = (tabTextColor & 0x00FFFFFF) + (((int) ((tabTextColor >>> 24) * 0.1f)) << 24);
        tabView.setDivColor(divColor);
        tabView.setIndexSelected(currentTab);
        // Sets the tab content descriptions to match the tab restored from currentTab.
        if(tabNames.length==2) {
            int isShowHeadIndex = currentTab;
            if (isShowHeadIndex == 0) {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }
        // Moving the pager also triggers onPageSelected, which handles the tab state and the sort
        // button animation.
        tabView.setOnTabClickedListener(new ZYTabView.OnHeadTabClickedListener() {
            @Override
            public void onTabClicked(int index, View v) {
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    Util.setContentDesc(tabView.getChildAt(0),"bookmark_tab/on");
                    Util.setContentDesc(tabView.getChildAt(1),"catalogue_tab/off");
                } else {
                    Util.setContentDesc(tabView.getChildAt(0),"bookmark_tab/off");
                    Util.setContentDesc(tabView.getChildAt(1),"catalogue_tab/on");
                }
            }
        });
        root.findViewById(R.id.chap_list_div).setBackgroundColor(divColor);

        // pages is still null here, so this adapter reports zero pages; initPages installs a fresh
        // adapter once both pages exist.
        pagerAdapter = new PagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Prefers the display metrics from ActivityBase's origin resources when that is the
        // current activity; a screen wider than tall is treated as landscape.
        float windowWidthRatio = portraitWidthRatio;
        DisplayMetrics dm;
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            dm = ((ActivityBase)APP.getCurrActivity()).getOriginResources().getDisplayMetrics();
        } else {
            dm = getResources().getDisplayMetrics();
        }

        if(dm.widthPixels > dm.heightPixels) {
            windowWidthRatio = landscapeWidthRatio;
        }

        // e.g. 1920x1080 landscape: (int)(1920*0.618) = 1186, split over 2 tabs gives 593 px per
        // tab indicator.
        int divWidth = (int)(dm.widthPixels * windowWidthRatio) / tabNames.length;
        tabView.setSelectDivWith(divWidth);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(dm.widthPixels * windowWidthRatio), LinearLayout.LayoutParams.MATCH_PARENT);
        addRoot(root, lp);

        // Needs contentGroup assigned above.
        applyBackground();

        // initPages creates loadingView, so it must run before showLoading.
        initPages();

        //章节数据的拉取
        showLoading();

        // The callback is set before start so that no result is delivered without a listener.
        CatalogLoadThread loader = new CatalogLoadThread(new CatalogLoadThread.LoadParams(true, false, bookId));
        loader.setCallback(chapterLoadListener);
        loader.start();
    }

    /**
     * Builds the chapter page, a FrameLayout stacking the list, the download button and the
     * loading overlay, and the bookmark page, then installs them into the pager.
     */
    private void initPages() {
        pages = new ArrayList<>();
        FrameLayout chapterListContainer = new FrameLayout(getContext());
        chapterListView = new ListView(getContext());

        // This local inflater hides the inherited mInflater field inside this method.
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        loadingView = mInflater.inflate(R.layout.loading_anim_layout, null);

        // Transparent cache hint and selector, 1 px colored dividers, no scrollbars, fading edges
        // or over-scroll.
        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0));
        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0));
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chapterListView.setDividerHeight(1);
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setHorizontalScrollBarEnabled(false);
        chapterListView.setScrollingCacheEnabled(false);
        chapterListView.setFadingEdgeLength(0);
        chapterListView.setScrollbarFadingEnabled(false);
        chapterListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        chapterListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // chapter.bookId is a string parsed as an int, so a non-numeric id throws
                // NumberFormatException; the chapter is opened at position 1.
                ChapterInfo chapter = chapterAdapter.getItem(position);
                int bookId = Integer.parseInt(chapter.bookId);
                int chapterId = chapter.chapterId;
                BookOpener.openCartoon(bookId, chapterId, 1);

                // Analytics pair: the chapter read when the window opened and the chapter clicked.
                HashMap<String, String> map = new HashMap<>();
                map.put("cid1", String.valueOf(currentChapterId));
                map.put("cid2", String.valueOf(chapter.chapterId));

                // Maps the raw net type to the reported value: -1 gives 0, 3 gives 1, anything
                // else 2.
                int network = 0;
                switch (DeviceInfor.getNetType(APP.getAppContext())) {
                    case -1:
                        network = 0;
                        break;
                    case 3:
                        network = 1;
                        break;
                    default:
                        network = 2;
                        break;
                }
                map.put("network", String.valueOf(network));
                BEvent.event("chapter_click", map);
                onCloseAnimation();
            }
        });

        // Created with currentChapterId but empty until showChapters sets the loaded list.
        chapterAdapter = new ChapterAdapter(APP.getAppContext(), currentChapterId);
        chapterListView.setAdapter(chapterAdapter);

        // Pinned bottom-right over the list and kept hidden until a catalog loads with at least
        // one chapter.
        downloadButton = (FrameLayout) View.inflate(APP.getAppContext(), R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        Util.setContentDesc(downloadButton, "download_button");
        downloadButton.setLayoutParams(lp);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BookOpener.openDownload(bookId, "", 0);
                BEvent.event("dwnMenu_click");
            }
        });
        downloadButton.setVisibility(View.GONE);

        // Child order sets the z-order: the list at the bottom, then the button, with the loading
        // overlay on top.
        chapterListContainer.addView(chapterListView);
        chapterListContainer.addView(downloadButton);
        chapterListContainer.addView(loadingView);

        // bookId must be numeric; with no book record bookmarks stays null and the placeholder is
        // shown.
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        bookmarks = book != null ? DBAdapter.getInstance().queryBookMarksA(book.mID) : null;
        bookmarkContainer = new FrameLayout(APP.getAppContext());
        // The list is built only when bookmarks exist; otherwise the container gets the empty
        // placeholder.
        if(bookmarks != null && bookmarks.size() > 0) {
            ListView bookmarkListView = new ListView(APP.getAppContext());
            bookmarkListView.setCacheColorHint(0);
            bookmarkListView.setSelector(new ColorDrawable(0));
            bookmarkListView.setVerticalScrollBarEnabled(false);
            bookmarkListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bookmarkListView.setDividerHeight(1);
            bookmarkListView.setVerticalScrollBarEnabled(false);
            bookmarkListView.setHorizontalScrollBarEnabled(false);
            bookmarkListView.setScrollingCacheEnabled(false);
            bookmarkListView.setFadingEdgeLength(0);
            bookmarkListView.setScrollbarFadingEnabled(false);
            bookmarkListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            bookmarkListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                        long id) {

                    // The bookmark comes from the row's tag, and rows without one are ignored;
                    // parseOpenPosition turns its summary into a chapter id at index 0 and an
                    // offset at index 1.
                    ReadState bookmark = (ReadState) itemView.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        int[] chapterOffset = BookOpener.parseOpenPosition(bookmark.summary);
                        BookOpener.openCartoon(Integer.parseInt(bookId), chapterOffset[0],
                                chapterOffset[1]);
                        onCloseAnimation();
                    }

                }
            });
            bookmarkListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    ReadState bookmark = (ReadState) itemView.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        showBookmarkMenu(bookmark, itemView);
                    }
                    return true;
                }
            });
            bookmarkAdapter = new CartoonBookmarkAdapter(APP.getAppContext(), bookId);
            bookmarkListView.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setBookmarks(bookmarks);
            bookmarkContainer.addView(bookmarkListView);
        } else {
            showEmptyBookmarks();
        }

        // Must be added in this order to match the tabs: bookmark page 0, chapter page 1.
        pages.add(bookmarkContainer);
        pages.add(chapterListContainer);
        // A new adapter is needed now that pages is filled, and setCurrentItem then restores the
        // static currentTab.
        pagerAdapter = new PagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * With no url the solid color is used; otherwise the cached bitmap is fetched, and if it is
     * absent the background is left as is. Bitmaps narrower than 400 px are tiled in both
     * directions over screen-sized bounds.
     */
    private void applyBackground() {
        if (TextUtils.isEmpty(backgroundUrl)) {
            contentGroup.setBackgroundColor(backgroundColor);
            return;
        }

        Bitmap bgBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), backgroundUrl);
        if (bgBitmap == null) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap reBaBitmap = Bitmap.createBitmap(dm.widthPixels,
                dm.heightPixels, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(reBaBitmap);
        BitmapDrawable bd = new BitmapDrawable(bgBitmap);
        if (bgBitmap.getWidth() < 400) {
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        bd.setBounds(new Rect(0, 0, dm.widthPixels, dm.heightPixels));
        bd.draw(canvas);

        contentGroup.setBackground(bd);
    }

    /**
     * Redraws the chapter rows; does nothing before build has created the adapter.
     */
    public void refresh() {
        if(chapterAdapter != null){
            chapterAdapter.notifyDataSetChanged();
        }
    }

    // 910008 and 910009 fill the chapter list; any other message is ignored
    private void dispatchLoaded(final int msg, final Object data) {
        // Posting runs the view updates on the application handler's looper, whatever thread
        // invokes the catalog callback.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                switch (msg) {
                    case 910008:
                    case 910009:
                        BookCatalog catalog = (BookCatalog) data;
                        showChapters(catalog);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showChapters(BookCatalog catalog) {
        // The spinner is hidden first, so the error prompt or the list shows in its place.
        hideLoading();
        // The title prefers displayName and falls back to bookName, and is only changed when
        // bookName is present.
        if(catalog != null && catalog.bookName != null) {
            String bookName = TextUtils.isEmpty(catalog.displayName) ? catalog.bookName : catalog.displayName;
            titleBar.setTitleText(StringUtils.displayText(bookName));
        }
        // A null catalog or an empty chapter list both lead to the retry prompt.
        List<ChapterInfo> chapters = catalog == null ? null : catalog.getChapters();
        if (chapters == null || chapters.size() <= 0) {
            // BookCatalog加载失败时，给用户一个提示
            showLoadError();
            return;
        }

        // When the persisted flag is true the loaded list is reversed before reaching the adapter;
        // the sort button later reverses this same list again.
        if (CartoonHelper.isChapterSort(bookId)) {
            Collections.reverse(chapters);
        }
        chapterAdapter.setChapters(chapters);

        // Finds the row of currentChapterId in the possibly reversed list and keeps 0 when it is
        // absent.
        int chapterIndex = 0;
        int chapterListSize = chapters.size();
        for (int i = 0; i < chapterListSize; i++) {
            if (currentChapterId == chapters.get(i).chapterId) {
                chapterIndex = i;
                break;
            }
        }
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        // Places that row a third of the list's measured height from the top, e.g. a 900 px list
        // puts it 300 px down.
        chapterListView.setSelectionFromTop(chapterIndex, chapterListView.getMeasuredHeight() / 3);
        // 下载按钮显示
        downloadButton.setVisibility(View.VISIBLE);

        // When guides are enabled and this one is due, the guide is marked as shown after 500 ms;
        // any exception is only printed.
        if(GuideUtil.isGuideEnabled() && CartoonHelper.shouldShowChapterDownloadGuide()){
            downloadButton.postDelayed(new Runnable() {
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
    }

    /**
     * Page 1 makes sortView visible and slides it in from one of its own widths to the right.
     * Other pages slide it out, set it GONE when the animation ends, and log a bookmark_view
     * event; fillAfter keeps the end position meanwhile.
     */
    public void animateTab(int pos) {
        if (pos == 1) {
            sortView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            sortView.startAnimation(animation);
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sortView.setVisibility(View.GONE);
                }
            });
            sortView.startAnimation(animation);
            BEvent.event("bookmark_view");
        }
    }

    /**
     * Returns the book's database id, or 0 when bookId is empty or has no record. It builds one
     * key per bookmark from the book id and its summary and sends the full list to updateDrawNotes
     * with type 1.
     */
    private long syncBookmarks(String bookId) {
        if (StringUtils.isNullString(bookId)) {
            return 0;
        }
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (book == null) {
            return 0;
        }

        ArrayList<String> bookmarkStrs = new ArrayList<>();
        ArrayList<ReadState> bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
        int bookmarkCount = bookmarks == null ? 0 : bookmarks.size();
        for (int i = 0; i < bookmarkCount; i++) {

            String bookmarkStr =CloudSyncUtil.joinKey2(bookId, bookmarks.get(i).summary);
            bookmarkStrs.add(bookmarkStr);
        }
        CloudSyncManager.getInstance().updateDrawNotes(bookId, 1, bookmarkStrs);
        return book.mID;
    }

    /**
     * A new popup is made on each long press and kept in menuPopWindow so that a page change can
     * close it; the clicked item's id picks between deleting this bookmark and asking to delete
     * all of them.
     */
    public void showBookmarkMenu(final ReadState bookmark, View itemView) {
        if (bookmark == null) {
            return;
        }
        menuPopWindow = new ZYMenuPopWindow(getContext(), IMenu.initMenuMark());

        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adp, View v, int position, long id) {
                if (id == 2131821906L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", "delete");
                    BEvent.event("bookmark_press", map);

                    // The cloud key is sent before the local row is removed. The row is deleted by
                    // its startTime and the list is re-queried, so the adapter shows what the
                    // database now holds.
                    updateBookmark(bookId, bookmark);
                    DBAdapter.getInstance().deleteBookMark(bookmark.startTime);
                    BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
                    bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);

                    if (bookmarks == null || bookmarks.size() < 1) {
                        showEmptyBookmarks();
                    }
                    bookmarkAdapter.setBookmarks(bookmarks);
                } else if (id == 2131821905L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", "drop");
                    BEvent.event("bookmark_press", map);
                    showConfirmDialog(APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuPopWindow.show(itemView);
    }

    /**
     * Sends a single key built from the book id and the bookmark summary to addDrawNotes with type
     * 1; nothing is sent for an empty book id.
     */
    private void updateBookmark(String bookId, ReadState bookmark) {
        if (StringUtils.isNullString(bookId)) {
            return;
        }
        String bookmarkKey = CloudSyncUtil.joinKey2(bookId, bookmark.summary);
        ArrayList<String> keys = new ArrayList<>();
        keys.add(bookmarkKey);
        CloudSyncManager.getInstance().addDrawNotes(1, bookId, keys);
    }

    /**
     * On confirm, all bookmarks are first sent to cloud sync and then deleted by the returned book
     * id; only on success is the list cleared and the placeholder shown, but the adapter is
     * refreshed either way.
     */
    private void showConfirmDialog(String msg) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object data, Object extras, int index) {
                if (data != null && (Boolean) data) {
                    long bookId = syncBookmarks(CartoonWindowChapList.this.bookId);
                    boolean result = DBAdapter.getInstance().deleteBookMarkByBookId(bookId);
                    if (result) {
                        bookmarks.clear();
                        showEmptyBookmarks();
                    }
                    bookmarkAdapter.setBookmarks(bookmarks);
                }
            }
        }, true, null);
    }

    private void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Resets the overlay to spinner-only, hiding any error text and image left by showLoadError.
     */
    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        TextView loadingTxt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        ImageView loadingError = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        View loadingPgb = loadingView.findViewById(R.id.loading_progress);
        loadingTxt.setVisibility(GONE);
        loadingError.setVisibility(GONE);
        loadingPgb.setVisibility(VISIBLE);
    }

    // 加载错误提示
    private void showLoadError() {
        // Swaps the spinner for the error image and message, coloring the text after the first
        // comma; e.g. for text "A,B" only "B" is colored, and with no comma indexOf gives -1, so
        // the whole text is colored.
        ImageView loadingError = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView loadingTxt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        View loadingPgb = loadingView.findViewById(R.id.loading_progress);
        loadingPgb.setVisibility(GONE);
        loadingError.setVisibility(VISIBLE);
        loadingError.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        String str = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
        builder.setSpan(redSpan, str.indexOf(',') + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loadingTxt.setText(builder);
        loadingTxt.setVisibility(View.VISIBLE);
        // Tapping the message restarts loading with the same parameters and callback as
        // initContent.
        loadingTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                CatalogLoadThread loader = new CatalogLoadThread(new CatalogLoadThread.LoadParams(true, false, bookId));
                loader.setCallback(chapterLoadListener);
                loader.start();
            }
        });
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Inflates a fresh placeholder, whose local loadingView hides the field here, and replaces
     * everything in the bookmark container with it; used at startup and after deletions leave no
     * bookmarks.
     */
    private void showEmptyBookmarks() {
        LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
        ViewGroup loadingView = (ViewGroup) inflater.inflate(R.layout.loading_anim_layout, null);
        ImageView loadingError = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView loadingTxt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        loadingError.setImageResource(R.drawable.bookmarks_empty_icon);
        loadingTxt.setText(R.string.tip_book_no_mark);
        bookmarkContainer.removeAllViews();
        bookmarkContainer.addView(loadingView);
    }

    /**
     * Serves the prebuilt views in pages instead of creating new ones; each page object is its own
     * view, so isViewFromObject compares identity.
     */
    public class PagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup v, int pos, Object adapter) {
            // Only detaches the view; it stays in pages so it can be attached again later.
            v.removeView(pages.get(pos));
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup v, int pos) {
            View view = pages.get(pos);
            if (view == null) {
                return null;
            }

            // A reused view may still be attached to a parent and must be detached before it can
            // be added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            v.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Reports every point as inside this window, whatever its coordinates.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }
}
