/*
 * Lazily created singleton over the SharedPreferences file platForm, opened once by init with the
 * mode from APP.getPrefsMode. Every getter and setter goes through the prefs and editor fields, so
 * init must run before any of them. The setters share one editor and save with apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

public class SharedPrefs {
	public static final String PREF_NAME = "platForm";
	public SharedPreferences.Editor editor;
	public SharedPreferences prefs;
	
	public static SharedPrefs instance = null;
	
	public static SharedPrefs getInstance(){
		if(instance == null){
			synchronized (SharedPrefs.class) {
				instance = new SharedPrefs();
			}
			
		}
		return instance;
	}
	
	public void init(Context mContext) {
		initPrefs(mContext);
	}
	
	private void initPrefs(Context mContext) {
		// Later init calls keep the preferences and editor from the first Context.
		if (prefs == null) {
			prefs = mContext.getSharedPreferences(PREF_NAME, APP.getPrefsMode());
			editor = prefs.edit();
		}
	}

	public synchronized void putString(String key, String value) {
		// The shared editor is reused for every write, and apply returns before the write reaches
		// disk.
		editor.putString(key, value);
		editor.apply();
	}

	public synchronized void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.apply();
	}

	public synchronized void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.apply();
	}

	public synchronized void putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.apply();
	}

	public synchronized void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.apply();
	}

	public synchronized String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public synchronized int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public synchronized long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public synchronized float getFloat(String key, float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}

	public synchronized boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}
	
	public synchronized void clear() {
		// Uses a new editor instead of the shared one, and removes every key in the file.
		prefs.edit().clear().apply();
	}
}
