/*
 * Wraps the single SharedPreferences file "nativestore" behind a shared instance, with
 * synchronized typed getters and put overloads. The file is opened on first use through
 * IreaderApplication, or earlier through init with a caller's Context. Whichever runs first
 * decides, since both open the file only while preferences is null. Each put goes through one
 * cached Editor and applies at once, so the disk write happens asynchronously.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class NativeStore {
    public static final String PREF_NAME = "nativestore";
    public static NativeStore instance;
    public SharedPreferences preferences;
    /**
     * Created together with preferences and reused by every put; clear uses a fresh editor
     * instead.
     */
    public SharedPreferences.Editor editor;

    private void ensureInitialized() {
        if (preferences == null) {
            Context ctx = IreaderApplication.getInstance();
            preferences = ctx.getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
            editor = preferences.edit();

        }
    }

    public static NativeStore getInstance() {
        if (instance == null) {
            synchronized (NativeStore.class) {
                instance = new NativeStore();
            }
        }
        return instance;
    }

    /**
     * Optional, because every getter and put opens the file itself; calling init first lets a
     * caller choose the Context.
     */
    public void init(Context ctx) {
        initPrefs(ctx);
    }

    public synchronized String getString(String key, String defVal) {
        ensureInitialized();
        // Returns defVal when the key is missing. A key stored with another type makes
        // SharedPreferences throw ClassCastException, and the same holds for the other getters.
        return preferences.getString(key, defVal);
    }

    public synchronized int getInt(String key, int defVal) {
        ensureInitialized();
        return preferences.getInt(key, defVal);
    }

    private void initPrefs(Context ctx) {
        if (preferences == null) {
            preferences = ctx.getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
            editor = preferences.edit();
        }
    }

    public synchronized long getLong(String key, long defVal) {
        ensureInitialized();
        return preferences.getLong(key, defVal);
    }

    public synchronized float getFloat(String key, float defVal) {
        ensureInitialized();
        return preferences.getFloat(key, defVal);
    }

    public synchronized void put(String key, String val) {
        ensureInitialized();
        editor.putString(key, val);
        // apply() updates the in-memory values immediately and queues the disk write, so a read
        // right after this put sees the new value.
        editor.apply();
    }

    public synchronized boolean getBoolean(String key, boolean defVal) {
        ensureInitialized();
        return preferences.getBoolean(key, defVal);
    }

    public synchronized void clear() {
        ensureInitialized();
        // Removes every key in this file, with the change applied asynchronously.
        preferences.edit().clear().apply();
    }

    public synchronized void put(String key, int val) {
        ensureInitialized();
        editor.putInt(key, val);
        editor.apply();
    }

    public synchronized void put(String key, long val) {
        ensureInitialized();
        editor.putLong(key, val);
        editor.apply();
    }

    public synchronized void put(String key, float val) {
        ensureInitialized();
        editor.putFloat(key, val);
        editor.apply();
    }

    public synchronized void put(String key, boolean val) {
        ensureInitialized();
        editor.putBoolean(key, val);
        editor.apply();
    }
}
