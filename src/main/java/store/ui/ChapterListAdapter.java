/*
 * Backs a RecyclerView chapter list whose rows are ChapterBean entries, each carrying its own view
 * type: a top spacer, an optional paging header, chapter items, or a loading/error row.
 * setChapters and setLoadError rebuild the row list and notify the view. createHolder builds a
 * view per type, and bindViewHolder fills it from the paging fields and the book and price types.
 * Clicks go through small listener classes back to the ChapterListener, so setListener and
 * setSizeProvider must be called before rows are shown or clicked.
 */
package store.ui;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TOP_SPACE = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_LOADING = 3;

    private Activity activity;
    private List<ChapterBean> chapters;
    private int itemHeight;
    private int headerHeight;
    private int contentHeight;
    private int loadingHeight;
    /**
     * When true, the loading row shows the error text with a retry; when false, it shows the
     * progress bar.
     */
    private boolean loadError = false;
    /**
     * Supplies the top spacer's height and must be set before a spacer holder is created.
     */
    private SizeProvider sizeProvider;
    /**
     * Read directly by the chapter click listener classes; only the retry listener checks it for
     * null.
     */
    ChapterListener listener;
    int pageSize;
    int totalCount;

    /**
     * Treated as 1-based: the header range starts at (currentPage - 1) * pageSize + 1.
     */
    int currentPage;
    private int priceType;
    private int bookType;

    public ChapterListAdapter(Activity activity) {
        this.activity = activity;
        chapters = new ArrayList<>();
        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        headerHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        contentHeight = Util.dipToPixel(APP.getAppContext(), 337);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            contentHeight += IMenu.MENU_HEAD_HEI;
        }
    }

    public void setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * The extra rows are inserted into the given list itself, so the caller's list is changed. A
     * header goes in at index 0 only when totalCount exceeds pageSize, then the spacer goes in
     * front of it. For example, pageSize 50 and totalCount 120 give spacer, header, then the
     * chapters, while totalCount 50 gives spacer then chapters.
     */
    public void setChapters(List<ChapterBean> chapters, int currentPage, int pageSize, int totalCount, int bookType, int priceType) {
        this.chapters = chapters;
        if (totalCount > pageSize) {
            ChapterBean headerItem = new ChapterBean();
            headerItem.type = TYPE_HEADER;
            this.chapters.add(0, headerItem);
        }

        ChapterBean placeHolderItem = new ChapterBean();
        placeHolderItem.type = TYPE_TOP_SPACE;
        this.chapters.add(0, placeHolderItem);

        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.bookType = bookType;
        this.priceType = priceType;
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with just the spacer and one loading row, for both true and false; the
     * flag only picks what that row shows when bound.
     */
    public void setLoadError(boolean error) {
        loadError = error;
        chapters.clear();
        ChapterBean loadItem = new ChapterBean();
        loadItem.type = TYPE_LOADING;
        chapters.add(loadItem);

        ChapterBean placeHolderItem = new ChapterBean();
        placeHolderItem.type = TYPE_TOP_SPACE;
        chapters.add(0, placeHolderItem);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * The view type is read from the row's own type field, so a chapter row is bound as an item
     * only when its type equals TYPE_ITEM (0).
     */
    protected int getItemType(int position) {
        return chapters.get(position).type;
    }

    /**
     * Any view type other than spacer, loading or header gets the chapter item layout. The spacer
     * is a bare FrameLayout sized by the SizeProvider.
     */
    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_TOP_SPACE) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeProvider.getItemHeight()));
        } else if (viewType == TYPE_LOADING) {
            view = View.inflate(parent.getContext(), R.layout.book_detail_loading_layout, null);
            // The loading row fills the parent's measured height less one item height; for
            // example, a 1200px parent and 150px items give 1050px.
            loadingHeight = parent.getMeasuredHeight() - itemHeight;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        } else if (viewType == TYPE_HEADER) {
            view = View.inflate(activity, R.layout.book_detail_chapter_header_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        } else {
            view = View.inflate(activity, R.layout.book_detail_chapter_item_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        }
        return RecyclerHolder.create(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The spacer type has no case and is left as created.
     */
    public void bindViewHolder(RecyclerHolder holder, int position) {
        final int itemType = getItemType(position);
        switch (itemType) {
            case TYPE_ITEM:
                ChapterBean chapter = chapters.get(position);
                TextView nameTv = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_name);
                TextView feeTv = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_free);
                nameTv.setText(chapter.mName);

                // The free tag is hidden for priced chapters and for book type 2 with price type 10
                boolean isVip = false;
                if (chapter.mPrice > 0) {
                    isVip = true;
                } else if (bookType == 2 && priceType == 10) {
                    isVip = true;
                }

                feeTv.setVisibility(isVip ? View.GONE : View.VISIBLE);
                // onItemClick receives only the view, so the chapter is attached to it as its tag.
                holder.itemView.setTag(chapter);
                holder.itemView.setOnClickListener(new ChapterItemClickListener(this));
                break;
            case TYPE_LOADING:
                View errorView = holder.itemView.findViewById(R.id.book_detail_chapter_load_error);
                View progressBar = holder.itemView.findViewById(R.id.loading_progress);
                if (loadError) {
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);

                    TextView loadErrorTv = (TextView) holder.itemView.findViewById(R.id.net_error_tv);
                    String errorText = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder builder = new SpannableStringBuilder(errorText);
                    // Colours the text after the first full-width comma. If there is none, indexOf
                    // gives -1, the span starts at 0 and the whole text is coloured.
                    builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.md_text_color)), errorText.indexOf('，') + 1, errorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    loadErrorTv.setText(builder);
                    loadErrorTv.setOnClickListener(new RetryClickListener4(this));
                } else {
                    errorView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_HEADER:
                TextView headerNameTv = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_name);
                TextView headerDivisionTv = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_division_text);
                View headerDivisionView = holder.itemView.findViewById(R.id.book_detail_chapter_header_division);
                int end;
                // end is the smaller of currentPage * pageSize and totalCount; for example, page 3
                // of size 50 with 120 chapters shows 101 to 120.
                if (currentPage * pageSize > totalCount) {
                    end = totalCount;
                } else {
                    end = currentPage * pageSize;
                }
                // Book type 2 uses the cartoon wording for both header strings, and any other type
                // uses the chapter wording.
                if (bookType == 2) {
                    headerNameTv.setText(String.format(APP.getString(R.string.book_detail_tab_cartoon_header), totalCount));

                    headerDivisionTv.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), currentPage * pageSize - pageSize + 1, end));
                } else {
                    headerNameTv.setText(String.format(APP.getString(R.string.book_detail_tab_chapter_header), totalCount));
                    headerDivisionTv.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), currentPage * pageSize - pageSize + 1, end));
                }

                // Tapping the range passes the current paging values to the listener's
                // onMoreClick.
                headerDivisionView.setOnClickListener(new ChapterHeaderClickListener(this));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Receives row clicks, header range clicks with paging values, and retry requests made after
     * setLoadError(false).
     */
    public interface ChapterListener {
        void onItemClick(View v);
        void onMoreClick(int totalCount, int pageSize, int pageNum);
        void onRetry();
    }

    /**
     * Only getItemHeight is used here, for the spacer row.
     */
    public interface SizeProvider {
        int getItemHeight();
        int getHeaderHeight();
    }
}
