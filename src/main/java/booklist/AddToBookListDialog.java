/*
 * Shows a dialog listing the user's book lists so the given book ids can be added to one of them,
 * and pages in more lists as the user scrolls. The constructor seeds the list from the first page
 * it is given. The adapter, the scroll listener and the retry footer all read and write the shared
 * books, page, hasMore and loading fields. Scrolling to the end calls startLoading, which shows
 * the spinner and calls loadBooks; its callbacks post back through handler to append rows or
 * switch the footer to a retry prompt. Tapping a row sends the ids to BookListManager.addBooks and
 * reports the outcome to the callback, while the create button hands off to CreateBookListDialog.
 */
package booklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import booklist.BookListManager;
import booklist.PageResult;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

public class AddToBookListDialog extends BaseDialog {
    /**
     * Told the chosen list id after a successful add and called with onFail after a failed one; it
     * may be null, and every use here checks for that.
     */
    public final BookListCallback source;
    public Handler handler;
    /**
     * Set for the length of one loadBooks request so the scroll listener does not start a second
     * one.
     */
    public boolean loading = false;
    /**
     * True while more lists may exist; it decides whether the loading footer is attached and
     * whether scrolling may trigger another load.
     */
    public boolean hasMore = false;
    public ArrayList<BookList> books = new ArrayList<BookList>();
    /**
     * Ids of the books to add, passed unchanged to addBooks and to CreateBookListDialog.
     */
    public String[] bookIds;
    public ListView bookListView;

    public View loadingView = null;
    public AnimationDrawable loadingAnimation = null;
    public LinearLayout reConnectLayout;
    public View.OnClickListener retryListener;

    public AddToBookListDialog(Context context, BookList[] books,
                      String[] bookIds, boolean hasMore, BookListCallback source) {
        super(context, R.style.book_list__dialog_default);

        this.source = source;
        setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.dipToPixel(context, 247.5f));
        this.hasMore = hasMore;
        if (hasMore) {
            // page is already 1 from its field initializer when this runs, so a caller that
            // reports more lists moves it to 11, the value the first scroll-triggered request
            // uses.
            page += 10;
        }
        this.context = context;
        this.bookIds = bookIds;
        handler = new Handler(context.getMainLooper());

        // A null array leaves the list empty; hasMore alone still decides whether loading can
        // begin.
        if (books != null) {
            for (BookList book : books) {
                this.books.add(book);
            }
        }

