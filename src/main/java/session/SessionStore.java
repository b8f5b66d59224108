/*
 * Wraps one SharedPreferences file, opened in private mode from the application context, with
 * typed get and put methods keyed by the string constants declared here. Every method first calls
 * ensureInitialized, so the preferences object and a single Editor are created on first use and
 * then kept in static fields shared by all callers. Each put stages one value on that shared
 * editor and calls apply, which updates the in-memory preferences at once and writes to disk in
 * the background; init only runs this setup early.
 */
package session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * @description: SP工具
 **/
public final class SessionStore {
    /**
     * Eager singleton; the state lives in static fields, so any instance reads and writes the same
     * preferences.
     */
    public static final SessionStore INSTANCE = new SessionStore();
    /**
     * Name of the preferences file; another name opens another file, and values stored under the
     * old one are no longer read.
     */
    public static final String SHARED_PREFERENCES_NAME = "com.torbedor.read.shared.preferences2";
    /**
     * Keys are plain strings passed to the getters and setters; renaming one orphans whatever is
     * stored under the old string, and a key must be read with the type it was written with or
     * SharedPreferences throws ClassCastException.
     */
    public static final String FCM_TOKEN_KEY = "FCM_TOKEN";

    public static final String SIGN_NOTIFICATION_SWITCH_INIT_KEY = "HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS";
    public static final String NOTIFICATION_ENABLE_KEY = "USE_SET_NOTIFICATION_ENABLE";
    public static final String TEENS_MODE_SELECTED_KEY = "IS_USER_SELECTED_TEENS_MODE";


    public static final String AF_STATUS_KEY = "AF_STATUS";

    /**
     * SP 读对象
     */
    public static SharedPreferences preferences;
    /**
     * SP 写对象
     */
    public static SharedPreferences.Editor editor;

    public static final String GOOGLE_EMAIL_KEY = "USER_GOOGLE_EMAIL";
    public static final String GOOGLE_PURCHASE_TOKEN_KEY = "LAST_GOOGLE_PURCHASE_TOKEN";
    public static final String GOOGLE_PURCHASE_SKU_KEY = "LAST_GOOGLE_PURCHASE_SKU";
    public static final String GOOGLE_PURCHASE_AMOUNT_KEY = "LAST_GOOGLE_PURCHASE_AMOUNT";
    public static final String GOOGLE_PURCHASE_RENEW_KEY = "LAST_GOOGLE_PURCHASE_IS_RENEW";

    public static final String CLAIM_AD_REWARD_TIME_KEY = "LAST_CLAIM_AD_REWARD_TIME";

    public static final String GOOGLE_DEEP_LINK_DATA_KEY = "LAST_GOOGLE_DEEP_LINK_DATA";
    public static final String GOOGLE_DEEP_LINK_JUMPED_KEY = "HAS_JUMPED_GOOGLE_DEEP_LINK_DATA";


    public static final String AD_ON_SHELF_LAST_SHOWN_KEY = "AD_ON_SHELF_LAST_SHOWN_TIME";
    public static final String AD_ON_SHELF_SHOWN_COUNT_KEY = "AD_ON_SHELF_SHOWN_COUNT";

    public static final String AD_FIRST_GROUP_LAST_SHOWN_KEY = "AD_FIRST_GROUP_LAST_SHOWN_TIME";
    /**
     * The V3 keys are separate entries, so writing them leaves the unsuffixed keys untouched.
     */
    public static final String AD_FIRST_GROUP_LAST_SHOWN_V3_KEY = "AD_FIRST_GROUP_LAST_SHOWN_TIME_V3";
    public static final String AD_FIRST_GROUP_TODAY_COUNT_KEY = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT";
    public static final String AD_FIRST_GROUP_TODAY_COUNT_V3_KEY = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT_V3";


    public static final String HAS_SHOWN_READ_NEW_FEATURE_MASK_KEY = "HAS_SHOWN_READ_NEW_FEATURE_MASK";

