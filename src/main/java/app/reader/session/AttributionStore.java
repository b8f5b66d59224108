package app.reader.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Key-value store, kept in one SharedPreferences file, for values that outlive a session: where
 * the user came from, tokens, the last times a reward or a prompt was shown. Its accessors are
 * static; INSTANCE and the other names stand for the same store.
 */
public final class AttributionStore {

    @NotNull
    public static final AttributionStore INSTANCE = new AttributionStore();
    @NotNull
    public static final AttributionStore instance = INSTANCE;
    @NotNull
    public static final AttributionStore prefs = INSTANCE;
    @NotNull
    public static final AttributionStore sessionStore = INSTANCE;

    public static final String PREFS_NAME = "com.torbedor.read.shared.preferences.attribution";

    private static SharedPreferences sharedPreferences;

    private AttributionStore() {
    }

    private static synchronized SharedPreferences preferences() {
        if (sharedPreferences == null) {
            sharedPreferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    @Nullable
    public static String getString(@NotNull String key, @Nullable String defValue) {
        return preferences().getString(key, defValue);
    }

    @Nullable
    public static String get(@NotNull String key, @Nullable String defValue) {
        return getString(key, defValue);
    }

    public static void putString(@NotNull String key, @Nullable String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void setString(@NotNull String key, @Nullable String value) {
        putString(key, value);
    }

    public static void save(@NotNull String key, @Nullable String value) {
        putString(key, value);
    }

    public static long getLong(@NotNull String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void putLong(@NotNull String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void setLong(@NotNull String key, long value) {
        putLong(key, value);
    }

    public static boolean getBoolean(@NotNull String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(@NotNull String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(@NotNull String key, boolean value) {
        putBoolean(key, value);
    }

    public static void saveBoolean(@NotNull String key, boolean value) {
        putBoolean(key, value);
    }

    /** Stores a text or a flag, by the kind of the value. */
    public static void put(@NotNull String key, @Nullable Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value == null ? null : value.toString());
        }
    }
}
