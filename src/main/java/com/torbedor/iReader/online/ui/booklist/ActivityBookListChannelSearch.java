/*
 * Searches book lists by keyword and shows the results in a paged list, with a history and
 * suggestion list while the user types. Typing drives textWatcher, which swaps suggestList between
 * the history adapter (empty input) and suggestAdapter (repository history matches plus remote
 * hints). Submitting a keyword runs startSearch: it resets the paging state, then calls
 * requestSearchPage, which asks BookListRepository for page pageIndex + 1 and appends
 * de-duplicated items to results. Repository callbacks are posted to the main-thread handler, and
 * a reply is dropped unless its keyword and page match the current request. switchState toggles
 * the result, error, empty and suggest panels. The index of a tapped row is kept so
 * onActivityResult can update that row's favourite and like counts.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import util.BitmapUtil;

import navigation.BookListNavigator;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;
import app.booklist.model.FilterOption;

public class ActivityBookListChannelSearch extends ActivityBase
{
    /**
     * Visibility states passed to switchState; STATE_SEARCHING, declared below, has the value 0.
     */
    public static final int STATE_ERROR = 1;
    public static final int STATE_RESULT = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUGGEST = 4;
    public static final int STATE_INPUT_CLEARED = 5;
    /**
     * Number of book lists requested per page by requestSearchPage.
     */
    public static final int PAGE_SIZE = 20;
    public static final int STATE_SEARCHING = 0;
    public View resultRoot;
    public LinearLayout reconnectView;
    public ListView resultList;
    /**
     * onCreate replaces this with a new instance before the list is given its adapter.
     */
    public BaseAdapter resultAdapter = new SearchResultAdapter();
    public ListView suggestList;
    public SearchSuggestAdapter suggestAdapter;
    public TextView clearHistoryView;
    public View clearView;
    public View errorView;
    public View refreshView;
    public View emptyView;
    public View searchTitleView;
    /**
     * Index into results of the last row opened, set by the row click listener and read by
     * onActivityResult.
     */
    public int clickedPosition;
    /**
     * Current trimmed query; page callbacks compare the keyword they echo back against it, so
     * replies for an earlier query are ignored.
     */
    public String keyword = "";
    /**
     * Created on the main looper in onCreate; repository callbacks post their UI work here.
     */
    public Handler handler = null;
    public View loadingView = null;
    public EditText inputView = null;
    public AnimationDrawable loadingAnimation = null;
    public ArrayList<BookListInfo> results = new ArrayList<>();
    /**
     * Ids already present in results, so an item that comes back again on a later page is not
     * added twice. resetSearchState clears it together with results.
     */
    public HashSet<String> bookIds = new HashSet<>();
    /**
     * Last page number applied, 0 before any page; requests ask for pageIndex + 1, and only a
     * reply for that page is accepted.
     */
    public int pageIndex = 0;
    public boolean hasMore = true;
    /**
     * True while a page request is outstanding; it stops the scroll listener from starting a
     * second request.
     */
    public boolean loading = false;
    public ZYTitleBar titleBar;
    /**
     * Search kind sent to queryTagBookLists: 0 for typed input, or FilterOption.kind when a
     * suggestion row is picked.
     */
    public int type = 0;
    /**
     * Adapter that shows the search history in suggestList while the input is empty.
     */
    public final FeatureManager historyAdapter = new FeatureManager();
    /**
     * Reassigned from the repository after each removal or clear; the history adapter reads this
     * field on every call, so the new list shows after notifyDataSetChanged.
     */
    public LinkedList<String> history = new LinkedList<>();
    /**
     * Label sent with the search analytics event; searchFromInput and the suggestion click
     * listener overwrite it before calling startSearch.
     */
    public String source = "sousuoci";

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
    {
        @Override
        public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            // Fires when the last row, counted with the footer, is on screen. Example: first
            // visible 15 + 6 visible = 21, which equals 20 results + 1 footer, so the next page is
            // requested.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0)
            {
                // A visible reconnect footer means the last page request failed; scrolling then
                // does not retry on its own, and the user has to tap the footer.
                if (hasMore && !loading && reconnectView.getVisibility() == View.GONE)
                {
                    resultList.setSelection(resultList.getLastVisiblePosition());
                    loadMore();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView arg0, int arg1)
        {
        }

    };

    /**
     * Retries the same next page after a failure, because pageIndex is not advanced when a request
     * fails.
     */
    public OnClickListener reConnectListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v == reconnectView)
            {
                loadMore();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Returns early if text changes before initViews has assigned the views.
            if (clearView == null)
            {
                return;
            }
            // Clears the suggestions of the previous text on every edit, so stale hints never show
            // for new input.
            if (null != suggestAdapter)
                suggestAdapter.clearAll();
            // Empty input brings back the history list and hides the clear button.
            if (s.length() == 0)
            {
                suggestList.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                clearView.setVisibility(View.INVISIBLE);
                switchState(STATE_INPUT_CLEARED);
                // The clear-history button is shown only if suggestList is on screen;
                // STATE_INPUT_CLEARED hides that list when results exist.
                if (suggestList.isShown())
                {
                    clearHistoryView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                else
                {
                    clearHistoryView.setVisibility(View.GONE);
                }
            }
            else
            {
                clearHistoryView.setVisibility(View.GONE);
                suggestList.setAdapter(suggestAdapter);
                // Matching local history is shown at once, while remote hints load in the
                // background.
                suggestAdapter.setHistory(inputView.getText().toString(),
                        BookListRepository.getInstance().searchHistory(s.toString()));
                // The suggest panel is shown and remote hints are requested only while the input
                // has focus. Without focus, only the local matches are set.
                if (inputView.isFocused())
                {
                    switchState(STATE_SUGGEST);
                    BookListRepository.getInstance().loadSearchHints(s.toString(),
                            new BookListRepository.SearchHintsCallback()
                    {

                        @Override
                        public void onSuccess(final String keyword, final FilterOption[] suggestions)
                        {
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Case-insensitive match against the current input drops late
                                    // replies. Example: the user types "ab" and then "abc"; the
                                    // reply for "ab" arrives afterwards, does not match "abc" and
                                    // is ignored.
                                    if (keyword.equalsIgnoreCase(inputView.getText().toString()))
                                        suggestAdapter.setResults(keyword, suggestions);
                                }
                            });
                        }

                        @Override
                        public void onError(int type, String message)
                        {
                        }
                    });
                }
                clearView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Passes 0 for both the enter and exit transitions when the screen closes.
     */
    @Override
    public void finish()
    {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 同步返回的收藏数和点赞数
        if (requestCode == 0x00010001)
        {
            if (data != null)
            {
                // -1 is the default when the extra is absent, and in that case the stored count is
                // left as it was.
                int collect = data.getIntExtra("collect", -1);
                int doLike = data.getIntExtra("doLike", -1);
                // Bounds check because results may have been cleared or shortened by a new search
                // since the row was opened.
                if (results != null && results.size() > clickedPosition)
                {
                    BookListInfo item = results.get(clickedPosition);
                    if (item != null && resultAdapter != null)
                    {
                        if (collect != -1)
                        {
                            item.favNum = collect;
                        }
                        if (doLike != -1)
                        {
                            item.like = doLike;
                        }
                        resultAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Back closes the screen through closeSearch, the same path as the title bar icon.
     */
    @Override
    public void onBackPressed()
    {
        closeSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The handler and both adapters must exist before initViews, which attaches them and
        // registers the watcher that uses suggestAdapter.
        handler = new Handler(Looper.getMainLooper());
        resultAdapter = new SearchResultAdapter();
        suggestAdapter = new SearchSuggestAdapter(this);

        setContentView(R.layout.book_list_channel_search_view);

        // Sets the background of the content root; any failure is swallowed and the default
        // background stays.
        try
        {
            ((ViewGroup) getWindow().getDecorView()).getChildAt(0).setBackgroundColor(
                    getResources().getColor(R.color.book_list__general__fcfcfc));
        }
        catch (Throwable e)
        {
        }
        initViews();

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Looks up and wires every view. loadingView is a separate footer holding the spinner, the
     * load-more prompt and reconnectView.
     */
    private void initViews()
    {
        clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
        clearView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                inputView.setText("");
            }
        });
        // Inflated without a parent because it is attached as the list footer below.
        loadingView = LayoutInflater.from(this).inflate(R.layout.online_loading_prompt_view, null);
        loadingAnimation = (AnimationDrawable) loadingView.findViewById(R.id.online_loading_prompt_view__image)
                .getBackground();

        reconnectView = (LinearLayout) loadingView.findViewById(R.id.reConnection);
        reconnectView.setOnClickListener(reConnectListener);

        titleBar = (ZYTitleBar) findViewById(R.id.book_list__search_book_result_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(R.string.book_list_channel_search_title);
        titleBar.setIconOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                closeSearch();
            }
        });

        inputView = (EditText) findViewById(R.id.book_list__search_book_result_view__input_view);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnEditorActionListener(new OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard search action takes the same path as the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    searchFromInput(inputView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        View searchView = findViewById(R.id.book_list__search_book_result_view__search_view);
        searchView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String ket = inputView.getText().toString();
                searchFromInput(ket);
            }
        });

        searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
        TextView title = ((TextView) searchTitleView.findViewById(R.id.common_left_title_tv));
        title.setText(R.string.book_list__search_book__result_title);
        resultRoot = findViewById(R.id.book_list__search_book_result_view__result_root);
        resultList = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
        resultList.setOnScrollListener(scrollListener);
        // On older platform versions a footer can only be added before setAdapter, so this order
        // is kept.
        resultList.addFooterView(loadingView);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                int count = resultList.getAdapter().getCount();
            }
        });

        // History is read before historyAdapter is attached, so the adapter's first getCount sees
        // the repository list.
        history = BookListRepository.getInstance().getSearchHistory();
        suggestList = (ListView) findViewById(R.id.book_list__search_book_result_view__suggest_list);
        suggestList.setAdapter(historyAdapter);
        suggestList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Rows carry their search text as a view tag; history rows set it in
                // FeatureManager.getView.
                String text = (String) view.getTag();
                if (!TextUtils.isEmpty(text))
                {
                    // Local type that shadows the field. It stays 0 for history rows, and only a
                    // FilterOption suggestion supplies a kind.
                    int type = 0;
                    source = "lishici";
                    if (suggestList.getAdapter() == suggestAdapter)
                    {
                        Object obj = suggestAdapter.getItem(position);
                        if (obj instanceof FilterOption)
                        {
                            FilterOption word = (FilterOption) obj;
                            type = word.kind;
                            source = "houxuanci";
                        }
                    }
                    // setText fires textWatcher, which may switch to the suggest state.
                    // startSearch then runs afterwards, so the searching state wins.
                    inputView.setText(text);
                    inputView.setSelection(text.length());
                    startSearch((String) view.getTag(), type);
                }
            }
        });

        clearHistoryView = (TextView) findViewById(R.id.searching_view__clear_history_view);
        // Framed backgrounds with two frame colours for the normal and pressed states of the
        // clear-history button.
        RoundRectDrawable main = new RoundRectDrawable(0);
        main.setHasFrame(true);
        main.setFrameColor(getResources().getColor(R.color.general_share_color__e8554d));
        RoundRectDrawable pressed = new RoundRectDrawable(0);
        pressed.setHasFrame(true);
        pressed.setFrameColor(getResources().getColor(R.color.general_share_color__c2443e));
        clearHistoryView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(main, pressed));
        clearHistoryView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // After clearing, the list is re-read and the button visibility follows its size;
                // the analytics event is sent only when the list came back empty.
                BookListRepository.getInstance().clearSearchHistory();
                history = BookListRepository.getInstance().getSearchHistory();
                historyAdapter.notifyDataSetChanged();
                if (history.size() > 0)
                {
                    clearHistoryView.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearHistoryView.setVisibility(View.GONE);
                    BEvent.event("bklist_historyClear");
                }
            }
        });
        if (history.size() > 0)
        {
            clearHistoryView.setVisibility(View.VISIBLE);
        }
        else
        {
            clearHistoryView.setVisibility(View.GONE);
        }

        errorView = findViewById(R.id.book_list__search_book_result_view__error);
        refreshView = errorView.findViewById(R.id.online_general_error_view__refresh);
        refreshView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retries the current keyword and type from the first page; startSearch also adds
                // the keyword to history again.
                startSearch(keyword, type);
            }
        });

        emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
    }


    /**
     * Posted to the handler. It replaces the spinner with the reconnect prompt, which also stops
     * scroll-triggered loading until the prompt is tapped.
     */
    private void hideLoading()
    {
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                loadingAnimation.stop();
                loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets loading, then requests page pageIndex + 1 of PAGE_SIZE items. Results are applied on
     * the main thread only if they belong to the current keyword and page.
     */
    private void requestSearchPage()
    {
        loading = true;
        BookListRepository.getInstance().queryTagBookLists(keyword, type, pageIndex + 1, PAGE_SIZE,
                new BookListRepository.TagBookListsCallback()
        {

            @Override
            public void onSuccess(final String bookId, final int page, final PagedResult<BookListInfo[]> result)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The callback's first argument is compared against the current keyword,
                        // and its page must equal pageIndex + 1. Example: with pageIndex 2 only a
                        // reply for page 3 is applied.
                        if (keyword.equals(bookId))
                        {
                            if (pageIndex + 1 == page)
                            {
                                loading = false;
                                loadingAnimation.stop();

                                // An empty first page shows the empty panel with a count of 0. An
                                // empty later page keeps the results and turns the footer into the
                                // reconnect prompt.
                                if (result == null || result.data.length == 0)
                                {
                                    if (pageIndex == 0)
                                    {
                                        ((TextView) (searchTitleView.findViewById(R.id.common_right_content_tv))).setText(String
                                                .format(getString(R.string.booklist_search_title_count), 0));
                                        switchState(STATE_EMPTY);
                                    }
                                    else
                                    {
                                        hideLoading();
                                    }
                                }
                                else
                                {
                                    ((TextView) (searchTitleView.findViewById(R.id.common_right_content_tv))).setText(String
                                            .format(getString(R.string.booklist_search_title_count), result.totalRecord));
                                    switchState(STATE_RESULT);
                                    // pageIndex follows the server's currentPage. Example:
                                    // currentPage 3 and totalPage 3 leave hasMore false, so the
                                    // footer is hidden.
                                    pageIndex = result.currentPage;
                                    hasMore = result.currentPage < result.totalPage;
                                    for (BookListInfo info : result.data)
                                    {
                                        // Skips ids already shown, so a book list that repeats
                                        // across pages appears once.
                                        if (!bookIds.contains(info.id))
                                        {
                                            bookIds.add(info.id);
                                            results.add(info);
                                        }
                                    }
                                    if (!hasMore)
                                    {
                                        // Hidden once no pages remain; startSearch makes the
                                        // footer visible again for the next query.
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    resultAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }

            // A failure on the first page shows the error panel. A failure on a later page keeps
            // the results and shows the reconnect footer. Clearing loading lets the retry start a
            // new request.
            @Override
            public void onError(final String bookId, final int page)
            {
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (keyword.equals(bookId))
                        {
                            if (pageIndex + 1 == page)
                            {
                                loading = false;
                                hideLoading();
                                if (pageIndex == 0)
                                {
                                    switchState(STATE_ERROR);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Inverse of hideLoading but runs directly on the caller's thread; its callers are UI
     * listeners and startSearch.
     */
    private void showLoading()
    {
        loadingAnimation.start();
        loadingView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }

    private void closeSearch()
    {
        finish();
    }

    /**
     * Returns paging to its start state: the next request asks for page 1, and scroll loading is
     * allowed again.
     */
    private void resetSearchState()
    {
        results.clear();
        bookIds.clear();
        pageIndex = 0;
        hasMore = true;
        loading = false;
    }

   
    /**
     * 加载更页面
     */
    private void loadMore()
    {
        showLoading();
        requestSearchPage();
    }

    /**
     * Each result-related state sets the visibility of every panel. STATE_SUGGEST changes only
     * resultRoot and suggestList. STATE_INPUT_CLEARED shows resultRoot and hides suggestList only
     * when results exist; otherwise suggestList keeps its current visibility. STATE_SEARCHING also
     * hides the soft keyboard.
     */
    private void switchState(int state)
    {
        switch (state)
        {
            case STATE_SEARCHING:
                UiUtil.hideVirtualKeyboard(this, inputView);
                resultRoot.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                resultRoot.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                searchTitleView.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_RESULT:
                resultRoot.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                resultRoot.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                break;
            case STATE_SUGGEST:
                resultRoot.setVisibility(View.GONE);
                suggestList.setVisibility(View.VISIBLE);
                break;
            case STATE_INPUT_CLEARED:
                resultRoot.setVisibility(View.VISIBLE);
                if (results != null && results.size() > 0)
                {
                    suggestList.setVisibility(View.GONE);
                }
                break;
        }
    }

   
    /**
     * 从input输入框搜索
     * 
     * @param key
     */
    private void searchFromInput(String key)
    {
        // Typed searches always use type 0 and the typed-input source label.
        source = "sousuoci";
        startSearch(key, 0);
    }

    /**
     * @param key 搜索关键字
     * @param t 搜索类型
     */
    private void startSearch(String key, int t)
    {
        // A null or whitespace-only key shows a toast and starts nothing.
        if (key == null)
        {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        key = key.trim();
        if (TextUtils.isEmpty(key))
        {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        // keyword and type must be set before requestSearchPage, which reads them.
        // notifyDataSetChanged empties the list before the first page arrives. History and
        // analytics are recorded at once, without waiting for results.
        resetSearchState();
        keyword = key;
        type = t;
        loadingView.setVisibility(View.VISIBLE);
        switchState(STATE_SEARCHING);
        resultAdapter.notifyDataSetChanged();
        showLoading();
        requestSearchPage();
        BookListRepository.getInstance().addSearchHistory(key);
        HashMap<String, String> map = new HashMap<>();
        map.put("src", source);
        map.put("word", key);
        BEvent.event("bklist_searchSrc", map);
    }

    /**
     * Adapter over results; the loading footer is added by the ListView, not by this adapter.
     */
    public class SearchResultAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return results.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Positions at or past the end of results return null instead of throwing.
            if (position >= results.size())
            {
                return null;
            }
            return results.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Reuses the row's QuestionnaireRepository holder, kept as the row tag, so the child
            // views are looked up only when a row is first inflated.
            View result = null;
            QuestionnaireRepository holder = null;
            final BookListInfo item = results.get(position);
            if (convertView == null)
            {
                holder = new QuestionnaireRepository();
                result = View.inflate(ActivityBookListChannelSearch.this, R.layout.booklist_channel_item, null);
                holder.picBg = (ImageView) result.findViewById(R.id.booklist_pic_bg);
                holder.titleLayout = result.findViewById(R.id.booklist_title_ll);
                holder.titleName = (TextView) result.findViewById(R.id.booklist_title_name);
                holder.moreText = (TextView) result.findViewById(R.id.booklist_title_more);
                holder.picView = (BookListChannelIconView) result.findViewById(R.id.booklist_pic);
                holder.itemText = (BookListItemTextView) result.findViewById(R.id.booklist_item_textview);
                result.setTag(holder);
            }
            else
            {
                result = convertView;
                holder = (QuestionnaireRepository) result.getTag();
            }
            holder.bookItem = item;

            holder.titleLayout.setVisibility(View.GONE);
            // Placeholder background chosen by row position through
            // ActivityBookListChannel.getCoverIcon.
            holder.picBg.setImageResource(ActivityBookListChannel.getCoverIcon(position));
            // The cache key is kept on the holder, so the async image callback can tell whether
            // the row has since been rebound to another item.
            holder.coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(item.cover);
            Bitmap cover = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey,
                    ActivityBookListChannel.coverWidth, ActivityBookListChannel.coverHeight);
            // A missing or recycled cached bitmap clears the cover and fetches it asynchronously
            // at the channel cover size.
            if (BitmapUtil.isRecycled(cover))
            {
                holder.picView.reset();
                final QuestionnaireRepository holderRef = holder;
                VolleyLoader.getInstance().get(item.cover, holder.coverKey,
                        new ImageListener()
                        {
                            @Override
                            public void onErrorResponse(ErrorVolley error)
                            {
                            }

                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate)
                            {
                                if (!BitmapUtil.isRecycled(response.bitmap))
                                {
                                    // The bitmap is applied only if the holder still expects this
                                    // key; a reused row now showing another book ignores the late
                                    // image.
                                    if (response.cacheKey.equals(holderRef.coverKey))
                                    {
                                        holderRef.picView.setBitmapAnim(response.bitmap);
                                        holderRef.picView.postInvalidate();
                                    }
                                }
                            }
                        }, ActivityBookListChannel.coverWidth, ActivityBookListChannel.coverHeight);
            }
            else
            {
                holder.picView.setBitmap(cover);
            }
            // Counts and level are turned into display strings with fixed prefixes and suffixes
            // before they are handed to the item view.
            holder.itemText.setData(item.name, item.userNick, "标签：" + item.tags, item.description,
                    item.count + "本", "LV" + item.userLevel, String.valueOf(item.favNum),
                    String.valueOf(item.like));
            // Row click reads the item from the holder tag. clickedPosition is stored before the
            // detail screen opens, so onActivityResult can update this row. Any exception is
            // swallowed and the screen stays as it was.
            result.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    final QuestionnaireRepository tag = (QuestionnaireRepository) v.getTag();
                    try
                    {
                        clickedPosition = position;
                        BookListNavigator.openDetail(ActivityBookListChannelSearch.this, tag.bookItem.id);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("pos", String.valueOf(position));
                        map.put("bklist", tag.bookItem.id);
                        BEvent.event("searchresult_view", map);
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
            return result;
        }

    }

    /**
     * Adapter over the history field; it reads the field on every call, so a reassigned list shows
     * after notifyDataSetChanged.
     */
    public class FeatureManager extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return history.size();
        }

        @Override
        public Object getItem(int position)
        {
            return history.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View result = convertView;
            if (convertView == null)
            {
                result = View.inflate(ActivityBookListChannelSearch.this, R.layout.searching_view__content_item_view,
                        null);
            }
            TextView title = (TextView) result.findViewById(R.id.searching_view__content_item_view__title);
            title.setText(history.get(position));
            title.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon), null, null,
                    null);
            ImageView delete = (ImageView) result
                    .findViewById(R.id.searching_view__content_item_view__delete);
            delete.setVisibility(View.VISIBLE);
            // The delete button is tagged with the row position at bind time; reused rows are
            // rebound, which refreshes the tag.
            delete.setTag(Integer.valueOf(position));
            delete.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Removes the entry by index in the repository, reloads the list, then updates
                    // the clear button and redraws.
                    int pos = ((Integer) v.getTag()).intValue();
                    BookListRepository.getInstance().removeSearchHistory(pos);
                    history = BookListRepository.getInstance().getSearchHistory();
                    if (history.size() > 0)
                    {
                        clearHistoryView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        clearHistoryView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            // The row tag is the history text that the suggestList click listener uses as the
            // search keyword.
            result.setTag(history.get(position));
            return result;
        }

    }

    /**
     * Holder for one result row, stored as the row's tag. bookItem and coverKey are updated on
     * every bind, while the view references are set once when the row is inflated.
     */
    public static class QuestionnaireRepository
    {
        public BookListItemTextView itemText;
        public BookListInfo bookItem;
        public String coverKey;
        public ImageView picBg;
        public TextView moreText; // 查看更多布局
        public View titleLayout; // 带标题的头部布局
        public TextView titleName; // 带标题的头部布局的标题
        public BookListChannelIconView picView; // 书的封面

    }
}
