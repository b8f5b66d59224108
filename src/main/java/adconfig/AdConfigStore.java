/*
 * Persists ad settings and per-placement mis-touch counters in a private SharedPreferences file
 * through one lazily created prefs and editor pair. Most accessors call ensureInit first, so the
 * first such call opens the file through the application context. Each write is staged on the
 * shared editor and committed in the same call. The max ad config is stored as JSON and decoded on
 * read, falling back to a default model. Mis-touch counters for two reader placements are kept as
 * comma-separated strings, and recording a mis-touch click on one placement also caps the display
 * count of the other.
 */
package adconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.tools.LOG;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.kt.ad.model.AdConfigModel;
import com.torbedor.read.kt.ad.model.AdConfigModelKt;
import com.torbedor.read.kt.ad.model.MisTouch;

import java.util.List;

import json.JsonHelper;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import text.StringUtils;

/**
 * Ad settings kept in one private SharedPreferences file. Every writer commits synchronously,
 * including clear.
 */
public final class AdConfigStore {

    /**
     * Static, so every instance shares them. Both stay null until ensureInit runs, and every
     * writer reuses this one editor.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    @NotNull
    public static final String PREFS_NAME = "com.torbedor.read.shared.preferences.adconfig";
    @NotNull
    public static final String KEY_MAX_AD_CONFIG = "sp_key_max_ad_config";
    @NotNull
    public static final String KEY_FREE_AD_END_TIME = "sp_key_free_ad_end_time";
    @NotNull
    public static final String KEY_FREE_AD_PLACEMENT = "sp_key_free_ad_placement";
    @NotNull
    public static final String KEY_MT_READ_PATCH_AD_COUNT = "sp_key_mt_read_patch_ad_count";
    @NotNull
    public static final String KEY_MT_READ_BOTTOM_AD_COUNT = "sp_key_mt_read_bottom_ad_count";
    @NotNull
    public static final String KEY_APP_BACK_GROUND_STATUS = "sp_key_app_back_ground_status";
    @NotNull
    public static final String KEY_HOT_SCREEN_AD_LAST_SHOW_TIME = "sp_key_hot_screen_ad_last_show_time";

    @NotNull
    public static final AdConfigStore INSTANCE = new AdConfigStore();


    @SuppressLint("CommitPrefEdits")
    private void ensureInit() {
        // Only the null check on prefs decides initialization. Once it is set, the editor created
        // here serves every later write.
        if (prefs == null) {
            SharedPreferences pref = APP.getAppContext().getSharedPreferences("com.torbedor.read.shared.preferences.adconfig", Context.MODE_PRIVATE);
            prefs = pref;
            prefsEditor = pref.edit();
        }

    }

    public void init() {
        ensureInit();
    }

    /**
     * A null model calls clear(), which removes and commits every key at once.
     */
    public void saveMaxAdConfig(@Nullable AdConfigModel model) {
        if (model == null) {
            clear();
            return;
        }
        ensureInit();
        String json = new JsonHelper().toJson(model);
        prefsEditor.putString(KEY_MAX_AD_CONFIG, json);
        prefsEditor.commit();
    }

    @Nullable
    public AdConfigModel getMaxAdConfig() {
        ensureInit();
        String json = prefs.getString(KEY_MAX_AD_CONFIG, null);


        // A missing or blank value gives the default config rather than null, so callers get a
        // model even before any save. hasMaxAdConfig only checks that the key exists, so a stored
        // blank string still counts as present there.
        if (json == null || StringUtils.isBlank(json)) {
            return AdConfigModelKt.getDefaultConfig();
        }
        return new JsonHelper().fromJson(json, AdConfigModel.class);
    }

    public boolean hasMaxAdConfig() {
        ensureInit();
        return prefs.contains(KEY_MAX_AD_CONFIG);
    }

    public void setFreeAdEndTime(long endTime) {
        ensureInit();
        prefsEditor.putLong(KEY_FREE_AD_END_TIME, endTime);
        prefsEditor.commit();
    }

    public long getFreeAdEndTime() {
        ensureInit();
        // 0 means no end time was set or it has been removed.
        return prefs.getLong(KEY_FREE_AD_END_TIME, 0L);
    }

    public void removeFreeAdEndTime() {
        ensureInit();
        prefsEditor.remove(KEY_FREE_AD_END_TIME);
        prefsEditor.commit();
    }

    public void setFreeAdPlacement(@NotNull String placement) {
        ensureInit();
        prefsEditor.putString(KEY_FREE_AD_PLACEMENT, placement);
        prefsEditor.commit();
    }

    @Nullable
    public String getFreeAdPlacement() {
        ensureInit();
        return prefs.getString(KEY_FREE_AD_PLACEMENT, null);
    }

    public void removeFreeAdPlacement() {
        ensureInit();
        prefsEditor.remove(KEY_FREE_AD_PLACEMENT);
        prefsEditor.commit();
    }

    /**
     * This removes every key and commits at once. It also assumes ensureInit has already
     * run, since prefsEditor is null before that.
     */
    public void clear() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * Maps the two reader placement strings to their counter keys. Any other placement, including
     * null, returns null and callers then skip it.
     */
    private String keyFor(String type) {
        if ("阅读器插页".equals(type)) {
            return KEY_MT_READ_PATCH_AD_COUNT;
        } else if ("阅读器吸底".equals(type)) {
            return KEY_MT_READ_BOTTOM_AD_COUNT;
        }
        return null;
    }

