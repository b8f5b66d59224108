/*
 * Builds the grid screen where a user picks cartoon chapters to download. Grid clicks go through
 * ItemClickHandler to toggleChapter, which edits the "Cartoon_Chapter_Edit" selection held by
 * CartoonSelectionManager; refreshVisibleItems and updateStartState then redraw cells and
 * recompute the selected count and total size. The start listener collects unloaded ids and calls
 * confirmDownload, which checks free space against that total before showing the network prompt.
 * startDownload loads the chapter list on a CartoonListThread that reports to the listener set by
 * onStateChanged, and the loading views appear only while no chapters are held.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonCallback;
import com.torbedor.iReader.cartoon.CartoonListThread;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterDownloadPanel extends BaseEditableView
{
    /**
     * Package-visible so ItemClickHandler can map a grid position to its ChapterInfo.
     */
    DownloadChapterAdapter adapter;

    /**
     * Package-visible so DownloadClickListener2 can tell a click on the start area from clicks on
     * other views.
     */
    LinearLayout startLayout;
    private TextView startText;
    private TextView sizeText;
    private View rootView;
    private GridView gridView;
    private int spacing;
    private List<ChapterInfo> chapterList;
    private Context context;
    /**
     * Read by BatchOrderCallback and DownloadClickListener2 to build the order URL and local file
     * paths.
     */
    String bookId;
    /**
     * Total chapterSize of the current selection, recomputed by updateStartState and compared with
     * free storage in checkStorage.
     */
    private long selectedSize;
    private CartoonDownloadDeleteView selector;
    private ArrayList<Integer> missingIds;
    private CartoonCallback listener;
    private View.OnClickListener startClickListener;

    public ChapterDownloadPanel(Context context, String bookId, CartoonDownloadDeleteView selector)
    {
        // The listener must exist before initView, because bindViews attaches it to the start
        // layout.
        this.startClickListener = new DownloadClickListener2(this);
        this.context = context;
        this.bookId = bookId;
        this.selector = selector;
        this.initView();
    }

    private void initView()
    {
        this.spacing = Util.dipToPixel2(this.context, 15);
        this.chapterList = new ArrayList<>();
        this.missingIds = new ArrayList<>();
        this.rootView = View.inflate(this.context, R.layout.cartoon_download_layout, null);
        this.bindViews();
    }

    private void bindViews()
    {
        this.gridView = ((GridView)this.rootView.findViewById(R.id.cartoon_download_gv));
        this.startText = ((TextView)this.rootView.findViewById(R.id.cartoon_download_start));
        this.sizeText = ((TextView)this.rootView.findViewById(R.id.cartoon_download_start_size));
        this.startLayout = ((LinearLayout)this.rootView.findViewById(R.id.cartoon_download_start_layout));
        this.startLayout.setOnClickListener(this.startClickListener);
        // Stays disabled until updateStartState sees at least one selected chapter.
        this.startLayout.setEnabled(false);
        this.gridView.setNumColumns(CartoonUtil.calcGridColumns(this.context));
        this.gridView.setHorizontalSpacing(this.spacing);
        this.gridView.setVerticalSpacing(this.spacing);
        this.gridView.setOnItemClickListener(new ItemClickHandler(this));
        // The adapter must exist before the setChapters call below, which hands the list to it.
        this.adapter = new DownloadChapterAdapter(this.context);
        this.adapter.setEditMode(true);
        this.adapter.setCheckable(false);
        this.gridView.setAdapter(this.adapter);
        // Starts with an empty list and drops any leftover selection, so the start area begins
        // disabled.
        this.setChapters(new ArrayList(), null);
        this.updateStartState();
    }

    public void onStateChanged(CartoonCallback listener)
    {
        this.listener = listener;
    }

    // Collects the ids of the chapters that are not in the selector's id list
    private void updateMissingIds()
    {
        this.missingIds.clear();
        // These ids come from the selector view, not from the chapter edit selection.
        ArrayList<Integer> chapterIdList = this.selector.getSelectedIds();
        int missCount = chapterIdList == null ? 0 : chapterIdList.size();
        int chapterCount = this.chapterList == null ? 0 : this.chapterList.size();

        // Nested scan; for chapters 1, 2, 3 and selector ids [2], missingIds becomes [1, 3].
        for(int index = 0; index < chapterCount; ++index)
        {
            ChapterInfo chapterInfo = this.chapterList.get(index);
            boolean isChoose = false;
            int chapterId;

            for(int j = 0; j < missCount; ++j)
            {
                chapterId = chapterIdList.get(j).intValue();

                if(chapterInfo.chapterId == chapterId)
                {
                    isChoose = true;
                    break;
                }
            }

            if(!isChoose)
            {
                this.missingIds.add(Integer.valueOf(chapterInfo.chapterId));
            }
        }
    }

    protected int getChapterCount()
    {
        return this.chapterList == null ? 0 : this.chapterList.size();
    }

    @Override
    protected void updateStartState()
    {
        // A selected id that the adapter does not hold still counts toward chapterCount but adds
        // no size.
        ArrayList<Integer> selected = CartoonSelectionManager.getSelection("Cartoon_Chapter_Edit");
        int chapterCount = selected == null ? 0 : selected.size();
        int totalCount = this.adapter.getCount();
        // Reset before summing, so an empty selection leaves 0 for checkStorage.
        this.selectedSize = 0L;

        if(chapterCount > 0)
        {
            // Example: selection [3, 5] with adapter chapters 3 of size 1000 and 5 of size 2000
            // gives selectedSize 3000, and the label is built from count 2 and the formatted size.
            for(int index1 = 0; index1 < chapterCount; ++index1)
            {
                Integer chapterId = selected.get(index1);

                for(int index2 = 0; index2 < totalCount; ++index2)
                {
                    ChapterInfo chapterInfo = this.adapter.getChapterAt(index2);

                    if(chapterInfo.chapterId == chapterId.intValue())
                    {
                        this.selectedSize += (long) chapterInfo.chapterSize;
                    }
                }
            }

            this.startLayout.setEnabled(true);
            this.startText.setEnabled(true);

            String sizeStr = CartoonUtil.formatFileSize(this.selectedSize);
            this.sizeText.setVisibility(View.VISIBLE);
            this.sizeText.setText(String.format(this.context.getString(R.string.chapter_start_download_size), new Object[]{Integer.valueOf(chapterCount), sizeStr}));
        }
        else
        {
            this.startLayout.setEnabled(false);
            this.startText.setEnabled(false);
            this.sizeText.setText("");
            this.sizeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDataChanged()
    {
        // Same refresh order as onChapterIdsChanged: missing ids first, then visible cells, then
        // the start area.
        this.updateMissingIds();
        this.refreshVisibleItems();
        this.updateStartState();
    }

    @Override
    protected void setChapters(List chapters, List list)
    {
        // A new chapter list makes the old picks stale, so the selection is dropped before the
        // adapter gets the list.
        CartoonSelectionManager.clearSelection("Cartoon_Chapter_Edit");
        this.chapterList = chapters;
        this.adapter.setChapters(this.chapterList);
        this.updateMissingIds();
    }

    @Override
    protected void onChapterEvent(BaseEditableView.ChapterEvent event)
    {
    }

    @Override
    protected void onChapterIdsChanged(ArrayList<Integer> ids)
    {
        this.updateMissingIds();
        this.refreshVisibleItems();
        this.updateStartState();
    }

    @Override
    protected void refreshVisibleItems()
    {
        // Only cells currently attached to the grid are rebound; each cell carries its ChapterInfo
        // as a tag under R.id.tag_key.
        int childCount = this.gridView.getChildCount();
        for(int index = 0; index < childCount; ++index)
        {
            View childView = this.gridView.getChildAt(index);

            if(childView instanceof CartoonDownloadView)
            {
                CartoonDownloadView downloadView = (CartoonDownloadView)childView;
                ChapterInfo chapterView = (ChapterInfo)downloadView.getTag(R.id.tag_key);
                // Rebinds with a null callback, whereas onDownloadProgress passes the event's
                // callback.
                this.adapter.bindChapterView(downloadView, chapterView, null);
            }
        }
    }

    public void startDownload()
    {
        // With no listener set through onStateChanged, the load is skipped silently, because the
        // thread reports only to that listener.
        if(this.listener == null)
        {
            return;
        }

        if(TextUtils.isEmpty(this.bookId))
        {
            APP.showToast(R.string.online_net_error_tip);
        }
        else
        {
            // showLoading draws the progress view only when no chapters are held yet.
            this.showLoading();
            // The options carry the book id; the thread runs apart from the UI thread and hands
            // its results to the listener.
            CartoonListThread.ListLoadOptions options = new CartoonListThread.ListLoadOptions(true, false, this.bookId);
            CartoonListThread thread = new CartoonListThread(options);
            thread.setCallback(this.listener);
            thread.start();
        }
    }

    @Override
    protected void showLoading()
    {
        // When chapters are already on screen, a reload keeps the grid visible instead of covering
        // it.
        if(this.chapterList == null || this.chapterList.size() < 1)
        {
            this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
            TextView loadingMsg = (TextView)this.rootView.findViewById(R.id.loading_anim_txt);
            ImageView loadIcon = (ImageView)this.rootView.findViewById(R.id.loading_anim_image);
            View progressBar = this.rootView.findViewById(R.id.loading_progress);
            // Hides any error icon and message left from an earlier failed load.
            loadingMsg.setVisibility(View.GONE);
            loadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showLoadError()
    {
        if(this.chapterList == null || this.chapterList.size() < 1)
        {
            ImageView loadIcon = (ImageView)this.rootView.findViewById(R.id.loading_anim_image);
            TextView loadingMsg = (TextView)this.rootView.findViewById(R.id.loading_anim_txt);
            this.rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            loadIcon.setVisibility(View.VISIBLE);
            loadIcon.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            String errorText = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(errorText);
            // Highlight the text after the first comma
            int commaIndex = errorText.indexOf(44);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
            // If the text has no comma, indexOf returns -1, so the span starts at 0 and colours
            // the whole message.
            builder.setSpan(colorSpan, commaIndex + 1, errorText.length(), 33);
            loadingMsg.setText(builder);
            loadingMsg.setVisibility(View.VISIBLE);
            // Tapping the message retries through startDownload.
            loadingMsg.setOnClickListener(new RetryClickListener(this));
            this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideLoading()
    {
        this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
    }

    @Override
    protected void onRecycle()
    {
    }

    public View getRootView()
    {
        return this.rootView;
    }

    void toggleChapter(ChapterInfo chapterView)
    {
        if(chapterView == null)
        {
            return;
        }

        // A chapter that already has a usable local file or URL can't be selected; isUrlValid is
        // checked only when prepareLocalFile returns false.
        boolean isLoaded = chapterView.prepareLocalFile() || chapterView.isUrlValid();

        if(!isLoaded)
        {
            // Each tap on an unloaded chapter flips its membership in the selection: a second tap
            // removes it.
            if(CartoonSelectionManager.containsSelection("Cartoon_Chapter_Edit", chapterView.chapterId))
            {
                CartoonSelectionManager.removeSelection("Cartoon_Chapter_Edit", Integer.valueOf(chapterView.chapterId));
            }
            else
            {
                CartoonSelectionManager.addSelection("Cartoon_Chapter_Edit", chapterView.chapterId);
            }

            this.refreshVisibleItems();
            this.updateStartState();
        }

    }

    @Override
    protected void onDownloadProgress(DownloadModule.CartoonLoadEvent event)
    {
        if(event != null)
        {
            // A null grid gives zero children, so events that arrive before the view exists are
            // ignored.
            int childCount = this.gridView == null ? 0 : this.gridView.getChildCount();

            for(int index = 0; index < childCount; ++index)
            {
                View childView = this.gridView.getChildAt(index);

                if(childView instanceof CartoonDownloadView)
                {
                    CartoonDownloadView downloadView = (CartoonDownloadView)childView;
                    ChapterInfo chapterInfo = (ChapterInfo)downloadView.getTag(R.id.tag_key);

                    // A match needs both the chapter id and the book id, and the loop stops at the
                    // first matching cell.
                    if(event.chapterId == chapterInfo.chapterId && chapterInfo.bookId.equals(event.bookId))
                    {
                        this.adapter.bindChapterView(downloadView, chapterInfo, event.callback);
                        break;
                    }
                }
            }
        }

    }

    void confirmDownload(String chapterList)
    {
        // checkStorage reads selectedSize from the last updateStartState, which runs after every
        // toggle.
        if(this.checkStorage())
        {
            CartoonSelectionManager.showNetworkPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert, new BatchOrderCallback(this, chapterList), new Boolean[]{Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(true)});
        }
    }

    private boolean checkStorage()
    {
        long afterSize = SDCARD.getFreeSpace();
        // selectedSize covers every selected chapter, including those DownloadClickListener2
        // leaves out as already loaded; a value above the free space shows a dialog and stops the
        // download.
        if(this.selectedSize > afterSize)
        {
            APP.showDialog_OK(this.context.getString(R.string.tanks_tip), this.context.getString(R.string.storage_not_min_freeSpcae), null, true);
            return false;
        }

        return true;
    }
}
