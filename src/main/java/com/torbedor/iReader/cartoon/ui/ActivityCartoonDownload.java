/*
 * Hosts a two-page pager for one comic's chapter downloads, identified by the bookId, toType and
 * url extras. Page 0 shows the CartoonDownloadPanel and page 1 the CartoonDownloadPage, and
 * selectPage keeps type and mCurrentPanel in step with the visible page. Download callbacks reach
 * mReadListener, which rebuilds mDownloadItems from the catalog and posts app messages.
 * onHandleMessage turns those messages into panel refreshes, and it also runs chapter deletion on
 * a ChapterDeleteThread behind a progress dialog. Per-book DownloadStatus updates go to both
 * panels, and finish releases the book's download records.
 */
package com.torbedor.iReader.cartoon.ui;

import aa.BookCatalog;
import aa.ChapterDeleteThread;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import aa.DownloadListener;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.DownloadManager;
import ba.DownloadRecords;
import ba.DownloadStatus;
import ba.DownloadTask;
import ba.DownloadedChapter;

import cartoon.CartoonDownloadPage;
import cartoon.CartoonDownloadPanel;
import cartoon.CartoonMessageActivity;
import cartoon.CartoonPanelBase;
import cartoon.CartoonSelectionUtils;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.region.TabLayoutHelper;

import ob.DialogCallback;

public class ActivityCartoonDownload extends CartoonMessageActivity implements ViewPager.OnPageChangeListener {

    /**
     * Message code that onHandleMessage answers by showing the network alert; that case then runs
     * into the default branch, which does nothing.
     */
    private static final int READ_CONFIRM_ALL_OPERATE = 910026;

    public ZYTitleBar mTitleBar;
    public ZYViewPager mViewPager;
    public DownloadPagerAdapter mDownPagerAdapter;
    public TabLayout mTabLayout;
    public CartoonDownloadPage mAllPanel;
    public CartoonDownloadPanel mDownloadPanel;
    /**
     * Panel that refreshPages redraws. initDownloaders sets it from type and selectPage sets it
     * from the page index; any value other than 0 or 1 leaves it unchanged.
     */
    public CartoonPanelBase mCurrentPanel;
    /**
     * 漫画ID
     **/
    public String bookId;
    /**
     * 类型
     **/
    public int type;
    public String title;
    public String url;

    public ArrayList<View> mPages;
    /**
     * Rebuilt by loadDownloadItems on each status 2 or 4 callback and passed only to the
     * all-chapters page by refreshPages. It is sorted by chapterId whenever it holds two or more
     * entries.
     */
    public ArrayList<DownloadedChapter> mDownloadItems;//已缓存的章节

    /**
     * Latest deletion thread, kept so the progress dialog's cancel callback can stop it; each 201
     * message replaces it.
     */
    public ChapterDeleteThread mDeleteThread;

    @Override
    public void finish() {
        // This book's records are released before the activity finishes, and the exit then plays a
        // right-sliding animation pair.
        DownloadRecords.getInstance().release(bookId);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cartoon_download_layout_new);

