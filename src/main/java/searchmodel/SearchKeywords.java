package searchmodel;

import java.util.List;

/**
 * Words for the search page: the keys, the hot keywords shown outside and the activities.
 */
public class SearchKeywords {
    public String[] keys;
    public List<HotKeyword> hotKeywords;
    public Activity[] activities;

    public static class HotKeyword {
        public String name;
        public int type;
        public int hot;

        public HotKeyword(String name, int type, int hot) {
            this.name = name;
            this.type = type;
            this.hot = hot;
        }
    }

    public static class Activity {
        public String name;
        public String description;
        public String url;
        public String fullUrl;
        public String imgUrl;
        public int orderId;
    }
}
