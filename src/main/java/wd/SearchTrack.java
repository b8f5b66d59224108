/*
 * Tracking keys for search pages and actions, held as string constants. Most carry a search_
 * prefix but HISTORY_CLEAR and LOC_RESULT_UNFOLD do not. Several mix case, as in search_bookOpen,
 * so values must match exactly.
 */
package wd;

/**
 * The class is final and holds only static members, so it is never subclassed.
 */
public final class SearchTrack {

    /**
     * 图书详情页
     */
    public static final String BOOK_INFO = "search_bookinfo";
    public static final String SWITCH_WORD = "search_switchword";
    public static final String BOOK_OPEN = "search_bookOpen";
    /**
     * 搜索结果页更多
     */
    public static final String SEARCH_RESULT_MORE = "search_result_more";
    public static final String BID_RECOMMEND = "search_bkRecom";
    public static final String CLICK_TAG = "search_clicktag";
    public static final String CLICK_BID = "search_clickbid";
    /**
     * 搜索页面
     */
    public static final String SEARCH_ACTIVITY = "search_activity";
    public static final String FIRST_PAGE = "search_firstpage";
    public static final String HISTORY_CLEAR = "history_clear";
    public static final String LOC_RESULT_UNFOLD = "locResult_unfold";
    public static final String DATA_CHANGE = "search_dataChange";
    public static final String BID_RESULT = "search_bidresult";
}
