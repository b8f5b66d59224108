/*
 * Drives the search home screen: a search bar, a debounced suggestion overlay, a capped history
 * list, a rotating panel of hot words and a row of recommended books. On creation it fetches hot
 * words and recommended books in parallel from the SearchManager singleton. Each arrival sets a
 * bit in loadState, and the loading cover hides once both bits are set. Each text change is
 * debounced through a main-thread handler, which swaps the overlay list between the history
 * adapter and the suggestion adapter and merges local, history and remote results. Every search
 * entry point ends by replacing the shared content container with a SearchResultFragment that
 * joins the back stack.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.read.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.SearchRecommendBook;

import ia.SortOrder;
import ia.Tag2;

import suggest.SearchData;

import search.SearchManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.SearchParams;

import yd.SearchSuggestAdapter;
import yd.ViewUtils;

import listener.OnDispatchTouchListener;
import listener.OnBackPressedListener;

/**
 * The lint suppression covers the constructor that takes a platform. When Android recreates the
 * fragment it calls the no-argument constructor, which pulls the platform from the SearchManager
 * singleton instead.
 */
@SuppressLint("ValidFragment")
public class SearchDefaultFragment extends Fragment implements OnBackPressedListener {
    /**
     * Upper bound on the rows the history adapter reports, however long the stored history grows.
     */
    public static final int MAX_HISTORY_ITEMS = 30;
    /**
     * Message code sent to the platform whenever suggestions open for non-empty input or the
     * hot-word refresh button is tapped.
     */
    public static final int MSG_HOT_REFRESH = 180;

    public static final String TAG = "SearchDefaultFragment";
    public final int defaultCount = 3;

    /**
     * Created in onCreate on the main looper. It receives the debounced text-change messages and
     * carries async callbacks back to the main thread. It stays null until onCreate has run with a
     * platform.
     */
    public Handler handler = null;
    public IPlatform platform = null;

    public Context appContext;
    public View contentView = null;

    public int maxHotWords = 9;
    public int maxHistoryItems = 8;


    // hot words
    public View backView;
    public View clearView;
    public EditText searchEditText;
    public FlowLayoutLimitLine hotWordLayout;
    public LinearLayout recommendRootLayout;
    public LinearLayout recommendBookContainer;
    public ImageView refreshButton;
    public View hotSearchView;
    public InterceptFocusRelativeLayout rootLayout;

    // search suggest
    public FrameLayout overlayLayout;
    public ListView resultListView;
    public ArrayList<SearchData.Item> suggestions = new ArrayList<>();

    // search history
    public View deleteHistoryView;
    public ArrayList<SearchData.Item> historyItems = new ArrayList<>();

    public String[] keywordsA = new String[0];
    public String[] keywordsB = new String[0];
    public SearchData.Group[] resultArrays = new SearchData.Group[0];
    public int[] resultCounts = new int[0];

    /**
     * Latest hot-word list. The indexes stored as chip tags in renderHotWords point into this
     * list, so replacing it changes what those taps open.
     */
    public List<HotWordItem> hotWords;

    public View errorView;
    public View contentLoadingRoot = null;
    public View loadingView;

    public SearchSuggestAdapter suggestAdapter;
    public ListLayoutView historyListView;
    public View placeholderView;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_HOT = 1;
    public static final int FLAG_RECOMMEND = 2;
    /**
     * When this is still false at detach, a searchcom_no event is reported.
     */
    public boolean gaSent = false;
    public final int stateOne = 1;
    public final int stateTwo = 2;
    /**
     * Bit set of finished loads: stateOne marks hot words and stateTwo marks recommended books.
     * Each callback ORs its bit in, whether the load succeeded or failed.
     */
    public int loadState = FLAG_NONE;

    /**
     * Working copy of the stored history. It is reloaded from SearchManager on resume and after a
     * row delete, and the history adapter reads it for both counts and row text.
     */
    public LinkedList<String> searchHistory = new LinkedList<>();
    public final SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();
    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
    /**
     * Whether the suggestion list shows only the first local book. It is reset to true whenever
     * the input becomes empty and flipped by a tap on the toggle row.
     */
    public boolean limitToOne = true;
    /**
     * Remote suggestion results for the current input. They are emptied before each new request,
     * so results for an old key are not merged with a new one.
     */
    public Tag2[] suggestItems = new Tag2[0];
    public SortOrder[] bookItems = new SortOrder[0];
    /**
     * History keys matching the current input, as returned by SearchManager.filterHistory.
     */
    public String[] historyKeys = new String[0];

