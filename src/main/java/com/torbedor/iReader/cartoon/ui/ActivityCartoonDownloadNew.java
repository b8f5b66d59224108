/*
 * Lists a cartoon book's chapters in a grid so the user can select chapters to download, start or
 * pause the book's downloads, clear cached chapters, or open a chapter that is already on disk.
 * The catalog loads on a CatalogLoadThread, and downloadCallback posts message codes through
 * APP.sendMessage; onHandleMessage switches on those codes to show the loading view or to fill the
 * adapter. The selection lives in CartoonSelectionUtils under the key "Cartoon_Chapter_Edit", and
 * downloadedChapters records chapters whose files exist or whose task reported status 4. Selected
 * ids that are neither queued nor on disk go to BookStoreDownloader as a comma-joined string,
 * after a size dialog, a storage check and a network alert. Clearing goes through a confirm
 * dialog, which posts code 201 to start a ChapterDeleteThread.
 */
package com.torbedor.iReader.cartoon.ui;

import aa.BookCatalog;
import aa.BookOpener;
import aa.ChapterDeleteThread;
import aa.ChapterInfo;
import aa.CatalogCallback;
import aa.CatalogLoadThread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ba.DownloadEvent;
import ba.ChapterQueueStore;
import ba.DownloadManager;
import ba.DownloadTask;

import cartoon.CartoonSelectionUtils;
import cartoon.CartoonMessageActivity;
import cartoon.CartoonDownloadAdapter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ProgressDialogListener;
import downloader.DownloadInfo;

/**
 * Chapter views come from CartoonDownloadAdapter, whose visible items are rebound in place through
 * the ChapterInfo stored under R.id.tag_key. Download progress arrives through onTaskUpdated and
 * onResume, and UI updates arrive as codes in onHandleMessage.
 */
public class ActivityCartoonDownloadNew extends CartoonMessageActivity implements View.OnClickListener{

    /**
     * Read from the "bookId" extra; it stays null when the intent has no extras. loadChapters then
     * shows a toast and stops, while finish and onChapterClick parse it with Integer.parseInt.
     */
    public String bookId;// 书籍ID
    /**
     * Goes true when the selection plus downloaded chapters covers every grid item, or when
     * toggleSelectAll has just selected all; toggleSelectAll reads it to choose between selecting
     * all and clearing.
     */
    public boolean editMode = false;// 是否已全选
    /**
     * When true, finish opens the cartoon at chapter 1 before this screen closes.
     */
    public boolean tipAdd = false; // 是否是从提示进来的
    public CartoonDownloadAdapter adapter;// 下载界面的gridview适配器
    /**
     * Holds the ChapterDeleteThread built for message 201 so that cancelling the loading dialog
     * can call cancel() on it.
     */
    public ChapterDeleteThread downloadTask;// 删除缓存的线程
    /**
     * Used as a set: key and value are both the chapter id. prepareDownloadStates and
     * onTaskUpdated fill it, and it is cleared on reload, on message 202 and in onDestroy.
     */
    public SparseArray<Integer> downloadedChapters;// 下载完成的章节
    /**
     * The list last passed to setChapters; showLoading and showLoadError act only while it is null
     * or empty.
     */
    public List<ChapterInfo> chapters;// 该书所有章节数据