    // stored value format: "<mis-touch count>,<display count>"
    public void recordMisTouch(@NotNull String placement, boolean isClickMisTouch) {
        // Unsupported placements return before ensureInit, and nothing is written for them.
        String key = keyFor(placement);
        if (key == null) {
            return;
        }
        ensureInit();
        MisTouch misTouch = AdConfigRepository.Companion.getMisTouch(placement);
        if (misTouch == null) {
            prefsEditor.putString(key, "");
            return;
        }
        String str = prefs.getString(key, "");

        LOG.I("误触", "保存次数 当前误触次数" + str);
        // With "2,5" stored, a click writes "3,0", raising the mis-touch count and resetting the
        // display count, then caps the other placement. A display writes "2,6".
        if (str != null && StringUtils.contains(str, ",", false, 2, null)) {
            List<String> parts = StringUtils.split(str, new String[]{","}, false, 0, 6, null);
            String mt = parts.get(0) == null ? "0" : parts.get(0);
            String count = parts.get(1) == null ? "0" : parts.get(1);

            if (isClickMisTouch) {
                LOG.I("误触", "保存次数 " + placement + "误触点击，次数清零");

                prefsEditor.putString(key, Integer.parseInt(mt) + 1 + "," + 0);

                // saveMisTouchLimit only stages its write on the shared editor, so it has to run
                // before the commit below for its change to be saved.
                saveMisTouchLimit(placement);
            } else {
                LOG.I("误触", "保存次数 " + placement + "展示次数+1");

                prefsEditor.putString(key, mt + "," + (Integer.parseInt(count) + 1));
            }
            prefsEditor.commit();

        } else {
            // No comma is stored yet, as on the first record or for an empty value. A click starts
            // the value at "1,0" and a display at "0,1", and the other placement is capped in both
            // cases.
            int count = 1;
            if (isClickMisTouch) {
                count = 0;
            }

            LOG.I("误触", "保存次数 首次 判断误触点击 count = " + count);
            prefsEditor.putString(key, (isClickMisTouch ? 1 : 0) + "," + count);
            saveMisTouchLimit(placement);

            prefsEditor.commit();

        }

    }

    // caps the stored display count of the opposite reader placement
    private void saveMisTouchLimit(String placement) {
        // Reads prefs without calling ensureInit, so it relies on recordMisTouch having already
        // run it.
        String type = placement.equals("阅读器插页") ? "阅读器吸底" :
                placement.equals("阅读器吸底") ? "阅读器插页" : null;

        String key = keyFor(type);

        if (key == null) {
            return;
        }
        MisTouch misTouch = AdConfigRepository.Companion.getMisTouch(type);

        if (misTouch == null) {
            return;
        }
        // A value without a comma is left untouched.
        String str = prefs.getString(key, "");
        if (str != null && StringUtils.contains(str, ",", false, 2, null)) {
            LOG.I("误触", "检查 " + type + "展示次数" + str);

            List<String> parts = StringUtils.split(str, new String[]{","}, false, 0, 6, null);
            String mt = parts.get(0) == null ? "0" : parts.get(0);
            String count = parts.get(1) == null ? "0" : parts.get(1);
            // If the other placement already has a mis-touch, its count drops to misTouchFrequency
            // - 1 once the next display would reach that frequency; for example "1,4" with
            // frequency 3 becomes "1,2". With no mis-touch yet, startMisTouchCount is the
            // threshold, so "0,4" with a start count of 6 stays unchanged because 5 < 6.
            if (Integer.parseInt(mt) > 0) {
                if (Integer.parseInt(count) + 1 >= misTouch.getMisTouchFrequency()) {
                    LOG.I("误触", "保存次数 " + type + "展示次数" + (misTouch.getMisTouchFrequency() - 1));

                    prefsEditor.putString(key, mt + "," + (misTouch.getMisTouchFrequency() - 1));
                }
            } else if (Integer.parseInt(count) + 1 >= misTouch.getStartMisTouchCount()) {
                LOG.I("误触", "保存次数 " + type + "展示次数" + (misTouch.getStartMisTouchCount() - 1));

                prefsEditor.putString(key, mt + "," + (misTouch.getStartMisTouchCount() - 1));
            }
        }
    }

    @NotNull
    public int[] getMisTouchCounts(@NotNull String placement) {
        // Index 0 holds the mis-touch count and index 1 the display count. Unknown placements and
        // values without a comma give {0, 0}.
        int[] res = {0, 0};
        String key = keyFor(placement);
        if (key == null) {
            return res;
        }
        ensureInit();
        String str = prefs.getString(key, "");
        if (str != null && StringUtils.contains(str, ",", false, 2, null)) {
            List<String> parts = StringUtils.split(str, new String[]{","}, false, 0, 6, null);
            String mts = parts.get(0) == null ? "0" : parts.get(0);
            String counts = parts.get(1) == null ? "0" : parts.get(1);


            res[0] = Integer.parseInt(mts);
            res[1] = Integer.parseInt(counts);

        }
        LOG.I("误触", "获取" + placement + "广告展示次数 mt = " + res[0] + ", count = " + res[1]);
        return res;
    }
}
