/*
 * Lays out one page of a book's chapter list on the detail screen from a single list of
 * ChapterBean rows, where each row's type field picks its view. setChapters prepends a top spacer
 * and, when there is more than one page, a header with the total and the current page range.
 * showLoading replaces everything with a spacer and one loading-or-error row. Chapter, range and
 * retry clicks go to an OnChapterClickListener. Spacer height comes from a HeightProvider, which
 * must be set before a spacer row is created.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class BookDetailChapterAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TOP_SPACER = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_LOADING = 3;
    public List<ChapterBean> chapters;
    public Activity activity;
    public OnChapterClickListener listener;
    /**
     * Chapters per page. Together with currentPage and totalCount it gives the header's range.
     */
    public int pageSize;
    public int totalCount;
    public int currentPage;
    public int bookType;
    /**
     * Subtracted from the parent's height to size the loading row.
     */
    public int itemHeight;
    public int mode;
    public HeightProvider heightProvider;
    /**
     * 数据加载失败
     */
    public boolean loadFailed = false;
    /**
     * Height of header and chapter rows, read from the same dimension as itemHeight.
     */
    public int rowHeight;
    public int loadingHeight;
    /**
     * 337 dp converted to pixels, plus the menu header height from KitKat on.
     */
    public int topOffset;

    public BookDetailChapterAdapter(Activity context) {
        this.activity = context;
        chapters = new ArrayList<>();
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        rowHeight = context.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        topOffset = Util.dipToPixel(APP.getAppContext(), 337);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topOffset += IMenu.MENU_HEAD_HEI;
        }
    }

    public int getItemCount() {
        return chapters.size();
    }

    public int getItemViewType(int position) {
        return getItemType(position);
    }


    public void setHeightProvider(HeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TOP_SPACER) {
            view = new FrameLayout(parent.getContext());
            // heightProvider must already be set here, or this call fails.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightProvider.getTopSpacerHeight()));
        } else if (viewType == TYPE_LOADING) {
            view = View.inflate(parent.getContext(), R.layout.book_detail_loading_layout, null);
            // The loading row fills the parent's measured height minus one row. For example, a
            // 1200 px parent with 120 px rows gives 1080 px, which is also kept in loadingHeight.
            loadingHeight = parent.getMeasuredHeight() - itemHeight;
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, loadingHeight));
        } else if (viewType == TYPE_HEADER) {
            view = View.inflate(activity, R.layout.book_detail_chapter_header_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, rowHeight));
        } else {
            view = View.inflate(activity, R.layout.book_detail_chapter_item_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, rowHeight));
        }
        return BaseRVHolder.create(activity, view);
    }

    public int getItemType(int position) {
        // The row type is read from the bean itself, so every entry needs one of the TYPE_
        // constants.
        return chapters.get(position).type;
    }

    public void setListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * This keeps and inserts into the caller's list. With totalCount 120 and pageSize 50, the
     * header goes to index 0 and then the spacer in front of it, giving spacer, header, chapters.
     * With totalCount 40, only the spacer is added.
     */
    public void setChapters(List<ChapterBean> chapters, int currentPage, int pageSize, int totalCount, int bookType, int mode) {
        this.chapters = chapters;
        if (totalCount > pageSize) {
            ChapterBean header = new ChapterBean();
            header.type = TYPE_HEADER;
            this.chapters.add(0, header);
        }
        ChapterBean spacer = new ChapterBean();
        spacer.type = TYPE_TOP_SPACER;
        this.chapters.add(0, spacer);

        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.bookType = bookType;
        this.mode = mode;
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly two rows, the spacer then the loading row. isError decides at bind time
     * whether that row shows progress or the retry message.
     */
    public void showLoading(boolean isError) {
        this.loadFailed = isError;
        chapters.clear();
        ChapterBean chapterBean = new ChapterBean();
        chapterBean.type = TYPE_LOADING;
        chapters.add(chapterBean);

        ChapterBean topSpacer = new ChapterBean();
        topSpacer.type = TYPE_TOP_SPACER;
        chapters.add(0, topSpacer);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(final BaseRVHolder holder, final int position) {
        int type = getItemType(position);
        if (type == TYPE_ITEM) {
            ChapterBean chapter = chapters.get(position);
            TextView name = holder.itemView.findViewById(R.id.book_detail_chapter_item_name);
            TextView free = holder.itemView.findViewById(R.id.book_detail_chapter_item_free);
            name.setText(chapter.mName);
            // The free label shows when the price is 0 or less, except for bookType 2 in mode 10,
            // where it is always hidden.
            boolean isFree = !(chapter.mPrice > 0 || (bookType == 2 && mode == 10));
            free.setVisibility(isFree ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(chapter);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onChapterClick(v);
                }
            });
        } else if (type == TYPE_HEADER) {
            final TextView title = holder.itemView.findViewById(R.id.book_detail_chapter_header_name);
            final TextView divisionText = holder.itemView.findViewById(R.id.book_detail_chapter_header_division_text);
            final View divisionBlock = holder.itemView.findViewById(R.id.book_detail_chapter_header_division);

            // The current page's range is clipped to the total. Page 3 of size 50 with 120
            // chapters shows 101 to 120, and page 2 shows 51 to 100.
            int end = (currentPage * pageSize <= totalCount) ? currentPage * pageSize : totalCount;
            if (bookType == 2) {
                // totalCount both selects the plural form and fills the format argument.
                title.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_header, totalCount, totalCount));
                divisionText.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), (currentPage * pageSize - pageSize + 1), end));
            } else {
                title.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, totalCount, totalCount));
                divisionText.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), (currentPage * pageSize - pageSize + 1), end));
            }
            divisionBlock.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onDivisionClick(totalCount, pageSize, currentPage);
                }
            });

        } else if (type == TYPE_LOADING) {
            View errorLayout = holder.itemView.findViewById(R.id.book_detail_chapter_load_error);
            View loading = holder.itemView.findViewById(R.id.loading_progress);
            if (loadFailed) {
                loading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                TextView tvRetry = holder.itemView.findViewById(R.id.net_error_tv);
                String retryStr = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(retryStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.md_text_color));
                // Colours the text from just after the first full-width comma to the end. With no
                // such comma, indexOf gives -1, so the start is 0 and the whole string is
                // coloured.
                spannableString.setSpan(foregroundColorSpan, retryStr.indexOf('，') + 1, retryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRetry.setText(spannableString);
                tvRetry.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Without a listener the tap does nothing. Otherwise the list switches
                        // back to the progress row before the listener is told.
                        if (listener != null) {
                            showLoading(false);
                            listener.onRetryClick();
                        }
                    }
                });
            } else {
                errorLayout.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
            }
        }
    }


    public interface OnChapterClickListener {
        public void onChapterClick(View v);

        public void onDivisionClick(int total, int pageSize, int currentPage);

        public void onRetryClick();
    }

    public interface HeightProvider {
        public int getFooterHeight();

        public int getTopSpacerHeight();
    }
}
