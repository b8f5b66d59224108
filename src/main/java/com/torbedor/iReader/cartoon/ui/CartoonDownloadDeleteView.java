/*
 * Builds the per-book download manager screen: an expandable list whose two groups hold chapters
 * still downloading and chapters already downloaded. setData and refreshData rebuild the groups
 * from the given lists and from PageLoaderManager, then updateButtons syncs the button bar and
 * empty prompt. The mode field switches between NORMAL, where taps open or download chapters, and
 * EDIT, where taps toggle ids in CartoonSelectionManager under the "Cartoon_Download_Edit" key.
 * The package-level listener classes call back into this view's fields and methods. Download
 * events either move a finished chapter between groups or push progress into the visible rows.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.iReader.cartoon.ui.CartoonDownloader.DownloadInfo;
import com.torbedor.iReader.cartoon.ui.DownloadModule.CartoonLoadEvent;
import com.torbedor.iReader.cartoon.ui.DownloadModule.DownloadRecord;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import download.PageLoader;
import download.PageLoaderManager;

public class CartoonDownloadDeleteView extends BaseEditableView {
    private Context context;

    private View contentView;
    TextView editButton;
    TextView pauseAllButton;
    TextView startAllButton;
    private ExpandableListView listView;
    private DownloadGroupAdapter adapter;

    /**
     * Current mode, read by the adapter and the listener classes; change it through setMode so the
     * selection is cleared and the rows and buttons are refreshed.
     */
    BaseEditableView.ChapterEvent mode = BaseEditableView.ChapterEvent.NORMAL;
    private List<ChapterInfo> chapterList;
    private List<DownloadRecord> downloadedList;
    private View.OnClickListener clickListener = new DeleteViewClickListener(this);
    private View.OnClickListener childClickListener = new ChapterItemClickListener3(this);

    /**
     * Holds the constructor's bookName argument; it is the key for every PageLoaderManager call
     * made from this view.
     */
    String bookId;
    /**
     * These type values double as each ChapterPager's albumId and as the sort key, so the
     * downloading group (1) is ordered before the downloaded group (2).
     */
    public static final int TYPE_DOWNLOADING = 1;
    public static final int TYPE_DOWNLOADED = 2;

    public CartoonDownloadDeleteView(Context context, String bookName) {
        this.bookId = bookName;
        this.context = context;
        initViews(context);
    }

    private void initViews(Context ctx) {
        this.contentView = View.inflate(ctx, R.layout.cartoon_download_delete_layout, null);
        listView = (ExpandableListView) contentView.findViewById(R.id.cartoon_download_lv);
        adapter = new DownloadGroupAdapter();
        listView.setAdapter(adapter);
        editButton = (TextView) contentView.findViewById(R.id.cartoon_download_edit);
        pauseAllButton = (TextView) contentView.findViewById(R.id.cartoon_download_pause_all);
        startAllButton = (TextView) contentView.findViewById(R.id.cartoon_download_start_all);
        editButton.setOnClickListener(this.clickListener);
        pauseAllButton.setOnClickListener(this.clickListener);
        startAllButton.setOnClickListener(this.clickListener);
        // Seeding empty data creates both groups up front, so later lookups by type, such as those
        // in onDownloadEvent, find a group instead of null.
        setData(new ArrayList(), new ArrayList());
        updateButtons();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    protected void updateButtons() {
        boolean editBtnEnabled;
        boolean deleteBtnEnabled;

        if (mode == ChapterEvent.EDIT) {
            editButton.setText(R.string.plugin_finish);
            pauseAllButton.setText(R.string.bookshelf_dialog_deleteAll_book_title);
            startAllButton.setText(R.string.bookshelf_dialog_delete_book_title);
            editBtnEnabled = adapter.getTotalChildCount() > 0;
            editButton.setEnabled(editBtnEnabled);
            pauseAllButton.setEnabled(editBtnEnabled);
            // A missing selection is treated the same as an empty one.
            ArrayList<Integer> deletingChapters = CartoonSelectionManager.getSelection("Cartoon_Download_Edit");
            if (deletingChapters == null) {
                deleteBtnEnabled = false;
            } else {
                deleteBtnEnabled = deletingChapters.size() > 0;
            }

            startAllButton.setEnabled(deleteBtnEnabled);
        } else {
            editButton.setText(R.string.cloud_my_notebook_eidt);
            pauseAllButton.setText(R.string.chapter_downloaded_pause_all);
            startAllButton.setText(R.string.chapter_downloaded_start_all);
            deleteBtnEnabled = adapter.getCountByType(TYPE_DOWNLOADING) > 0;
            editButton.setEnabled(adapter.getTotalChildCount() > 0);
            pauseAllButton.setEnabled(deleteBtnEnabled);
            startAllButton.setEnabled(deleteBtnEnabled);
        }

        // The edit button's parent is the button bar, which is hidden together with the list when
        // nothing is left to show.
        View parent = (View) editButton.getParent();
        int chapterCount = adapter.getTotalChildCount();
        LinearLayout emptyView = (LinearLayout) this.contentView.findViewById(R.id.layout_loading_anim);
        ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.loading_anim_image);
        TextView emptyMsg = (TextView) emptyView.findViewById(R.id.loading_anim_txt);
        if(chapterCount > 0){
            parent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            parent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            emptyMsg.setText(R.string.market_not_data_msg);
            emptyMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true to consume the back press only when leaving EDIT mode; in NORMAL it returns
     * false so the caller handles back itself.
     */
    protected boolean handleBackPressed(){
        if (mode == BaseEditableView.ChapterEvent.EDIT) {
            setMode(BaseEditableView.ChapterEvent.NORMAL);
            updateButtons();
            return true;
        }
        return false;
    }

    @Override
    protected void refreshData() {
        rebuildDownloadingGroup();
        updateButtons();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setData(List chapters, List downloaded) {
        chapterList = chapters;
        downloadedList = downloaded;
        rebuildDownloadedGroup();
        rebuildDownloadingGroup();
        int n = adapter.getGroupCount();

        for(int i = 0; i < n; ++i) {
            listView.expandGroup(i);
        }

        updateButtons();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setMode(ChapterEvent mode) {
        CartoonSelectionManager.clearSelection("Cartoon_Download_Edit");
        switch (mode) {
            case NORMAL:
                this.mode = ChapterEvent.NORMAL;
                break;
            case EDIT:
                this.mode = ChapterEvent.EDIT;
        }

        updateChildrenEditState();
        updateButtons();
    }

    @Override
    protected void onViewShown() {
    }

    @Override
    protected void onViewHidden() {
    }

    @Override
    protected void onViewResumed() {
    }

    @Override
    protected void onViewDestroyed() {
    }

    protected ArrayList<Integer> getSelectedIds(){
        return adapter.getSelectedIds();
    }

    @Override
    protected void removeItems(ArrayList<Integer> ids) {
        int removeCount = ids == null ? 0 : ids.size();

        for(int i = 0; i < removeCount; ++i) {
            int chapterId = (Integer)ids.get(i);
            adapter.findChapter(chapterId);
        }

        adapter.notifyDataSetChanged();
        this.updateButtons();
        this.setMode(ChapterEvent.NORMAL);
    }

    @Override
    protected void updateChildrenEditState() {
        int n = listView.getChildCount();

        for(int i = 0; i < n; ++i) {
            View item = listView.getChildAt(i);
            if (item.getTag() != null) {
                CartoonDownDetailListItem info = (CartoonDownDetailListItem)item;
                info.setEditMode(mode == ChapterEvent.EDIT);
                info.refreshAllItems();
            }
        }
    }

    @Override
    protected void onDownloadEvent(CartoonLoadEvent event) {
        int chapterIndex = event.chapterIndex;
        // A finished chapter moves from the downloading group to the downloaded group
        if (event.chapter.status == 4) {
            ChapterPager downloading = adapter.findGroupByType(TYPE_DOWNLOADING);
            ChapterPager downloaded = adapter.findGroupByType(TYPE_DOWNLOADED);
            // A null result means the chapter was not in the downloading group, and then nothing
            // is moved or redrawn.
            DownloadRecord movedChapter = downloading.removeChapter(chapterIndex);
            if (movedChapter != null) {
                downloaded.addChapter(movedChapter);
                downloaded.sortChapters();
                this.updateButtons();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        int n = listView.getChildCount();
        for(int i = 0; i < n; ++i) {
            View item = listView.getChildAt(i);
            if (item.getTag() != null) {
                CartoonDownDetailListItem downloadingView = (CartoonDownDetailListItem)item;
                if(downloadingView.updateItemProgress(chapterIndex, event.chapter)) {
                    return;
                }
            }
        }
    }

    /**
     * Holds at most one ChapterPager per type, because both rebuild methods reuse an existing
     * group before creating one. Each child is one row: the list of records that
     * group.getPageChapters returns for that position.
     */
    class DownloadGroupAdapter extends BaseExpandableListAdapter {
        private ArrayList<ChapterPager> groups = null;

        private DownloadGroupAdapter() {
            this.groups = new ArrayList();
        }

        /**
         * Collects the chapter indexes of every group, not just the selected ones; pause-all in
         * EDIT mode uses it to delete everything.
         */
        private ArrayList<Integer> getSelectedIds(){
            ArrayList<Integer> ret = new ArrayList();
            int groupCount = this.getGroupCount();

            for(int i = 0; i < groupCount; ++i) {
                ChapterPager group = this.getGroupAt(i);
                ret.addAll(group.getChapterIndexes());
            }

            return ret;
        }

        /**
         * Returns the chapters of the first group with the given type, or null when no group has
         * it.
         */
        private java.util.ArrayList<DownloadRecord> getChaptersOfType(int type) {
            int count = this.getGroupCount();

            for(int i = 0; i < count; ++i) {
                ChapterPager p = this.getGroupAt(i);
                if (p.albumId == type) {
                    return p.getChapters();
                }
            }

            return null;
        }

        /**
         * Despite its name, this removes the record from the first group that holds the index and
         * returns it, or returns null when no group does.
         */
        private DownloadRecord findChapter(int index) {
            int groupCount = this.getGroupCount();

            for(int i = 0; i < groupCount; ++i) {
                ChapterPager group = this.getGroupAt(i);
                DownloadRecord ret = group.removeChapter(index);
                if (ret != null) {
                    return ret;
                }
            }

            return null;
        }

        private ChapterPager findGroupByType(int type) {
            int groupCount = this.getGroupCount();

            for(int i = 0; i < groupCount; ++i) {
                ChapterPager group = this.getGroupAt(i);
                if (group.albumId == type) {
                    return group;
                }
            }

            return null;
        }

        /**
         * Sums rows (pages) rather than chapters, so it only tells whether anything is shown. The
         * empty prompt in updateButtons depends on that.
         */
        private int getTotalChildCount() {
            int ret = 0;
            int count = this.getGroupCount();

            for(int i = 0; i < count; ++i) {
                ret += this.getChildrenCount(i);
            }

            return ret;
        }

        /**
         * Returns the chapter count of the first group with the given type, or 0 when none exists.
         */
        private int getCountByType(int type) {
            int count = this.getGroupCount();

            for(int i = 0; i < count; ++i) {
                ChapterPager group = this.getGroupAt(i);
                if (group.albumId == type) {
                    return group.getChapterCount();
                }
            }

            return 0;
        }

        private void addGroup(ChapterPager group) {
            // Sorting after each add keeps the groups in ascending type order through
            // GroupTypeComparator.
            this.groups.add(group);
            Collections.sort(this.groups, new GroupTypeComparator(this));
        }

        @Override
        public int getGroupCount() {
            return this.groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ChapterPager group = this.getGroupAt(groupPosition);
            return group == null ? 0 : group.getPageCount();
        }

        public ChapterPager getGroupAt(int index) {
            return this.groups.get(index);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            ChapterPager group = this.getGroupAt(groupPosition);
            return group == null ? null : group.getPageChapters(childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            ChapterPager group = this.getGroupAt(groupPosition);
            return group;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ChapterPager group = this.getGroupAt(groupPosition);
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.cartoon_download_detail_label, null);
            }

            String downloadingFmt = APP.getString(R.string.chapter_downloading_size);
            String downloadedFmt = APP.getString(R.string.chapter_downloaded_size);
            int chapters = group.getChapterCount();
            String totalSize = null;
            if (group.albumId == TYPE_DOWNLOADED) {
                totalSize = String.format(downloadedFmt,  chapters, CartoonUtil.formatFileSize(group.getTotalSize()));
            } else {
                totalSize = String.format(downloadingFmt, chapters, CartoonUtil.formatFileSize(group.getTotalSize()));
            }

            View separator = convertView.findViewById(R.id.cartoon_download_label_line);
            TextView groupLabel = (TextView) convertView.findViewById(R.id.cartoon_download_label);
            int flag = groupPosition % 2 == 0 ? 8 : View.VISIBLE;
            separator.setVisibility(flag);
            groupLabel.setText(totalSize);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChapterPager group = this.getGroupAt(groupPosition);
            ArrayList<DownloadRecord> pageInfo = (ArrayList<DownloadRecord>)this.getChild(groupPosition, childPosition);
            View view = null;
            switch (group.albumId) {
                case TYPE_DOWNLOADING:
                    view = this.createDownloadingItem(group, pageInfo, convertView);
                    break;
                case TYPE_DOWNLOADED:
                    view = this.createDownloadedItem(group, pageInfo, convertView);
            }

            view.setTag(group);
            return view;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        private CartoonDownDetailListItem createDownloadingItem(ChapterPager group, ArrayList<DownloadRecord> chapters, View convertView) {
            // Recycled views are reused as CartoonDownDetailListItem; edit mode and the click
            // listener are set again each time because a recycled row may come from another state.
            CartoonDownDetailListItem item = (CartoonDownDetailListItem) (convertView != null ? convertView : new CartoonDownDetailListItem(context, childClickListener));
            item.setEditMode(mode == ChapterEvent.EDIT);
            item.setChildClickListener(childClickListener);
            item.bindItems(chapters);
            return item;
        }

        private CartoonDownDetailListItem createDownloadedItem(ChapterPager group, ArrayList<DownloadRecord> chapters, View convertView) {
            CartoonDownDetailListItem item = (CartoonDownDetailListItem) (convertView != null ? convertView : new CartoonDownDetailListItem(context, childClickListener));
            item.setEditMode(mode == ChapterEvent.EDIT);
            item.setChildClickListener(childClickListener);
            item.bindItems(chapters);
            return item;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return (long)childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return (long)groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * In EDIT mode this button acts as delete-selected, so it follows the size of the selection; a
     * null selection counts as zero.
     */
    private void updateStartAllEnabled() {
        ArrayList<Integer> selectedChapters = CartoonSelectionManager.getSelection("Cartoon_Download_Edit");
        int count = selectedChapters == null ? 0 : selectedChapters.size();
        this.startAllButton.setEnabled(count > 0);
    }

    /**
     * In NORMAL this stops every loader of the book. In EDIT it asks to delete every chapter in
     * both groups, copying the id list so the dialog keeps its own list.
     */
    final void onPauseAllClick() {
        switch (this.mode) {
            case NORMAL:
                PageLoaderManager.getInstance().stop(this.bookId);
                break;
            case EDIT: {
                ArrayList chapters = adapter.getSelectedIds();
                this.showDeleteDialog(new ArrayList<Integer>(chapters), true);
                break;
            }
        }

        this.updateChildrenEditState();
    }

    /**
     * In EDIT the selection is copied into the delete request; updateButtons enables this button
     * only while that selection is non-empty.
     */
    final void onStartAllClick() {
        switch (this.mode) {
            case NORMAL:
                this.showStartAllDialog();
                break;
            case EDIT: {
                ArrayList chapters = CartoonSelectionManager.getSelection("Cartoon_Download_Edit");
                this.showDeleteDialog(new ArrayList<Integer>(chapters), false);
                break;
            }
        }

    }

    /**
     * The allchapters flag only picks the prompt text. DeleteConfirmListener holds the ids and
     * posts them once the user confirms.
     */
    private void showDeleteDialog(ArrayList<Integer> selectedIds, boolean allchapters) {
        String promptText = allchapters ? APP.getString(R.string.chapter_downloaded_clear_all) :
                            APP.getString(R.string.chapter_downloaded_delete_all);
        String title = APP.getString(R.string.tanks_tip);
        APP.showDialog_custom(title, promptText, R.array.alert_btn_d, new DeleteConfirmListener(this, selectedIds), false, null);
    }

    /**
     * Uses the last group with the downloading type, creating one when none exists. It then clears
     * the group and refills it from the loader pages. Each record starts with a title formatted
     * from the chapter id, which is replaced by the name and size of the matching chapterList
     * entry. For example, a page with chapterId 12 and no ChapterInfo with chapterId 12 keeps the
     * formatted title and an unset pageCount.
     */
    private void rebuildDownloadingGroup() {
        int groupCount = adapter.getGroupCount();
        ChapterPager downloadingGroup = null;

        for(int i = 0; i < groupCount; ++i) {
            ChapterPager pager = adapter.getGroupAt(i);
            if (pager.albumId == TYPE_DOWNLOADING) {
                downloadingGroup = pager;
            }
        }

        ArrayList<PageLoader> downloading = PageLoaderManager.getInstance().getPages(bookId);
        if (downloadingGroup == null) {
            downloadingGroup = new ChapterPager(TYPE_DOWNLOADING);
            adapter.addGroup(downloadingGroup);
        }
        PageLoaderManager.getInstance().markError(bookId);

        downloadingGroup.clear();
        int pageCount = downloading == null ? 0 : downloading.size();
        int chapters = chapterList == null ? 0 : chapterList.size();

        for(int i = 0; i < pageCount; ++i) {
            DownloadRecord record = new DownloadRecord();
            PageLoader page = downloading.get(i);
            record.chapterIndex = page.chapterId;
            record.bookId = page.bookId;
            record.title = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter), page.chapterId);

            for(int j = 0; j < chapters; ++j) {
                ChapterInfo chapter = (ChapterInfo)chapterList.get(j);
                if(page.chapterId == chapter.chapterId) {
                    record.pageCount = chapter.chapterSize;
                    record.title = chapter.chapterName;
                    break;
                }
            }

            downloadingGroup.addChapter(record);
        }
    }

    /**
     * Replaces the downloaded group's contents with downloadedList in its given order; a null list
     * leaves the group empty.
     */
    private void rebuildDownloadedGroup() {
        int groupCount = adapter.getGroupCount();
        ChapterPager downloadedGroup = null;

        int i;
        for(i = 0; i < groupCount; ++i) {
            ChapterPager pager = adapter.getGroupAt(i);
            if (pager.albumId == TYPE_DOWNLOADED) {
                downloadedGroup = pager;
            }
        }

        if (downloadedGroup == null) {
            downloadedGroup = new ChapterPager(TYPE_DOWNLOADED);
            adapter.addGroup(downloadedGroup);
        }

        downloadedGroup.clear();
        int downloaded = this.downloadedList == null ? 0 : this.downloadedList.size();

        for(i = 0; i < downloaded; ++i) {
            downloadedGroup.addChapter((DownloadRecord)this.downloadedList.get(i));
        }

    }

    /**
     * Flips the chapter's membership in the shared selection and refreshes delete-selected. It
     * then asks visible rows to redraw the selection state, stopping at the first row that reports
     * it holds the chapter.
     */
    void toggleSelection(DownloadRecord info) {
        boolean selected = CartoonSelectionManager.containsSelection("Cartoon_Download_Edit", info.chapterIndex);
        if (selected) {
            CartoonSelectionManager.removeSelection("Cartoon_Download_Edit", Integer.valueOf(info.chapterIndex));
        } else {
            CartoonSelectionManager.addSelection("Cartoon_Download_Edit", info.chapterIndex);
        }

        this.updateStartAllEnabled();
        int count = listView.getChildCount();

        CartoonDownDetailListItem item;
        for(int i = 0; i < count; ++i) {
            View child = listView.getChildAt(i);
            if (child.getTag() != null) {
                item = (CartoonDownDetailListItem) child;
                selected = item.updateItemSelected(info.chapterIndex);
                if (selected) {
                    break;
                }
            }
        }

        CartoonSelectionManager.getSelection("Cartoon_Download_Edit");
    }

    /**
     * An existing file at the EPUB path opens the reader after finishing the current activity;
     * otherwise the download path is taken. bookId must parse as an int, or Integer.parseInt
     * throws NumberFormatException.
     */
    final void openChapter(DownloadRecord chapter) {
        String path = PATH.getEpubPath(chapter.bookId, String.valueOf(chapter.chapterIndex));
        if (FILE.isExist(path)) {
            Activity activity = APP.getCurrActivity();
            if(activity != null) {
                activity.finish();
            }
            CartoonUtil.openCartoonAt(Integer.parseInt(chapter.bookId), chapter.chapterIndex, 1);
        } else {
            downloadChapter(chapter);
        }
    }

    /**
     * Nothing happens when the manager has no entry for the chapter. Statuses 0, 2 and 3 show the
     * network prompt, and any other status goes to reportError.
     */
    private void downloadChapter(final DownloadRecord chapter) {
        DownloadInfo info = PageLoaderManager.getInstance().getPage(chapter.bookId, chapter.chapterIndex);
        if (info != null) {
            switch (info.status) {
                case 0:
                case 2:
                case 3:
                    Activity activity = APP.getCurrActivity();
                    CartoonSelectionManager.showNetworkPrompt(activity,
                                                              R.array.cartoon_download_net_alert,
                                                              new DownloadNetworkAlertListener(this, chapter),
                                                              new Boolean[]{false, false, true});
                    break;
                default:
                    PageLoaderManager.getInstance().reportError(chapter.bookId, chapter.chapterIndex);
                    break;
            }
        }
    }

    /**
     * The user's network choice is handled by DownloadAllNetworkAlertListener, which pauses the
     * book's loaders on cancel or wait.
     */
    private void showStartAllDialog() {
        Activity activity = APP.getCurrActivity();
        CartoonSelectionManager.showNetworkPrompt(activity,
                                                  R.array.cartoon_download_net_alert,
                                                  new DownloadAllNetworkAlertListener(this),
                                                  new Boolean[]{false, false, true});
    }
}
