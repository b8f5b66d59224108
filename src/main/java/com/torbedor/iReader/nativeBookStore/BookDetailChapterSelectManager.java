/*
 * Shows a modal dialog that lists a book's chapters in ranges of pageSize chapters, one row per
 * range, and reports the tapped range to a listener. create copies the arguments into fields and
 * calls showDialog. showDialog builds the dialog and the list, then posts the actual data load so
 * it runs after the dialog is shown. The inner adapter is a non-static class, so it reads the
 * outer dialog and bookList, and it keeps its own copies of the counts.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

public class BookDetailChapterSelectManager {
    public ChapterSelectListener listener;
    public int                   totalChapters;
    public int                   pageSize;
    public int                   selectedChapter;
    public ZyBaseDialog           dialog;
    public RecyclerView          bookList;
    public BookDetailChapterSelectAdapger adapter;
    public int                            contentType;

    /**
     * The listener must be set before showDialog, because showDialog copies it into the adapter at
     * once, while the counts are only read later by the posted update.
     */
    public static BookDetailChapterSelectManager create(Context context,
                                                        ChapterSelectListener listener, int type, int total, int pageSize, int selectedChapter) {
        BookDetailChapterSelectManager selectManager = new BookDetailChapterSelectManager();
        selectManager.setListener(listener);
        selectManager.totalChapters = total;
        selectManager.pageSize = pageSize;
        selectManager.selectedChapter = selectedChapter;
        selectManager.contentType = type;
        selectManager.showDialog(context);
        return selectManager;
    }

    private void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int chapterIndex);
    }

    public void showDialog(Context context) {
        dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);

        View view = LayoutInflater.from(context).inflate(R.layout.book_detail_chapter_select_layout, null);
        // The width is the display width minus 50dp and the height is three fifths of the display
        // height, so a 1920-pixel-tall display gives a 1152-pixel-tall dialog.
        dialog.setSize(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50), DeviceInfor.DisplayHeight() * 3 / 5);
        dialog.setContentView(view);
        bookList = view.findViewById(R.id.book_detail_chapter_select_recyclerview);
        bookList.setLayoutManager(new ExceptionLinearLayoutManager(APP.getCurrActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BookDetailChapterSelectAdapger();
        adapter.listener = listener;
        bookList.setAdapter(adapter);
        dialog.show();
        // Until this posted call runs, the adapter's pageSize is still 0, so getItemCount reports
        // no rows.
        bookList.post(new Runnable() {
            @Override
            public void run() {
                adapter.update(contentType, totalChapters, pageSize, selectedChapter);
            }
        });
    }

    public class BookDetailChapterSelectAdapger extends RecyclerView.Adapter<BaseRVHolder> {
        public int             totalChapters;
        public int             pageSize;
        public int             selectedChapter;
        public int             contentType;
        public ChapterSelectListener listener;

        /**
         * selectedChapter is a 1-based range index, not a chapter number: it is compared with
         * position + 1 when binding and turned into a 0-based position for the scroll.
         */
        public void update(int type, int totalChapters, int pageSize, int selectedChapter) {
            this.totalChapters = totalChapters;
            this.pageSize = pageSize;
            this.selectedChapter = selectedChapter;
            contentType = type;
            this.notifyDataSetChanged();
            //滚动到选中的页
            bookList.scrollToPosition(selectedChapter - 1);
        }

        @Override
        public int getItemCount() {
            if (pageSize != 0) {
                // The last, partial range counts as a full row: 95 chapters with pageSize 20 gives
                // ceil(4.75) = 5 rows.
                return (int) Math.ceil(totalChapters / (double) pageSize);
            }
            return 0;
        }

        @NonNull
        @Override
        public BaseRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(APP.getCurrActivity(), R.layout.book_detail_chapter_select_item, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, APP.getCurrActivity().getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height));
            view.setLayoutParams(layoutParams);
            return BaseRVHolder.create(APP.getCurrActivity(), view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRVHolder holder, final int position) {
            TextView textView = holder.itemView.findViewById(R.id.book_detail_chapter_select_name);
            ImageView imageView = holder.itemView.findViewById(R.id.book_detail_chapter_select_img);
            // For position 4 with pageSize 20 and 95 chapters, from is 81 and to is 100, which is
            // then clamped to 95.
            int from = position * pageSize + 1;
            int to = (position + 1) * pageSize;
            if (to > totalChapters) {
                to = totalChapters;
            }
            //类型 2 按漫画章节显示
            if (contentType == 2) {
                textView.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), from, to));
            } else {
                textView.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), from, to));
            }
            if ((position + 1) == selectedChapter) {
                // INVISIBLE rather than GONE keeps the marker's space, so the rows keep the same
                // layout.
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, and the listener gets the
                    // same 1-based range index that selectedChapter uses.
                    dialog.dismiss();
                    listener.onChapterSelected(position + 1);
                }
            });
        }
    }
}