        Bundle bundle = getIntent().getExtras();
        // Without extras, bookId stays null and type stays 0, so the download panel page opens
        // first.
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            type = bundle.getInt("toType", 0);
            url = bundle.getString("url");
        }
        initTitleBar();

        // The adapter is attached to the pager before initDownloaders, so the notifyDataSetChanged
        // in setViews updates a pager that already uses it.
        mViewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        mDownPagerAdapter = new DownloadPagerAdapter();
        mViewPager.setAdapter(mDownPagerAdapter);
        mViewPager.setOnPageChangeListener(this);

        mTabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutHelper.setupWithViewPager(mTabLayout, mViewPager);
        initTabs();

        // Must exist before initDownloaders attaches mReadListener, because loadDownloadItems
        // clears and refills this list on a status callback.
        mDownloadItems = new ArrayList<>();

        initDownloaders();

        // Opens the page that matches type; the page-change listener registered above then keeps
        // selectPage in step with later swipes.
        mViewPager.setCurrentItem(type);
    }

    private void initTitleBar() {
        mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        mTitleBar.setTitle(R.string.market_manage);
    }

    private void showNetAlert() {
        // No alert is shown when the book has no queued download tasks.
        if (DownloadManager.getInstance().getTaskCount(bookId) <= 0) {
            return;
        }

        // The first option restarts all of this book's tasks. The second, third and fourth options
        // all stop them, and cancel leaves them as they are.
        CartoonSelectionUtils.show(this, R.array.cartoon_download_net_alert2, new CartoonSelectionUtils.OptionListener() {
            @Override
            public void onFirstOption() {
                DownloadManager.getInstance().startAll(bookId);
            }

            @Override
            public void onSecondOption() {
                DownloadManager.getInstance().stopAll(bookId);
            }

            @Override
            public void onThirdOption() {
                DownloadManager.getInstance().stopAll(bookId);
            }

            @Override
            public void onFourthOption() {
                DownloadManager.getInstance().stopAll(bookId);
            }

            @Override
            public void onCancel() {
            }
        }, new Boolean[]{false, true, false});
    }

    /**
     * 设置TAG
     */
    private void initTabs() {
        // Titles follow pager order: the first labels page 0 (the download panel) and the second
        // labels page 1 (the all-chapters page).
        List<String> titles = new ArrayList<>(2);
        titles.add(getResources().getString(R.string.chapter_download_add));
        titles.add(getResources().getString(R.string.chapter_download));
        TabLayoutHelper.setTitles(mTabLayout, titles);
        TabLayoutHelper.selectTab(mTabLayout, 0);
    }

    private void initDownloaders() {
        mPages = new ArrayList<View>();

        mAllPanel = new CartoonDownloadPage(this, bookId);
        // The download panel receives the all-chapters page as well as the book id.
        mDownloadPanel = new CartoonDownloadPanel(this, bookId, mAllPanel);

        // The listener is attached before loadData runs, so any status callback that comes from
        // the load reaches loadDownloadItems.
        mDownloadPanel.setDownloadListener(mReadListener);
        mDownloadPanel.loadData();

        // The order of these adds fixes the pager indices: 0 is the download panel and 1 is the
        // all-chapters page, matching the type values in the switch below.
        mPages.add(mDownloadPanel.getView());
        mPages.add(mAllPanel.getView());

        mDownPagerAdapter.setViews(mPages);

        switch (type) {
            case 0:
                mCurrentPanel = mDownloadPanel;
                break;
            case 1:
                mCurrentPanel = mAllPanel;
                break;
        }
    }

    private void selectPage(int type) {
        // Called from onPageSelected, so type follows the visible page after each swipe; onKeyDown
        // reads it.
        this.type = type;
        switch (type) {
            case 0:
                mCurrentPanel = mDownloadPanel;
                break;
            case 1:
                mCurrentPanel = mAllPanel;
                break;
        }
    }

    public DownloadListener mReadListener = new DownloadListener() {

        @Override
        public void onStatus(int what, BookCatalog catalog, String compressPath) {
            switch (what) {
                case 4:
                    loadDownloadItems(catalog);
                    APP.sendMessage(910008, catalog);
                    break;
                case 2:
                    loadDownloadItems(catalog);
                    APP.sendMessage(910009, catalog);
                    break;
                case 1:
                    APP.sendMessage(910010, catalog);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 910008:
            case 910009:
                // Both 910008 and 910009 refresh download progress and then push the catalog
                // carried in the message to both pages.
                if (mDownloadPanel != null) {
                    mDownloadPanel.refreshProgress();
                }
                BookCatalog catalog = (BookCatalog) msg.obj;
                refreshPages(catalog);
                break;
            case 910010:

                // 910010 only refreshes the download panel's state.
                if (mDownloadPanel != null) {
                    mDownloadPanel.refreshState();
                }

                break;
            case 202:
                // 202 closes the progress dialog, removes the listed chapters from both pages and
                // has the download manager refresh this book's tasks.
                hideProgressDialog();
                mAllPanel.onChaptersDeleted((ArrayList) msg.obj);
                mDownloadPanel.onChaptersDeleted((ArrayList) msg.obj);

                DownloadManager.getInstance().refreshTasks(bookId);

                break;
            case 201:
                // 201 shows a progress dialog whose cancel stops the current deletion thread, then
                // starts a new ChapterDeleteThread for the chapter list in the message.
                APP.showProgressDialog(getString(R.string.dealing_tip), new DialogCallback() {
                    @Override
                    public void onCancel(Object arg0) {
                        if (mDeleteThread != null) {
                            mDeleteThread.cancel();
                        }
                    }
                }, null);
                mDeleteThread = new ChapterDeleteThread(bookId, (ArrayList) msg.obj);
                mDeleteThread.start();
                break;
            case READ_CONFIRM_ALL_OPERATE:
                showNetAlert();
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Away from page 0, the all-chapters page gets the first claim on every key, not only
        // back; if it consumes the event, the activity does not handle it.
        if (type != 0) {
            if (mAllPanel.handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class DownloadPagerAdapter extends PagerAdapter {

        /**
         * Views.
         */
        public List<View> views;

        public void setViews(List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Ignores positions past the end of the current list, for example after setViews
            // installs a shorter one.
            if (position < views.size()) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public int getCount() {
            // Returns zero until setViews runs, so the pager builds no pages before
            // initDownloaders.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View mView = views.get(position);
            container.addView(mView);
            return mView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so the key is matched to
            // the view by identity.
            return arg0 == arg1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both panels resume, not only the visible one.
        mAllPanel.resume();
        mDownloadPanel.resume();
    }

    /**
     * 加载下载信息
     */
    private void loadDownloadItems(BookCatalog catalog) {
        // A null catalog or a null chapter list gives count 0. The list is still cleared, no tasks
        // are queued, and the method returns before the sort.
        List<ChapterItem> catalogList = catalog == null ? null : catalog.getChapters();
        int count = catalogList == null ? 0 : catalogList.size();
        ArrayList<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
        mDownloadItems.clear();
        // Runs before the loop, ahead of the per-chapter stopped and path lookups.
        DownloadRecords.getInstance().syncStates(bookId);
        for (int i = 0; i < count; i++) {
            ChapterItem item = catalogList.get(i);
            // Downloaded chapters become DownloadedChapter records. A chapter that is not
            // downloaded is queued only when it is not stopped and a stored path exists for it.
            if (item.isDownloaded()) {
                DownloadedChapter downloadItem = new DownloadedChapter();
                downloadItem.bookId = bookId;
                downloadItem.chapterName = item.chapterName;
                downloadItem.chapterId = item.chapterId;
                downloadItem.size = item.size;
                mDownloadItems.add(downloadItem);
            } else if (!DownloadManager.getInstance().isChapterStopped(bookId, item.chapterId)) {
                String path = DownloadRecords.getInstance().getChapterPath(bookId, item.chapterId);
                if (!TextUtils.isEmpty(path)) {
                    downloadTasks.add(DownloadManager.getInstance().createTask(bookId, item.chapterId, "", path));
                }
            }
        }

        // Example: chapters 3 and 1 downloaded, and chapter 2 not downloaded, not stopped and with
        // a stored path, give items for 3 and 1 and one task for 2. All tasks are added in one
        // call.
        if (downloadTasks.size() > 0) {
            DownloadManager.getInstance().addTasks(bookId, downloadTasks, 2);
        }
        // Fewer than two items need no sort. Otherwise the items are ordered by ascending
        // chapterId, so the example above ends as 1, 3.
        if (mDownloadItems.size() < 2) {
            return;
        }
        Collections.sort(mDownloadItems, new Comparator<DownloadedChapter>() {
            @Override
            public int compare(DownloadedChapter lhs, DownloadedChapter rhs) {
                return lhs.chapterId < rhs.chapterId ? -1 : 1;
            }
        });
    }

    @Override
    public void onDownloadStatus(DownloadStatus bookMsg) {
        // Null statuses and statuses for other books are dropped. A match goes to both panels, so
        // the hidden page stays current too.
        if (bookMsg == null) {
            return;
        }
        if (bookId.equals(bookMsg.bookId)) {
            mAllPanel.updateStatus(bookMsg);
            mDownloadPanel.updateStatus(bookMsg);
        }
    }

    /**
     * 刷新缓存列表
     */
    private void refreshPages(BookCatalog catalog) {
        List<ChapterItem> catalogList = catalog == null ? null : catalog.getChapters();
        // Only the all-chapters page receives the downloaded list; the download panel gets null in
        // its place.
        mAllPanel.setChapters(catalogList, mDownloadItems);
        mDownloadPanel.setChapters(catalogList, null);
        // Only the visible panel is redrawn here.
        mCurrentPanel.refresh();
        // A missing or empty catalog switches the download panel to its empty state after the
        // refresh.
        if (catalogList == null || catalogList.size() < 1) {
            mDownloadPanel.showEmpty();
        }
    }

}
