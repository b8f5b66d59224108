/*
 * Runs a keyword search and shows the paged results in a list, with a footer row for progress or
 * retry and a second footer holding a grid of recommended books. onCreateView builds the views and
 * calls performSearch, which resets the list state and either asks requestSearchResults for page
 * currentPage + 1 or, when going back, replays a cached first page through displayResults. The
 * request callback posts to mainHandler and drops any reply whose keyword or page no longer
 * matches the current state. Scrolling to the end fetches the next page through loadResults. The
 * keyword and result stacks let back navigation replay earlier searches without a new request.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.read.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.general.LimitGridView;

import compat.CoverCompat;

import java.text.DecimalFormat;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.OnBackPressedListener;
import listener.OnDispatchTouchListener;

import search.SearchManager;

import searchmodel.BookInfo;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import searchmodel.SearchItem;
import searchmodel.ResultSection;
import ia.Tag2;

import searchui.SearchEmptyHelper;
import searchui.SearchResultAdapter;
import yd.ViewUtils;

import search.SearchParams;
import stat.SearchStat;

import util.StringUtil;

// 搜索结果页 Fragment
@SuppressLint("ValidFragment")
public class SearchResultFragment extends Fragment implements OnBackPressedListener {
    public static final String TAG = "SearchResultFragment";
    public static final String TAG_ALT = TAG + "#1";

    public static final int STATE_EMPTY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    // 每页加载的数量
    public static final int PAGE_SIZE = 20;
    public static final int NO_RESULT = -1;
    /**
     * Intermediate codes used only inside trackSearchResult, where each is turned into the
     * reported type string; SOURCE_RECOMMEND is reported as "5", not "4".
     */
    public static final int SOURCE_USER_INPUT = 0;
    public static final int SOURCE_SUGGEST = 1;
    public static final int SOURCE_HISTORY = 2;
    public static final int SOURCE_HOT_WORD = 3;
    public static final int SOURCE_RECOMMEND = 4;

    /**
     * Stored trimmed by performSearch, and compared with the key of each callback so that replies
     * for an older keyword are ignored.
     */
    public String keyword;                     // 当前显示页面搜索的关键字
    /**
     * Stored by performSearch and passed back to performSearch when the first-page failure view is
     * retried; the request itself always asks SearchManager with a fixed 0.
     */
    public int startIndex;
    /**
     * Set from the "from" argument or by the keyboard search action ("userInput" or "default"),
     * and mapped to analytics word types in each tracking event.
     */
    public String fromSource;                         // 开始搜索的来源
    public String sourceName = "";
    public String pendingKeyword;
    /**
     * A keyword is added only when its page 1 loads with a non-empty result, at the same moment as
     * resultStack, so both stacks normally have equal sizes and back navigation pops them
     * together.
     */
    public Deque<String> keywordStack = new LinkedList<>();    // 关键字堆栈
    /**
     * Each entry is the full section array of the first page for the keyword at the same depth in
     * keywordStack; back navigation replays it through displayResults with no network request.
     */
    public Deque<ResultSection<?>[]> resultStack = new LinkedList<>();  // 关键字对应结果堆栈
    /**
     * Set to false in onPause and to true in onResume.
     */
    public boolean resumed = true;
    public SearchEmptyHelper searchHelper;
    public Context appContext;
    public ListView resultList;                      // 搜索结果列表
    public View emptyPlaceholder;
    public View downloadPlaceholder;
    /**
     * Created on the main looper in onCreate; search callbacks and displayResults post their view
     * updates through it so that list and footer changes run on the UI thread.
     */
    public Handler mainHandler = null;            // 主线程 handler
    public View rootView = null;                  // 根布局
    public LinearLayout reconnectLayout;          // 重连的布局
    public View loadingView = null;               // 发出请求后的 loading界面
    public FrameLayout moreProgressContent;
    public View footView = null;                  // 加载更多的进度条
    public EditText searchEditText;               // 编辑框(关键字输入)
    public View clearButton;                      // 清除按钮
    public View backButton;                      // 取消按钮(返回上一页)
    public IPlatform platform;
    public View recommendLayout;          // 热搜
    public LimitGridView recommendGrid;           // 热搜方块
    public FrameLayout recommendFooter;                 // 热搜 footer
    public TextView bottomTipView;           // 热搜 下方提示
    /**
     * Replaced by each accepted reply or replayed page, and reset to an empty array by
     * resetSearchState.
     */
    public ResultSection<?>[] currentResults = new ResultSection[0];          // 当前显示的搜索结果
    public LinkedList<SearchItem> pendingItems = new LinkedList<>();
    public LinkedList<RecommendBook> pendingBooks = new LinkedList<>();
    public String hintWord = "";                      // 搜索栏提示关键字
    /**
     * 0 means no page has loaded yet; the next request asks for currentPage + 1, and a reply
     * counts only if its page equals that value. For example, after page 2 has loaded, only a
     * reply for page 3 is used.
     */
    public int currentPage = 0;                    // 当前已加载的页数
    /**
     * Recomputed from the first section of each accepted page as currentPage < totalPage; the
     * scroll listener loads more only while it is true.
     */
    public boolean hasMore = true;                 // 是否还有更多
    /**
     * Stops requestSearchResults from starting a second request while one is in flight; a matching
     * reply clears it, and so does resetSearchState.
     */
    public boolean loadingInProgress = false;
    /**
     * True when the scroll listener loads a further page, which suppresses the trackSearchResult
     * event for that request; the retry and search paths set it to false.
     */
    public boolean searchAgain = false;
    public SearchResultAdapter suggestAdapter = null;   // 搜索结果适配器
    public Tag2[] historyItems = new Tag2[0];
    /**
     * Backing array of recommendAdapter; it is replaced only when a type-5 section arrives for a
     * key that differs from the grid's tag.
     */
    public RecommendBook[] recommendItems = new RecommendBook[0];
    public View noDataView;          // 没有数据界面

    /**
     * platform has no initializer, so it is always looked up from SearchManager here. keyword
     * stays null, so the search that onCreateView starts stops at performSearch's null check and
     * shows the empty-keyword toast.
     */
    public SearchResultFragment() {
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    /**
     * Takes the keyword to search for on the first onCreateView, and the platform used for every
     * navigation, toast and tracking call.
     */
    public SearchResultFragment(String keyword, IPlatform platform) {
        this.keyword = keyword;
        this.platform = platform;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity the method returns before mainHandler, appContext and suggestAdapter
        // are set, and later code that uses them would meet null.
        if (getActivity() == null) {
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        // This base context is the one given to the result adapter and to cover drawable loading
        // in recommendAdapter.
        appContext = getActivity().getBaseContext();

        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // Every screen action goes through platform, so the host activity is closed when none can
        // be found.
        if (platform == null) {
            getActivity().finish();
            return;
        }
        suggestAdapter = new SearchResultAdapter(appContext, platform);
        // A tag tap puts the tag into the edit box and starts a fresh search (isFromBack false),
        // so the tag's first page is pushed onto the stacks like a typed keyword.
        suggestAdapter.setTagClickListener(new SearchResultAdapter.TagClickListener() {
            @Override
            public void onTagClick(String keyword) {
                searchEditText.setText(keyword);
                performSearch(keyword, 0, false);
                platform.event("search_operation", SearchParams.buildMap("operation", "click_label",
                        "label", keyword));
            }
        });
        // Bundle.getString returns null for a missing key, so sourceName can become null here even
        // though its initializer is "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromSource = bundle.getString("from");
            sourceName = bundle.getString("source");
            SearchManager.getInstance().setSearchSource(SearchStat.getSourceType(fromSource));
        }

        platform.gaSendScreen("search_result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. It is detached from its old parent before it is
        // returned, because a view with a parent cannot be added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Returns an empty placeholder view so the fragment manager still gets a non-null view
        // while the activity closes.
        if (platform == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return new View(appContext);
        }
        // Picks a random hint word; Math.random() is below 1, so the index stays between 0 and
        // size − 1. For example, with 4 words and a random value of 0.8, the index is (int) 3.2 =
        // 3.
        List<String> hot = SearchManager.getInstance().getHintWords();
        if (hot != null && hot.size() > 0) {
            hintWord = hot.get((int) (Math.random() * hot.size()));
        }
        rootView = inflater.inflate(R.layout.search_result_view, container, false);
        loadingView = rootView.findViewById(R.id.search_more_progress);
        // Inflated with no parent because it becomes a list footer; it holds the more-loading
        // spinner and the reconnect row.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_foot_view, null);
        moreProgressContent = footView.findViewById(R.id.search_more_progress_content);
        reconnectLayout = footView.findViewById(R.id.reConnection);
        reconnectLayout.setOnClickListener(retryClickListener);
        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        // Drops the current keyword and its cached page. If both stacks still hold entries and
        // have equal sizes, the previous keyword is replayed from the cache; otherwise the
        // fragment is popped. For example, stacks [a, b] become [a] and "a" is shown again, while
        // [a] becomes empty and the fragment is popped.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (keywordStack.size() > 0 && resultStack.size() > 0) {
                    keywordStack.pollLast();
                    resultStack.pollLast();
                    if (keywordStack.size() > 0 && resultStack.size() > 0 &&
                            keywordStack.size() == resultStack.size()) {
                        searchEditText.setText(keywordStack.getLast());
                        performSearch(keywordStack.getLast(), 0, true);
                    } else {
                        // 返回上一级
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    // 当前搜索关键字为空，返回上一级
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        resultList = rootView.findViewById(R.id.search_result_view__list);
        resultList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        resultList.setSmoothScrollbarEnabled(true);
        resultList.setFastScrollEnabled(true);
        // Footers are added before setAdapter (initRecommendView adds the second one), the order
        // older ListView versions require for footers to appear.
        resultList.addFooterView(footView);
        // Stays hidden until showFootLoadingState or showFootAndCheckEmpty makes it visible.
        footView.setVisibility(View.GONE);
        resultList.setOnScrollListener(loadMoreListener);
        resultList.setAdapter(suggestAdapter);
        // Must run after resultList is found, because it adds a footer to it, and before
        // SearchEmptyHelper is built, because it assigns bottomTipView.
        initRecommendView();
        searchHelper = new SearchEmptyHelper(getActivity(), platform, bottomTipView);
        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        searchEditText = rootView.findViewById(R.id.searching_main_view__edit_text);
        initSearchMainView();
        // The keyboard search action turns focusability off, so a tap first turns it back on
        // before asking for the soft keyboard.
        searchEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        });
        searchEditText.setHint(hintWord);
        // The watcher is added before setText so that the clear button's visibility already
        // matches the starting keyword.
        searchEditText.addTextChangedListener(inputWatcher);
        searchEditText.setText(keyword);
        suggestAdapter.setKeyword(keyword);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 虚拟键盘上的搜索事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box falls back to the hint word and records the source as "default";
                // typed text records "userInput". Both paths give up focus and start a fresh
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        searchEditText.setText(searchEditText.getHint().toString());
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        key = hintWord;
                        platform.event("search_operation", SearchParams.buildMap(
                                "operation", "click_search", "search_type", "autoinput", "keyword", key));
                        fromSource = "default";
                    } else {
                        searchEditText.setText(key);
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        platform.event("search_operation", SearchParams.buildMap("search_type", "input"
                                , "keyword", key));
                        fromSource = "userInput";
                    }
                    performSearch(key, 0, false);
                    return true;
                }
                return false;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's adapter wraps suggestAdapter together with its footers; footers added
                // with addFooterView(view) have null data, so a footer tap stops at the null check
                // below.
                if (position >= resultList.getAdapter().getCount()) {
                    return;
                }
                SearchItem item = (SearchItem) resultList.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // Rows of view type 2 do not react to taps.
                if (suggestAdapter.getItemViewType(position) == 2) {
                    return;
                }
                // Book rows open the book detail page, and type-0 rows also send a
                // "search_result_click" event with the tapped position. Any other row opens its
                // fullUrl in a web view.
                if (item.info instanceof BookInfo) {
                    BookInfo bookItem = ((BookInfo) item.info);
                    String bid = String.valueOf(bookItem.bookId);
                    platform.trackClickSearchResultContent(bookItem.displayBookName, bid, position);
                    platform.gotoBookDetail(bid, bookItem.displayBookName, bookItem.author, bookItem.picUrl,
                            SearchStat.buildSource(fromSource, TextUtils.isEmpty(keyword) ? "" : keyword));
                    platform.iEventClick("search", "book_detail", "",
                            "\u641c\u7d22_\u641c\u7d22\u7ed3\u679c\u9875_" + keyword);
                    if (suggestAdapter.getItemViewType(position) == 0) {
                        JSONObject trackMapKey = new JSONObject();
                        try {
                            trackMapKey.put("source", sourceName);
                            JSONArray arrayKey = new JSONArray();
                            arrayKey.put(keyword);
                            trackMapKey.put("search_word", arrayKey);
                            trackMapKey.put("search_word_type", SearchStat.getWordType(fromSource));
                            trackMapKey.put("position", String.valueOf(position));
                            trackMapKey.put("book_id", bid);
                            trackMapKey.put("book_name", bookItem.displayBookName);
                        } catch (Exception e) {
                        }
                        platform.track("search_result_click", trackMapKey);
                    }
                } else {
                    platform.openWebView2Url(item.fullUrl, -1, "");
                }
            }
        });
        // Looked up before the first performSearch, because showNoDataView and hideNoDataView do
        // nothing while it is null.
        noDataView = rootView.findViewById(R.id.search_no_data_view_id);
        // Runs the initial search with the keyword given to the constructor; the reply arrives
        // later through the callback on mainHandler.
        performSearch(keyword, startIndex, false);
        return rootView;
    }

    private void initRecommendView() {
        // Returned by recommendAdapter.getView when the fragment has no activity.
        emptyPlaceholder = new View(getContext());
        recommendLayout = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_layout, null);
        bottomTipView = recommendLayout.findViewById(R.id.tv_search_result_view_bottom);
        recommendGrid = recommendLayout.findViewById(R.id.search_result_suggest_grid_view);
        recommendGrid.setGridViewMode(0x00000001);
        recommendGrid.setFixedLineCount(3);
        recommendGrid.setAdapter(recommendAdapter);
        // Positions index recommendItems directly, the same array that recommendAdapter counts, so
        // a tapped cell matches the book that was drawn.
        recommendGrid.setItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bookId = String.valueOf(recommendItems[position].bookId);
                platform.gotoBookDetail(bookId, recommendItems[position].bookName, recommendItems[position].author,
                        recommendItems[position].picUrl, SearchStat.buildSource("recommend",
                                TextUtils.isEmpty(keyword) ? "" : keyword));
                platform.iEventClick("search", "book_detail", "",
                        "\u641c\u7d22_\u641c\u7d22\u7ed3\u679c\u9875_" + keyword);
            }
        });
        // Wraps the recommend layout with 10dp side padding and 5dp top and bottom padding,
        // converted to pixels. The layout stays hidden until a last page with recommendations has
        // arrived.
        recommendFooter = new FrameLayout(getContext());
        int paddingWidth = ViewUtils.dip2px(getContext(), 10);
        int paddingHeight = ViewUtils.dip2px(getContext(), 5.0F);
        recommendFooter.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight);
        recommendFooter.addView(recommendLayout);
        resultList.addFooterView(recommendFooter);
        recommendLayout.setVisibility(View.GONE);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initSearchMainView() {
        searchMainView = rootView.findViewById(R.id.search_main_view__lfirstrootview);
        // Any touch dispatched through the main container hides the soft keyboard.
        searchMainView.setOnDispatchTouch(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent event) {
                ViewUtils.hideSoftInput((Activity) getContext(), searchEditText);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The stacks hold cached result arrays, so they are emptied when the fragment is
        // destroyed.
        keywordStack.clear();
        resultStack.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        // Removes the platform's download-status listener while the page is not in front.
        platform.setBookDownloadStatusChangedListener(null);
        super.onPause();
        platform.onFragmentPageEnd("search_result_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        platform.onFragmentPageStart("search_result_page");
        // Redraws the rows on return, because data shown by the adapter may have changed while the
        // page was paused.
        suggestAdapter.notifyDataSetChanged();
        resumed = true;

    }

    @Override
    public boolean onBackPressed() {
        // Pops the stacks the same way as the back button, but returns false instead of popping
        // the fragment itself, so the caller handles the back press. For example, stacks [a, b]
        // replay "a" and return true, while [a] returns false.
        if (keywordStack.size() > 0 && resultStack.size() > 0) {
            keywordStack.pollLast();
            resultStack.pollLast();
            if (keywordStack.size() > 0 && resultStack.size() > 0 &&
                    keywordStack.size() == resultStack.size()) {
                searchEditText.setText(keywordStack.getLast());
                performSearch(keywordStack.getLast(), 0, true);
                return true;
            }
        }
        return false;
    }

    public void clearBackStack() {
        // popBackStack only queues a pop, so the loop queues one pop for each entry counted before
        // it started.
        if (null != getActivity() && null != getActivity().getSupportFragmentManager()) {
            int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * 显示界面下方的“加载更多”的图标
     */
    private void showFootLoadingState() {
        // The reconnect row is hidden even when the list is empty, in which case the footer itself
        // is left as it was.
        reconnectLayout.setVisibility(View.GONE);
        if (suggestAdapter.getCount() == 0) {
            return;
        }
        footView.setVisibility(View.VISIBLE);
        footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
        footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
        hideNoDataView();
    }

    /**
     * 重置搜索界面
     */
    private void resetSearchState() {
        // Brings paging back to its start (page 0, more pages expected, no request pending) so
        // that the next request asks for page 1.
        suggestAdapter.setItems(new SearchItem[0]);
        pendingItems.clear();
        pendingBooks.clear();
        currentPage = 0;
        hasMore = true;
        loadingInProgress = false;
        currentResults = new ResultSection[0];
    }

    /**
     * 根据关键字搜索，并更新搜索界面显示数据
     */
    private void performSearch(String keyword, int startIndex, boolean isFromBack) {
        // 搜索关键字不可为空
        if (keyword == null) {
            // A null keyword and a keyword made only of spaces both show the same toast, and
            // neither changes any state.
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        // 去除搜索关键字首尾的空格字符
        String formatKeyword = keyword.trim();
        if (TextUtils.isEmpty(formatKeyword)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        this.keyword = formatKeyword;
        this.startIndex = startIndex;
        // History is recorded before the branch below, so a keyword that opens the activity page
        // is stored as well.
        SearchManager.getInstance().addHistory(formatKeyword);
        // 点击邀请展示页直接跳转邀请展示页
        if (SearchManager.getInstance().getActivityWord() != null && formatKeyword.equals(SearchManager.getInstance().getActivityWord().getSearchTerm()) && StringUtil.isNotNullString(SearchManager.getInstance().getActivityWord().getLinkUrl())) {
            Activity activity = (Activity) getContext();
            if (activity != null) {
                // 搜索跳转邀请展示页前，关闭软键盘
                ViewUtils.hideSoftInput(activity);
            }
            try {
                JSONObject jsonObject = new JSONObject()
                        .put("key_property_search_key", formatKeyword) //搜索的key
                        .put("key_property_search_key_type", 2)
                        .put("key_property_search_key_url", SearchManager.getInstance().getActivityWord().getLinkUrl());
                platform.trackClickV2("key_event_search_act_invite", jsonObject);
            } catch (JSONException e) {
                LOG.error(e.getMessage());
            }
            platform.openWebView2Url(SearchManager.getInstance().getActivityWord().getLinkUrl(), -1, null);
        } else {
            // 清空当前显示内容
            resetSearchState();
            loadingView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.VISIBLE);
            suggestAdapter.notifyDataSetChanged();
            showFootLoadingState();
            if (!isFromBack) {
                this.searchAgain = false;
                requestSearchResults();
            } else {
                // 返回时直接显示上一次的结果
                displayResults(formatKeyword, resultStack.getLast());
            }
        }
        // A "search" event is sent on every path past the empty checks, including back navigation
        // and the activity-word jump.
        JSONObject trackMapKey = new JSONObject();
        try {
            trackMapKey.put("source", sourceName);
            JSONArray arrayKey = new JSONArray();
            arrayKey.put(this.keyword);
            trackMapKey.put("search_word", arrayKey);
            trackMapKey.put("search_word_type", SearchStat.getWordType(fromSource));
        } catch (Exception e) {
        }
        platform.track("search", trackMapKey);
    }

    private void trackSearchResult(boolean isHas) {
        if (null == platform) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key_property_search_is_has_result", isHas);
            jsonObject.put("key_property_search_key", keyword);
            int sourceType = -1;
            // Maps the from string to a source constant; any other value keeps -1 and is reported
            // as type "4". A null fromSource is treated the same way.
            switch (fromSource == null ? "" : fromSource) {
                case "userInput":
                    sourceType = SOURCE_USER_INPUT;
                    break;
                case "suggest":
                    sourceType = SOURCE_SUGGEST;
                    break;
                case "history":
                    sourceType = SOURCE_HISTORY;
                    break;
                case "hotWord":
                    sourceType = SOURCE_HOT_WORD;
                    break;
                case "recommend":
                    sourceType = SOURCE_RECOMMEND;
                    break;
                default:
                    break;
            }
            // 0=用户输入,1=关联词,2=历史词,3=热词,5=显图词,其他为4
            String key_property_search_key_type = "4";
            switch (sourceType) {
                case SOURCE_USER_INPUT:
                    key_property_search_key_type = "0";
                    break;
                case SOURCE_SUGGEST:
                    key_property_search_key_type = "1";
                    break;
                case SOURCE_HISTORY:
                    key_property_search_key_type = "2";
                    break;
                case SOURCE_HOT_WORD:
                    key_property_search_key_type = "3";
                    break;
                case SOURCE_RECOMMEND:
                    key_property_search_key_type = "5";
                    break;
                default:
                    break;

            }
            jsonObject.put("key_property_search_key_type", key_property_search_key_type);
        } catch (JSONException e) {
        }
        platform.trackV2("key_event_search_result", jsonObject);
    }

    private void loadResults() {
        // Shows the footer spinner before asking for page currentPage + 1. It is used by
        // scroll-to-end paging and by both retry listeners.
        showFootLoadingState();
        requestSearchResults();
    }

    // 整理接口的加载列表数据的封装
    public void displayResults(String key, final ResultSection<?>[] results) {
        // Replays a cached first page on the main thread. Because performSearch reset currentPage
        // to 0 just before, a cached page whose first section reports page 1 passes the check
        // below.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingView.isShown())
                    loadingView.setVisibility(View.INVISIBLE);

                loadingInProgress = false;
                hideNoDataView();
                currentResults = results;
                // Cached arrays were pushed only when their length was above 0, so results[0]
                // exists for any array taken from resultStack.
                ResultSection<?> firstItem = results[0];
                // A first section whose page is not ahead of currentPage is treated as nothing
                // new: the footer and empty state are updated and, on page 0, the no-results view
                // is shown.
                if (currentPage >= firstItem.currentPage) {
                    showFootAndCheckEmpty();
                    if (currentPage == 0) {
                        showNoDataView(false, null);
                    }
                    return;
                }
                currentPage = firstItem.currentPage;
                // For example, a first section reporting page 1 of 3 sets currentPage to 1 and
                // hasMore to true.
                hasMore = firstItem.currentPage < firstItem.totalPage;
                // Only a first section of type 0 carries list rows, whose data is cast to
                // SearchItem[]. An empty array shows the no-results view and SearchEmptyHelper's
                // empty content for the current box text.
                if (firstItem.type == 0) {
                    SearchItem[] resultItems = (SearchItem[]) firstItem.data;
                    suggestAdapter.addItems(resultItems);
                    // 没有搜索建议并且没有书时,显示无数据界面
                    if (resultItems.length == 0) {
                        showNoDataView(false, null);
                        String searchWord = searchEditText.getText().toString();
                        searchHelper.recommendView.setKeyword(searchWord);
                        searchHelper.showEmpty(true);
                    } else {
                        hideNoDataView();
                        searchHelper.showEmpty(false);
                    }
                }
                // 是显图
                for (ResultSection<?> result : results) {
                    // Type-5 sections carry recommended books. The grid's tag holds the key they
                    // were last loaded for, so a second type-5 section for the same key is
                    // skipped.
                    if (result.type == 5) {
                        RecommendBook[] items = (RecommendBook[]) result.data;
                        if (recommendGrid.getTag() != null
                                && recommendGrid.getTag().equals(key)) {
                            continue;
                        }
                        recommendItems = items;
                        // 验证重复加载的标志
                        recommendGrid.setTag(key);
                        recommendAdapter.notifyDataSetChanged();
                        continue;
                    }
                }
                // The recommend footer appears only once no more pages are expected and there are
                // recommended books; while more pages remain, the footer spinner is shown instead.
                if (!hasMore) {
                    loadingView.setVisibility(View.GONE);
                    moreProgressContent.setVisibility(View.GONE);
                    if (recommendItems.length != 0) {
                        recommendLayout.setVisibility(View.VISIBLE);
                    } else {
                        recommendLayout.setVisibility(View.GONE);
                    }
                } else {
                    recommendLayout.setVisibility(View.GONE);
                    moreProgressContent.setVisibility(View.VISIBLE);
                }
                suggestAdapter.setKeyword(key);
                suggestAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示界面下方的“网络不给力”的图标
     */
    private void showFootAndCheckEmpty() {
        // Posted even when the caller is already on the main thread, so it runs after the caller's
        // own no-data call. When the list is empty and the no-data view is already visible, that
        // view is kept and the reconnect row is hidden. Otherwise the failure view with a retry
        // button is shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                footView.setVisibility(View.VISIBLE);
                footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.GONE);
                footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
                reconnectLayout.setVisibility(View.VISIBLE);
                // 列表无数据时显示无数据界面
                if (suggestAdapter != null && suggestAdapter.getCount() == 0) {
                    if (noDataView == null || noDataView.getVisibility() != View.VISIBLE) {
                        showNoDataView(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchAgain = false;
                                loadResults();
                            }
                        });
                    }
                    reconnectLayout.setVisibility(View.GONE);
                } else {
                    reconnectLayout.setVisibility(View.VISIBLE);
                    hideNoDataView();
                }
            }
        });
    }


    private void showNoDataView(boolean isFailed, View.OnClickListener listener) {
        if (noDataView == null || getContext() == null) {
            return;
        }
        // A failure shows the no-network image, the loading-failed text and a retry button wired
        // to the given listener; otherwise the no-results image and text are shown with the button
        // hidden.
        if (isFailed) {
            ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_icon_no_net));
            ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.loading_failed));
            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.VISIBLE);
            noDataView.findViewById(R.id.btn_id).setOnClickListener(listener);
        } else {
            ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_no_data_search_result));
            ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.sorry_no_results_were_found));
            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.GONE);
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    private void hideNoDataView() {
        if (noDataView == null) {
            return;
        }
        noDataView.setVisibility(View.GONE);
    }

    /**
     * 向 Server 端请求对应页数据
     */
    private void requestSearchResults() {
        // Returns at once while a request is in flight, so fast repeated scrolling starts only one
        // request per page.
        if (loadingInProgress) {
            return;
        }
        ViewUtils.hideSoftInput((Activity) getContext());
        loadingInProgress = true;
        // When rows already exist, the full-page loading view is hidden and the footer spinner
        // shows progress instead.
        if(suggestAdapter.getCount()> 0){
            loadingView.setVisibility(View.GONE);
        }
        if (!searchAgain) {
            trackSearchResult(true);
        }
        // Both callback methods post to mainHandler, then leave if the fragment is no longer
        // attached, before touching any view.
        SearchManager.BookCallback mainCallback = new SearchManager.BookCallback() {

            @Override
            public void onFailed(final String key, final int page) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }
                        if (loadingView.isShown()){
                            loadingView.setVisibility(View.GONE);
                        }
                        // A reply for another keyword or page is ignored after the loading view is
                        // hidden. For example, if the keyword changed from "a" to "b" while page 1
                        // of "a" was in flight, the reply for "a" is dropped; loadingInProgress is
                        // left as it is, since the new search's reset already cleared it.
                        if (!keyword.equals(key) || currentPage + 1 != page) {
                            // 如果返回的关键词或页数不一致，则不处理
                            return;
                        }
                        loadingInProgress = false;
                        showFootAndCheckEmpty();
                        // On a first-page failure, the failure view retries with a whole new
                        // performSearch. Because of the visibility check in showFootAndCheckEmpty,
                        // that view stays instead of being replaced by the load-more retry
                        // version.
                        if (currentPage == 0) {
                            showNoDataView(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideNoDataView();
                                    performSearch(keyword, startIndex, false);
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onSuccess(final String key, final int page, final ResultSection<?>[] result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }
                        if (loadingView.isShown()) {
                            loadingView.setVisibility(View.INVISIBLE);
                        }

                        if (!keyword.equals(key) || currentPage + 1 != page) {
                            // 如果返回的关键词或页数不一致，则不加入显示
                            return;
                        }
                        loadingInProgress = false;
                        hideNoDataView();
                        // A null or empty reply is handled like an empty page: the footer is
                        // updated and, on page 0, the no-results view is shown. Nothing is pushed
                        // onto the stacks, which keeps results[0] valid for later replays.
                        if (result == null) {
                            showFootAndCheckEmpty();
                            if (currentPage == 0) {
                                showNoDataView(false, null);
                            }
                            return;
                        }
                        if (result.length == 0) {
                            showFootAndCheckEmpty();
                            if (currentPage == 0) {
                                showNoDataView(false, null);
                            }
                            return;
                        }
                        // Only page 1 is pushed, and only here; a replay through displayResults
                        // never reaches this code, so going back does not push the same keyword
                        // twice.
                        if (page == 1) {
                            // 关键字入栈
                            keywordStack.add(key);
                            // 将本次加载到的新数据入栈
                            resultStack.add(result);
                        }
                        // 更新当前显示的结果
                        currentResults = result;
                        ResultSection<?> firstItem = result[0];
                        // 已经加载完所有数据，不再继续加载
                        if (currentPage >= firstItem.currentPage) {
                            showFootAndCheckEmpty();
                            if (currentPage == 0) {
                                showNoDataView(false, null);
                            }
                            return;
                        }
                        // Sent before currentPage is updated; trackResultExpose itself checks that
                        // the section reports page 1.
                        trackResultExpose(key, firstItem);
                        currentPage = firstItem.currentPage;
                        hasMore = firstItem.currentPage < firstItem.totalPage;
                        if (firstItem.type == 0) {
                            SearchItem[] resultItems = (SearchItem[]) firstItem.data;
                            suggestAdapter.addItems(resultItems);
                            if (resultItems.length == 0) {
                                showNoDataView(false, null);
                                String searchWord = searchEditText.getText().toString();
                                searchHelper.recommendView.setKeyword(searchWord);
                                searchHelper.showEmpty(true);
                            } else {
                                hideNoDataView();
                                searchHelper.showEmpty(false);
                            }
                        }
                        // 是显图
                        for (ResultSection<?> section : result) {
                            if (section.type == 5) {
                                RecommendBook[] items = (RecommendBook[]) section.data;
                                if (recommendGrid.getTag() != null
                                        && recommendGrid.getTag().equals(key)) {
                                    continue;
                                }
                                recommendItems = items;
                                // 验证重复加载的标志
                                recommendGrid.setTag(key);
                                recommendAdapter.notifyDataSetChanged();
                                continue;
                            }
                        }

                        // On the last page, the recommend footer is shown when there are
                        // recommendations. With no recommendations and no rows, the footer is
                        // shown with its tip text and suggest block hidden. Otherwise it stays
                        // hidden.
                        if (!hasMore) {
                            loadingView.setVisibility(View.GONE);
                            moreProgressContent.setVisibility(View.GONE);
                            if (recommendItems.length != 0) {
                                recommendLayout.setVisibility(View.VISIBLE);
                            } else if (suggestAdapter.getCount() == 0) {
                                // 没有结果数据时只显示推荐区域，隐藏提示和推荐列表
                                recommendLayout.setVisibility(View.VISIBLE);
                                bottomTipView.setVisibility(View.GONE);
                                recommendLayout.findViewById(R.id.search_result_suggest_layout).setVisibility(View.GONE);
                            } else {
                                recommendLayout.setVisibility(View.GONE);
                            }
                        } else {
                            recommendLayout.setVisibility(View.GONE);
                            moreProgressContent.setVisibility(View.VISIBLE);
                        }
                        suggestAdapter.setKeyword(key);
                        suggestAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // The first request after a reset asks for page 1; after page 2 has loaded, the next one
        // asks for page 3.
        SearchManager.getInstance().search(keyword, 0, "all", currentPage + 1, PAGE_SIZE, mainCallback);
    }

    /**
     * 统计埋点：第一页搜索结果曝光
     */
    private void trackResultExpose(String key, ResultSection<?> result) {
        // Reports only first-page exposure. The first section's data is read as SearchItem[], and
        // each type-0 row adds "bookId_displayBookName" to the list, for example "123_Name".
        if (result.currentPage == 1) {
            SearchItem[] items = (SearchItem[]) result.data;
            boolean has = items.length > 0;
            JSONArray contentItems = new JSONArray();
            if (has) {
                for (SearchItem adapterItem : items) {
                    if (adapterItem.type == 0) {
                        BookInfo item = (BookInfo) adapterItem.info;
                        String key_property_search_result = item.bookId + "_" + item.displayBookName;
                        contentItems.put(key_property_search_result);
                    }
                }
            }

            JSONObject trackMap = new JSONObject();
            try {
                trackMap.put("source", sourceName);
                JSONArray arrayKey = new JSONArray();
                arrayKey.put(key);
                trackMap.put("search_word", arrayKey);
                trackMap.put("search_word_type", SearchStat.getWordType(fromSource));
                trackMap.put("is_result", has);
                trackMap.put("search_result_list", contentItems);
            } catch (Exception e) {
            }
            platform.track("search_result_expose", trackMap);
        }
    }

    /**
     * Assigned in initSearchMainView; its dispatch-touch hook hides the keyboard.
     */
    public InterceptFocusLinearLayout searchMainView;

    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeLength, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE rather than GONE, so the button keeps its space in the header when the box
            // is empty.
            if (s.length() == 0) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

    };


    public BaseAdapter recommendAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // Reports no cells while the fragment is detached, so the grid does not call getView
            // without an activity.
            if (getContext() == null) {
                return 0;
            }
            if (getActivity() == null) {
                return 0;
            } else {
                return recommendItems.length;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getActivity() == null) {
                return emptyPlaceholder;
            }
            // A new cell is inflated on every call and convertView is not reused.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_item, null);
            convertView = ll;
            ImageView img = ll.findViewById(R.id.search_result_suggest_iv);
            // Aligns each cell by its column in the three-column grid; for example, position 4
            // gives 4 % 3 = 1 and is centered.
            switch (position % 3) {
                case 0:
                    ll.setGravity(Gravity.START);
                    break;
                case 1:
                    ll.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    ll.setGravity(Gravity.END);
            }
            int resId = R.drawable.book_cover_default;
            // When CoverCompat is enabled and the platform's app version is at least 101, the
            // cover is requested with the file name, the current drawable and the image view;
            // otherwise only the picture URL and the default cover are passed.
            if (CoverCompat.isEnabled()
                    && platform.getAppVersion() >= 101) {
                img.setImageDrawable(
                        platform.getCoverDrawable(appContext, resId, recommendItems[position].fileName, "",
                                recommendItems[position].picUrl,img.getDrawable(),img));
            } else {
                img.setImageDrawable(
                        platform.getCoverDrawable(appContext, resId, "", "",
                                recommendItems[position].picUrl));
            }
            SearchRecomMarkTextView tv = convertView.findViewById(R.id.search_result_suggest_text);
            tv.setTitle(recommendItems[position].bookName);
            String language = getActivity().getResources().getConfiguration().locale.getLanguage();
            // English and Russian locales switch to the large-number string above 1000 readers,
            // and other locales above 10000. The count is divided, formatted with one decimal and
            // cut at the dot, leaving only the whole part: for example, 23456 readers in a
            // non-English locale become "2.x", and "2" is put into the string.
            if (language.equalsIgnoreCase("en") || language.equalsIgnoreCase("ru")) {
                if (recommendItems[position].popular > 1000) {
                    // 数字转换输出
                    String numStr = new DecimalFormat("0.0").format(recommendItems[position].popular / 1000);
                    numStr.endsWith("\\.0");
                    String[] nums = numStr.split("\\.");
                    String strFormat = getResources().getString(R.string.search_suggest_popular_ten_thousand_num);
                    String out = String.format(strFormat, nums[0]);
                    tv.setReaderNum(out);
                } else {
                    String outNum = String.format(getResources().getString(R.string.search_suggest_popular_num), recommendItems[position].popular);
                    tv.setReaderNum(outNum);
                }
            } else {
                if (recommendItems[position].popular > 10000) {
                    // 数字转换输出,以万为单位
                    String numStr = new DecimalFormat("0.0").format(recommendItems[position].popular / 10000);
                    numStr.endsWith("\\.0");
                    String[] nums = numStr.split("\\.");

                    String strFormat = getResources().getString(R.string.search_suggest_popular_ten_thousand_num);
                    String out = String.format(strFormat, nums[0]);
                    tv.setReaderNum(out);
                } else {
                    String outNum = String.format(getResources().getString(R.string.search_suggest_popular_num), recommendItems[position].popular);
                    tv.setReaderNum(outNum);
                }
            }
            tv.refresh();
            return convertView;
        }

        @Override
        public RecommendBook getItem(int position) {
            return recommendItems[position];
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0; clicks are resolved by position through recommendItems.
            return 0;
        }
    };

    public AbsListView.OnScrollListener loadMoreListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The footers count in totalItemCount, so a total of 0 means the list has not been
            // laid out yet.
            if (totalItemCount == 0) {
                return;
            }
            // The end of the list is reached when the last visible position is the last item. For
            // example, with the first visible item at 10, 12 visible and 22 in total, 10 + 12 = 22
            // and the next page is requested. It is not requested while the reconnect row or the
            // no-data view is showing, so a failed page waits for a manual retry.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if (hasMore && !loadingInProgress
                        && reconnectLayout.getVisibility() == View.GONE
                        && (noDataView == null || noDataView.getVisibility() != View.VISIBLE))
                {
                    resultList.setSelection(resultList.getLastVisiblePosition());
                    searchAgain = true;
                    loadResults();
                }
            }
        }
    };


    public View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reacts only to taps on the reconnect row. searchAgain is set to false, so the
            // retried request also sends the trackSearchResult event.
            if (v == reconnectLayout) {
                searchAgain = false;
                loadResults();
            }
        }
    };

}
