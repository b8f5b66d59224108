package app.ads;

import org.json.JSONObject;

/**
 * Priority of one creative in the schedule: the level (only positive levels compete for the top
 * place) and the weight used to pick among creatives of the same level.
 */
public class AdPriority {

    private static final String LEVEL_KEY = "level";
    private static final String WEIGHT_KEY = "weight";

    private int level;
    private int weight;

    static AdPriority fromJson(JSONObject jsonObject) {
        AdPriority adPriority = new AdPriority();
        if (jsonObject != null) {
            adPriority.level = jsonObject.optInt(LEVEL_KEY, 0);
            adPriority.weight = jsonObject.optInt(WEIGHT_KEY, 0);
        }
        return adPriority;
    }

    public int getLevel() {
        return level;
    }

    public int getWeight() {
        return weight;
    }
}
