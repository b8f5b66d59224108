/*
 * Shows a book's chapters in a grid where the user picks chapters that are neither downloaded nor
 * downloading. It totals their sizes in a bottom bar and, when the start bar is tapped, passes the
 * ids that have no local copy to a batch-order page. The selection lives in CartoonSelectionUtils
 * under the key "Cartoon_Chapter_Edit", so it is shared state that both setData and a confirmed
 * download clear. Catalog loading goes to CatalogLoader with the listener given to
 * setLoadListener, and the loading and error overlays appear only while the chapter list is empty.
 * Download progress arrives through updateProgress and is applied only to grid cells currently on
 * screen.
 */
package cartoon;

import aa.BookOpener;
import catalog.CatalogLoader;
import catalog.ChapterInfo;
import catalog.LoadListener;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import download.DownloadInfo;
import ba.DownloadManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class CartoonDownloadPanel extends CartoonPanelBase
{
    public View             panelView;
    public Context          context;

    public int              spacing;
    
    public List<ChapterInfo> chapters;
    /**
     * Ids of the chapters in the current list that the page does not report as downloaded;
     * computeMissingIds rebuilds it from scratch each time.
     */
    public ArrayList<Integer> missingIds;
    
    public String           bookId;
    
    public GridView         gridView;
    public LinearLayout     startLayout;
    public TextView         sizeText;
    public TextView         startButton;
    /**
     * Sum of the sizes of the selected chapters, recomputed by updateBottomState.
     * checkStorageSpace compares it with free space, so it must be current before confirmDownload
     * runs.
     */
    public long             selectedBytes;

    public CartoonDownloadAdapter adapter;
    
    public CartoonDownloadPage page;
    
    public LoadListener     loadListener;

    /**
     * page is assigned before init because initViews ends in setData, which calls
     * computeMissingIds and reads page.getDownloadedIds().
     */
    public CartoonDownloadPanel(Context context, String bookId, CartoonDownloadPage page) 
    {
        this.context = context;
        this.bookId = bookId;
        this.page = page;
        init();
    }
    
    
    private void initViews() {
        gridView = (GridView)panelView.findViewById(R.id.cartoon_download_gv);
        startButton = (TextView)panelView.findViewById(R.id.cartoon_download_start);
        sizeText = (TextView)panelView.findViewById(R.id.cartoon_download_start_size);
        startLayout = (LinearLayout)panelView.findViewById(R.id.cartoon_download_start_layout);
        startLayout.setOnClickListener(startClickListener);
        // The start bar stays disabled until updateBottomState finds at least one selected
        // chapter.
        startLayout.setEnabled(false);
        
        gridView.setNumColumns(BookOpener.getColumnCount(context));
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Taps go through toggleChapter, which ignores chapters that are already
                // downloaded or downloading.
                ChapterInfo info = adapter.getItem(position);
                toggleChapter(info);
            }
        });
        adapter = new CartoonDownloadAdapter(context);
        adapter.setEditMode(true);
        adapter.setShowSelection(false);
        gridView.setAdapter(adapter);
        // Starting with an empty list also clears any selection left under the shared key.
        setData(new ArrayList(), null);
        updateBottomState();
        
    }

    private void init() {
        // This must be computed before initViews, which applies it as the grid's horizontal and
        // vertical spacing.
        spacing = Util.dipToPixel2(context, 15);
        
        chapters = new ArrayList<ChapterInfo>();
        missingIds = new ArrayList<Integer>();
        panelView = View.inflate(context, R.layout.cartoon_download_layout, null);
        
        initViews();
    }
    
    private void computeMissingIds() {
        // Nested scan: for chapters 1, 2, 3 with downloaded ids [2], missingIds becomes [1, 3]. A
        // null downloaded list counts as nothing downloaded, so every chapter is then missing.
        missingIds.clear();
        ArrayList<Integer> downloadedIds = page.getDownloadedIds();
        int count1 = downloadedIds==null?0:downloadedIds.size();
        int count2 = chapters==null?0:chapters.size();
        
        for(int i=0; i<count2; i++){
            ChapterInfo info = chapters.get(i);
            
            boolean isMissing = true;
            for(int j=0; j<count1; j++){
                int chapterId = downloadedIds.get(j);
                
                if(info.chapterId == chapterId){
                    isMissing = false;
                    break;
                }
            }
            
            if(isMissing){
                missingIds.add(info.chapterId);
            }
        }
        
        
    }
    
    
    @Override
    public void updateItemViews() {
        // Only cells currently attached to the grid are rebound, using the chapter stored in each
        // view's tag and no progress info; off-screen rows are not touched here.
        int childCount = gridView.getChildCount();
        for(int i=0; i<childCount; i++){
            View view = gridView.getChildAt(i);
            
            if(view instanceof CartoonDownloadView){
                CartoonDownloadView downloadView = (CartoonDownloadView)view;
                ChapterInfo chapter = (ChapterInfo) downloadView.getTag(R.id.tag_key);
                adapter.bindItem(downloadView, chapter, null);
            }
            
        }
    }
    
    public void loadCatalog(){
        // Without a listener nothing could receive the catalog, so the call does nothing.
        if(this.loadListener==null){
            return;
        }
        
        if(TextUtils.isEmpty(bookId)){
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        
        // The spinner appears only if no chapters are shown yet, and the loaded catalog is
        // delivered to loadListener.
        showLoading();
        CatalogLoader.LoadParams params = new CatalogLoader.LoadParams(true, false, bookId);
        CatalogLoader catalogLoader = new CatalogLoader(params);
        catalogLoader.setLoadListener(this.loadListener);
        catalogLoader.start();
    }
    
    public int getChapterCount(){
        return chapters==null?0:chapters.size();
    }
    
    @Override
    public void showLoading(){
        // The overlay only covers an empty grid, so a reload over an existing list keeps the list
        // visible.
        if(chapters==null || chapters.size()<1){
            panelView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
            TextView txt = (TextView)panelView.findViewById(R.id.loading_anim_txt);
            ImageView image = (ImageView)panelView.findViewById(R.id.loading_anim_image);
            View progress = panelView.findViewById(R.id.loading_progress);

            txt.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void showError(){
        if(chapters==null || chapters.size()<1){
            ImageView image = (ImageView) panelView.findViewById(R.id.loading_anim_image);
            TextView txt = (TextView) panelView.findViewById(R.id.loading_anim_txt);
            View view = panelView.findViewById(R.id.loading_progress);

            view.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            String s = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            // Colors everything after the first comma: for "Load failed,tap to retry" the span
            // starts just past the comma. With no comma, indexOf gives -1, so the span starts at 0
            // and covers the whole text.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), s.indexOf(',') + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(builder);
            txt.setVisibility(View.VISIBLE);
            // Tapping the error text retries the same catalog load.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    loadCatalog();
                }
            });
            
            panelView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
        }
    }

    public View getPanelView() {
        return panelView;
    }


    @Override
    public void refresh() {
        // Missing ids are recomputed first, then visible cells are rebound and the bottom bar is
        // recounted.
        computeMissingIds();
        updateItemViews();
        updateBottomState();
    }

    @Override
    public void onPanelHidden() {
    }
    
    private void toggleChapter(ChapterInfo chapter){
        if(chapter == null)
            return;
        
        // Chapters already downloaded or in progress can't be selected; tapping them changes
        // nothing.
        if (chapter.isDownloaded() || chapter.isDownloading())
        {
            return;
        } else
        {
            if(CartoonSelectionUtils.isSelected("Cartoon_Chapter_Edit", chapter.chapterId)){
                CartoonSelectionUtils.removeSelected("Cartoon_Chapter_Edit", Integer.valueOf(chapter.chapterId));
            }else{
                CartoonSelectionUtils.addSelected("Cartoon_Chapter_Edit", chapter.chapterId);
            }

            // Rebinding the visible cells shows the new selection, and updateBottomState refreshes
            // the count, the size text and selectedBytes.
            updateItemViews();
            updateBottomState();
        }
    }

    
    public void setLoadListener(LoadListener loadListener)
    {
        this.loadListener = loadListener;
    }
    
    public View.OnClickListener startClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Selected ids that DownloadManager already has, or whose chapter file already exists,
            // are skipped; the rest are joined with commas.
            ArrayList<Integer> selectedIds = CartoonSelectionUtils.getSelectedIds("Cartoon_Chapter_Edit");
            int count = selectedIds==null?0:selectedIds.size();
            
            if(v == startLayout){
                StringBuilder sb = new StringBuilder();
                for(int i=0; i<count; i++){
                    Integer chapterId = selectedIds.get(i);
                    boolean isRaw = DownloadManager.getInstance().hasChapter(bookId, chapterId);
                    String path;
                    if(!isRaw){
                        path = PATH.getChapterFilePath(bookId, String.valueOf(chapterId));
                        isRaw = FILE.isExist(path);
                    }
                    
                    if(isRaw)
                        continue;
                    
                    sb.append(chapterId).append(",");
                }
                
                // Drops the trailing comma: selecting 5, 7 and 9 with 7 already on disk builds
                // "5,9," and sends "5,9".
                int length = sb.length();
                if(length > 0)
                    sb.deleteCharAt(length-1);
                
                confirmDownload(sb.toString());
            }
            
            // Runs for any clicked view, so the bar and cells are refreshed even when
            // confirmDownload returned early.
            CartoonDownloadPanel.this.updateBottomState();
            CartoonDownloadPanel.this.updateItemViews();
        }
    };

    @Override
    public void setData(List data, List extraData)
    {
        // New data always resets the shared selection, so ids from an earlier list don't carry
        // over.
        CartoonSelectionUtils.clearSelected("Cartoon_Chapter_Edit");
        chapters = data;
        adapter.setChapters(data);
        computeMissingIds();
    }


    @Override
    public void setMode(Mode mode) {
        
    }

    @Override
    public void updateSelection(ArrayList<Integer> ids)
    {
        // Runs the same sequence as refresh, reading the selection from CartoonSelectionUtils
        // inside updateBottomState.
        computeMissingIds();
        updateItemViews();
        updateBottomState();
    }


    @Override
    public void hideLoading()
    {
        // Hides the overlay whatever the chapter count.
        panelView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
    }

    @Override
    public void updateProgress(DownloadInfo info)
    {
        if(info == null)
            return;
        
        int childCount = gridView==null?0:gridView.getChildCount();
        
        for(int i=0; i<childCount; i++){
            View view = gridView.getChildAt(i);
            if(view instanceof CartoonDownloadView){
                CartoonDownloadView downloadView = (CartoonDownloadView)view;
                ChapterInfo child = (ChapterInfo) downloadView.getTag(R.id.tag_key);
                // Matches on both chapter id and book id and rebinds only the first matching
                // visible cell with the reported state; a chapter that is off screen gets no
                // update here.
                if(info.chapterId == child.chapterId && child.bookId.equals(info.bookId)){
                    adapter.bindItem(downloadView, child, info.state);
                    return;
                }
            }
        }
    }


    @Override
    public void updateBottomState()
    {
        ArrayList<Integer> selectedIds = CartoonSelectionUtils.getSelectedIds("Cartoon_Chapter_Edit");
        int count1 = selectedIds==null?0:selectedIds.size();
        int count2 = adapter.getCount();
        selectedBytes = 0;
        
        // Example: a selection of [3, 4] with sizes 1000 and 2500 gives selectedBytes 3500. A
        // selected id that is absent from the adapter adds nothing but is still counted in count1,
        // the number shown to the user.
        if(count1 > 0){
            for(int i=0; i<count1; i++){
                Integer chapterId = selectedIds.get(i);
                
                for(int j=0; j<count2; j++){
                    ChapterInfo info = adapter.getItem(j);
                    if(info.chapterId == chapterId){
                        selectedBytes += info.size;
                    }
                }
            }
            
            startLayout.setEnabled(true);
            startButton.setEnabled(true);
            String size = BookOpener.formatSize(selectedBytes);
            sizeText.setVisibility(View.VISIBLE);
            // The label gets the number of selected ids and the formatted byte total.
            sizeText.setText(String.format(context.getString(R.string.chapter_start_download_size), count1, size));
        }else{
            // With nothing selected, selectedBytes stays 0, the bar is disabled and its size text
            // is hidden.
            startLayout.setEnabled(false);
            startButton.setEnabled(false);
            sizeText.setText("");
            sizeText.setVisibility(View.GONE);
        }
    }
    
    /**
     * chapters is the comma-joined id list built by the start listener. The storage check relies
     * on selectedBytes from the last updateBottomState.
     */
    private void confirmDownload(final String chapters){
        // 空间不够时，给予提示并返回
        if (!checkStorageSpace())
            return;
        
        CartoonSelectionUtils.ConfirmCallback callback = new CartoonSelectionUtils.ConfirmCallback()
        {
            
            @Override
            public void onMobileNetwork()
            {
                // On a mobile network only a toast is shown; nothing is opened.
                APP.showToast(R.string.cartoon_download_network_prompt);
            }
            
            @Override
            public void onDismiss()
            {
                
            }
            
            @Override
            public void onConfirm()
            {
                // Confirm and continue both clear the selection, refresh the bar and open the
                // batch-order page with the book id and chapter ids appended before the common
                // parameters are added.
                CartoonSelectionUtils.clearSelected("Cartoon_Chapter_Edit");
                updateBottomState();
                BookOpener.openUrl(URL.appendCommonParams(URL.ORDER_BATCH_URL + "&bid=" + bookId + "&chapters=" + chapters));
            }
            
            @Override
            public void onContinue()
            {
                CartoonSelectionUtils.clearSelected("Cartoon_Chapter_Edit");
                updateBottomState();
                BookOpener.openUrl(URL.appendCommonParams(URL.ORDER_BATCH_URL + "&bid=" + bookId + "&chapters=" + chapters));
            }

            @Override
            public void onCancel()
            {
                
            }
        };
        // The dialog uses the current activity and texts from the string array; the callback
        // decides what happens next.
        CartoonSelectionUtils.showConfirmDialog(APP.getCurrActivity(), R.array.cartoon_download_net_alert, callback, new Boolean[]{false, false, true});
    }
    
    /**
     * 检验剩余空间
     */
    private boolean checkStorageSpace()
    {
        // 剩余空间
        long freeSize = SDCARD.getFreeSpace();
        
        // Example: 3500 selected bytes against 2000 free bytes shows the dialog and returns false,
        // so no confirmation appears.
        if (selectedBytes > freeSize)
        {
            APP.showDialog_OK(context.getString(R.string.tanks_tip), context.getString(R.string.storage_not_min_freeSpcae), null, true);
            return false;
        } else
        {
            return true;
        }
    }
    
}
