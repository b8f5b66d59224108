/*
 * Parses a JSON ad delivery plan into a list of lifecycle items, a list of daily items and an
 * integer read from the daytimes key, and exposes them through getters. The constructor is
 * private, so fromJson is the only way to build an instance. fromJson returns null rather than a
 * partial object when the input is null, a required key is missing, parsing throws, or either list
 * ends up empty.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投放计划
 */
public class AdSchedule {


    final static String LIFECYCLE_KEY = "lifecycle";
    final static String DAILY_KEY = "daily";
    final static String DAYTIMES_KEY = "daytimes";


    /**
     * Set last in fromJson, so a missing or non-integer daytimes key makes the whole parse return
     * null even when both lists are valid.
     */
    private int daytimes;

    /**
     * Replaced as a whole in fromJson. The getters return these list objects themselves, so
     * callers share them and can change them.
     */
    private List<LifecycleItem> lifecycleItems = new ArrayList<>();
    private List<DailyItem> dailyItems = new ArrayList<>();


    private AdSchedule() {
    }

    /**
     * 构造
     *
     * @param jsonObject 配置数据
     * @return 广告投放计划
     */
    static AdSchedule fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdSchedule adSchedule = new AdSchedule();
        try {
            // getJSONArray throws when the key is absent or not an array, and the catch below
            // turns that into a null result.
            JSONArray lifecyclePlan = jsonObject.getJSONArray(LIFECYCLE_KEY);
            JSONArray dailyPlan = jsonObject.getJSONArray(DAILY_KEY);
            List<LifecycleItem> lifecycleItems = new ArrayList<>();
            // Entries whose own fromJson returns null are skipped rather than failing the whole
            // plan.
            for (int i = 0; i < lifecyclePlan.length(); i++) {
                JSONObject item = lifecyclePlan.getJSONObject(i);
                if (item != null) {
                    LifecycleItem lifecycleItem = LifecycleItem.fromJson(item);
                    if (lifecycleItem != null) {
                        lifecycleItems.add(lifecycleItem);
                    }
                }
            }
            List<DailyItem> dailyItems = new ArrayList<>();
            for (int j = 0; j < dailyPlan.length(); j++) {
                JSONObject jsonItem = dailyPlan.getJSONObject(j);
                if (jsonItem != null) {
                    DailyItem dailyItem = DailyItem.fromJson(jsonItem);
                    if (dailyItem != null) {
                        dailyItems.add(dailyItem);
                    }
                }
            }
            // Both lists need at least one valid item; for example, two valid lifecycle entries
            // with no valid daily entry still yield null.
            if (lifecycleItems.isEmpty() || dailyItems.isEmpty()) {
                return null;
            }
            adSchedule.dailyItems = dailyItems;
            adSchedule.lifecycleItems = lifecycleItems;
            adSchedule.daytimes = jsonObject.getInt(DAYTIMES_KEY);
            return adSchedule;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 每日的投放计划
     *
     * @return DailyItem{@link DailyItem}
     */
    public List<DailyItem> getDailyItems() {
        return dailyItems;
    }

    /**
     * 全生命周期的投放控制
     *
     * @return LifecycleItem {@link LifecycleItem}
     */
    public List<LifecycleItem> getLifecycleItems() {
        return lifecycleItems;
    }

    /**
     * daytimes 配置值
     *
     * @return daytimes
     */
    public int getDaytimes() {
        return daytimes;
    }


}