    public static final String EVENT_USER_SESSION_TIME_KEY = "EVENT_USER_SESSION_TIME_INFO";
    public static final String EVENT_USER_READ_TIME_KEY = "EVENT_USER_READ_TIME_INFO";
    public static final String EVENT_USER_DOWNLOAD_KEY = "EVENT_USER_DOWNLOAD_INFO";
    public static final String HAS_VIEWED_BOOK_KEY = "HAS_VIEWED_BOOK";
    public static final String HAS_READ_BOOK_KEY = "HAS_READED_BOOK";
    public static final String PUSH_TOKEN_KEY = "LAST_REGISTERED_PUSH_TOKEN";

    public static final String TODAY_UNLOCK_CHAPTER_COUNT_KEY = "TODAY_HAS_UNLOCK_CHAPTER_COUNT";
    public static final String LAST_WATCHED_AD_COUNT_TIME_KEY = "LAST_WATCHED_AD_COUNT_TIME";
    public static final String SHARE_INVITE_REPORTED_USER_KEY = "LAST_SHARE_INVITE_REPORTED_USER";

    public static final String JUMP_INFO_AFTER_UPDATE_KEY = "JUMP_INFO_AFTER_UPDATE";

    public static final String HOME_WELFARE_RED_DOT_CLICKED_KEY = "HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT";

    public static final String NEW_USER_FROM_862_KEY = "IS_NEW_USER_FROM_VERSION_862";
    public static final String SHOW_WELFARE_TAB_KEY = "IS_SHOW_WELFARE_TAB";

    public static final String IS_REFRESH_BY_USER_TAGS_KEY = "IS_REFRESH_BY_USER_TAGS";
    public static final String IS_NO_RECOMMEND_DATA_FROM_TAGS_KEY = "IS_NO_RECOMMEND_DATA_FROM_TAGS";
    public static final String USER_SELECTED_TAGS_KEY = "USER_SELECTED_TAGS";


    /**
     * Unlike the others this key is lowercase; lookups are case-sensitive, so it must be used
     * exactly as written.
     */
    public static final String MEDIA_SOURCE_KEY = "media_source";


    public void init() {
        ensureInitialized();
    }

    /**
     * The warning about edit() without commit is suppressed since every put method calls apply
     * itself.
     */
    @SuppressLint("CommitPrefEdits")
    private void ensureInitialized() {
        if (preferences == null) {
            preferences = APP.getAppContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            // The editor is created once and reused, so puts from all methods stage into the same
            // editor.
            editor = preferences.edit();
        }
    }

    /**
     * 读取指定 key 的非暂存 Int
     * @param key  键
     * @param defaultValue   默认值
     * @return int
     */
    public synchronized int getInt(String key, int defaultValue) {
        ensureInitialized();
        // Returns defaultValue when the key is absent.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 存储指定 key 的非暂存 Int
     * @param key 键
     * @param value 值
     */
    public synchronized void putInt(String key, int value) {
        // Methods synchronize on the shared instance, so two puts cannot interleave staging and
        // apply on the shared editor.
        ensureInitialized();
        editor.putInt(key, value);
        // apply returns without waiting for the disk write; a later get in this process already
        // sees the new value.
        editor.apply();
    }

    /**
     * 获取指定 key 的非暂存 Boolean
     * @param key  键
     * @param defaultValue   默认值
     * @return boolean
     */
    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        ensureInitialized();
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 存储指定 key 的非暂存 Boolean
     */
    public synchronized void putBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取指定 key 的非暂存 Long
     */
    public synchronized long getLong(String key, long defaultValue) {
        ensureInitialized();
        return preferences.getLong(key, defaultValue);
    }

    /**
     * 存储指定 key 的非暂存 Long
     */
    public synchronized void putLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 读取指定 key 的非暂存 Float
     */
    public synchronized float getFloat(String key, float defaultValue) {
        ensureInitialized();
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * 存储指定 key 的非暂存 Float
     */
    public synchronized void putFloat(String key, float value) {
        ensureInitialized();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * 读取指定 key 的非暂存 String
     * @param key           键
     * @param defaultValue  默认值
     * @return String
     */
    public synchronized String getString(String key, String defaultValue) {
        ensureInitialized();
        return preferences.getString(key, defaultValue);
    }

    /**
     * 存储指定 key 的非暂存 String
     */
    public synchronized void putString(String key, String value) {
        ensureInitialized();
        editor.putString(key, value);
        editor.apply();
    }
}
