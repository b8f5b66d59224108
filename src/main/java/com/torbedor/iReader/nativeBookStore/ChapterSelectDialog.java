/*
 * Shows a dialog that lists a book's chapters in ranges of chaptersPerPage, one row per range, and
 * reports the tapped row to a listener. show() stores the listener and counts, then calls
 * initDialog, which builds the dialog and its adapter and passes the listener to the adapter. The
 * counts reach the adapter only through updateData, which is posted to the RecyclerView after the
 * dialog is shown. Tapping a row dismisses the dialog and sends the 1-based row number to the
 * listener.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

import store.ui.RecyclerHolder;

public class ChapterSelectDialog{
    ZyBaseDialog dialog;
    ChapterAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The listener must be set before initDialog runs, because initDialog copies it into the
     * adapter when it creates the adapter. A listener set later would not reach the rows.
     */
    public static ChapterSelectDialog show(Context context, ChapterSelectListener listener, int type, int totalChapter, int chaptersPerPage, int currentChapter) {
        ChapterSelectDialog dialog = new ChapterSelectDialog();
        dialog.setListener(listener);
        dialog.totalChapters= totalChapter;
        dialog.chaptersPerPage = chaptersPerPage;
        dialog.currentChapter = currentChapter;
        dialog.type = type;
        dialog.initDialog(context);
        return dialog;
    }

    public ChapterSelectListener listener;
    private void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * currentChapter is used as a 1-based row number, not a chapter number: bindItem compares it
     * with position + 1, and updateData scrolls to currentChapter - 1.
     */
    int type, totalChapters, chaptersPerPage, currentChapter;
    public void initDialog(Context context) {
        dialog = new ZyBaseDialog(context,R.style.DialogYesDimEnabled);
        View view = LayoutInflater.from(context).inflate(R.layout.book_detail_chapter_select_layout,null);
        // The dialog width is the display width minus 50dp, and its height is three fifths of the
        // display height.
        dialog.setSize(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50), DeviceInfor.DisplayHeight() * 3 / 5);
        dialog.setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.book_detail_chapter_select_recyclerview);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(APP.getCurrActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ChapterAdapter();
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);
        dialog.show();
        // Until this posted task runs, the adapter's counts are all zero, so getItemCount returns
        // 0 and the list starts empty.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateData(type, totalChapters, chaptersPerPage, currentChapter);
            }
        });
    }

    public class ChapterAdapter extends RecyclerView.Adapter{
        public ChapterSelectListener listener;
        private int totalChapters, chaptersPerPage, currentChapter, type;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RecyclerHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void updateData(int type, int totalChapters, int chaptersPerPage, int currentChapter){
            this.totalChapters= totalChapters;
            this.chaptersPerPage = chaptersPerPage;
            this.currentChapter = currentChapter;
            this.type = type;
            notifyDataSetChanged();
            // Adapter positions start at 0, so the 1-based currentChapter is reduced by one to
            // find the row to scroll to.
            recyclerView.scrollToPosition(currentChapter - 1);
        }

        public RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View currentView = View.inflate(APP.getCurrActivity(), R.layout.book_detail_chapter_select_item, null);
            currentView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    APP.getCurrActivity().getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height)));
            return RecyclerHolder.create(APP.getCurrActivity(), currentView);
        }

        public void bindItem(RecyclerHolder viewHolder,final int position){
            TextView name = (TextView) viewHolder.itemView.findViewById(R.id.book_detail_chapter_select_name);
            ImageView img = (ImageView) viewHolder.itemView.findViewById(R.id.book_detail_chapter_select_img);
            // For example, with chaptersPerPage 50 and totalChapters 120, position 2 gives start
            // 101 and end 150. The end is then clamped to 120.
            int start = position * chaptersPerPage + 1;
            int end =  (position + 1) * chaptersPerPage ;
            if(end > totalChapters){
                end = totalChapters;
            }
            // A type of 2 uses the cartoon label format, and every other type uses the book
            // format. Both formats receive start and end.
            if (type == 2) {
                name.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), start, end));
            } else {
                name.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), start, end));
            }
            if(position + 1 == currentChapter){
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the callback, and the callback receives the
                    // 1-based row number, not the first chapter of that row.
                    dialog.dismiss();
                    listener.onChapterSelected(position + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is rounded up so a partial last range still gets a row; for example,
            // 120 chapters at 50 per page gives 3 rows. A chaptersPerPage of zero gives no rows.
            if(chaptersPerPage != 0) {
                return (int) Math.ceil((double)totalChapters / (double)chaptersPerPage);
            }
            return 0;
        }
    }


    /**
     * index is the 1-based row number from bindItem, that is, position + 1.
     */
    public interface ChapterSelectListener {
        void onChapterSelected(int index);
    }
}
