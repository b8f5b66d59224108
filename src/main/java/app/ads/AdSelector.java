/*
 * Parses a server response into a list of ad items and picks one creative for a given terminal.
 * parse reads the array under body.data when code is 0. select builds candidates from items that
 * have a creative for the terminal and have not reached their show cap. It then narrows them to
 * the first shared positive priority level, if any, and draws one at random weighted by each
 * creative's weight. getActiveAds filters the same list by isActive.
 */
package app.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.security.CommonUtils;
import com.torbedor.ad.AdManager;

public class AdSelector {

    private static final String KEY_FIELD = "Key";
    private static final String DATA_FIELD = "Data";

    private static final String BODY_FIELD = "body";
    private static final String CODE_FIELD = "code";
    private static final String DATA_ARRAY_FIELD = "data";


    private List<AdItem> ads = new ArrayList<>();


    private AdSelector() {

    }


    /**
     * Returns null for empty input, a non-zero code, a missing or empty array, or any thrown
     * error. Entries that AdItem.fromJson rejects are dropped, so an array whose entries are all
     * rejected still gives a selector with an empty list, whose select returns null.
     */
    public static AdSelector parse(String data) {
        try {
            JSONArray Key = extractBody(data);
            if (Key != null && Key.length() > 0) {
                AdSelector adSelector = new AdSelector();
                for (int i = 0; i < Key.length(); i++) {
                    AdItem adItem = AdItem.fromJson(Key.optJSONObject(i));
                    if (adItem != null) {
                        adSelector.ads.add(adItem);
                    }
                }
                return adSelector;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }


    public AdCandidate select(String terminal) {
        if (ads == null) {
            return null;
        }
        // The client may be null; then show caps are not checked and every item with a creative
        // for the terminal becomes a candidate.
        AdStrategy client = AdManager.getInstance().getAdClient();
        List<AdCandidate> candidates = new ArrayList<>();
        long current = CommonUtils.getCurrentTimeMillis();
        for (int i = 0; i < ads.size(); i++) {
            AdItem adItem = ads.get(i);
            if (adItem == null) {
                continue;
            }
            AdCreative adCreative = adItem.getCreative(terminal);

            if (adCreative != null) {
                if (adCreative.hasShowLimit() && client != null) {
                    // The cap applies only when both the recorded count and the limit are
                    // non-zero. For example, count 3 with limit 3 skips the item, while a limit of
                    // 0 never skips it.
                    int cap = client.getShowCount(current, adItem.getId(), terminal);

                    int capValue = adCreative.getShowLimit().getMaxCount();

                    if (cap != 0 && capValue != 0 && cap >= capValue) {
                        continue;
                    }


                }
                AdCandidate adCandidate = new AdCandidate(adItem, adCreative);
                candidates.add(adCandidate);
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }
        // If no candidate has a positive priority level, the list is empty and the weighted draw
        // uses all candidates.
        List<AdCandidate> topPriorities = filterTopPriority(candidates);


        if (!topPriorities.isEmpty()) {
            return pickWeighted(topPriorities);
        }
        return pickWeighted(candidates);
    }

    public List<AdItem> getActiveAds() {
        List<AdItem> adItems = new ArrayList<>();
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                AdItem adItem = ads.get(i);
                if (adItem != null && adItem.isActive()) {
                    adItems.add(adItem);
                }
            }
        }
        return adItems;
    }

    /**
     * Sorts the given list in place by AdCandidate's natural order, then keeps the run of
     * candidates sharing the first positive level met, skipping levels of 0 or below. For example,
     * sorted levels 5, 5, 3, 0 give the two level-5 candidates.
     */
    private List<AdCandidate> filterTopPriority(List<AdCandidate> original) {
        Collections.sort(original);
        List<AdCandidate> topPriorities = new ArrayList<>();
        int topPriority = 0;
        for (int i = 0; i < original.size(); i++) {
            AdCandidate adCandidate = original.get(i);
            int priority = adCandidate.getCreative().getPriority().getLevel();
            if (priority > 0) {
                if (topPriority == 0) {
                    topPriority = priority;
                    topPriorities.add(adCandidate);
                } else if (topPriority == priority) {
                    topPriorities.add(adCandidate);
                } else {
                    //不是相同优先级的，全部丢掉
                    break;
                }
            }
        }
        return topPriorities;
    }


    /**
     * Sums the weights, draws a number in [0, total) and subtracts weights in list order until it
     * drops below zero. For example, weights 1 and 3 give a total of 4: a draw of 0 picks the
     * first, and draws 1 to 3 pick the second. A zero total falls back to a uniform pick.
     */
    private AdCandidate pickWeighted(List<AdCandidate> candidates) {
        int length = candidates.size();
        Random random = new Random();
        int totalWeight = 0;
        for (int i = 0; i < length; i++) {
            AdCandidate adCandidate = candidates.get(i);
            AdPriority adPriority = adCandidate.getCreative().getPriority();
            int weight = adPriority.getWeight();
            totalWeight += weight;
        }
        if (totalWeight == 0) {
            int i = random.nextInt(length);
            return candidates.get(i);
        }
        int next = random.nextInt(totalWeight);
        for (int i = 0; i < length; i++) {

            AdCandidate adCandidate = candidates.get(i);
            AdPriority adPriority = adCandidate.getCreative().getPriority();
            int weight = adPriority.getWeight();
            next -= weight;
            if (next < 0) {
                return candidates.get(i);
            }

        }
        return null;
    }


    /**
     * Expects an object with an int code and, when code is 0, a body object holding the data
     * array. Any missing key throws here and returns null after the stack trace is printed.
     */
    private static JSONArray extractBody(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt(CODE_FIELD);
            if (code == 0) {
                JSONObject body = jsonObject.getJSONObject(BODY_FIELD);
                return body.getJSONArray(DATA_ARRAY_FIELD);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
