/*
 * Drives the magazine issue side panel in the reader. allIssues holds every loaded issue, and
 * displayedIssues holds what the adapter shows: either all issues or only those whose file exists,
 * switched by setShowAll. MagazineLoader delivers pages to FirstLoadCallback and then to
 * LoadMoreCallback, which fill both lists through runnables on the application handler.
 * showMagazine inflates the view, adds it over the activity's content and posts a scroll to the
 * current issue, and MagazineTouchCallback detaches the view again on dismiss.
 */
package com.torbedor.iReader.read.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.guide.ImageViewSelector;
import com.torbedor.iReader.guide.RotateMagazineImageView;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MagazineView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;

import app.book.drm.DownloadManager;
import dialog.BookCoverInfo;
import util.BitmapUtil;
import com.torbedor.iReader.read.ui.MagazineItem;
import app.chapter.MagazineLoader;
import app.resources.ResourceIds;

/**
 * 负责杂志期刊列表的显示和相关操作
 */
public class MagazineIssuePanel {

    public TextView orderText;

    Activity_BookBrowser_TXT activity;
    private TextView titleText;
    /**
     * True while displayedIssues mirrors allIssues, and false while it holds only downloaded
     * issues. setShowAll(x) stores !x, so passing the current value toggles the mode.
     */
    boolean showAll = true;
    /**
     * Every loaded issue, sorted highest order first. Filtering never removes entries from this
     * list.
     */
    ArrayList<MagazineItem> allIssues = new ArrayList<MagazineItem>();
    /**
     * What the adapter shows. It is rebuilt by setShowAll and by the load runnables.
     */
    ArrayList<MagazineItem> displayedIssues = new ArrayList<MagazineItem>();
    ListView issueList;
    BaseBook bookInfo;
    LayoutCore layoutCore;
    private RotateMagazineImageView rightArrow;
    MagazineView magazineView;
    private LinearLayout titleLayout;
    LinearLayout emptyLayout;
    /**
     * Null until showMagazine builds the list, so callers check it before notifying.
     */
    IssueAdapter issueAdapter;
    MagazineLoader loader;
    /**
     * Set when a later page of issues arrives and cleared on dismiss. While it is set, the
     * automatic scroll to the current issue is skipped.
     */
    boolean hasMoreIssues;
    /**
     * Number of download tasks for this resource, counted when the view is built and read by
     * findCurrentPosition.
     */
    private int downloadCount;


    /**
     * 杂志期刊列表adapter
     */
    public class IssueAdapter extends BaseAdapter {
        /**
         * 持有此adapter的面板，供列表项监听器访问
         */
        final MagazineIssuePanel panel = MagazineIssuePanel.this;

        @Override
        public int getCount() {
            return displayedIssues.size();
        }

