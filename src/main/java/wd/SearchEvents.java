/*
 * Event name strings for the search flow, kept as public constants so each key is spelled in one
 * place. They are compile-time String constants, so their values are copied into code that uses
 * them when that code is compiled, and changing a value means rebuilding those users.
 */
package wd;

public class SearchEvents {
    public static final String SEARCH = "search";
    /**
     * Name and value differ here: the value uses the searchhis prefix, which HISTORY_HAVE also
     * uses.
     */
    public static final String HISTORY_NO = "searchhis_no";
    public static final String SEARCH_ADD = "search_add";
    public static final String SEARCHBACK_BACK = "searchback_back";
    public static final String SEARCH_OPEN = "search_open";
    public static final String SEARCHBACK_BUTTON = "searchback_button";
    public static final String ADDRESS_BAR = "addressbar";
    public static final String SEARCHRESULT_NO = "searchresult_no";
    public static final String SEARCHBACK_SLIP = "searchback_slip";
    public static final String ADDRESS_BAR_SHOW = "addressbar_show";
    public static final String SEARCHASS_NO = "searchass_no";
    public static final String SEARCHCOM_NO = "searchcom_no";

    public static final String SEARCHASS_HAVE = "searchass_have";
    public static final String HISTORY_HAVE = "searchhis_have";
    public static final String SCROLL = "scroll";
    public static final String SEARCHRESULT_JUDGE_HAVE = "searchresult_judge_have";
    public static final String SEARCHRESULT_JUDGE_NO = "searchresult_judge_no";
    public static final String SEARCHRESULT_DOWN = "searchresult_down";
    public static final String SEARCHCOM_HAVE = "searchcom_have";
    public static final String ADDRESS_BAR_CLICK = "addressbar_click";
}
