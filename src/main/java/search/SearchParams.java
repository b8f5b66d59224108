/*
 * Holds the string keys and values for search tracking events, and a helper that packs them into a
 * map.
 */
package search;

import java.util.HashMap;

/**
 * 搜索埋点参数
 */
public class SearchParams {
    /**
     * 搜索页面常量
     */
    public static class SearchPage {
        // 搜索首页
        public static final String HOME_PAGE = "search_home_page";
        // 搜索结果页
        public static final String RESULT_PAGE = "search_result_page";
    }

    /**
     * 搜索操作常量
     */
    public static class SearchOperation {
        public static final String OPERATION = "search_operation";
        // 搜索结果页
        public static final String SEARCH_RESULT_PAGE = "search_result_page";

        public static final String PAGE_NAME = "page_name";

        public static final String PAGE_SHOW = "page_show";

        public static final String KEYWORD = "keyword";
    }

    // builds a map from alternating key/value arguments
    public static HashMap<String, String> buildMap(String... values) {
        // Takes its arguments as key, value pairs, so buildMap(KEYWORD, "x", PAGE_NAME,
        // RESULT_PAGE) gives keyword=x and page_name=search_result_page. A repeated key keeps its
        // last value, no arguments give an empty map, and an odd count throws
        // ArrayIndexOutOfBoundsException at values[i+1].
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < values.length; i+=2) {
            params.put(values[i], values[i+1]);
        }
        return params;
    }

}