    // UI
    public View rootLayout;
    public ZYTitleBar titleBar;
    public RelativeLayout editLayout;
    public ImageView cancelButton;
    public TextView titleText;
    public TextView selectAllButton;// 全选、取消全选
    public TextView downloadBtn;// 批量下载
    public GridView gridView;// 列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bookId must be read before initViews, because initViews ends by calling loadChapters,
        // which needs it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_download_new);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            tipAdd = bundle.getBoolean("isTipAdd", false);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null){
            // Releases the adapter's data and the downloaded set when the screen goes away.
            adapter.clear();
        }
        if (downloadedChapters != null) {
            downloadedChapters.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies each DownloadManager task state for this book onto its chapter, so the grid shows
        // progress made while the screen was hidden.
        refreshDownloadStates();
        BEvent.gaSendScreen("ActivityCartoonDownloadNew");
    }

    @Override
    public void onClick(View v) {
        if (v == selectAllButton)
            toggleSelectAll();
        else if (v == downloadBtn) {
            deleteSelectedChapters();
        } else if (v == cancelButton) {
            exitEditMode();
        } else if (v.getId() == R.id.cartoon_download_menu) {
            showMoreMenu(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed for as long as BookStoreDownloader reports isSupported() as true;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && BookStoreDownloader.getInstance().isSupported()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // 910008 and 910009 are both sent by downloadCallback after prepareDownloadStates has
            // run, so both take the same path into onChaptersLoaded.
            case 910008:
            case 910009:
                hideLoading();
                BookCatalog chapterList = (BookCatalog) msg.obj;
                onChaptersLoaded(chapterList);
                break;
            case 910010:
                // 910010 comes from callback state 1; showLoading does nothing if chapters are
                // already shown.
                showLoading();
                break;
            case 910026: // 网络提示
                startDownloadAfterNetConfirm();
                break;
            case 202:
                hideProgressDialog();
                // Resets the manager for this book, then empties the downloaded set so that no
                // chapter counts as downloaded afterwards.
                DownloadManager.getInstance().prepare(bookId);
                adapter.notifyDataSetChanged();
                if (downloadedChapters != null) {
                    downloadedChapters.clear();
                }
                adapter.notifyDataSetChanged();
                break;
            case 201: {
                // The dialog's cancel handler stops the delete thread through the downloadTask
                // field, which is assigned just below.
                APP.showLoadingDialog(getString(R.string.dealing_tip), new ProgressDialogListener() {

                    @Override
                    public void onCancel(Object msg) {
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        }
                    }

                }, null);

                // msg.obj is the id list built in showMoreMenu and passed through
                // showConfirmDialog; the cast depends on that sender.
                downloadTask = new ChapterDeleteThread(bookId, (ArrayList<Integer>) msg.obj);
                downloadTask.setListener(new ChapterDeleteThread.OnChapterDeletedListener() {

                    @Override
                    public void onChapterDeleted(int chapterId) {
                        // The listener can fire while the thread runs, so it checks the adapter
                        // before looking up the chapter.
                        if (adapter == null) {
                            return;
                        }

                        ChapterInfo itemData = adapter.getChapterById(chapterId);
                        if (itemData != null) {
                            // Clears the download state copied from DownloadManager, so the
                            // chapter no longer carries a status when it is next bound.
                            itemData.state = null;
                        }

                    }
                });
                downloadTask.start();
            }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        rootLayout = findViewById(R.id.cartoon_download_root_layout);
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        editLayout = (RelativeLayout) findViewById(R.id.cartoon_download_edit_layout);
        cancelButton = (ImageView) findViewById(R.id.cartoon_download_cancle);
        titleText = (TextView) findViewById(R.id.cartoon_download_title);
        selectAllButton = (TextView) findViewById(R.id.cartoon_download_select);
        gridView = (GridView) findViewById(R.id.cartoon_download_gv);
        downloadBtn = (TextView) findViewById(R.id.cartoon_download_btn);

        Util.setContentDesc(selectAllButton, "select_all_button");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        titleBar.setTitleText(R.string.cartoon_download_title);
        titleBar.addRightImage(R.id.cartoon_download_menu, R.drawable.cartoon_download_more, this);
        // The column count comes from BookOpener.calcColumns for this activity, and both spacings
        // are 14dp converted to pixels.
        gridView.setNumColumns(BookOpener.calcColumns(this));
        int padding = Util.dipToPixel2(this, 14);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);

        adapter = new CartoonDownloadAdapter(this);
        // The adapter stays in edit mode with selection shown for the whole life of the screen, so
        // every tap goes through onChapterClick.
        adapter.setEditMode(true);
        adapter.setShowSelection(true);
        gridView.setAdapter(adapter);

        downloadBtn.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChapterInfo chapterItem = adapter.getItem(i);
                onChapterClick(chapterItem);
            }
        });
        // Created before loadChapters, because the loader callback's prepareDownloadStates clears
        // and fills it.
        downloadedChapters = new SparseArray<>();

        // 显示空界面
        setChapters(new ArrayList<ChapterInfo>());

        // 加载数据
        loadChapters();
    }

    /**
     * 刷新可见的item状态
     */
    public void refreshVisibleItems() {
        // Rebinds only the children on screen, reading each ChapterInfo from the view tag and
        // passing its current state. Items off screen are bound when the adapter next creates
        // their views.
        int count = gridView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gridView.getChildAt(i);
            if (child instanceof CartoonDownloadView) {
                CartoonDownloadView cv = (CartoonDownloadView) child;
                ChapterInfo item = (ChapterInfo) cv.getTag(R.id.tag_key);
                adapter.bindView(cv, item, item.state);
            }
        }
    }


    public void showLoading() {
        // Only an empty grid is covered, so a reload over shown chapters keeps the grid visible;
        // the error text and image are hidden in favour of the progress view.
        if (chapters == null || chapters.size() < 1) {
            rootLayout.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);

            TextView tipTextView = (TextView) rootLayout.findViewById(R.id.loading_anim_txt);
            ImageView errorImg = (ImageView) rootLayout.findViewById(R.id.loading_anim_image);
            View progress = rootLayout.findViewById(R.id.loading_progress);

            tipTextView.setVisibility(View.GONE);
            errorImg.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        if(tipAdd){
            // 从提示进来原地切换
            BookOpener.openCartoon(Integer.parseInt(bookId), 1, 1);
        }
        // Drops this book's entry from the ChapterQueueStore books map, which
        // prepareDownloadStates fills with ChapterQueueStore.load.
        ChapterQueueStore.getInstance().books.remove(bookId);
        super.finish();
        // Applies the slide-right animation after super.finish.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public void loadChapters() {
        if (downloadCallback == null) {
            return;
        }

        if (TextUtils.isEmpty(bookId)) {
            // An empty or null bookId cannot be loaded, so a toast is shown and no loading view
            // appears.
            APP.showToast(R.string.online_net_error_tip);
            return;
        }

        showLoading();

        // Results come back on downloadCallback, whose states decide which message onHandleMessage
        // gets.
        CatalogLoadThread loader = new CatalogLoadThread(new CatalogLoadThread.LoadParams(true, false, bookId));
        loader.setCallback(downloadCallback);
        loader.start();
    }

    public void showLoadError() {
        // Like showLoading, this only replaces an empty grid; a failed reload over shown chapters
        // shows no error.
        if (chapters == null || chapters.size() < 1) {

            ImageView errorImg = (ImageView) rootLayout.findViewById(R.id.loading_anim_image);
            TextView tipTextView = (TextView) rootLayout.findViewById(R.id.loading_anim_txt);
            View progress = rootLayout.findViewById(R.id.loading_progress);

            progress.setVisibility(View.GONE);
            errorImg.setVisibility(View.VISIBLE);
            errorImg.setImageResource(R.drawable.cartoon_chapter_error_prompt);

            String tipString = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder result = new SpannableStringBuilder(tipString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
            // The text after the first comma is colored. For a tip "abc,def", index is 3 and the
            // span covers 4..7 ("def"); with no comma, index is -1 and the span starts at 0,
            // coloring the whole string.
            int index = tipString.indexOf(',');
            result.setSpan(colorSpan, index + 1, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tipTextView.setText(result);
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the error text retries the whole catalog load.
                    loadChapters();
                }
            });
            rootLayout.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        rootLayout.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
    }

    private void updateEditTitle(int selectCount) {
        titleText.setText(String.format(APP.getString(R.string.cartoon_download_edit_title), selectCount));
    }

    private void updateSelectAllButton(int selectCount) {
        try {
            // Downloaded chapters count as covered. With 10 items, 3 downloaded and 7 selected, 10
            // <= 7 + 3, so the button shows cancel-select-all and editMode becomes true; any
            // exception leaves the button as it was.
            if (adapter.getData().size() <= selectCount + (downloadedChapters == null ? 0 : downloadedChapters.size())) {
                selectAllButton.setText(R.string.public_cancel_select_all);
                editMode = true;
            } else {
                selectAllButton.setText(R.string.public_select_all);
                editMode = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 批量下载选中章节
     */
    private void deleteSelectedChapters() {
        // Despite the method name, this starts a batch download: it reads the shared selection and
        // returns at once when nothing is selected.
        ArrayList<Integer> chapters = CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit");
        int count = (chapters == null) ? 0 : chapters.size();
        if (count == 0) {
            return;
        }

        // 收集未下载的章节
        final StringBuilder builder = new StringBuilder();
        // Only chapters neither queued in DownloadManager nor present as a file are collected.
        // Selections [3, 5, 8] with chapter 5 on disk give "3,8".
        for (int i = 0; i < count; i++) {
            Integer chapId = chapters.get(i);
            boolean isDownload = DownloadManager.getInstance().isChapterQueued(bookId, chapId);
            boolean isExist = FILE.isExist(PATH.getChapterPath(bookId,
                    String.valueOf(chapId)));
            if (!isDownload && !isExist) {
                builder.append(chapId);
                builder.append(",");
            }
        }
        final int len = builder.length();
        // Drops the trailing comma; when every selected chapter was skipped, the string stays
        // empty.
        if (len > 0)
            builder.deleteCharAt(len - 1);

        // The size covers every selected chapter, including ones skipped above, and chapters
        // missing from the adapter add 0.
        final long size = getSelectedSizeBytes();
        // Bytes become megabytes, and smaller sizes get more decimals: 7,000 bytes is about 0.0067
        // and prints "0.007"; 52,429 bytes is 0.05 and prints "0.05"; 5,242,880 bytes prints
        // "5.0".
        float f = (float) (size / 1024.0 / 1024.0);
        String sizeS;
        if (f < 0.01) {
            sizeS = String.format("%.3f", f);
        } else if (f < 0.1) {
            sizeS = String.format("%.2f", f);
        } else {
            sizeS = String.format("%.1f", f);
        }

        // The message uses the full selection count, not the number of ids kept in builder.
        String sb = String.format(APP.getString(R.string.cartoon_download_filesize_tip), chapters.size(), sizeS);
        SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.tts_dlg_restmind_title), sb, new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View view, CharSequence arg1, int arg2, Object checkState) {
                // Only a Boolean true from the dialog goes on to the storage check and the network
                // alert; anything else leaves the selection as it is.
                if (checkState instanceof Boolean) {
                    boolean delete = (Boolean) checkState;
                    if (delete) {
                        downloadChapterIds(builder.toString(), size);
                        restoreTitleBar();
                    }
                }
            }
        });
    }

    private void exitEditMode() {
        // Clears the selection before rebinding, so visible items lose their selected look, and
        // the Download button is disabled afterwards.
        CartoonSelectionUtils.clearSelections("Cartoon_Chapter_Edit");
        refreshVisibleItems(); // 刷新可见章节Item
        restoreTitleBar();
        updateDownloadButton();
    }

    private void updateDownloadButton() {
        List<Integer> selectChapters = CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit");
        // The button is enabled only while at least one chapter is selected.
        if (selectChapters != null && selectChapters.size() > 0) {
            downloadBtn.setEnabled(true);
        } else {
            downloadBtn.setEnabled(false);
        }
    }

    /**
     * 同步下载任务的状态到章节数据
     */
    private void refreshDownloadStates() {
        // Tasks are matched to chapters by task.chapterIndex against chapterId; tasks whose
        // chapter is not in the adapter are skipped, and a null task list returns without
        // redrawing.
        ArrayList<DownloadTask> tasks = DownloadManager.getInstance().getTasks(bookId);
        if (tasks == null) {
            return;
        }
        for (DownloadTask task : tasks) {
            ChapterInfo itemData = adapter.getChapterById(task.chapterIndex);
            if (itemData != null) {
                itemData.state = task.getState();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void startDownloadAfterNetConfirm() {
        // Nothing is shown unless this book has downloads in progress. Confirm resumes them; a
        // missing network, a cancel or the dialog's prepare step stops them; continue changes
        // nothing.
        int count = DownloadManager.getInstance().countDownloading(bookId);
        if (count <= 0) {
            return;
        }
        CartoonSelectionUtils.showNetAlert(this, R.array.cartoon_download_net_alert2, new CartoonSelectionUtils.Callback() {

            @Override
            public void onConfirm() {
                DownloadManager.getInstance().resume(bookId);
            }

            @Override
            public void onContinue() {
            }

            @Override
            public void onNetworkUnavailable() {
                DownloadManager.getInstance().stop(bookId);
            }

            @Override
            public void onCancelDownload() {
                DownloadManager.getInstance().stop(bookId);
            }

            @Override
            public void onPrepareDialog() {
                DownloadManager.getInstance().stop(bookId);
            }
        }, new Boolean[] {false, true, false});
    }

    /**
     * 恢复标题栏
     */
    private void restoreTitleBar() {
        // The edit bar and the title bar swap visibility; only one of them is shown at a time.
        editLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题栏编辑模式
     */
    private void resetEditBar() {
        editLayout.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        // Entering edit mode always resets the button to select-all and editMode to false;
        // updateSelectAllButton may then set them again.
        selectAllButton.setText(R.string.public_select_all);
        editMode = false;
    }

    /**
     * Sums ChapterInfo.size over selected ids that the adapter knows; with no selection the result
     * is 0.
     */
    private long getSelectedSizeBytes() {
        ArrayList<Integer> chapters = CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit");
        int count = (chapters == null) ? 0 : chapters.size();
        long bytes = 0;
        for (int i = 0; i < count; i++) {
            Integer chapId = chapters.get(i);
            ChapterInfo itemData = adapter.getChapterById(chapId);
            if (itemData != null) {
                bytes += itemData.size;
            }
        }
        return bytes;
    }

    /**
     * 全选/取消全选
     */
    private synchronized void toggleSelectAll() {
        // editMode false means "select all": only chapters that are neither downloaded nor free
        // (isVip marks a chapter that the catalog's freecp lists) get selected, and ones already
        // in the selection are skipped so no id is added twice.
        // count counts every eligible chapter, including ones already selected, so the title shows
        // the full eligible total.
        if (!editMode) {
            List<ChapterInfo> chapters = adapter.getData();
            int count = 0;
            if (chapters != null) {
                List<Integer> selectedList = CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit");
                for (ChapterInfo itemData : chapters) {
                    boolean isDownloaded = null != downloadedChapters.get(itemData.chapterId);
                    boolean isFree = itemData.isVip;
                    if (!isDownloaded && !isFree) {
                        count++;
                        if (selectedList == null || !selectedList.contains(itemData.chapterId)) {
                            CartoonSelectionUtils.addSelection("Cartoon_Chapter_Edit", itemData.chapterId);
                        }
                    }
                }
            }

            // Redraws the whole grid so every item shows its new selection, then the title shows
            // the eligible count from the loop.
            adapter.notifyDataSetChanged();
            updateEditTitle(count);
            selectAllButton.setText(R.string.public_cancel_select_all);
            Util.setContentDesc(selectAllButton, "deselect_all_button");
        } else {
            // The selection is cleared only when the adapter has data, but the title and button
            // are reset either way.
            if (adapter.getData() != null) {
                CartoonSelectionUtils.clearSelections("Cartoon_Chapter_Edit");
                adapter.notifyDataSetChanged();
            }

            selectAllButton.setText(R.string.public_select_all);
            Util.setContentDesc(selectAllButton, "select_all_button");
            updateEditTitle(0);
        }
        // Flipped last, so the next tap takes the other branch.
        editMode = !editMode;
        updateDownloadButton();
    }

    private void toggleChapterSelection(ChapterInfo chapterItem) {
        // Flips membership of the tapped chapter in the shared selection.
        if (CartoonSelectionUtils.isSelected("Cartoon_Chapter_Edit", chapterItem.chapterId)) {
            CartoonSelectionUtils.removeSelection("Cartoon_Chapter_Edit", Integer.valueOf(chapterItem.chapterId));
        } else {
            CartoonSelectionUtils.addSelection("Cartoon_Chapter_Edit", chapterItem.chapterId);
        }

        List<Integer> selectedList = CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit");
        // The first selection made while the normal title bar shows switches to the edit bar
        // before the title and select-all state are recomputed.
        if (titleBar.getVisibility() == View.VISIBLE) {
            resetEditBar();
        }
        updateEditTitle(selectedList == null ? 0 : selectedList.size());
        updateSelectAllButton(selectedList == null ? 0 : selectedList.size());
        updateDownloadButton();
    }

    private void onChapterClick(ChapterInfo chapterItem) {
        if (chapterItem == null) {
            return;
        }

        // The manager's state for this chapter decides which of three actions a tap takes.
        DownloadInfo downloadState = DownloadManager.getInstance().getState(bookId, chapterItem.chapterId);

        // A status of 0, 1, 2 or 3 sends the chapter back through downloadChapter instead of
        // selecting it.
        if (downloadState != null && (downloadState.status == 2
                || downloadState.status == 0
                || downloadState.status == 3
                || downloadState.status == 1)) {
            // 重新下载
            downloadChapter(chapterItem);
        }else if (FILE.isExist(PATH.getChapterPath(bookId, String.valueOf(chapterItem.chapterId)))) {
            // A chapter file on disk opens for reading; finish runs first, so a tipAdd screen also
            // opens chapter 1 before this chapter.
            finish(); // 关闭当前页，打开内容
            BookOpener.openCartoon(Integer.parseInt(bookId), chapterItem.chapterId, 1);
        } else {
            // A chapter with no state and no file is selected or deselected, then the visible
            // items are rebound to show it.
            toggleChapterSelection(chapterItem); // 选择本章
            refreshVisibleItems();
        }
    }

    @Override
    public void onTaskUpdated(DownloadEvent item) {
        // Events for other books are ignored, and a status of 4 adds the chapter to
        // downloadedChapters even when its view is off screen.
        if (item != null && bookId.equals(item.bookId)) {
            if (item.state.status == 4) {
                downloadedChapters.put(item.chapterIndex, item.chapterIndex);
            }
            int visibleCount = (gridView == null) ? 0 : gridView.getChildCount();
            for (int i = 0; i < visibleCount; ++i) {
                View child = gridView.getChildAt(i);
                if (child instanceof CartoonDownloadView) {
                    CartoonDownloadView downloadView = (CartoonDownloadView) child;
                    ChapterInfo itemData = (ChapterInfo) downloadView.getTag(R.id.tag_key);

                    // Only the visible view for the event's chapter and book is rebound;
                    // off-screen chapters are not updated here.
                    if ((item.chapterIndex == itemData.chapterId)
                            && (itemData.bookId.equals(item.bookId))) {
                        itemData.state = item.state;
                        adapter.bindView(downloadView, itemData, itemData.state);
                        // Stops at the first matching view, since one chapter maps to one item.
                        break;
                    }
                }
            }
        }
    }

    // 准备下载状态信息
    private void prepareDownloadStates(BookCatalog chapterList) {
        // Rebuilds the downloaded set from the catalog. A chapter whose file check passes counts
        // as downloaded; a chapter not on disk and not queued gets a new task when
        // ChapterQueueStore has a non-empty URL for it.
        List<ChapterInfo> items = (chapterList == null) ? null : chapterList.getChapters();
        int count = (items == null) ? 0 : items.size();
        ArrayList<DownloadTask> downloads = new ArrayList<DownloadTask>();
        downloadedChapters.clear();
        // The store must be loaded for this book before the getChapter lookups in the loop.
        ChapterQueueStore.getInstance().load(bookId);
        for (int i = 0; i < count; ++i) {
            ChapterInfo item = items.get(i);
            if (item.checkFile()) {
                // 已下载章节，不再扫描。
                downloadedChapters.put(item.chapterId, item.chapterId);
            } else if (!DownloadManager.getInstance().isChapterQueued(bookId,
                    item.chapterId)) {// 未在缓存记录里
                String url = ChapterQueueStore.getInstance().getChapter(bookId, item.chapterId);
                if (!TextUtils.isEmpty(url)) {
                    DownloadTask task = DownloadManager.getInstance().createTask(
                            bookId, item.chapterId, "", url);
                    downloads.add(task);
                }
            }
        }

        // 补充下载
        if (downloads.size() > 0) {
            // Missing tasks are handed to the manager in one call, and only when at least one was
            // created.
            DownloadManager.getInstance().addTasks(bookId, downloads, 2);
        }
    }

    public void setChapters(List chapterList) {
        // Every data swap clears the selection, so ids from an earlier list are never carried
        // over.
        CartoonSelectionUtils.clearSelections("Cartoon_Chapter_Edit");
        chapters = chapterList;
        adapter.setData(chapterList);
    }

    private void onChaptersLoaded(BookCatalog chapterList) {
        List<ChapterInfo> data = (chapterList == null) ? null : chapterList.getChapters();
        // A null or empty catalog still replaces the adapter data before the error view is shown.
        setChapters(data);
        if (data == null || data.size() < 1) {
            showLoadError();
        }
    }

    // 章节加载回调
    public CatalogCallback downloadCallback = new CatalogCallback() {

        // State 1 only asks for the loading view. States 2 and 4 first rebuild the download states
        // and then send the catalog on, so downloadedChapters is filled before onChaptersLoaded
        // hands the chapters to the adapter.
        @Override
        public void onCatalogEvent(int state, BookCatalog chapterList, String bookId) {
            switch (state) {
                case 1:
                    APP.sendMessage(910010, chapterList);
                    break;
                case 2:
                    prepareDownloadStates(chapterList);
                    APP.sendMessage(910009, chapterList);
                    break;
                case 4:
                    prepareDownloadStates(chapterList);
                    APP.sendMessage(910008, chapterList);
                    break;
                default:
                    break;
            }
        }
    };

    private void showMoreMenu(View button) {
        // Menu positions 0, 1 and 2 map to start all, pause all and clear all, in that order.
        ZYMenuPopWindow menu = new ZYMenuPopWindow(this, new int[]{R.string.cartoon_download_all_start,
                R.string.cartoon_download_all_pause, R.string.cartoon_download_all_clear});

        menu.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                ArrayList<DownloadTask> novels = DownloadManager.getInstance().getTasks(bookId);

                // Start and pause need at least one task for this book; clear goes ahead even
                // without tasks so that downloaded files can still be removed.
                if ((novels == null || novels.size() == 0) && (i == 0 || i == 1)) {
                    APP.showToast(R.string.cartoon_no_download_tip);
                } else {
                    switch (i) {
                        case 0: {
                            // 批量下载
                            showDownloadNetAlert();
                            break;
                        }
                        case 1:
                            // 章节暂停
                            DownloadManager.getInstance().stop(bookId);
                            break;
                        case 2: {
                            ArrayList<DownloadTask> tasks = DownloadManager.getInstance().getTasks(bookId);
                            int count = (tasks == null) ? 0 : tasks.size();
                            // Ids are listed downloaded chapters first, then task chapters, so an
                            // id in both appears twice: downloaded {4, 6} and tasks [6, 9] give
                            // [4, 6, 6, 9].
                            count = count + downloadedChapters.size();
                            ArrayList<Integer> chapterIds = new ArrayList<Integer>(count);
                            for (int j = 0; j < downloadedChapters.size(); j++) {
                                chapterIds.add(downloadedChapters.keyAt(j));
                            }

                            if (tasks != null) {
                                for (DownloadTask task : tasks) {
                                    chapterIds.add(task.chapterIndex);
                                }
                            }
                            // true selects the clear-all wording; the list itself reaches the
                            // delete thread through message 201.
                            showConfirmDialog(chapterIds, true);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
        menu.show(button, Gravity.LEFT | Gravity.TOP);
    }

    private void showConfirmDialog(final ArrayList<Integer> chapterIds, boolean isClearAll) {
        String msg = isClearAll ? APP.getString(R.string.chapter_downloaded_clear_all)
                : APP.getString(R.string.chapter_downloaded_delete_all);
        APP.showDialog_custom(APP.getString(R.string.tanks_tip),
                msg, R.array.alert_btn_d, new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int which, Object msg, Object extraObject, int extraType) {
                        // The dialog reports its choice as a Boolean in msg; only true posts the
                        // ids for deletion.
                        boolean isConfirm = (Boolean) msg;
                        if (isConfirm) {
                            APP.sendMessage(201, chapterIds);
                        }

                    }
                }, false, null);
    }

    /**
     * 判断存储空间是否足够
     */
    private boolean checkStorageSpace(long size) {
        // Compares the needed bytes with free space from SDCARD.getAvailableBytes; an equal amount
        // passes, and a larger one shows a dialog and returns false.
        if (size > SDCARD.getAvailableBytes()){
            APP.showDialog_OK(APP.getString(R.string.tanks_tip),
                    APP.getString(R.string.storage_not_min_freeSpcae), null, true);
            return false;
        }
        return true;
    }

    /**
     * 批量下载
     */
    private void showDownloadNetAlert() {
        // The alert is shown on APP.getCurrActivity(). Confirm and continue both resume every
        // paused download of this book, and a missing network only shows a toast.
        Activity activity = APP.getCurrActivity();
        CartoonSelectionUtils.showNetAlert(activity, R.array.cartoon_download_net_alert, new CartoonSelectionUtils.Callback() {

            @Override
            public void onConfirm() {
                // 确定
                DownloadManager.getInstance().resume(bookId);
            }

            @Override
            public void onContinue() {
                DownloadManager.getInstance().resume(bookId);
            }

            @Override
            public void onNetworkUnavailable() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onCancelDownload() {
            }

            @Override
            public void onPrepareDialog() {
            }
        }, new Boolean[] {false, false, true});
    }

    /**
     * 单章下载
     */
    private void downloadChapter(final ChapterInfo chapter) {
        // Same alert as for all chapters, but confirm and continue ask the manager to update just
        // this chapter.
        final Activity activity = APP.getCurrActivity();
        CartoonSelectionUtils.showNetAlert(activity, R.array.cartoon_download_net_alert, new CartoonSelectionUtils.Callback() {

            @Override
            public void onConfirm() {
                // 确定
                DownloadManager.getInstance().update(bookId, chapter.chapterId);
            }

            @Override
            public void onContinue() {
                DownloadManager.getInstance().update(bookId, chapter.chapterId);
            }

            @Override
            public void onNetworkUnavailable() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onCancelDownload() {

            }

            @Override
            public void onPrepareDialog() {

            }
        }, new Boolean[] {false, false, true});
    }

    /**
     * 批量下载
     */
    private void downloadChapterIds(final String chapterIds, long bytes) {
        // 判断存储空间是否足够
        if (!checkStorageSpace(bytes)) {
            // With 50 MB needed and 40 MB free, the storage dialog is shown and no network alert
            // follows.
            return;
        }

        Activity activity = APP.getCurrActivity();
        CartoonSelectionUtils.showNetAlert(activity, R.array.cartoon_download_net_alert, new CartoonSelectionUtils.Callback() {

            @Override
            public void onConfirm() {
                // 确定
                CartoonSelectionUtils.clearSelections("Cartoon_Chapter_Edit");
                refreshVisibleItems(); // 刷新可见章节Item
                updateDownloadButton();
                BookStoreDownloader.getInstance().openBook(ActivityCartoonDownloadNew.this, 0, bookId, null, 4, chapterIds, 2);
            }

            @Override
            public void onContinue() {
                // Continue takes the same steps as confirm, passing the same comma-joined id
                // string and size-independent arguments to openBook.
                CartoonSelectionUtils.clearSelections("Cartoon_Chapter_Edit");
                refreshVisibleItems(); // 刷新可见章节Item
                updateDownloadButton();
                BookStoreDownloader.getInstance().openBook(ActivityCartoonDownloadNew.this, 0, bookId, null, 4, chapterIds, 2);
            }

            @Override
            public void onNetworkUnavailable() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onCancelDownload() {

            }

            @Override
            public void onPrepareDialog() {

            }
        }, new Boolean[] {false, false, true});
    }

}
