/*
 * Process-wide wrapper over one SharedPreferences file named platForm, opened in the mode
 * APP.getMultiProcessMode returns. getInstance lazily creates the single instance. init must run
 * with a Context before any getter or setter, since those use prefs and editor directly. Each put
 * goes through one shared editor and commits at once. The accessors are synchronized on the
 * instance, so puts and gets do not interleave.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

public class PlatformPrefs {
    public static final String PREF_NAME = "platForm";
    private static PlatformPrefs instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PlatformPrefs() {
    }

    /**
     * Holds the class lock for both the check and the creation, so concurrent first calls get the
     * same object. Both branches return that field.
     */
    public static PlatformPrefs getInstance() {
        synchronized (PlatformPrefs.class) {
            if (instance == null) {
                instance = new PlatformPrefs();
            } else {
                return instance;
            }
            return instance;
        }
    }

    public void init(Context context) {
        initPrefs(context);
    }

    /**
     * Only the first call opens the file. Later calls, even with another Context, keep the
     * existing prefs and editor.
     */
    private void initPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, APP.getMultiProcessMode());
            editor = prefs.edit();
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public synchronized void putString(String key, String value) {
        // commit blocks until the write finishes and returns whether it succeeded; that boolean is
        // ignored here.
        editor.putString(key, value);
        editor.commit();
    }

    public synchronized int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public synchronized void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public synchronized long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public synchronized void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public synchronized float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public synchronized void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public synchronized void clear() {
        // Uses a fresh editor. Since every put already commits, the shared editor has nothing
        // pending that this clear would miss.
        prefs.edit().clear().commit();
    }
}
