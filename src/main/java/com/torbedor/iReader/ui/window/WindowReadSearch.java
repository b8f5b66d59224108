/*
 * Runs the in-book search panel on the reading screen. The user types a keyword, the shared
 * Searcher runs the search, and ResultAdapter lists the hits from the Searcher's SearchResultData.
 * Requests go through searchItemListener by action code: 1 starts a fresh keyword search, 2
 * continues forward from the last item when the list is scrolled to the bottom, and 3 continues
 * backward from the first item when it reaches the top. The searching flag is set when a request
 * is sent and cleared by stopSearching or updateResults, so scrolling cannot queue a second
 * request. The footer view stays attached while more results may follow, and updateResults and
 * updateSearchEndFooter post their UI work to the main looper.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.read.Search.SearchResultData;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.region.NotchUtil;

import search.SearchItemListener;

/**
 * 搜索窗口
 */
public class WindowReadSearch extends AbsWindow {
    /**
     * Only the constructor that takes a Searcher assigns this, and the scroll listener, the search
     * actions and refreshResults all read it.
     */
    public Searcher searcher;
    public SearchListView resultList;
    public EditText searchEdit;
    public View clearButton;
    public View emptyView;
    public ImageView resultImage;
    public ImageView backButton;
    public NoDataView noDataView;
    public SearchTextView keywordView;
    public View footerView;
    public ResultAdapter resultAdapter;
    public InputMethodManager inputManager;
    // 搜索结果数据，包括结果列表、搜索位置、关键词
    public SearchResultData searchResult;
    /**
     * True from the moment a search request is sent until stopSearching or updateResults clears
     * it; both scroll branches check it so one scroll to an edge does not fire several
     * continuations.
     */
    public boolean searching;

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View stCView = resultList.getChildAt(0);
            // Bottom edge: the last visible row is the last row, for example first 10 plus 10
            // visible equals 20 total, the forward end is not marked and nothing is running, so
            // the last adapter item seeds a forward continuation with action 2.
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isSearchEnd() && !searcher.isSearching() && !searching && totalItemCount != 0) {
                resultList.setSelection(resultList.getLastVisiblePosition());
                Object lastObj = resultAdapter.getItem(resultAdapter.getCount() - 1);
                if (searchItemListener != null && lastObj != null) {
                    searchItemListener.onSearchAction(2, lastObj);
                }
            } else if (firstVisibleItem == 0 && stCView != null && stCView.getTop() == getPaddingTop()
                    && !isSearchFirst() && !searching) {
                // Top edge: the first row's top equals this view's top padding and the first
                // result is not yet marked reached, so the first adapter item seeds a backward
                // continuation with action 3.
                Object lastObj = resultAdapter.getItem(0);
                resultList.setSelection(lastObj);
                if (searchItemListener != null && lastObj != null) {
                    searchItemListener.onSearchAction(3, lastObj);
                }
            }
        }
    };

    public SearchListView.SearchListViewListener resultListener = new SearchListView.SearchListViewListener() {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {
        }
    };
    /**
     * Both the keyboard's search key and a hardware Enter, reported as IME_NULL with
     * KEYCODE_ENTER, run doSearch; returning true consumes every editor action.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
            } else if ((actionId == EditorInfo.IME_NULL) && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                doSearch();
            }
            return true;
        }
    };
    /**
     * Clear empties the field and hides itself, tapping the field asks updateClearButton to show
     * the clear button (shown only if text exists), and back closes the window.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (clearButton == v) {
                searchEdit.setText("");
                updateClearButton(View.INVISIBLE);
            } else if (v == searchEdit) {
                updateClearButton(View.VISIBLE);
            } else if (backButton == v) {
                close();
            }
        }
    };

    /**
     * Central dispatcher for search requests, called by doSearch with action 1 and by the scroll
     * listener with actions 2 and 3; the object is the keyword string for 1 and a SearchItem for 2
     * and 3.
     */
    public SearchItemListener searchItemListener = new SearchItemListener() {
        @Override
        public void onSearchAction(int action, Object object) {
            switch (action) {
                // 按关键词搜索
                case 1:
                    TaskMgr.getInstance().addFeatureTask(8);
                    String text = (String) object;
                    // Blank input, which doSearch turns into an empty string, stops here with a
                    // toast and leaves the previous results and searching flag unchanged.
                    if (TextUtils.isEmpty(text) || text.trim().equals("")) {
                        APP.showToast(R.string.search_keywords_no_null);
                        return;
                    }
                    showResultList();
                    // 清空上一次搜索的结果
                    searcher.resetSearch();
                    // Redraws the list against the reset result data before the new pass reports
                    // hits.
                    refreshResults();
                    BEvent.event("content_search", text);
                    // 开始搜索
                    searcher.startSearch(text, true);
                    searching = true;
                    break;
                // 列表滑到顶部，向前搜索
                case 3:
                    SearchItem itemUp = (SearchItem) object;
                    if (itemUp != null) {
                        BEvent.event("SR_up_slide");
                        // Backward continuation resumes from the first item's start position with
                        // false as the flag, the same call updateResults makes when it extends a
                        // short result list.
                        searcher.continueSearch(itemUp.mSearchPositionS, false);
                        searching = true;
                    }
                    break;
                // 列表滑到底部，向后搜索
                case 2:
                    SearchItem itemDown = (SearchItem) object;
                    if (itemDown != null) {
                        BEvent.event("SR_down_slide");
                        // Forward continuation resumes from the last item's end position with true
                        // as the flag.
                        searcher.continueSearch(itemDown.mSearchPositionE, true);
                        searching = true;
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the clear button in step with the field after every edit: empty or null text hides it,
     * any text shows it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            updateClearButton(s == null || (s.length() == 0) ? View.INVISIBLE : View.VISIBLE);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Only this constructor sets searcher and searchResult; the two attribute constructors leave
     * both null, so the accessors and adapter fall back to their null defaults.
     */
    public WindowReadSearch(Context context, Searcher searcher) {
        super(context);
        this.searcher = searcher;
        resultAdapter = new ResultAdapter();
        searchResult = this.searcher.getResultData();
    }

    public WindowReadSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resultAdapter = new ResultAdapter();
    }

    public WindowReadSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        resultAdapter = new ResultAdapter();
    }

    /**
     * These static forwarders give the posted Runnable in updateResults access to the private
     * accessors.
     */
    public static String getKeywordsOf(WindowReadSearch search) {
        return search.getKeywords();
    }

    public static void setSearchEndOf(WindowReadSearch search, boolean end) {
        search.setSearchEnd(end);
    }

    public static void setSearchFirstOf(WindowReadSearch search, boolean first) {
        search.setSearchFirst(first);
    }

    /**
     * Removes the footer only if the result data has asked for it, see updateSearchEndFooter.
     */
    public static void removeEndFooter(WindowReadSearch search) {
        search.updateSearchEndFooter();
    }

    /**
     * Claims every touch point, so the whole screen counts as inside this window.
     */
    public boolean contains(float rawX, float rawY) {
        return true;
    }

    /**
     * Inflates the panel into this view, finds its parts and wires the listeners. The panel starts
     * with the keyword prompt and empty view shown, the result list hidden and the clear button
     * hidden, and it requests the soft keyboard 500 ms later.
     */
    public void build(int style) {
        super.build(style);
        enableAnimation();
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_list, this);
        // 适配刘海
        if (NotchUtil.isNotchScreen() && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar){
            View view = layout.findViewById(R.id.v_top_status_bar_view);
            // On notch screens with the system bar hidden, a 20dp spacer is shown above the search
            // bar.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(),20)));
            view.setVisibility(VISIBLE);
        }

        resultList = (SearchListView) layout.findViewById(R.id.reading__search_text_view__result);
        searchEdit = (EditText) layout.findViewById(R.id.et_search);
        clearButton = layout.findViewById(R.id.ivDelete);
        emptyView = layout.findViewById(R.id.search_keycode_empty_content);
        keywordView = (SearchTextView) layout.findViewById(R.id.search_keycode_start);
        resultImage = (ImageView) layout.findViewById(R.id.search_result_image);
        keywordView.setKeyWords(getResources().getString(R.string.search_keywords_start), "");
        keywordView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(VISIBLE);
        clearButton.setVisibility(View.INVISIBLE);
        noDataView = (NoDataView) layout.findViewById(R.id.no_data_view);
        backButton = (ImageView) layout.findViewById(R.id.search_back);
        // Inflated without a parent; showResultList and restoreSearchState attach it to the list,
        // and it is detached once the end of the results is reached.
        footerView = mInflater.inflate(R.layout.pop_read_search_list_footer, null);
        resultList.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnClickListener(clickListener);
        // On gaining focus the clear button is recomputed from the current text.
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    updateClearButton(searchEdit.getText().toString().equals("") ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(editorActionListener);
        resultList.setOnScrollListener(scrollListener);
        resultList.setSearchListViewListener(resultListener);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        setBackgroundResource(R.color.color_list_bg);
        searchEdit.setSelection(0);
        APP.postDelayed(() -> {
            UiUtil.requestVirtualKeyboard(getContext(), searchEdit);
        }, 500);
    }

    /**
     * Index of the first row on screen, which can include the footer position.
     */
    public int getSelect() {
        return resultList.getFirstVisiblePosition();
    }

    /**
     * The exit animation reports to the inherited mAnimationListener, while the enter animation
     * runs with no listener.
     */
    public void onCloseAnimation() {
        Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        ani.setAnimationListener(mAnimationListener);
        startAnimation(ani);
    }

    public void onEnterAnimation() {
        Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter);
        startAnimation(ani);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        resultList.setOnItemClickListener(listener);
    }

    /**
     * With no result data, both edges read as not reached and keywords as null, and the setters
     * below do nothing.
     */
    private boolean isSearchEnd() {
        if (searchResult == null) {
            return false;
        }
        return searchResult.isSearchEnd();
    }

    private String getKeywords() {
        if (searchResult == null) {
            return null;
        }
        return searchResult.getKeywords();
    }

    private void setKeywords(String key) {
        if (searchResult == null) {
            return;
        }
        searchResult.setKeyWords(key);
    }

    private boolean isSearchFirst() {
        if (searchResult == null) {
            return false;
        }
        return searchResult.isSearchFirst();
    }

    private void setSearchEnd(boolean end) {
        if (searchResult == null) {
            return;
        }
        searchResult.setSearchEnd(end);
    }

    private void setSearchFirst(boolean start) {
        if (searchResult == null) {
            return;
        }
        searchResult.setSearchFirst(start);
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        // 隐藏输入法
        hideKeyboard();
        String key = searchEdit.getText().toString();
        // Whitespace-only input hides the clear button and is passed on as an empty string, which
        // action 1 rejects; only non-blank text is stored as the keywords.
        if (key == null || TextUtils.isEmpty(key.trim())) {
            clearButton.setVisibility(View.INVISIBLE);
            key = "";
        } else {
            // Stored in the result data so restoreSearchState and the adapter's highlighting read
            // it back.
            setKeywords(key);
        }
        if (searchItemListener != null) {
            searchItemListener.onSearchAction(1, key);
        }
    }

    /**
     * After notifying the list, direction 2, the direction updateResults links to reaching the
     * first result, keeps the previously selected item on screen by looking up its new index; an
     * index of 0 or below falls back to the top.
     */
    public synchronized void refreshResults() {
        resultAdapter.notifyDataSetChanged();
        if (searcher.getDirection() == 2) {
            Object mSearchPosition = resultList.getSelection();
            int showPosition = resultAdapter.getPositionOf(mSearchPosition);
            resultList.setSelection(showPosition > 0 ? showPosition : 0);
        }
    }

    /**
     * 开始搜索
     */
    public void startSearching() {
        searching = true;
    }

    /**
     * 显示搜索结果列表
     */
    public void showResultList() {
        // The prompt and empty views are hidden together the first time results are shown.
        if (keywordView.getVisibility() == View.VISIBLE) {
            keywordView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (resultAdapter == null) {
            resultAdapter = new ResultAdapter();
        }
        // 设置loading条目
        if (resultList.getFooterViewsCount() == 0) {
            // The footer is added before setAdapter so the list wraps the adapter with it, and the
            // count check stops a second copy when a new search reuses the list.
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(resultAdapter);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索停止
     */
    public void stopSearching() {
        // Clears the in-flight flag, then drops the footer if a short forward pass in
        // updateResults flagged it.
        searching = false;
        updateSearchEndFooter();
    }

    private void updateSearchEndFooter() {
        // Acts only when the data flag is set and the footer is attached, and it clears the flag
        // so the removal happens once. It then posts a jump to the last result, for example 12
        // results select position 11.
        if (searchResult.isNeedSetSearchEnd()) {
            if (resultList.getFooterViewsCount() > 0) {
                resultList.removeFooterView(footerView);
                searchResult.setNeedSetSearchEnd(false);
                Handler handler = new Handler(getContext().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultList.setSelection(searchResult.getSize() - 1);
                    }
                });
            }
        }
    }

    /**
     * 恢复上次的搜索状态
     */
    public void restoreSearchState() {
        // Rebuilds the panel from the result data kept in the Searcher, so a reopened panel shows
        // the previous keywords, list and scroll position.
        int seracherPosition = 0;
        String keywords = "";
        if (searchResult != null) {
            // 获取搜索到第几条数据
            seracherPosition = searchResult.getPosition();
            // Keywords are restored only when there are hits; with zero results the field starts
            // empty.
            if (searchResult.getKeywords() != null && searchResult.getSize() != 0) {
                keywords = searchResult.getKeywords();
            }
        }

        searchEdit.setText(keywords);

        // The footer is re-attached unless the forward end has already been reached.
        if (!isSearchEnd() && resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(resultAdapter);
        if (!TextUtils.isEmpty(keywords)) {
            searchEdit.setSelection(keywords.length());
        } else {
            searchEdit.setSelection(0);
        }
        searchEdit.requestFocus();
        // The list replaces the prompt only when there are results and it is still hidden, then
        // jumps to the stored search position.
        if (resultAdapter.getCount() > 0 && resultList.getVisibility() == View.INVISIBLE) {
            keywordView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            resultList.setSelection(seracherPosition);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {
        // Hides the soft keyboard only while the input method reports itself active, using this
        // view's window token.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    /**
     * Runs on the main looper after a search pass. It first may extend a short result set,
     * otherwise it shows the no-results prompt when needed, marks the edge reached in the current
     * direction and clears the searching flag.
     */
    public synchronized void updateResults(boolean noAnyData) {
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                int size = searchResult.getSize();
                // 结果较少时继续搜索
                if (searcher.getDirection() == 1 && !searchResult.isSearchFirst()
                        && size < 20 && !resultList.isDragging && !searcher.isSearching()) {
                    // A forward pass with under 20 hits, for example 5, where the first result is
                    // not yet reached, the user is not dragging and the searcher is idle, flags
                    // the footer for removal and searches backward at once to fill the list.
                    searchResult.setNeedSetSearchEnd(true);
                    // 如果有结果，则从第一条结果的位置继续搜索
                    if (size > 0 && searchResult.getItem(0) != null) {
                        String searchPosition = searchResult.getItem(0).mSearchPositionS;
                        // With hits, the backward search starts from the first hit's start
                        // position; with none, it restarts from the stored keywords.
                        searcher.continueSearch(searchPosition, false);
                    } else {
                        // 如果没有结果，则用关键词继续搜索
                        searcher.startSearch(searchResult.getKeywords(), false);
                    }
                    // Returning here leaves searching true and skips the end toast, because
                    // another pass has just been started.
                    return;
                }
                String keywords = getKeywordsOf(WindowReadSearch.this);
                // When noAnyData is false and keywords exist, the list is swapped for the empty
                // view, and the quoted keyword, for example "abc" in quotes, is formatted into the
                // no-results text and highlighted.
                if (!noAnyData && !TextUtils.isEmpty(keywords)) {
                    resultList.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    keywordView.setVisibility(View.VISIBLE);
                    keywords = "\"" + keywords + "\"";
                    String text = String.format(APP.getString(R.string.search_keywords_null), keywords);
                    keywordView.setKeyWords(text, keywords);
                    resultImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.icon_no_data_search_result_in_read));
                }
                // Direction 1 drops the footer and marks the end, which stops the bottom-edge
                // scroll branch. Direction 2 marks the first result reached and removes the footer
                // only if it was flagged.
                if (searcher.getDirection() == 1) {
                    if (resultList.getFooterViewsCount() > 0) {
                        resultList.removeFooterView(footerView);
                    }
                    setSearchEndOf(WindowReadSearch.this, true);
                } else if (searcher.getDirection() == 2) {
                    setSearchFirstOf(WindowReadSearch.this, true);
                    removeEndFooter(WindowReadSearch.this);
                }
                searching = false;
                APP.showToast(R.string.search_end);
            }
        });
    }

    /**
     * Changes visibility only when it differs, and VISIBLE also needs non-empty text, so callers
     * may request VISIBLE freely; any other value is ignored.
     */
    private void updateClearButton(int visiblility) {
        switch (visiblility) {
            case View.INVISIBLE:
                if (clearButton.getVisibility() != View.INVISIBLE)
                    clearButton.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                if (clearButton.getVisibility() != VISIBLE && !searchEdit.getText().toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Reads straight from searchResult with no copy of its own, so every change to the result data
     * shows after notifyDataSetChanged.
     */
    public class ResultAdapter extends BaseAdapter {
        public int getCount() {
            if (WindowReadSearch.this.searchResult == null)
                return 0;
            return searchResult.getSize();
        }

        public synchronized Object getItem(int i) {
            if (WindowReadSearch.this.searchResult == null)
                return 0;
            // Out-of-range indexes return null, which the scroll listener and getView treat as no
            // item.
            if (i >= getCount() || i < 0) {
                return null;
            }
            return searchResult.getItem(i);
        }

        /**
         * Maps a result object back to its index through the result data, used by refreshResults
         * to keep the selection in place.
         */
        public int getPositionOf(Object obj) {
            if (WindowReadSearch.this.searchResult == null)
                return 0;
            return searchResult.getPositionByItem(obj);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycled rows keep their SearchTextView in the tag, so only new rows inflate the item
         * layout. Each row shows the item summary with the current keywords highlighted.
         */
        public View getView(int i, View view, ViewGroup viewgroup) {
            View v = null;
            SearchItem item = (SearchItem) getItem(i);
            // With no item at this index, the given convertView is returned unchanged.
            if (item == null) {
                return view;
            }
            SearchTextView tv = null;
            if (view == null) {
                v = WindowReadSearch.this.mInflater.inflate(R.layout.pop_read_search_list_item, null);
                tv = (SearchTextView) v.findViewById(R.id.search_content_id);
            } else {
                v = view;
                tv = (SearchTextView) view.getTag();
            }
            tv.setKeyWords(item.mSearchSummary, getKeywordsOf(WindowReadSearch.this));
            v.setTag(tv);
            return v;
        }
    }
}