        @Override
        public Object getItem(int i) {
            return displayedIssues.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds an issue row using the view-holder pattern. A row is inflated and sized only when
         * no recycled view is given. Every call then refreshes the name, file path, download
         * state, badges, cover request and listeners, because a recycled holder still carries the
         * previous issue's values.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final MagazineItem item = displayedIssues.get(i);
            IssueViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new IssueViewHolder();
                R.layout layoutIds = ResourceIds.layoutIds;
                view = View.inflate(activity, R.layout.magazine_list_item, null);
                R.id id = ResourceIds.viewIds;
                viewHolder.coverView = (ImageViewSelector) view.findViewById(R.id.magazine_icon);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.coverView.getLayoutParams();
                // The cover size comes from BookImageView, and a value of -1 falls back to 96 by
                // 128 dp.
                int w = BookImageView.COVER_WIDTH;
                if (w == -1) {
                    w = Util.dipToPixel(activity, 96);
                }
                int h = BookImageView.COVER_HEIGHT;
                if (h == -1) {
                    h = Util.dipToPixel(activity, 128);
                }
                layoutParams.width = w;
                layoutParams.height = h;
                viewHolder.coverView.setLayoutParams(layoutParams);
                id = ResourceIds.viewIds;
                viewHolder.nameView = (TextView) view.findViewById(R.id.magazine_name);
                view.setTag(viewHolder);
                // The drawable starts with a default cover and is laid out once at the cover size.
                // It then stays with the holder across rebinds.
                BookCoverDrawable coverDrawable = new BookCoverDrawable(activity, item.title, BitmapUtil.getDefaultCover(5));

                coverDrawable.layoutCover(0, 0, w, h);
                viewHolder.coverDrawable = coverDrawable;
            } else {
                viewHolder = (IssueViewHolder) view.getTag();
            }
            // A null or empty title becomes an empty string, so the replace below never sees null.
            if (TextUtils.isEmpty(item.title)) {
                item.title = "";
            }
            String issueName = item.title;
            // Every occurrence of the magazine's resource name is stripped from the title. For
            // example, title "Weekly 12" with resource name "Weekly" shows " 12".
            if (!TextUtils.isEmpty(bookInfo.getBookItem().mResourceName)){
                issueName = issueName.replace(bookInfo.getBookItem().mResourceName, "");
            }
            viewHolder.nameView.setText(issueName);
            viewHolder.coverView.setImageDrawable(viewHolder.coverDrawable);
            // The path stored in the database wins. Otherwise the file is expected in the books
            // directory as fileName plus ".epub".
            viewHolder.filePath = DBAdapter.getInstance().queryMagazinePath(item.bookId);
            if (TextUtils.isEmpty(viewHolder.filePath)) {
                viewHolder.filePath = PATH.getBooksDir() + item.fileName + ".epub";
            }
            viewHolder.downloaded = FILE.isExist(viewHolder.filePath);
            // Once an issue's file exists, its new badge is cleared on the item itself, so the
            // badge stays cleared even if the file is later removed.
            if (viewHolder.downloaded) {
                item.isNew = false;
            }
            // The previous bitmap is dropped so a recycled row does not show the old issue's cover
            // while the new one loads.
            viewHolder.coverDrawable.setCoverBitmap(null);
            viewHolder.coverDrawable.title = item.title;
            viewHolder.coverDrawable.progressState = DBAdapter.getInstance().initState(viewHolder.filePath);
            viewHolder.coverDrawable.setMaskVisible(viewHolder.downloaded);
            viewHolder.isCurrentBook = item.bookId.equals(String.valueOf(bookInfo.getBookItem().mBookID));
            viewHolder.coverDrawable.setReadingVisible(viewHolder.isCurrentBook);
            viewHolder.coverDrawable.setNewsVisible(item.isNew);
            // The MD5 cache path serves as the image cache key, and CoverImageListener compares it
            // with the holder to detect rebinding.
            viewHolder.coverUrl = FileDownloadConfig.getMd5CachePath(item.coverUrl);
            VolleyLoader.getInstance().get(item.coverUrl, viewHolder.coverUrl, new CoverImageListener(this, viewHolder));
            // Listeners are recreated on each bind so that they carry the current item and
            // position.
            viewHolder.coverView.setOnLongClickListener(new IssueLongClickListener(this, item));
            viewHolder.coverView.setOnClickListener(new MagazineItemClickListener(this, i, item));
            return view;
        }
    }

    /**
     * Reuses an existing loader but always installs a new FirstLoadCallback, so the next page it
     * delivers goes through the first-page path again. The magazine id is set only when the book
     * property is available.
     */
    private void initLoader() {
        if (loader == null) {
            loader = new MagazineLoader();
        }
        loader.setListener(new FirstLoadCallback(this));
        if (layoutCore != null && layoutCore.getBookProperty() != null) {
            loader.setMagazineId(layoutCore.getBookProperty().getBookMagazineId());
        }
    }

    /**
     * The loader is prepared here only for books whose property reports isZYMagazine, whereas
     * showMagazine prepares it in every case.
     */
    public MagazineIssuePanel(Activity_BookBrowser_TXT activity_BookBrowser_TXT, LayoutCore layoutCore,
                              BaseBook bookInfo) {
        this.layoutCore = layoutCore;
        this.bookInfo = bookInfo;
        this.activity = activity_BookBrowser_TXT;
        if (layoutCore != null && layoutCore.getBookProperty() != null &&
                layoutCore.getBookProperty().isZYMagazine()){
            initLoader();
        }
    }

    public void showMagazine(){
        initLoader();
        // Each opening starts in the all-issues view: if the downloaded filter is active,
        // setShowAll(false) restores the full list.
        if (!showAll) {
            setShowAll(showAll);
        }
        // magazineView is null on first use and again after a dismiss, so the view is inflated
        // anew in those cases.
        if (magazineView == null){
            R.layout layoutIds = ResourceIds.layoutIds;
            magazineView = (MagazineView) View.inflate(activity, R.layout.magazine_list_view, null);
        }
        // Views, adapter and listeners are wired only while the view is detached. A call while the
        // panel is already shown does nothing beyond initLoader.
        if (magazineView.getParent() == null){
            R.id id = ResourceIds.viewIds;
            LinearLayout rootLayout = ((LinearLayout) magazineView.findViewById(R.id.magazine_ll));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            // The panel is as wide as a cover plus 45 dp, for example 96 + 45 = 141 dp when no
            // cover width is set.
            layoutParams.width = (BookImageView.COVER_WIDTH == -1 ? Util.dipToPixel(activity, 96) : BookImageView.COVER_WIDTH) + Util.dipToPixel(activity, 45);
            rootLayout.setLayoutParams(layoutParams);
             id = ResourceIds.viewIds;
            rightArrow = (RotateMagazineImageView) magazineView.findViewById(R.id.rotate_right_arrow);
             id = ResourceIds.viewIds;
            titleLayout = (LinearLayout) magazineView.findViewById(R.id.magazine_title_ll);
             id = ResourceIds.viewIds;
            emptyLayout = (LinearLayout) magazineView.findViewById(R.id.magazine_list_null_ll);
             id = ResourceIds.viewIds;
            titleText = (TextView) magazineView.findViewById(R.id.magazine_title_text);
             id = ResourceIds.viewIds;
            orderText = (TextView) magazineView.findViewById(R.id.order_textview);
            titleLayout.setOnClickListener(new ToggleListClickListener(this));
            orderText.setOnClickListener(new OrderClickListener(this));
             id = ResourceIds.viewIds;
            issueList = (ListView) magazineView.findViewById(R.id.magazine_listview);
            issueAdapter = new IssueAdapter();
            issueList.setAdapter(issueAdapter);
            magazineView.setOnTouchCallBackListener(new MagazineTouchCallback(this));
            Window win = activity.getWindow();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            win.addContentView(magazineView, lp);
            magazineView.show();
            // The count is taken before the delayed scroll runs, because findCurrentPosition reads
            // it.
            downloadCount = DownloadManager.getInstance().countByResourceId(bookInfo.getBookItem().mResourceId);
            // The scroll to the current issue is posted to run 100 ms later instead of inside this
            // call.
            IreaderApplication.getInstance().getHandler().postDelayed(new SelectLastReadRunnable(this), 100);
        }
    }
    
    /**
     * Per-row state kept in the row's tag. filePath and coverUrl are the keys that refreshItem and
     * CoverImageListener match against.
     */
    static class IssueViewHolder {
        ImageViewSelector coverView;
        private TextView nameView;
        /**
         * Whether the issue's file existed when the row was last bound.
         */
        boolean downloaded;
        String coverUrl;
        BookCoverDrawable coverDrawable;
        String filePath;
        boolean isCurrentBook;
    }

    /**
     * Updates the progress state of the on-screen row whose file path equals path, ignoring an
     * empty path and stopping at the first match. Only visible children are searched, so
     * off-screen rows pick up the state when they are next bound.
     */
    public void refreshItem(String path){
        if (TextUtils.isEmpty(path)){
            return;
        }
        if (issueList != null && issueList.isShown()) {
            for (int i = 0, count = issueList.getChildCount(); i < count; i++) {
                View view = issueList.getChildAt(i);
                IssueViewHolder tag = (IssueViewHolder) view.getTag();
                if (refreshHolder(path, tag)) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true only when the holder belongs to path, after it reloads the progress state from
     * the database and schedules a redraw. A row without a holder returns false.
     */
    private boolean refreshHolder(String path, IssueViewHolder tag) {
        if (tag == null || !path.equals(tag.filePath)){
            return false;
        }
        BookCoverInfo progressState = DBAdapter.getInstance().initState(path);
        tag.coverDrawable.progressState = progressState;
        tag.coverView.setImageDrawable(tag.coverDrawable);
        tag.coverView.postInvalidate();
        return true;
    }

    /**
     * 杂志期刊列表排序
     *
     * @param items 期刊列表
     */
    public void sortIssues(ArrayList<MagazineItem> items) {
        // The sort runs in place with a new comparator on each call, putting the highest order
        // first.
        Collections.sort(items, new IssueComparator(this));
    }

    /**
     * Returns the index in displayedIssues of the issue to scroll to, or -1. The id saved in
     * SPHelper under the resource id (default 0) takes priority, and a later saved match overrides
     * any earlier pick. Otherwise the first item matching the open book id is used. For example,
     * ids 30, 29, 28 with open book 29 and saved id 28 give 1 at i=1, then 2 at i=2.
     */
    public int findCurrentPosition() {
        int currentPos = -1;
        for (int i = 0; i < displayedIssues.size(); i++) {
            MagazineItem item = displayedIssues.get(i);
            if (!TextUtils.isEmpty(item.bookId)) {
                if (item.bookId.equals(String.valueOf(SPHelper.getInstance().getInt(String.valueOf(bookInfo.getBookItem().mResourceId), 0)))) {
                    if (downloadCount <= 0) {
                        // With no download tasks for this resource, the saved id is reset to 0
                        // once it has been matched, so later calls fall back to the open book.
                        SPHelper.getInstance().setInt(String.valueOf(bookInfo.getBookItem().mResourceId), 0);
                    }
                    currentPos = i;
                } else if (item.bookId.equals(String.valueOf(bookInfo.getBookItem().mBookID)) && currentPos == -1) {
                    currentPos = i;
                }
            }
        }
        return currentPos;
    }

    /**
     * Takes the current mode and switches to the other. Passing true filters displayedIssues to
     * issues whose file exists, with the path resolved as in getView, and passing false restores
     * every issue. It needs the views from showMagazine and does not notify the adapter, so
     * callers must do that.
     */
    public void setShowAll(boolean show) {
        showAll = !show;
        if (show) {
            rightArrow.expand();
            R.string stringIds = ResourceIds.stringIds;
            titleText.setText(APP.getString(R.string.magazine_download));
            displayedIssues.clear();
            for (MagazineItem Magazine : allIssues) {
                String path = DBAdapter.getInstance().queryMagazinePath(Magazine.bookId);
                if (TextUtils.isEmpty(path)) {
                    path = PATH.getBooksDir() + Magazine.fileName + ".epub";
                }
                // Each item costs a database lookup and a file check on the calling thread.
                if (FILE.isExist(path)) {
                    displayedIssues.add(Magazine);
                }
            }
        } else {
            rightArrow.collapse();
            R.string stringIds = ResourceIds.stringIds;
            titleText.setText(APP.getString(R.string.magazine_all));
            displayedIssues.clear();
            displayedIssues.addAll(allIssues);
        }
    }

    /**
     * Called on dismiss. It removes all new badges and clears hasMoreIssues, so the next opening
     * scrolls to the current issue again.
     */
    public void clearSelections() {
        hasMoreIssues = false;
        for (MagazineItem Magazine : displayedIssues) {
            Magazine.isNew = false;
        }
        for (MagazineItem Magazine : allIssues) {
            Magazine.isNew = false;
        }
    }


    /**
     * The update is posted, so it runs on the application handler even when called from a loader
     * callback.
     */
    public void refreshListVisibility() {
        IreaderApplication.getInstance().getHandler().post(new UpdateListVisibilityRunnable(this));
    }

    public void notifyAdapter() {
        if (issueAdapter != null){
            issueAdapter.notifyDataSetChanged();
        }
    }

    public void setLayoutCore(LayoutCore layoutCore) {
        this.layoutCore = layoutCore;
    }

    public boolean isMagazineShowing(){
        return magazineView != null && magazineView.getParent() != null;
    }

    public void pauseMagazine(){
        if (magazineView != null){
            magazineView.pause();
        }
    }

    /**
     * 取消期刊加载
     */
    public void cancelLoading() {
        if (loader != null) {
            loader.cancel();
        }
    }


    /**
     * Returns the live displayed list rather than a copy, so changes made by the caller reach the
     * adapter.
     */
    public ArrayList<MagazineItem> getIssues(){
        return displayedIssues;
    }
}