    /**
     * Values of HotWordItem url_type that itemClickListener routes on.
     */
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_SECTION = "section";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_INNER = "inner";
    public static final String TYPE_CHANNEL = "channel";
    /**
     * Hint shown in the empty search box. It is also used as the keyword when the search action
     * fires on an empty box.
     */
    public String hintText = "";
    /**
     * Handles taps in the overlay list, which shows either the history adapter or the suggestion
     * adapter depending on the input. A Boolean item is the local-book toggle row: it flips
     * limitToOne and redraws only the local section without searching. A Tag2 item passes its kind
     * as the search type. Any other suggestion row keeps the history source and type 0.
     */
    public final AdapterView.OnItemClickListener suggestClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int intent = 0;
            String searchKeyword;
            String fromInfo = "history";
            if (resultListView.getAdapter() == historyAdapter) {
                platform.gaEvent(TAG, "search", "searchhis_have", null);
                searchKeyword = (String) view.getTag(R.string.history_tag);
            } else {
                Object item = suggestAdapter.getItem(position);
                if (item instanceof Tag2) {
                    fromInfo = "suggest";
                    intent = ((Tag2) item).kind;
                } else if (item instanceof Boolean) {
                    // The filter passed to the adapter is the value limitToOne will hold after the
                    // flip below. Example: with limitToOne true and three local books, all three
                    // are passed with filter false; the next tap passes only the first with filter
                    // true.
                    Boolean[] filter = new Boolean[1];
                    filter[0] = !limitToOne;
                    if (limitToOne) {
                        suggestAdapter.updateLocal(searchEditText.getText().toString(), localBooks, filter);
                    } else {
                        suggestAdapter.updateLocal(searchEditText.getText().toString(), localBooks.length > 1 ? Arrays.copyOf(localBooks, 1) : localBooks, filter);
                    }
                    limitToOne = !limitToOne;
                    return;
                }
                platform.gaEvent(TAG, "search", "searchass_have", null);
                // Suggestion rows carry their keyword as the plain view tag, while history rows
                // use the history_tag key.
                searchKeyword = (String) view.getTag();
                platform.event("search_operation", SearchParams.buildMap("operation", "click_search", "search_type", "recommend", "keyword", searchKeyword));
            }
            performSearch(searchKeyword, intent, fromInfo);
        }
    };
    /**
     * Click handler for the inline history list under the search bar. Rows store their keyword
     * under history_tag, which SearchHistoryAdapter.getView sets.
     */
    public AdapterView.OnItemClickListener historyClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            platform.gaEvent(TAG, "search", "searchhis_have", null);
            String searchHistory = (String) view.getTag(R.string.history_tag);
            performSearch(searchHistory, 0, "history");
            platform.event("search_operation", SearchParams.buildMap("operation", "click_search", "search_type", "history", "keyword", searchHistory));
        }
    };
    /**
     * Message code for the debounced text-change message, shared by textWatcher and the handler.
     */
    public static final int DEFAULT_VALUE = 1;
    /**
     * Line limit given to the hot-word flow layout; renderHotWords stops once a word no longer
     * fits.
     */
    public static final int MAX_HOT_LINES = 3;
    /**
     * Entry point read from the search_from argument. It is forwarded to result pages and attached
     * to tracking events.
     */
    public String source = "";
    /**
     * Collect the hot words and book entries rendered so far, which trackSuggestExposeEvent sends
     * together. They are appended on every render and are not cleared in this class.
     */
    public JSONArray searchWords = null;
    public JSONArray bookModules = null;

    public SearchDefaultFragment() {
        if (platform == null) {
            // Field initializers have already run, so platform is null here and is always fetched
            // from the singleton.
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    public SearchDefaultFragment(IPlatform platform) {
        this.platform = platform;
    }

    /**
     * Both loads are done when loadState equals 3 (1 | 2). For example, after only hot words
     * arrive loadState is 1 and the cover stays.
     */
    private boolean isFullyLoaded() {
        return loadState == (stateOne + stateTwo);
    }

    private void hideLoadingRootIfFullyLoaded() {
        if (isFullyLoaded()) {
            contentLoadingRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Delays the hot-word pass by i milliseconds. Posting through hotWordLayout runs it on the UI
     * thread from the view's message queue.
     */
    private void postRenderHotWords(int i) {
        hotWordLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderHotWords();
            }
        }, i);
    }

    private void searchKeywordDefault(String keyword, int type) {
        performSearch(keyword, type, "default");
    }

    private void searchKeyword(String keyword) {
        searchKeywordDefault(keyword, 0);
    }

    /**
     * Opens results for a hot word of type search. Unlike performSearch it does not trim the
     * keyword or add it to history, and it returns silently on an empty keyword. It attaches
     * arguments only when from is non-empty and adds the fragment without a tag.
     */
    private void openSearchResultPage(String keyword, String from) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", "search_result_page");
        map.put("keyword", keyword);
        platform.event("page_show", map);
        // Hides the keyboard before switching pages so it does not stay over the results.
        Activity activity = (Activity) getContext();
        if (activity != null) {
            ViewUtils.hideSoftInput(activity);
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new SearchResultFragment(keyword, platform);
        if (!TextUtils.isEmpty(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("source", source);
            fragment.setArguments(bundle);
        }

        // The back-stack entry lets the back key return to this page from the results.
        transaction.replace(R.id.search_main_view__content_root_view, fragment);
        transaction.addToBackStack("SearchResultFragment#1");
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state. The cost is that this transaction can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Back first closes the open overlay and consumes the press, but only while the list is shown
     * and the suggestion adapter has rows. Otherwise it returns false and lets the host handle
     * back.
     */
    @Override
    public boolean onBackPressed() {
        if (resultListView.isShown()) {
            if (suggestAdapter.getCount() > 0) {
                resultListView.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Common path for searches from the box, the IME action and list taps. A null keyword, a blank
     * one or a detached fragment raises a toast instead. A keyword such as "  cat " is trimmed to
     * "cat", stored in history and passed to a new SearchResultFragment along with fromType and
     * source.
     */
    private void performSearch(String keyword, int type, String fromType) {
        if (keyword != null && getActivity() != null) {
            String searchKey = keyword.trim();
            if (TextUtils.isEmpty(searchKey)) {
                platform.showToast(getString(R.string.search_general__key_can_not_null));
                return;
            }

            Activity activity = (Activity) getContext();
            if (activity != null) {
                ViewUtils.hideSoftInput(activity);
            }

            // History is written before the page switch, so the keyword is present when onResume
            // reloads history on the way back.
            SearchManager.getInstance().addHistory(searchKey);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new SearchResultFragment(searchKey, platform);
            Bundle bundle = new Bundle();
            bundle.putString("from", fromType);
            bundle.putString("source", source);
            fragment.setArguments(bundle);
            transaction.replace(R.id.search_main_view__content_root_view, fragment, "SearchResultFragment#1");
            transaction.addToBackStack("SearchResultFragment#1");
            transaction.commitAllowingStateLoss();
        } else {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The base context is kept for inflating history rows, hot-word chips and book slots.
        appContext = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // Without a platform none of the events or navigation here can run, so the host activity
        // is closed.
        if (platform == null) {
            getActivity().finish();
            return;
        }
        // Runs on the main looper, so view updates from debounced messages and posted runnables
        // happen on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                Bundle data;

                switch (msg.what) {
                    case DEFAULT_VALUE:
                        data = msg.getData();

                        if (data == null) {
                            return;
                        }

                        // key holds the full text after the last edit within the debounce window.
                        String content = data.getString("key");
                        // Empty input restores history in the list and resets the local-book
                        // toggle. The list's visibility is left as it was.
                        if (TextUtils.isEmpty(content)) {
                            limitToOne = true;
                            clearView.setVisibility(View.GONE);
                            resultListView.setAdapter(historyAdapter);
                        } else {
                            if (!resultListView.isShown()) {
                                overlayLayout.setVisibility(View.VISIBLE);
                                resultListView.setVisibility(View.VISIBLE);
                            }
                            platform.sendMessage(MSG_HOT_REFRESH, "");
                            clearView.setVisibility(View.VISIBLE);
                            resultListView.setAdapter(suggestAdapter);
                            // Local books and matching history are looked up synchronously and
                            // shown at once; remote suggestions follow later.
                            localBooks = SearchManager.getInstance().searchLocalBooks(content);
                            historyKeys = SearchManager.getInstance().filterHistory(content);

                            suggestItems = new Tag2[0]; // clear last state
                            bookItems = new SortOrder[0];
                            // Draws local books and history straight away, with empty remote
                            // arrays, before the remote request returns.
                            refreshSearchData(false);
                            // only apply a result whose key still matches the current input
                            SearchManager.getInstance().searchSupport(content, new SearchManager.SupportCallback() {
                                @Override
                                public void onSuccess(String key, Tag2[] items, SortOrder[] books) {
                                    // Results are applied through the handler, so the fields and
                                    // the adapter are only touched on the main thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Case is ignored: a reply for "Cat" is kept when the
                                            // box reads "cat", while a reply for "ca" is dropped
                                            // once the box reads "cat".
                                            if (key.equalsIgnoreCase(searchEditText.getText().toString())) {
                                                suggestItems = items;
                                                bookItems = books;
                                                refreshSearchData(false);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String errorMsg) {

                                }
                            });
                        }
                        break;
                }
            }
        };

        platform.event("page_show", SearchParams.buildMap("page_name", "search_home_page"));

        if (getArguments() != null) {
            // A missing search_from key leaves source null. The tracking code tests it with
            // TextUtils.isEmpty.
            source = getArguments().getString("search_from");

            // This defaults to true, so the cache is loaded only when a caller passes false
            // explicitly.
            final boolean isNotUseCache = getArguments().getBoolean("not_use_cache", true);
            if (!isNotUseCache) {
                SearchManager.getInstance().loadCache();
            }
        }
    }

    /**
     * When the fragment's view is recreated, such as on return from the results page, it reuses
     * the view built on the first call. That view is first removed from its old parent, because a
     * view that still has a parent cannot be added to another.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }

        contentView = inflater.inflate(R.layout.search_default_view, container, false);

        placeholderView = new View(getContext());

        contentLoadingRoot = contentView.findViewById(R.id.search_view__content_loading_root);
        loadingView = contentLoadingRoot.findViewById(R.id.search_view__content_loading);

        // The order of the init calls matters. initResultList uses the searchEditText that
        // initSearchBar sets. initHotSearchView sets errorView, which showLoadingState in loadData
        // needs. loadData renders into views created by the steps before it.
        initSearchBar();

        initRootTouch();

        initResultList();

        initHotSearchView();

        initRecommendBooks();

        initHistoryView();

        loadData();

        if (platform != null) {
            platform.gaSendScreen("search");
        }

        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!gaSent) {
            if (platform == null) {
                platform = SearchManager.getInstance().getPlatform();
            }
            if (platform != null) {
                platform.gaEvent(TAG, "search", "searchcom_no", null);
            }
        }
        // Removes pending debounced messages and posted runnables, so none of them touch views
        // after detach.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onFragmentPageStart in onResume to mark the page's visible span.
        platform.onFragmentPageEnd("search_home_page");
    }

    @Override
    public void onResume() {
        // Runs on every return, including back from the results page. The overlay is closed and
        // history reloaded, so a keyword searched there appears in the list.
        resetSearchView();
        super.onResume();
        if (null != platform) {
            platform.onFragmentPageStart("search_home_page");
            platform.trackV2("key_event_search", null);
        }
    }

    private void resetSearchView() {
        overlayLayout.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);

        // refresh history
        searchHistory = SearchManager.getInstance().getHistory();
        historyAdapter.notifyDataSetChanged();
        suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Starts both loads with the loading cover visible. Each callback sets its bit in loadState,
     * so the cover hides after the second one completes, in either order and whether or not a load
     * failed.
     */
    private void loadData() {
        showLoadingState();

        SearchManager.getInstance().getSearchWords(new SearchManager.SearchWordsCallback() {
            @Override
            public void onSuccess(ActivityWordEntry hint, List<HotWordItem> words) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadState |= stateOne;
                            hideLoadingRootIfFullyLoaded();

                            // An activity word from the server wins as the hint. Otherwise the
                            // hint candidates are only the words whose url_type is search, so a
                            // word that opens a book or channel is never offered as a query.
                            if (SearchManager.getInstance().getActivityWord() != null) { // set hint online
                                loadHintText();
                            } else {
                                if (words != null && words.size() > 0) { // set hint local
                                    ListIterator<HotWordItem> iterator = words.listIterator();
                                    ArrayList<String> keys = new ArrayList<>();
                                    while (iterator.hasNext()) {
                                        HotWordItem item = iterator.next();
                                        if ("search".equals(item.getUrl_type())) {
                                            keys.add(item.getWord());
                                        }
                                    }

                                    if (keys.size() > 0) {
                                        SearchManager.getInstance().setHintWords(keys);
                                        loadHintText();
                                    }
                                }
                            }


                            hotWords = words;

                            if (hotWords == null || hotWords.size() == 0) {
                                hotSearchView.setVisibility(View.GONE);
                            } else {
                                hotSearchView.setVisibility(View.VISIBLE);
                            }

                            // The chips are built 300 ms after the panel's visibility is set.
                            postRenderHotWords(300);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the hot panel stays hidden, but the bit is still set so the
                        // cover can close.
                        loadState |= stateOne;
                        hotSearchView.setVisibility(View.GONE);
                        hideLoadingRootIfFullyLoaded();
                    }
                });
            }
        });

        SearchManager.getInstance().getRecommendBooks(new SearchManager.RecommendBooksCallback() {
            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadState |= stateTwo;
                        hideLoadingRootIfFullyLoaded();
                    }
                });
            }

            @Override
            public void onSuccess(List<SearchRecommendBook> books) {
                // Marks the books as done; if hot words are already done, the cover is hidden.
                loadState |= stateTwo;
                hideLoadingRootIfFullyLoaded();

                renderRecommendBooks(books);
            }
        });
    }

    /**
     * Chooses the hint for the search box. An activity word also sends an invitation event with
     * its term and link. Otherwise a random stored hint word is picked: with 4 words and
     * Math.random() at 0.9, (int)(0.9 * 4) is 3, the last index. With neither source, the previous
     * hintText stays.
     */
    private void loadHintText() {
        if (SearchManager.getInstance().getActivityWord() != null) {
            ActivityWordEntry hint = SearchManager.getInstance().getActivityWord();
            hintText = hint.getSearchTerm();
            try {
                JSONObject jsonObject = new JSONObject()
                        .put("key_property_search_key", hintText)
                        .put("key_property_search_key_type", 1)
                        .put("key_property_search_key_url", hint.getLinkUrl());
                platform.trackV2("key_event_search_act_invite", jsonObject);
            } catch (JSONException e) {
                LOG.e(e.getMessage());
            }
        } else {
            List<String> words = SearchManager.getInstance().getHintWords();
            if (words != null && words.size() > 0) {
                hintText = words.get((int) (Math.random() * words.size()));
            }
        }

        searchEditText.setHint(hintText);
    }

    private void initHistoryView() {
        historyListView = (ListLayoutView) contentView.findViewById(R.id.search_default_view_history);
        // The inline history list shares historyAdapter with the overlay list, so both show the
        // same capped rows.
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(historyClickListener);

        historyAdapter.notifyDataSetChanged();


        deleteHistoryView = contentView.findViewById(R.id.search_view_delete_history);
        // Delete-all clears the stored history in SearchManager, refreshes both adapters and
        // reports the action.
        deleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchManager.getInstance().clearHistory();
                historyAdapter.notifyDataSetChanged();
                suggestAdapter.notifyDataSetChanged();
                platform.event("search_operation", SearchParams.buildMap("operation", "click_delete_all_search_history"));
            }
        });
    }

    private void initRecommendBooks() {
        recommendBookContainer = (LinearLayout) contentView.findViewById(R.id.recommend_book_container);
        recommendRootLayout = (LinearLayout) contentView.findViewById(R.id.recommend_book_root);
        // Kept hidden until renderRecommendBooks adds its slots for a non-empty list.
        recommendRootLayout.setVisibility(View.GONE);

    }

    private void initHotSearchView() {
        errorView = contentLoadingRoot.findViewById(R.id.search_view__content_loading_error);

        hotSearchView = contentView.findViewById(R.id.search_view__hot_search_view);
        // Hidden until hot words arrive and at least one chip fits.
        hotSearchView.setVisibility(View.GONE);

        refreshButton = (ImageView) contentView.findViewById(R.id.search_view__hot_search_view__refresh);
        // A tap builds the next batch at once, with no delay, starting from the position
        // SearchManager reports.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform.event("search_switchword");
                postRenderHotWords(0);
                platform.sendMessage(MSG_HOT_REFRESH, "");
                platform.event("search_operation", SearchParams.buildMap("operation", "click_for_a_heat_exchange_search"));

            }
        });
        hotWordLayout = (FlowLayoutLimitLine) contentView.findViewById(R.id.search_view__hot_search_view__content);
        // Sets 15 dp between lines and at most MAX_HOT_LINES lines.
        hotWordLayout.setLineSpacing(Util.dipToPixel(getActivity(), 15));
        hotWordLayout.setMaxLine(MAX_HOT_LINES);

    }

    private void initSearchBar() {
        searchEditText = (EditText) contentView.findViewById(R.id.searching_main_view__edit_text);

        backView = contentView.findViewById(R.id.searching_view__header_view__back);

        clearView = contentView.findViewById(R.id.searching_view__head_view__clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                if (overlayLayout != null)
                    overlayLayout.setVisibility(View.GONE);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                platform.gaEvent(TAG, "search", "searchback_button", null);
            }
        });

        // Pre-fills the box when a hint is already known.
        if (!TextUtils.isEmpty(hintText)) {
            searchEditText.setText(hintText);
        }

        // Focus is requested in a posted runnable so it runs after the current layout work. The
        // keyboard is then asked to show with SHOW_FORCED.
        searchEditText.post(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
            }
        });
        // auto show keyboard
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private void initRootTouch() {
        rootLayout = (InterceptFocusRelativeLayout) contentView.findViewById(R.id.search_main_view__firstrootview);
        // Any touch dispatched through the root hides the keyboard for the search box.
        rootLayout.setOnDispatchTouch(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent ev) {
                ViewUtils.hideSoftInput(((Activity) SearchDefaultFragment.this.getContext()), searchEditText);
            }

        });
    }

    private void initResultList() {
        overlayLayout = (FrameLayout) contentView.findViewById(R.id.fl_search_rootview);
        resultListView = (ListView) contentView.findViewById(R.id.searching_view__content_view);
        // The adapter's refresh callback redraws only the local-book section and keeps the remote
        // results.
        suggestAdapter = new SearchSuggestAdapter(getActivity(), platform);
        // Tapping the overlay area closes it.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.GONE);
            }
        });
        suggestAdapter.setListener(new SearchSuggestAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSearchData(true);
            }
        });
        resultListView.setAdapter(suggestAdapter);
        resultListView.setOnItemClickListener(suggestClickListener);
        historyAdapter.notifyDataSetChanged();
        // Tapping the box makes it focusable, focuses it and forces the keyboard open.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                // auto show keyboard
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });
        searchEditText.addTextChangedListener(textWatcher);

        // On the IME search action, an empty box searches the hint text, logged as autoinput with
        // source default. Typed text is logged as input with source userInput. An empty hint still
        // ends in performSearch's empty-key toast.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyword = searchEditText.getText().toString();
                    String fromType;
                    if (TextUtils.isEmpty(searchKeyword)) {
                        searchKeyword = hintText;
                        platform.event("search_operation", SearchParams.buildMap("operation", "click_search", "search_type", "autoinput", "keyword", searchKeyword));
                        fromType = "default";
                    } else {
                        platform.event("search_operation", SearchParams.buildMap("search_type", "input", "keyword", searchKeyword));
                        fromType = "userInput";
                    }
                    performSearch(searchKeyword, 0, fromType);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Debounces typing: each edit cancels the pending message and schedules a new one 500 ms out.
     * Typing "c", "ca", "cat" within half a second therefore yields a single message with key
     * "cat".
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The handler exists only after onCreate has run with a platform.
            handler.removeMessages(DEFAULT_VALUE);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("key", s.toString());
            msg.setData(data);
            msg.what = DEFAULT_VALUE;
            handler.sendMessageDelayed(msg, 500);
        }
    };

    /**
     * The cover shows the spinner and hides the error view.
     */
    private void showLoadingState() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The same cover, with the error view shown in place of the spinner.
     */
    private void showErrorState() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    // 历史记录适配器
    public class SearchHistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Rows come from searchHistory, capped at MAX_HISTORY_ITEMS. For example, 45 stored
            // keys give 30 rows; 5 keys give 5 rows, or 0 when the fragment has no activity.
            if (searchHistory.size() <= MAX_HISTORY_ITEMS) {
                if (getContext() != null && getActivity() != null) {
                    return searchHistory.size();
                } else {
                    return 0;
                }
            } else {
                return MAX_HISTORY_ITEMS;
            }
        }

        @Override
        public Object getItem(int position) {
            return searchHistory.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; every row returns 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When the fragment is detached, the recycled view is handed back unchanged, and it
            // may be null.
            if (getActivity() == null || getContext() == null) {
                return convertView;
            }
            if (convertView == null) {
                // Rows are inflated with the stored base context rather than the parent's context.
                LayoutInflater inflater = LayoutInflater.from(appContext);
                convertView = inflater.inflate(R.layout.search_view_content_item_view, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.searching_view__content_item_view__title);
            textView.setText(searchHistory.get(position));

            ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.searching_view__content_item_view__delete);
            // The delete icon carries its row position, and it is reset on every bind because rows
            // are recycled.
            deleteIcon.setTag(position);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag at click time, so it reflects the last
                    // bind of this row.
                    final int pos = (int) v.getTag();
                    // keep the deleted keyword for the event below
                    String keyword = searchHistory != null && pos < searchHistory.size() ? searchHistory.get(pos) : null;
                    // After removal the local copy is reloaded and the list redrawn, so positions
                    // shift to match the new history.
                    SearchManager.getInstance().removeHistoryAt(pos);
                    searchHistory = SearchManager.getInstance().getHistory();
                    notifyDataSetChanged();
                    if (keyword == null) {
                        return;
                    }
                    platform.event("search_operation", SearchParams.buildMap("operation", "click_delete_search_history", "keyword", keyword));

                }
            });

            // Both click listeners read the row keyword stored under history_tag.
            convertView.setTag(R.string.history_tag, searchHistory.get(position));
            // Sets a 15 dp left inset.
            convertView.setPadding(Util.dipToPixel(appContext, 15), 0, 0, 0);
            return convertView;
        }
    }

    // 刷新热词
    private void renderHotWords() {
        // Fills the flow layout with hot words, starting at SearchManager's last shown position
        // and wrapping around the list, one chip per word. It stops when a word does not fit or
        // the loop comes back round. Each chip's tag is its index into hotWords for
        // itemClickListener, and each word is appended to searchWords for exposure tracking.
        hotWordLayout.removeAllViews();
        hotSearchView.setVisibility(View.VISIBLE);
        if (hotWords != null && hotWords.size() > 0) {

            int width = Util.dipToPixel(appContext, 5);
            int space = Util.dipToPixel(appContext, 10);

            Util.dipToPixel3(appContext, 7.5f);
            int start = SearchManager.getInstance().getLastShowPos();
            int offset = start;
            // Trace with 5 words: from start 0 it tries indexes 0 to 4 and stops when offset
            // reaches 5 and the index is back to 0. From start 3 it tries 3, 4, 0, 1 and stops at
            // index 2, one before the start. Both exits pass 0 to saveHotWords.
            while (true) {
                int index = offset % hotWords.size();
                // stop once the words have wrapped around to the starting one
                if (start - index == 1) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                if (start == index && offset != index) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                LinearLayout childLayout = new LinearLayout(appContext);
                TextView textView = new TextView(appContext);
                HotWordItem item = hotWords.get(index);
                textView.setPadding(space, 0, space, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                // Styles 3 and 1 add a 15 dp leading icon. Styles 3 and 2 use the highlighted
                // background and text colour. Any other value gives a plain chip.
                if (item.getStyle() == 3) {
                    childLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    textView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_style_color));
                    Drawable drawable = appContext.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, ViewUtils.dip2px(appContext, 15), ViewUtils.dip2px(appContext, 15));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(ViewUtils.dip2px(appContext, 3));
                } else if (item.getStyle() == 2) {
                    childLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    textView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_style_color));
                } else if (item.getStyle() == 1) {
                    childLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    textView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_normal_color));
                    Drawable drawable = appContext.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, ViewUtils.dip2px(appContext, 15), ViewUtils.dip2px(appContext, 15));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(ViewUtils.dip2px(appContext, 3));
                } else {
                    childLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    textView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_normal_color));
                }
                textView.setText(item.getWord());

                if (searchWords == null) {
                    searchWords = new JSONArray();
                }
                searchWords.put(item.getWord());

                // Each chip is 30 dp high, with 5 dp margins on either side.
                ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(appContext, 30));
                textView.setBackground(appContext.getResources().getDrawable(R.drawable.general_share_color_drawable__fcfcfc_c8c8c8));
                childLayout.addView(textView, textParams);

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = width;
                layoutParams.rightMargin = width;
                childLayout.setLayoutParams(layoutParams);


                // When the chip is refused, it gets no click handler and the loop ends. Only chips
                // that fit get a tag and itemClickListener.
                if (hotWordLayout.addChildIfFits(childLayout) == false) {
                    // the next refresh continues from the word that did not fit
                    SearchManager.getInstance().saveHotWords(index);
                    break;
                } else {
                    textView.setTag(index);
                    textView.setOnClickListener(itemClickListener);
                }
                offset++;
            }
        }
        // The panel is shown only when at least one chip fitted.
        if (hotWordLayout.getChildCount() > 0) {
            hotSearchView.setVisibility(View.VISIBLE);
        } else {
            hotSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles hot-word chip taps: the tag indexes hotWords, and url_type picks the destination.
     * The book, section, channel and inner types hand the url to the platform. The search type
     * opens the results page with from set to hotWord. Any other type navigates nowhere, but the
     * click is still tracked.
     */
    View.OnClickListener itemClickListener = view -> {
        int index = (int) view.getTag();
        HotWordItem item = hotWords.get(index);
        String openUrl = item.getUrl();
        String word = item.getWord();
        switch (item.getUrl_type()) {
            case TYPE_BOOK:
                platform.gotoBookDetail(openUrl, null, null, null, "搜索_搜索中间页_" + word);
                break;
            case TYPE_SEARCH:
                openSearchResultPage(openUrl, "hotWord");
                break;
            case TYPE_SECTION:
                platform.gotoRank(openUrl);
                break;
            case TYPE_CHANNEL:
                platform.gotoChannel(openUrl);
                break;
            case TYPE_INNER:
                platform.parseNativeUrl(openUrl, null, false, true);
                break;
        }

        // JSON errors are ignored, and whatever was added is still sent.
        JSONObject eventJobj = new JSONObject();
        try {
            eventJobj.put("source", source);
            JSONArray array = new JSONArray();
            array.put(word);
            eventJobj.put("search_word", array);

        } catch (Exception e) {
        }
        platform.track("search_sug_click", eventJobj);
    };

    /**
     * Always builds defaultCount (3) slots so the row keeps its layout. With two books, slots 0
     * and 1 are filled and slot 2 is added INVISIBLE, still taking space. An empty or null list
     * adds nothing and leaves the section hidden. Exposure tracking runs 800 ms later in every
     * case.
     */
    private void renderRecommendBooks(List<SearchRecommendBook> books) {

        if (books != null && books.size() > 0) {
            for (int i = 0; i < defaultCount; i++) {
                LinearLayout root = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.search_recommod_book_item, null, false);
                ImageView image = (ImageView) root.findViewById(R.id.search_result_book_item_view__icon);
                TextView bookName = (TextView) root.findViewById(R.id.book_name);

                if (i < books.size()) {
                    final SearchRecommendBook book = books.get(i);

                    bookName.setText(book.getBook_name());
                    image.setImageDrawable(platform.getCoverDrawable(appContext, R.drawable.search_view__hot_campaign_item_view__icon2, "", "", book.getPic_url()));
                    // The tag holds the book id, which the click handler reads back and passes as
                    // the detail url.
                    root.setTag(book.getBook_id());
                    root.setOnClickListener(v -> {
                        String bookUrl = (String) v.getTag();
                        platform.gotoBookDetail(bookUrl, book.getBook_name(), null, null, "搜索_搜索中间页_书籍推荐");
                        platform.track("search_sug_click", new JSONObject(SearchParams.buildMap(
                                "source", source,
                                "book_id", book.getBook_id(), "book_name", book.getBook_name())));
                    });
                    if (bookModules == null) {
                        bookModules = new JSONArray();
                    }
                    // Entries are id_name strings for the exposure event.
                    bookModules.put(book.getBook_id() + "_" + book.getBook_name());
                } else {
                    root.setVisibility(View.INVISIBLE);
                }

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the middle slot gets weight 1, so it takes any spare space in the
                // container.
                if (i == 1) {
                    itemParams.weight = 1;
                }

                recommendBookContainer.addView(root, itemParams);

                recommendRootLayout.setVisibility(View.VISIBLE);
            }
        }

        hotWordLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackSuggestExposeEvent();
            }
        }, 800);
    }

    /**
     * Sends one exposure event with the source and whatever hot words and book entries have been
     * collected. Empty parts are left out, so the event may carry no keys at all.
     */
    private void trackSuggestExposeEvent() {
        JSONObject eventJObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(source)) {
                eventJObj.put("source", source);
            }
            if (searchWords != null && searchWords.length() > 0) {
                eventJObj.put("search_word", searchWords);
            }
            if (bookModules != null && bookModules.length() > 0) {
                eventJObj.put("book_module", bookModules);

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        platform.track("search_sug_expose", eventJObj);
    }

    /**
     * Feeds the suggestion adapter the current input and local books, trimmed by the toggle. With
     * 0 or 1 local books no toggle state is sent. With 3 books and limitToOne true, only the first
     * book is sent, with state [true]. When clearFilter is true, only the local section is
     * updated; when false, the matching history and remote results are also passed.
     */
    private void refreshSearchData(boolean clearFilter) {
        LocalSearchBookInfo[] filterBooks = localBooks;
        Boolean[] filterStates = new Boolean[0];
        if (localBooks != null && localBooks.length != 0 && localBooks.length != 1) {
            filterStates = new Boolean[]{limitToOne};
            if (limitToOne) {
                filterBooks = Arrays.copyOf(localBooks, 1);
            }
        }
        if (clearFilter) {
            suggestAdapter.updateLocal(searchEditText.getText().toString(), filterBooks, filterStates);
        } else {
            suggestAdapter.update(searchEditText.getText().toString(), filterBooks, filterStates, historyKeys, suggestItems, bookItems);
        }
    }

    private void doNothing() {

    }


}