        initViews();
    }

    private void initViews() {
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        setAnimationStyle(R.style.Animation_menuAnim);

        // loading view
        loadingView = LayoutInflater.from(context).inflate(R.layout.online_loading_prompt_view, null);
        // The spinner is the background drawable of the footer's image, so starting and stopping
        // it animates the footer in place.
        loadingAnimation = (AnimationDrawable)loadingView.findViewById(R.id.online_loading_prompt_view__image).getBackground();

        //网络异常重试view
        reConnectLayout = (LinearLayout) loadingView.findViewById(R.id.reConnection);
        // Tapping retry restarts the same request; startLoading hides this layout again, which
        // also lets scrolling trigger loads once more.
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == reConnectLayout) {
                    startLoading();
                }
            }
        };
        reConnectLayout.setOnClickListener(retryListener);

        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(
                R.layout.book_list__add_to_book_list_dialog, null, false);
        ((ImageView) linearLayout.findViewById(R.id.book_list__add_to_book_list_dialog__close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        bookListView = (ListView) linearLayout.findViewById(
                R.id.book_list__add_to_book_list_dialog__list);

        // The footer is only attached when more pages exist; loadBooks removes it once the last
        // page arrives.
        if (hasMore) {
            bookListView.addFooterView(loadingView);
        }
        bookListView.setAdapter(adapter);
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With no header, the footer's position equals books.size(), for which getItem
                // returns null, so taps on the loading footer do nothing.
                final BookList book = (BookList) adapter.getItem(i);
                if (book == null) {
                    return;
                }

                final int bookId = Integer.valueOf(book.id);
                BookListManager.getInstance().addBooks(bookId, bookIds, new BookListManager.OnAddBookListener() {
                    @Override
                    public void onSuccess() {
                        // The dismiss, toast and callback are posted to the main looper rather
                        // than run on whatever thread the manager calls back on.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);
                                if (source != null) {
                                    source.onSuccess(bookId);
                                }
                            }

                        });
                    }

                    @Override
                    public void onFail(final int code, final String message) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // 31206：书已在该书单中
                                if (31206 == code) {
                                    dismiss();
                                    APP.showToast(R.string.book_list__general__add_book_repetition_toast);
                                } else {
                                    APP.showToast(message);
                                }

                                if (source != null) {
                                    source.onFail();
                                }
                            }

                        });
                    }
                });
            }
        });
        bookListView.setOnScrollListener(scrollListener);

        // The create button carries the same ids and callback over to CreateBookListDialog and
        // closes this dialog, so only one of the two is showing.
        linearLayout.findViewById(R.id.book_list__add_to_book_list_dialog__create)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BEvent.event("bklistCreate0");
                        (new CreateBookListDialog(context,
                                           bookIds, source)).show();
                        dismiss();
                    }
                });

        // The body uses the same 247.5dp height set on the dialog in the constructor, and the list
        // scrolls inside it.
        setBodyView(linearLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(),247.5f)));
    }

    /**
     * Rows map one to one onto books; the bounds check in getItem is what lets item clicks ignore
     * the footer row.
     */
    public BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int i) {
            return (i >= books.size()) ? null : books.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are, and only their title text is replaced.
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, viewGroup, false);
            }

            ((TextView) view.findViewById(R.id.book_list__book_list_item_view__title))
                    .setText(books.get(i).name);
            return view;
        }
    };

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 滑到底部时加载更多
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0
                        && hasMore && !loading
                        && reConnectLayout.getVisibility() == View.GONE) {
                bookListView.setSelection(bookListView.getLastVisiblePosition());
                startLoading();
            }
        }
    };

    /**
     * Puts the footer in its loading state: spinner running, load-more view shown, retry hidden.
     */
    private void showLoadingState() {
        loadingAnimation.start();
        loadingView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reConnectLayout.setVisibility(View.GONE);
    }

    private void startLoading() {
        showLoadingState();
        loadBooks();
    }

    private void loadBooks() {
        // Set before the request and cleared in both callbacks; onScroll fires repeatedly while
        // the list rests at the bottom, and this flag keeps it to one request at a time.
        loading = true;
        // Requests 10 lists with the current page value; page advances only after a non-empty
        // success, so a failed or empty load retries the same value.
        BookListManager.getInstance().getBookLists(3, page, 10, new BookListManager.OnBookListsListener() {

            @Override
            public void onSuccess(final PageResult<BookList[]> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        loadingAnimation.stop();

                        // A null or empty result is handled like a failure: the footer switches to
                        // retry, and page and hasMore stay unchanged.
                        if (response != null &&
                                response.data.length != 0) {
                            for (BookList item : response.data) {
                                books.add(item);
                            }
                            // Compares the value before the increment: with page 11 and total 25,
                            // 21 <= 25 keeps hasMore true and page becomes 21; on the next load 31
                            // <= 25 is false, so the footer is removed.
                            hasMore = page + 10 <= response.total;
                            page += 10;
                            if (!hasMore) {
                                bookListView.removeFooterView(loadingView);
                            }
                            // The adapter reads books directly, so this refresh is what makes the
                            // appended rows appear.
                            adapter.notifyDataSetChanged();
                        } else {
                            showRetry();
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        showRetry();
                    }
                });
            }
        });
    }

    /**
     * Starts at 1 and grows by 10 after each successful load; the constructor adds the first 10
     * when more lists exist.
     */
    public int page = 1;
    /**
     * Posts to handler rather than updating directly, so callers need not be on the main thread;
     * the retry layout it shows also pauses scroll loading until it is tapped.
     */
    private void showRetry() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingAnimation.stop();
                loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reConnectLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
