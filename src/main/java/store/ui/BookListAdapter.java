/*
 * RecyclerView adapter that lists BookItemBean rows as CommonItemView cards, followed by one
 * load-more footer row. Book rows take their data on bind. Each cover comes from the image cache,
 * or else from an asynchronous request answered by BookCoverLoadListener. The footer drives
 * paging: binding it while loading is false starts the progress bar and calls
 * LoadMoreListener.onLoadStart. Binding it while loading is true shows a retry text, and a click
 * on that text calls onRetry. Callers feed rows through setBooks or appendBooks, add or drop the
 * footer with setFooterEnabled, and switch the footer mode with setLoading.
 */
package store.ui;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.BuildConfig;
import com.torbedor.read.R;
import util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = 2;

    private static final int TYPE_BOOK = 1;

    /**
     * Book rows, which come before the footer. setBooks may set this to null, and then only the
     * footer row is counted.
     */
    private List<BookItemBean> books;

    private LoadMoreListener listener;

    /**
     * Lookup handed unchanged to every CommonItemView on bind.
     */
    private Map<Integer, CommonItemBean>  commonItemBeanMap;

    private boolean footerEnabled = true;

    /**
     * When true, the next footer bind shows the retry text instead of starting a load, and then
     * sets this back to false.
     */
    private boolean loading = false;

    /**
     * Number of footer rows. setFooterEnabled keeps it at 0 or 1, and getItemCount adds it to the
     * book count.
     */
    private int footerCount = 1;

    public BookListAdapter(LoadMoreListener listener, Map<Integer, CommonItemBean> itemBeanMap) {
        this.books = new ArrayList<>();
        this.listener = listener;
        this.commonItemBeanMap = itemBeanMap;
    }

    @Override public int getItemCount() {
        // Example: 20 books with the footer enabled give 21 rows, and the footer sits at position
        // 20.
        return books == null ? footerCount : books.size() + footerCount;
    }

    @Override public int getItemViewType(int position) {
        // With a null list the only row is the footer. Otherwise position 0 is always a book row,
        // so an empty list shows no footer row even though getItemCount reports one.
        if (books == null || (position == books.size() && position != 0)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_BOOK;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Each root view is tagged under more_list_position_type, with 1 for the footer and 2 for
        // a book row.
        if (viewType == TYPE_FOOTER) {
            View contentView =
                LayoutInflater.from(APP.getAppContext()).inflate(R.layout.load_more_layout_morelist, parent, false);
            contentView.setTag(R.id.more_list_position_type, 1);
            holder = new FooterViewHolder(contentView);
        } else if (viewType == TYPE_BOOK) {
            CommonItemView bookView = new CommonItemView(APP.getAppContext());
            bookView.setBackgroundResource(R.drawable.bg_store_common_item);
            bookView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            bookView.setTag(R.id.more_list_position_type, 2);
            holder = new BookViewHolder(bookView);
        }

        // Stays null for any view type other than the two handled here.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            // The listener is set again on every bind because holders are reused across positions.
            bookViewHolder.setListener(listener);
            bookViewHolder.bind(books, position);
        }

        // Footer binding is what triggers paging. It is skipped entirely when there is no
        // listener.
        if (holder instanceof FooterViewHolder && listener != null) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            ViewGroup parentView = (ViewGroup) holder.itemView;
            MaterialProgressBar progressBar = viewHolder.getProgressBar();

            if (!loading) {
                // 进度条被移除过时重新加回
                if (progressBar != null && progressBar.getParent() == null) {
                    // Index 0 puts the progress bar back as the first child of the footer.
                    parentView.addView(progressBar, 0);
                }

                viewHolder.getLoginText().setVisibility(View.GONE);
                viewHolder.getProgressBar().startProgress();
                // This runs on every footer bind in this mode, so a refresh while the footer is on
                // screen can call onLoadStart again.
                listener.onLoadStart();
            } else {
                if (progressBar != null) {
                    // The progress bar is detached rather than hidden. The branch above adds it
                    // back when its parent is null.
                    parentView.removeView(progressBar);
                }
                // The footer holder keeps its own copy of the listener so that LoginClickListener
                // can call onRetry.
                viewHolder.setListener(listener);
                viewHolder.getLoginText().setVisibility(View.VISIBLE);
                // loading is true in this branch, so this sets it to false, and the next footer
                // bind starts a load.
                loading = !loading;
            }
        }
    }

    public void setBooks(List<BookItemBean> books) {
        // The list is kept by reference, and null is accepted. A full refresh follows.
        this.books = books;
        refresh();
    }

    public void appendBooks(List<BookItemBean> addedBooks) {
        // A null list, left by setBooks(null), is replaced so the append can proceed.
        if (books == null) {
            books = new ArrayList<>();
        }

        // Example: with 10 books and 5 added, rows 10 to 14 are reported as inserted, and the
        // footer moves from position 10 to 15.
        int insertStart = books.size();
        books.addAll(addedBooks);
        notifyItemRangeInserted(insertStart, addedBooks.size());
    }

    /**
     * Callbacks from the list: a load start from the footer, row taps from book views, and retry
     * taps from the footer text.
     */
    public interface LoadMoreListener {

        void onLoadStart();

        void onItemClick(View view);

        void onRetry();
    }

    /**
     * Holds the footer's progress bar and retry text. The retry text's click is wired to
     * LoginClickListener once, in the constructor.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {


        FooterViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            progressBar = (MaterialProgressBar) view.findViewById(R.id.loading_progress);
            loginText = view.findViewById(R.id.login_text);
            loginText.setOnClickListener(new LoginClickListener(this, BookListAdapter.this));
        }

        /**
         * Set only in the retry branch of onBindViewHolder. LoginClickListener reads it and does
         * nothing while it is null.
         */
        LoadMoreListener listener;

        private  View view;

        private MaterialProgressBar progressBar;

        private View loginText;

        public void setListener(LoadMoreListener listener) {
            this.listener = listener;
        }



        View getLoginText() {
            return loginText;
        }

        MaterialProgressBar getProgressBar() {
            return progressBar;
        }


    }

    /**
     * Wraps one CommonItemView. bind fills it from a BookItemBean and starts the cover load.
     */
    class BookViewHolder extends RecyclerView.ViewHolder  {

        private LoadMoreListener listener;

        CommonItemView bookView;

        BookViewHolder(View view) {
            super(view);
            bookView = (CommonItemView) view;
        }

        public void setListener(LoadMoreListener listener) {
            this.listener = listener;
        }

        public void bind(List<BookItemBean> books, int position) {

            // With an empty list, getItemViewType still reports position 0 as a book row, so this
            // return keeps books.get(0) from running.
            if (books.size() == 0) {
                return;
            }

            BookItemBean book = books.get(position);
            // The tag holds the bound book so that BookCoverLoadListener can check whether a late
            // cover still belongs to this row.
            bookView.setTag(book);
            bookView.setCommonItemBeanMap(commonItemBeanMap);
            bookView.setBookBeanAndDefaultCover(book);
            bookView.setCornerType(book.getCornerType());

            bookView.setRatingNum(book.getScore());

            // The same key derived from the cover URL is used for the cache lookup and for the
            // request.
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(book.getCoverUrl());
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
            // When isBitmapRecycled rejects the cached bitmap, the cover is requested
            // asynchronously. Otherwise the cached cover is shown at once, without animation.
            if (BitmapUtil.isBitmapRecycled(bitmap)) {
                VolleyLoader.getInstance().get(book.getCoverUrl(), key, new BookCoverLoadListener(this));
            } else {
                bookView.setCoverNoAnimation(bitmap);
            }

            bookView.setOnClickListener((view) -> handleClick(view));
            // The book name is set as the content description only in builds with DEBUG_FLAG on.
            if (BuildConfig.DEBUG_FLAG) {
                Util.setContentDesc(bookView, book.getBookName());
            }
        }

        private void handleClick(View view) {
            listener.onItemClick(view);
        }

    }

    /**
     * Adds or removes the footer row with item-level notifications instead of a full refresh.
     * Example: 8 books with the footer shown give lastPosition 8, and disabling sets footerCount
     * to 0 and removes row 8. With 8 books and no footer, lastPosition is 7, and enabling inserts
     * row 8.
     */
    public synchronized void setFooterEnabled(boolean enabled) {
        if (enabled != footerEnabled) {
            int lastPosition = getItemCount() - 1;
            if (enabled && footerCount == 0) {
                footerCount = 1;
                notifyItemInserted(lastPosition + 1);
            } else if (!enabled && footerCount == 1){
                footerCount = 0;
                notifyItemRemoved(lastPosition);
            }
            footerEnabled = enabled;
        }
    }

    /**
     * Rebinds every row so the footer takes the new mode at once.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    private void refresh() {
        notifyDataSetChanged();
    }
}
