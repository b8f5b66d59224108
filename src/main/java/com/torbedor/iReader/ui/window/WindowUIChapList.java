/*
 * Builds a side panel that shows a book's title, author and cover above a tabbed ViewPager of
 * caller-supplied page views, with an action strip below whose content depends on the selected
 * tab. The setters for name, author, tabs, pages and style must run before build, which reads
 * those fields. setChapListener must run after build, because it needs the inflated strip. Tab
 * clicks move the pager, and each page change syncs the tab, the static selectedIndex, currentPage
 * and the strip. For book types 9 and 10, the first tab's strip offers bulk download, and the
 * batch download callback reports progress into that strip and on to selectListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.read.Book.BaseBook;

import java.util.List;

import com.torbedor.iReader.read.Config.ReadLayoutHelper;

import app.book.drm.BatchDownloadManager;
import app.book.drm.DownloadInfo;

import app.chapterlist.OnSelectListener;

import app.bookstore.ImageUtil;

import util.StringUtils;

public class WindowUIChapList extends AbsGestureWindow {

    /**
     * Index of the first tab, the only tab whose strip offers bulk download and reacts to download
     * callbacks.
     */
    public static final int INITIAL_PAGE = 0;

    public BaseBook reader;

    /**
     * Mirrors the pager's current item; build and onPageSelected set it, and updateExportNotes
     * switches on it.
     */
    public int currentPage = INITIAL_PAGE;

    /**
     * One view per tab, read live by ChapPagerAdapter, so its order must match the ids passed to
     * setTabs.
     */
    public List<View> pagers;

    public IreaderViewPager chapViewPager;

    public ZYTabView tabView;

    public ViewGroup chapListGroup;

    public OnSelectListener chapListener;//chapter list listener
    public DownloadProgressListener selectListener;
    public LinearLayout exportNotesLayout;//export layout
    public PagerAdapter pagerAdapter;
    public TextView titleView, titleNameView;
    public String bookName;
    public String bookAuthorName;
    public int styleA;
    public int fontColor;
    public int[] tabs;
    public String styleB;

    /**
     * Static, so the last selected tab survives between panel instances; build restores the pager
     * and the tab strip to it.
     */
    public static int selectedIndex;

    public static int tabWidthA;
    public static int tabWidthB;
    public static int tabHeightA;
    public static int tabHeightB;
    /**
     * Share of screen width the panel takes in portrait; LANDSCAPE_WIDTH_RATIO is used when width
     * exceeds height.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;

    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    public static int pagerWidthA;
    public static boolean enabled = true;
    // Scroll position (first visible row, its top) of the note and bookmark lists, kept between openings.
    public static int notePosition, noteTop, markPosition, markTop;

    public WindowUIChapList(Context context, BaseBook reader) {
        super(context);
        this.reader = reader;
    }

    /**
     * Keeps the RGB of fontColor and halves its alpha; >>> reads alpha as unsigned, so 0xFF333333
     * becomes alpha 127, giving 0x7F333333.
     */
    private int getSecondaryFontColor() {
        //secondary color is primary color alpha = 0.5 f
        return (((int) ((fontColor >>> 24) * 0.5f)) << 24) + (fontColor & 0xffffff);
    }

    /**
     * Uses the reading page's background color so the panel matches the page behind it.
     */
    private void applyBackground() {
        chapListGroup.setBackgroundColor(ConfigMgr.getInstance().getReadBackColor());
    }

    public void startBulkDownload() {
        if (reader != null) {
            final BookItem bookItem = reader.getBookItem();
            // bulk download is offered only for these book types
            if (bookItem.mType == 9 || bookItem.mType == 10) {
                BEvent.event("bulk_download");
                // Download results are applied on the UI thread because they touch views; if there
                // is no current activity, the update is dropped.
                BatchDownloadManager.getInstance().setBatchListener((info, isSuccess) -> {
                    if (APP.getCurrActivity() == null) {
                        return;
                    }
                    APP.getCurrActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // While another tab is shown, results are ignored entirely, including
                            // the forward to selectListener.
                            if (currentPage != INITIAL_PAGE) {
                                return;
                            }
                            // Success shows a toast and rebuilds the strip; a non-success result
                            // is treated as a progress update, putting the percentage into the
                            // strip's text child (index 1).
                            if (isSuccess) {
                                APP.showToast(R.string.chap_download_success);
                                updateExportNotes();
                            } else {
                                exportNotesLayout.setVisibility(VISIBLE);
                                TextView textView = (TextView) exportNotesLayout.getChildAt(1);
                                textView.setText(String.format(APP.getString(R.string.chap_download_progress), getProgressText(info)));
                            }
                            if (selectListener != null) {
                                selectListener.onDownloadProgress(info.url, info.progress);
                            }
                        }
                    });
                });
            }
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // Reports every point as inside this window, whatever its coordinates.
        return true;
    }

    @Override
    public void build(int type) {
        super.build(type);
        disableFocus();
        enableAnimation();

        ViewGroup mainView = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list2, null);
        ReadLayoutHelper.applyViewPadding(mainView, ReadLayoutHelper.getScreenDirection());

        chapListGroup = (ViewGroup) mainView.findViewById(R.id.chap_list_group);
        titleView = (TextView) mainView.findViewById(R.id.chap_list_title);
        Util.setContentDesc(titleView, "bookname");
        // The empty listener makes the top info area clickable, so taps there are consumed and do
        // nothing.
        mainView.findViewById(R.id.fl_top_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        titleNameView = (TextView) mainView.findViewById(R.id.chap_list_title_name);
        // When the read config's mLanguage flag is set, the title goes through
        // core.convertStrFanJian with mode 1 before formatting; the author line is always
        // converted.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            bookName = core.convertStrFanJian(bookName, 1);
        }
        bookName = StringUtils.formatBookName(bookName);
        titleView.setText(bookName);
        titleView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColor());
        LOG.E("UIChapter", "ConfigMgr.getInstance().getReadConfig().getFontColor()  " + ConfigMgr.getInstance().getReadConfig().getFontColor() + " mFontColor " + fontColor);
        // Without an author, the author line is hidden and the title gets 16 dp of bottom padding
        // instead.
        if (StringUtils.isEmpty(bookAuthorName)) {
            titleNameView.setVisibility(GONE);
            titleView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 16));
        } else {
            titleNameView.setVisibility(VISIBLE);
            titleNameView.setText(core.convertStrFanJian(bookAuthorName, 1));
            titleNameView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f));
        }
        chapViewPager = (IreaderViewPager) mainView.findViewById(R.id.chapViewPager);
        exportNotesLayout = (LinearLayout) mainView.findViewById(R.id.exportNotes);
        pagerAdapter = new ChapPagerAdapter();
        chapViewPager.setAdapter(pagerAdapter);
        // The pager is restored before currentPage is read, so the later updateExportNotes call
        // shows the strip for the restored tab.
        chapViewPager.setCurrentItem(selectedIndex);
        currentPage = chapViewPager.getCurrentItem();

        tabView = (ZYTabView) mainView.findViewById(R.id.aliquot_ex);
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        tabView.setUnSelectedTabColor(fontColor);
        tabView.buildTab(tabs);
        tabView.setDivColor(APP.getResColor(R.color.color_19000000));
        tabView.setIndexSelected(selectedIndex);

        // A tab click only moves the pager; pageChangeListener then updates the tab highlight,
        // selectedIndex and the strip.
        tabView.setOnTabClickedListener((index, v) -> chapViewPager.setCurrentItem(index));
        applyBackground();

        chapViewPager.setOnPageChangeListener(pageChangeListener);

        float widthScale = PORTRAIT_WIDTH_RATIO;// proportion
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        if (dm.widthPixels > dm.heightPixels) {// If the current state of the horizontal screen
            widthScale = LANDSCAPE_WIDTH_RATIO;// proportion
        }

        // The cast applies to the product before the division: 1080 px in portrait gives
        // (int)958.5 = 958, and with 3 tabs each divider is 319 px; 1920 px in landscape gives
        // 1186, so 395 px each.
        int divWidth = (int) (dm.widthPixels * widthScale) / tabs.length;
        tabView.setSelectDivWith(divWidth);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (dm.widthPixels * widthScale), ViewGroup.LayoutParams.MATCH_PARENT);
        addRoot(mainView, params);

        ImageView chapCover = (ImageView) mainView.findViewById(R.id.riv_cover);
        // A cover path pointing to an existing file is decoded at 60x80 dp and dimmed to half at
        // night; a path with no file leaves the view unchanged; with no path, the cover is fetched
        // from the store with a default placeholder.
        if (reader != null && reader.bookItem != null && StringUtils.isNotNullString(reader.bookItem.mCoverPath)) {
            if (FILE.isExist(reader.bookItem.mCoverPath)) {
                Bitmap b = VolleyLoader.getInstance().get(reader.bookItem.mCoverPath, Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 80));
                if (b != null) {
                    chapCover.setImageBitmap(b);
                }
            }
            View chapCoverParent = (View) chapCover.getParent();
            if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                chapCoverParent.setAlpha(0.5f);
            } else {
                chapCoverParent.setAlpha(1.0f);
            }
        } else {
            String url = URL.addCommonParams("https://api.books.example/store/book/cover_pic?book_id=" + reader.bookItem.mBookID);
            ImageUtil.loadImage(chapCover, url, R.drawable.store_item_book_default_cover);
        }

        startBulkDownload();
        updateExportNotes();

        ConfigMgr.getInstance().getReadConfig().getWindowBackByThemeName();
    }

    /**
     * Rebuilds the strip for currentPage. Child 0 gets fontColor at a tenth of its alpha, so
     * 0xFF333333 becomes alpha 25, giving 0x19333333.
     */
    public void updateExportNotes() {
        if (exportNotesLayout == null) {
            return;
        }
        TextView mainTextView = (TextView) exportNotesLayout.getChildAt(1);
        View oneKeyBackgroundView = exportNotesLayout.getChildAt(0);
        int alphaFontColor = (((int) ((fontColor >>> 24) * 0.1f)) << 24) + (fontColor & 0xffffff);
        oneKeyBackgroundView.setBackgroundColor(alphaFontColor);
        final BookItem bookItem = reader.getBookItem();


        switch (currentPage) {
            case 0: {
                exportNotesLayout.setVisibility(INVISIBLE);
                // The tag is read by the click listener set in setChapListener to pick the target
                // tab.
                exportNotesLayout.setTag(0);
                if (reader != null && (bookItem.mType == 9 || bookItem.mType == 10)) {
                    // The strip stays hidden while chapters are unavailable, a page is loading or
                    // the book is locked.
                    if (reader.loadChapters(true) == null || APP.isPageLoading() || APP.isBookLocked())
                        break;
                    if (bookItem.mType == 9 || bookItem.mType == 10) {
                        exportNotesLayout.setVisibility(VISIBLE);
                        mainTextView.setText(R.string.chap_download_ordered);
                        mainTextView.setTextColor(fontColor);
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.chap_download_ordered);
                        // On API 23+, the compound drawable is tinted through the TextView; below
                        // that, the drawable itself is tinted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mainTextView.setCompoundDrawableTintList(ColorStateList.valueOf(fontColor));
                        } else {
                            drawable.setTint(fontColor);
                        }
                        // setCompoundDrawables uses the drawable's own bounds, so without this the
                        // icon would have zero size and not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        mainTextView.setCompoundDrawables(drawable, null, null, null);
                        // This re-attaches the bulk download listener each time the first tab is
                        // refreshed, in addition to the call in build.
                        startBulkDownload();
                        Util.setContentDesc(mainTextView, "download_purchased");
                    }
                }
            }
            break;
            case 1: {
                exportNotesLayout.setVisibility(INVISIBLE);
            }
            break;
            case 2:
                exportNotesLayout.setVisibility(INVISIBLE);

            default:
                break;
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookAuthorName(String aBookAuthorName) {
        this.bookAuthorName = aBookAuthorName;
    }

    /**
     * The adapter reads this list live; call refreshPages after replacing it.
     */
    public void setPagers(List<View> pagers) {
        this.pagers = pagers;
    }

    /**
     * Existing pages are not recreated, since getItemPosition keeps the default
     * POSITION_UNCHANGED; the strip is rebuilt for the current tab.
     */
    public void refreshPages() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
        updateExportNotes();
    }

    public void setTabs(int[] tabs) {
        this.tabs = tabs;
    }

    /**
     * The strip's click maps tag 0 to index 1 before calling onSelect; other tags pass through
     * unchanged.
     */
    public void setChapListener(OnSelectListener chapListener, DownloadProgressListener selectListener) {
        this.chapListener = chapListener;
        this.selectListener = selectListener;
        exportNotesLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WindowUIChapList.this.chapListener != null) {
                    int index = (Integer) v.getTag();
                    if (index == 0) {
                        index = 1;
                    } else if (index == 2) {
                        index = 2;
                    }
                    WindowUIChapList.this.chapListener.onSelect(index);
                }
            }
        });
    }

    public WindowUIChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowUIChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * fontColor drives the tab, strip and icon colors, so this must be called before build; styleA
     * and styleB are only stored.
     */
    public void setStyle(int styleA, int fontColor, String styleB) {
        this.styleA = styleA;
        this.fontColor = fontColor;
        this.styleB = styleB;
    }

    /**
     * The pages are the caller's own views, reused rather than created, and each view is its own
     * key.
     */
    public class ChapPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pagers == null ? 0 : pagers.size();
        }

        // 删除一个位置
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(pagers.get(position));
        }

        // 显示一个位置
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view may still sit in a previous container, so it is detached first;
            // re-adding a view that has a parent throws.
            View v = pagers.get(position);
            if (v == null) return null;
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    public interface DownloadProgressListener {
        void onDownloadProgress(int downloaded, int total);
    }

    /**
     * Swipes and tab clicks both end in onPageSelected, which keeps the tab, selectedIndex,
     * currentPage and the strip in step.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
            tabView.setIndexSelected(position);
            currentPage = position;
            updateExportNotes();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the tab divider continuously during a swipe, by position plus offset.
            tabView.updateSelectDive(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private String getProgressText(DownloadInfo info) {
        // Progress counts only this run, measured from the start chapter (bookId). For example,
        // start 10, current 30 and total 110 pass 20 of 100.
        return StringUtils.formatProgress(info.progress - info.bookId, info.totalSize - info.bookId) + "%";
    }
}
