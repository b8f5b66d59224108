/*
 * Shows a dialog listing book lists so that the given book ids can be added to one of them. The
 * constructor seeds bookLists from the initial items and builds the views. BookListDialogAdapter
 * renders bookLists, BookListItemClickListener sends the chosen list to the repository, and
 * DialogLoadMoreScrollListener calls loadMore at the end of the list while hasMore is set.
 * loadMore shows the footer spinner and requests the next page with a BookListLoadCallback.
 * hideLoading swaps the spinner for the retry row, and RetryClickListener calls loadMore again.
 * The helper classes share state with the dialog through its package-private fields.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

import app.booklist.BookListRepository;

import java.util.ArrayList;

public class AddToBookListDialog extends ZyBaseDialog {
    /**
     * Set when a page request starts; while it is true the scroll listener starts no further
     * request.
     */
    boolean loading = false;
    AnimationDrawable loadingAnim = null;
    LinearLayout retryView;
    boolean hasMore = false;
    String[] bookIds;
    Handler handler;
    /**
     * Page number sent to fetchBookListPage.
     */
    int pageIndex = 1;
    View loadingView = null;
    ListView bookListView;
    ArrayList<BookListInfo> bookLists = new ArrayList<>();
    BaseAdapter adapter = new BookListDialogAdapter(this);
    /**
     * May be null; each helper that uses it checks for null first.
     */
    final BookListCreateCallback callback;
    private View.OnClickListener retryClickListener = new RetryClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new DialogLoadMoreScrollListener(this);

    public AddToBookListDialog(Context context, BookListInfo[] initialItems, String[] bookIds, boolean hasMore, BookListCreateCallback callback) {
        super(context, R.style.book_list__dialog_default);
        this.callback = callback;
        // The height is 247.5 dp converted to pixels for this device.
        setSize(-1, Util.dipToPixel(context, 247.5f));
        this.hasMore = hasMore;
        // Starting at 1, pageIndex becomes 11 when more pages exist, and that is the value the
        // first fetchBookListPage call sends.
        if (this.hasMore) {
            this.pageIndex += 10;
        }
        this.context = context;
        this.bookIds = bookIds;
        // A main-looper handler lets hideLoading be called from any thread and still update the
        // views on the main thread.
        this.handler = new Handler(context.getMainLooper());
        // A null array leaves bookLists empty.
        if (initialItems != null) {
            for (BookListInfo item : initialItems) {
                this.bookLists.add(item);
            }
        }
        initView();
    }

    /**
     * Starts the spinner and hides the retry row, so the footer shows the pending request before
     * the fetch begins.
     */
    private void notifyUserInteraction() {
        this.loadingAnim.start();
        this.loadingView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        this.retryView.setVisibility(View.GONE);
    }

    final void hideLoading() {
        this.handler.post(new HideLoadingRunnable(this));
    }

    private void initView() {
        this.barLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        setWindowAnimation(R.style.Animation_menuAnim);
        this.loadingView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.online_loading_prompt_view, null);
        this.loadingAnim = (AnimationDrawable) this.loadingView.findViewById(R.id.online_loading_prompt_view__image).getBackground();
        this.retryView = (LinearLayout) this.loadingView.findViewById(R.id.reConnection);
        this.retryView.setOnClickListener(this.retryClickListener);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.book_list__add_to_book_list_dialog, null, false);
        ((ImageView) contentView.findViewById(R.id.book_list__add_to_book_list_dialog__close)).setOnClickListener(new CloseDialogClickListener(this));
        this.bookListView = (ListView) contentView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
        // The footer is added only when more pages exist, and before setAdapter, which older
        // Android versions require for footers.
        if (this.hasMore) {
            this.bookListView.addFooterView(this.loadingView);
        }
        this.bookListView.setAdapter(adapter);
        this.bookListView.setOnItemClickListener(new BookListItemClickListener(this));
        this.bookListView.setOnScrollListener(this.scrollListener);
        contentView.findViewById(R.id.book_list__add_to_book_list_dialog__create).setOnClickListener(new OpenCreateBookListListener(this));
        // -1 is MATCH_PARENT width; the height matches the size set in the constructor.
        replaceCenterView(contentView, new LinearLayout.LayoutParams(-1, Util.dipToPixel(getContext(), 247.5f)));
    }

    final void loadMore() {
        notifyUserInteraction();
        fetchBookLists();
    }

    private void fetchBookLists() {
        this.loading = true;
        // loading is set before the request, so scroll events that arrive before the callback
        // start no second request.
        BookListRepository.getInstance().fetchBookListPage(3, this.pageIndex, 10, new BookListLoadCallback(this));
    }
}
