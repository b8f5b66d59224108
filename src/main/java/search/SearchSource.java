/*
 * Maps a search-term source tag to tracking path strings and labels, and appends a track parameter
 * to a URL. All methods are static; the path and label methods return an empty string for sources
 * they do not handle.
 */
package search;

import android.text.TextUtils;

/**
 * 搜索来源标记
 * 用于区分搜索词来源于：
 * 1. 历史搜索词
 * 2. 主动输入词
 * 3. 搜索sug
 * 4. 推荐热词
 * 5. 默认搜索词
 */
public class SearchSource {

    public static final String HISTORY = "history";
    public static final String USER_INPUT = "userInput";
    public static final String SUGGEST = "suggest";
    public static final String HOT_WORD = "hotWord";
    public static final String DEFAULT = "default";
    public static final String RECOMMEND = "recommend";
    /**
     * 来源参数标记
     */
    public static final String FROM = "from";

    /**
     * 根据搜索来源，构造展示结果的路径参数
     * @param from 搜索词来源
     */
    public static String buildResultPath(String from, String track) {
        // Hot-word and user-input sources share the result_pi path and recommend uses
        // recommend_pi, so ("hotWord", "3") gives "pp:search_pt:result_pi:3". Any other source,
        // null included, gives an empty string.
        if (HOT_WORD.equals(from)) {
            return "pp:search_pt:result_pi:" + track;
        } else if (USER_INPUT.equals(from)) {
            return "pp:search_pt:result_pi:" + track;
        } else if(RECOMMEND.equals(from)) {
            return "pp:search_pt:recommend_pi:" + track;
        }
        return "";
    }

    /**
     * 获取热词/主动输入路径参数
     * @param from 搜索词来源
     */
    public static String buildHotPath(String from) {
        // The index is fixed at 0, and only hot-word and user-input sources get a path.
        if (HOT_WORD.equals(from)) {
            return "pp:search_pt:hot_pi:0";
        } else if (USER_INPUT.equals(from)) {
            return "pp:search_pt:input_pi:0";
        }
        return "";
    }

    /**
     * 将搜索埋点参数添加到url中
     */
    public static String appendTrack(String url, String trackParam) {
        // A null or empty trackParam returns url unchanged; otherwise "&track=" and the value are
        // appended as they are.
        if (!TextUtils.isEmpty(trackParam)) {
            return url + "&track=" + trackParam;
        }
        return url;
    }

    /**
     * 来源埋点参数label名称
     * @param from 搜索词来源
     */
    public static String labelOf(String from) {
        // from must not be null, since a switch on a null String throws NullPointerException;
        // RECOMMEND and unknown tags fall through to an empty string.
        switch (from) {
            case USER_INPUT:
                return "\u4e3b\u52a8\u8f93\u5165";
            case SUGGEST:
                return "\u641c\u7d22sug";
            case HISTORY:
                return "\u5386\u53f2\u641c\u7d22\u8bcd";
            case HOT_WORD:
                return "\u63a8\u8350\u70ed\u8bcd";
            case DEFAULT:
                return "\u9ed8\u8ba4\u641c\u7d22\u8bcd";
            default:
                break;
        }
        return "";
    }
}
