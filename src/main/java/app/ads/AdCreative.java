package app.ads;

import org.json.JSONObject;

/**
 * What one ad shows at one terminal (position): its priority and, when set, how many times it may
 * be shown there.
 */
public class AdCreative {

    private static final String TERMINAL_KEY = "terminal";
    private static final String PRIORITY_KEY = "priority";
    private static final String SHOW_LIMIT_KEY = "show_limit";
    private static final String MAX_COUNT_KEY = "max_count";

    /**
     * Show cap of a creative.
     */
    public static class ShowLimit {
        private int maxCount;

        public int getMaxCount() {
            return maxCount;
        }
    }

    String terminal;
    private AdPriority priority;
    private ShowLimit showLimit;

    static AdCreative fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdCreative adCreative = new AdCreative();
        adCreative.terminal = jsonObject.optString(TERMINAL_KEY, "");
        adCreative.priority = AdPriority.fromJson(jsonObject.optJSONObject(PRIORITY_KEY));
        JSONObject limit = jsonObject.optJSONObject(SHOW_LIMIT_KEY);
        if (limit != null) {
            adCreative.showLimit = new ShowLimit();
            adCreative.showLimit.maxCount = limit.optInt(MAX_COUNT_KEY, 0);
        }
        return adCreative;
    }

    public AdPriority getPriority() {
        return priority;
    }

    public boolean hasShowLimit() {
        return showLimit != null;
    }

    public ShowLimit getShowLimit() {
        return showLimit;
    }
}
