/*
 * Stores typed key-value settings in the single preferences file named by storeName, opened in the
 * app's multi-process mode. One shared instance comes from getInstance. init opens the file with
 * the given context; if init was never called, each accessor opens it through the application
 * instance on first use. Every put goes through one cached editor and commits at once, so the
 * value is written before the call returns.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class BookStoreHelper {

	private static BookStoreHelper instance;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static final String storeName = "nativestore";

	public static BookStoreHelper getInstance() {

		if (instance != null)
			return instance;

		synchronized (BookStoreHelper.class) {
			instance = new BookStoreHelper();
		}

		return instance;
	}

	private BookStoreHelper() {
	}

	public void init(Context context) {

		initPrefs(context);
	}


	private void initPrefs(Context context) {

		// Opens the file only once, so a later init, or an init after a first accessor call, keeps
		// the file already open.
		if (prefs == null) {	
			prefs = context.getSharedPreferences(storeName, APP.getMultiProcessMode());
			editor = prefs.edit();
		}
	}
	
	/**
	 * Lets every accessor work even when init was never called.
	 */
	private void ensurePrefs() {
		if (prefs == null) {
			prefs = IreaderApplication.getInstance().getSharedPreferences(storeName, APP.getMultiProcessMode());
			
			editor = prefs.edit();
		}
	}
	
	public synchronized String getString(String key, String def) {

		ensurePrefs();

		return prefs.getString(key, def);
	}

	public synchronized void putString(String key, String value) {

		ensurePrefs();

		editor.putString(key, value);
		editor.commit();
	}

	public synchronized int getInt(String key, int def) {

		ensurePrefs();

		return prefs.getInt(key, def);
	}

	public synchronized void putInt(String key, int value) {

		ensurePrefs();

		editor.putInt(key, value);
		editor.commit();
	}
	
	
	public synchronized long getLong(String key, long def) {

		ensurePrefs();

		return prefs.getLong(key, def);
	}

	public synchronized void putLong(String key, long value) {

		ensurePrefs();

		editor.putLong(key, value);
		editor.commit();
	}
	

	public synchronized float getFloat(String key, float def) {

		ensurePrefs();

		return prefs.getFloat(key, def);
	}

	public synchronized void putFloat(String key, float value) {

		ensurePrefs();

		editor.putFloat(key, value);
		editor.commit();
	}
	

	public synchronized boolean getBoolean(String key, boolean def) {

		ensurePrefs();

		return prefs.getBoolean(key, def);
	}

	public synchronized void putBoolean(String key, boolean value) {

		ensurePrefs();

		editor.putBoolean(key, value);
		editor.commit();
	}


	/**
	 * Removes every key in the file through a fresh editor and commits right away.
	 */
	public synchronized void clear4() {

		ensurePrefs();

		prefs.edit().clear().commit();
	}
}
