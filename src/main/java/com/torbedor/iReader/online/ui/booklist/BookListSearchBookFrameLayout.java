/*
 * A book search panel for the add-book screen. Typing into the input clears the suggestion list
 * and asks BookListRepository.loadSearchHints for hints. Submitting a keyword from the search key,
 * the search button, a suggestion tap or the error refresh trims it, resets paging and requests
 * page 1 from BookListRepository.queryBookLists. Each reply is posted to a main-looper handler,
 * dropped unless its keyword and page number still match, and then appended to results for
 * ResultAdapter to render. Scrolling to the list end fetches the next page, and a failed page
 * shows a retry row in the list footer. init must run after construction, because it creates the
 * handler, the adapters and the child views.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.booklist.model.BookListSummary;
import app.booklist.model.IsbnBookInfo;
import app.booklist.model.BookListDetail;
import app.booklist.model.FilterOption;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;

public class BookListSearchBookFrameLayout extends FrameLayout {

    /**
     * keyword and category hold the last submitted search: the error refresh reruns them, and
     * every page reply is checked against keyword so that answers to an older search are ignored.
     */
    public String keyword = "";
    public int category = 0;
    public ActivityBookListAddBook activity;
    public int entry;
    /**
     * Stays null until init, so any repository callback that arrives earlier would fail on
     * handler.post; once set, every result or hint reply is moved onto the UI thread through it.
     */
    public Handler handler = null;
    /**
     * Number of results asked for per request; the page number itself comes from pageIndex + 1.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Values passed to showState; STATE_NONE and STATE_RESULT produce the same layout.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_RESULT = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_SUGGEST = 4;
    public static final int STATE_EMPTY = 5;

    /**
     * Footer of the result list that holds both the spinner row (R.id.loadMore) and the retry row;
     * it is hidden once the last page has arrived and shown again by each new search.
     */
    public View loadMoreView = null;
    public EditText inputView = null;
    public AnimationDrawable loadingAnimation = null;
    public LinearLayout reconnectView;
    public BaseAdapter resultAdapter = new ResultAdapter();
    public SearchSuggestAdapter suggestAdapter;
    /**
     * results grows page by page; pageIndex is the last page loaded (0 before any), hasMore says
     * whether totalPage is not yet reached, and loading blocks the scroll listener from sending a
     * second request while one is pending.
     */
    public ArrayList<BookListSummary> results = new ArrayList<BookListSummary>();
    public int pageIndex = 0;
    public boolean hasMore = true;
    public boolean loading = false;

    public View errorView;
    public View resultRoot;
    public View searchTitleView;
    public ListView resultListView;
    public ListView suggestListView;
    public View refreshView;
    public View emptyView;
    public View clearView;

    public class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only the loaded books; the footer is added by the ListView's own wrapping
            // adapter, not here.
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for any position past the loaded data instead of throwing.
            if (position >= results.size()) {
                return null;
            }
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this class reads the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are passed to bindItemView, which resets every field and button, so no
            // state from the previous book remains.
            BookListSummary data = results.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.book_list__book_item_view, parent, false);
            }
            bindItemView(convertView, data, position);
            return convertView;
        }
    }

    /**
     * Fills one result row and picks the selection key: "ISBN:" plus the isbn for IsbnBookInfo,
     * otherwise the numeric id as text. The item click listener derives the key the same way, and
     * the two must agree or the shown button would not match the activity's selection.
     */
    private void bindItemView(View view, BookListSummary data, int position) {
        View bookRoot = view.findViewById(R.id.book_list__book_item_view__book_root);
        bookRoot.setVisibility(View.VISIBLE);

        ImageView bookCover = (ImageView) view.findViewById(R.id.book_list__book_item_view__book_icon);
        // The row's current drawable and ImageView are passed along with the cover URL, title and
        // fallback resource.
        bookCover.setImageDrawable(new com.torbedor.iReader.plugin.PluginPlatform().getCoverDrawable(getContext(),
                R.drawable.booklist_channel_cover, data.title, "", data.coverUrl, bookCover.getDrawable(), bookCover));

        TextView name = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__book_name);
        name.setText(PATH.getBookNameNoQuotation(data.title));

        String bookId = Integer.toString(data.id);
        String author = "";
        String desc = "";
        // A plain BookListSummary has no author or description here, so both stay empty strings.
        if (data instanceof BookListDetail) {
            author = ((BookListDetail) data).author;
            desc = ((BookListDetail) data).description;
        } else if (data instanceof IsbnBookInfo) {
            author = ((IsbnBookInfo) data).author;
            bookId = "ISBN:" + ((IsbnBookInfo) data).isbn;
            desc = ((IsbnBookInfo) data).description;
        }

        TextView authorTxt = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__author);
        authorTxt.setText(author);

        final TextView add = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__add);
        final TextView delete = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__delete);
        // When opened from the cloud shelf, both buttons are hidden and rows only show book data.
        if (activity.isFromCloudShelf()) {
            add.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            // The add button gets a red frame with a darker red when pressed; the delete button
            // gets a single grey frame with no pressed state.
            RoundRectDrawable drawable1 = new RoundRectDrawable(0);
            drawable1.setFrameColor(Color.rgb(232, 85, 77));
            drawable1.setHasFrame(true);

            RoundRectDrawable drawable1Pressed = new RoundRectDrawable(0);
            drawable1Pressed.setFrameColor(Color.rgb(194, 68, 62));
            drawable1Pressed.setHasFrame(true);
            add.setBackgroundDrawable(UiUtil.getPressedStateDrawable(drawable1, drawable1Pressed));

            drawable1 = new RoundRectDrawable(0);
            drawable1.setFrameColor(Color.rgb(153, 153, 153));
            drawable1.setHasFrame(true);
            delete.setBackgroundDrawable(drawable1);

            // Only one of add or delete is visible, chosen by whether the activity already holds
            // this key.
            if (activity.isSelected(bookId)) {
                add.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
            }
        }

        TextView brief = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__description);
        // The description is parsed as HTML, so markup in the data is rendered instead of shown as
        // text.
        brief.setText(Html.fromHtml(desc));
    }

    public BookListSearchBookFrameLayout(Context context) {
        super(context);
    }

    public BookListSearchBookFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookListSearchBookFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called once before the view is used; the activity is later asked about cloud-shelf
     * mode, selection and chosen books.
     */
    public void init(int entry, final ActivityBookListAddBook activity) {
        this.activity = activity;
        this.entry = entry;
        handler = new Handler(Looper.getMainLooper());
        // Replaces the adapter created by the field initializer, before initViews attaches it to
        // the list.
        resultAdapter = new ResultAdapter();
        suggestAdapter = new SearchSuggestAdapter(getContext());
        initViews();
    }

    private void initViews() {
        // Inflated without attaching and then added, so the findViewById calls below search inside
        // this layout.
        View layout = LayoutInflater.from(getContext()).inflate(
                R.layout.book_list__search_book_result_view, this, false);
        addView(layout);

        // The footer is inflated with no parent; its background must be an AnimationDrawable or
        // the cast fails.
        loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.online_loading_prompt_view, null);
        loadingAnimation = (AnimationDrawable) loadMoreView.findViewById(R.id.online_loading_prompt_view__image).getBackground();
        reconnectView = (LinearLayout) loadMoreView.findViewById(R.id.reConnection);
        reconnectView.setOnClickListener(reconnectClickListener);

        clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
        clearView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                inputView.setText("");
            }
        });

        this.inputView = (EditText) findViewById(R.id.book_list__search_book_result_view__input_view);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other actions return false so the
                // keyboard's default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(inputView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.book_list__search_book_result_view__search_view).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                search(inputView.getText().toString());
            }
        });

        searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
        ((TextView) searchTitleView.findViewById(R.id.common_left_title_tv)).setText(R.string.book_list__search_book__result_title);
        resultRoot = findViewById(R.id.book_list__search_book_result_view__result_root);
        resultListView = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
        resultListView.setOnScrollListener(scrollListener);
        resultListView.addFooterView(loadMoreView);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row whose item is null, such as the footer, is dropped by the null
                // check below.
                if (position >= resultListView.getAdapter().getCount()) {
                    return;
                }
                View add = view.findViewById(R.id.book_list__book_item_view__add);
                View delete = view.findViewById(R.id.book_list__book_item_view__delete);

                BookListSummary data = (BookListSummary) resultListView.getAdapter().getItem(position);
                if (data == null) {
                    return;
                }
                // Same key rule as bindItemView: "ISBN:" + isbn for ISBN results, else the numeric
                // id.
                String bookId = Integer.toString(data.id);
                String author = "";
                if (data instanceof BookListDetail) {
                    author = ((BookListDetail) data).author;
                } else if (data instanceof IsbnBookInfo) {
                    bookId = "ISBN:" + ((IsbnBookInfo) data).isbn;
                    author = ((IsbnBookInfo) data).author;
                }
                // If onBookChosen returns true, the activity has taken the click; otherwise the
                // tap toggles the book's selection.
                if (activity.onBookChosen(data.title, bookId, author, data.coverUrl)) {
                    // the activity has handled the click itself
                } else if (!activity.isSelected(bookId)) {
                    // Analytics event: tg is "1" when a book is added and "0" when it is removed,
                    // and page is always "1".
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "1");
                    map.put("page", "1");
                    BEvent.event("bookPlus_search", map);

                    activity.selectBook(bookId);
                    // The buttons of the tapped row are switched directly without notifying the
                    // adapter; a later rebind gives the same result through activity.isSelected.
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "0");
                    map.put("page", "1");
                    BEvent.event("bookPlus_search", map);

                    activity.removeSelectedBook(bookId);
                    add.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                }
            }
        });

        this.suggestListView = (ListView) findViewById(R.id.book_list__search_book_result_view__suggest_list);
        suggestListView.setAdapter(suggestAdapter);
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestion rows carry their keyword in the view tag; a row with an empty tag
                // does nothing.
                String keyword = (String) view.getTag();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // A FilterOption suggestion passes its kind as the search category; any other item
                // searches with category 0.
                int category = 0;
                Object data = suggestAdapter.getItem(position);
                if (data instanceof FilterOption) {
                    category = ((FilterOption) data).kind;
                }
                // setText fires textWatcher, which clears the suggestions; search then hides the
                // keyboard and switches to the result view.
                inputView.setText(keyword);
                inputView.setSelection(keyword.length());
                search((String) view.getTag(), category);
            }
        });

        this.errorView = findViewById(R.id.book_list__search_book_result_view__error);
        refreshView = errorView.findViewById(R.id.online_general_error_view__refresh);
        refreshView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reruns the stored keyword and category, not the input text, so edits made after
                // the failed search are not used.
                search(keyword, category);
            }
        });

        this.emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
    }

    /**
     * Searches from the input box or search key always use category 0.
     */
    private void search(String keyword) {
        search(keyword, 0);
    }

    /**
     * Null or blank input shows a toast and leaves the current results alone; otherwise, for
     * example, "  poems " becomes "poems".
     */
    private void search(String keyword, int category) {
        if (keyword == null) {
            APP.showToast(getContext().getString(R.string.book_list_general__input_null));
            return;
        }
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            APP.showToast(getContext().getString(R.string.book_list_general__input_null));
            return;
        }
        // Paging is reset and the keyword stored before requestPage runs, because replies are
        // compared against this.keyword and pageIndex + 1.
        resetState();
        this.keyword = keyword;
        this.category = category;
        UiUtil.hideVirtualKeyboard(getContext(), inputView);
        // The footer may have been hidden by the last page of an earlier search, so it is shown
        // again here.
        loadMoreView.setVisibility(View.VISIBLE);
        showState(STATE_NONE);
        // Refreshes the now empty list at once, so old rows vanish while the first page loads.
        resultAdapter.notifyDataSetChanged();
        showLoading();
        requestPage();
    }

    private void resetState() {
        results.clear();
        pageIndex = 0;
        hasMore = true;
        loading = false;
    }

    /**
     * Marks a request as pending and asks for page pageIndex + 1 of the current keyword and
     * category; the callback updates the list on the main thread.
     */
    private void requestPage() {
        loading = true;
        BookListRepository.BookListSummariesCallback callback = new BookListRepository.BookListSummariesCallback() {

            @Override
            public void onSuccess(final String keyword, final int pageNo, final PagedResult<BookListSummary[]> data) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Drops stale replies: with pageIndex 2 only page 3 of the current keyword
                        // is accepted, so a late page 2 or an answer for an older keyword is
                        // ignored.
                        if (!BookListSearchBookFrameLayout.this.keyword.equals(keyword) || pageIndex + 1 != pageNo) {
                            return;
                        }
                        loading = false;
                        loadingAnimation.stop();
                        // No books on the first page sets the count to 0 and shows STATE_ERROR,
                        // which is the empty view; no books on a later page shows the retry row.
                        if (data == null || data.data.length == 0) {
                            if (pageIndex == 0) {
                                ((TextView) searchTitleView
                                        .findViewById(R.id.common_right_content_tv))
                                        .setText(String
                                                .format(getContext().getString(R.string.book_list__general_title__book_count), 0));
                                showState(STATE_ERROR);
                            } else {
                                showReconnect();
                            }
                        } else {
                            ((TextView) searchTitleView
                                    .findViewById(R.id.common_right_content_tv)).setText(String
                                    .format(getContext().getString(R.string.book_list__general_title__book_count), data.totalRecord));
                            showState(STATE_RESULT);
                            // pageIndex follows the server's currentPage; for example, with
                            // currentPage 3 and totalPage 3, hasMore becomes false and the footer
                            // is hidden.
                            pageIndex = data.currentPage;
                            hasMore = data.currentPage < data.totalPage;
                            for (BookListSummary book : data.data) {
                                results.add(book);
                            }
                            if (!hasMore) {
                                loadMoreView.setVisibility(View.GONE);
                            }
                            resultAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(final String keyword, final int pageNo) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!BookListSearchBookFrameLayout.this.keyword.equals(keyword) || pageIndex + 1 != pageNo) {
                            return;
                        }
                        loading = false;
                        showReconnect();
                        if (pageIndex == 0) {
                            showState(STATE_LOADING);
                        }
                    }
                });
            }
        };
        BookListRepository.getInstance().queryBookLists(keyword, category, pageIndex + 1, PAGE_SIZE, callback);
    }

    /**
     * Switches the footer to its spinner and hides the retry row, so the scroll listener may fetch
     * again once loading clears.
     */
    private void showLoading() {
        loadingAnimation.start();
        loadMoreView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }

    /**
     * Work is posted to the handler even when already on the main thread, so the footer switches
     * on a later pass of the message loop.
     */
    private void showReconnect() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                loadingAnimation.stop();
                loadMoreView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * STATE_SUGGEST and STATE_EMPTY change only some views and leave the rest as they were; the
     * other states set every panel explicitly.
     */
    void showState(int state) {
        switch (state) {
        case STATE_LOADING:
            resultRoot.setVisibility(VISIBLE);
            errorView.setVisibility(VISIBLE);
            searchTitleView.setVisibility(GONE);
            resultListView.setVisibility(GONE);
            suggestListView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
            break;
        case STATE_ERROR:
            resultRoot.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            searchTitleView.setVisibility(VISIBLE);
            emptyView.setVisibility(VISIBLE);
            resultListView.setVisibility(GONE);
            suggestListView.setVisibility(GONE);
            break;
        case STATE_SUGGEST:
            resultRoot.setVisibility(GONE);
            suggestListView.setVisibility(VISIBLE);
            break;
        case STATE_EMPTY:
            resultRoot.setVisibility(VISIBLE);
            suggestListView.setVisibility(GONE);
            break;
        case STATE_NONE:
        case STATE_RESULT:
            resultRoot.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            searchTitleView.setVisibility(VISIBLE);
            resultListView.setVisibility(VISIBLE);
            suggestListView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
            break;
        }
    }

    /**
     * Reaching the end also counts the footer, so the last visible item is the footer row when a
     * fetch fires.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // loads the next page when the end is reached, unless the retry prompt is shown
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && hasMore && !loading
                    && reconnectView.getVisibility() == View.GONE) {
                // Pins the list to its last visible row, then fetches the next page; the hasMore,
                // loading and retry checks keep this to one request at a time.
                resultListView.setSelection(resultListView.getLastVisiblePosition());
                loadMore();
            }
        }

    };

    private void loadMore() {
        showLoading();
        requestPage();
    }

    /**
     * Tapping the retry row fetches the same next page again, since pageIndex did not move on
     * failure.
     */
    public View.OnClickListener reconnectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == reconnectView) {
                loadMore();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Returns early while clearView is unset; afterwards each edit empties the suggestion list
        // before deciding what to show.
        @Override
        public void afterTextChanged(final Editable s) {
            if (clearView == null) {
                return;
            }
            if (suggestAdapter != null) {
                suggestAdapter.clearAll();
            }
            // An empty box hides the clear button and shows STATE_EMPTY, which reveals the result
            // area and hides suggestions.
            if (s.length() == 0) {
                clearView.setVisibility(View.INVISIBLE);
                showState(STATE_EMPTY);
            } else {
                // Hints are requested only while the box has focus, so text set while it is
                // unfocused does not open the suggestion list.
                if (inputView.isFocused()) {
                    showState(STATE_SUGGEST);
                    BookListRepository.getInstance().loadSearchHints(s.toString(), new BookListRepository.SearchHintsCallback() {
                        @Override
                        public void onSuccess(final String keyword, final FilterOption[] categories) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Hints are applied only if their keyword still equals the
                                    // current input, ignoring case, so replies for earlier typing
                                    // are dropped.
                                    if (keyword.equalsIgnoreCase(inputView.getText().toString())) {
                                        suggestAdapter.setResults(keyword, categories);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                }
                clearView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Gives the host access to the search box, for example to focus it or read its text.
     */
    public EditText getInputView() {
        return inputView;
    }
}
