package stat;

/**
 * 搜索统计：把搜索的来源（"userInput"、"suggest"、"history"、"hotWord"、"recommend"）换成统计用的值。
 */
public class SearchStat {

    public static final int SOURCE_USER_INPUT = 0;
    public static final int SOURCE_SUGGEST = 1;
    public static final int SOURCE_HISTORY = 2;
    public static final int SOURCE_HOT_WORD = 3;
    public static final int SOURCE_RECOMMEND = 4;

    /**
     * 来源对应的类型，未知来源（包括 null）为 -1
     */
    public static int getSourceType(String from) {
        if ("userInput".equals(from)) {
            return SOURCE_USER_INPUT;
        } else if ("suggest".equals(from)) {
            return SOURCE_SUGGEST;
        } else if ("history".equals(from)) {
            return SOURCE_HISTORY;
        } else if ("hotWord".equals(from)) {
            return SOURCE_HOT_WORD;
        } else if ("recommend".equals(from)) {
            return SOURCE_RECOMMEND;
        }
        return -1;
    }

    /**
     * 搜索词类型：0=用户输入,1=关联词,2=历史词,3=热词,5=显图词,其他为4
     */
    public static String getWordType(String from) {
        switch (getSourceType(from)) {
            case SOURCE_USER_INPUT:
                return "0";
            case SOURCE_SUGGEST:
                return "1";
            case SOURCE_HISTORY:
                return "2";
            case SOURCE_HOT_WORD:
                return "3";
            case SOURCE_RECOMMEND:
                return "5";
            default:
                return "4";
        }
    }

    /**
     * 打开书籍详情时带上的来源：来源_搜索词
     */
    public static String buildSource(String from, String keyword) {
        return from + "_" + keyword;
    }
}
