/*
 * Keeps key-value data in one dedicated SharedPreferences file, reached through a lazily created
 * shared instance. Every getter and setter first calls open(), which binds the preferences and a
 * single reused editor only while mSPT is still null, so callers do not have to call init
 * beforehand. Reads and writes are synchronized on the instance, and each write commits at once
 * with apply(), which saves to disk asynchronously.
 */
package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

/**
 * 临时持久化保存的数据。
 */
public class SPHelperTemp {

    /**
     * Name of the preferences file; all data from this class lives in this one file.
     */
    public static final String SHAREPREFERENCES_NAME = "com.torbedor.iReader.SharedPreferences.temp";

    public SharedPreferences mSPT;

    /**
     * One editor is created together with mSPT and reused for every write instead of calling
     * edit() on each call.
     */
    public SharedPreferences.Editor mEditor;

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    public static SPHelperTemp mSPTHelper;

    public static SPHelperTemp getInstance() {
        if (mSPTHelper == null) {
            mSPTHelper = new SPHelperTemp();
        }
        return mSPTHelper;
    }

    public void init() {
        open();
    }

    /**
     * Whichever context reaches open first binds the file; later calls with another context change
     * nothing because mSPT is already set.
     */
    public void init(Context content) {
        open(content);
    }

    private void open(Context content) {
        if (mSPT == null) {
            mSPT = content.getSharedPreferences(SHAREPREFERENCES_NAME,
                    APP.getMultiProcessMode());
            mEditor = mSPT.edit();
        }
    }

    /**
     * Uses the application instance as the context, so reads and writes work with no
     * caller-supplied context.
     */
    private void open() {
        if (mSPT == null) {
            mSPT = IreaderApplication.getInstance().getSharedPreferences(SHAREPREFERENCES_NAME,
                    APP.getMultiProcessMode());
            mEditor = mSPT.edit();
        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        open();
        return mSPT.getBoolean(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        open();
        return mSPT.getInt(key, defValue);
    }

    public synchronized float getFloat(String key, float defValue) {
        open();
        return mSPT.getFloat(key, defValue);
    }

    public synchronized long getLong(String key, long defValue) {
        open();
        return mSPT.getLong(key, defValue);
    }

    public synchronized String getString(String key, String defValue) {
        open();
        return mSPT.getString(key, defValue);
    }

    public synchronized void setBoolean(String key, boolean value) {
        open();
        if (mEditor == null)
            return;
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public synchronized void setInt(String key, int vlaue) {
        open();
        if (mEditor == null)
            return;
        mEditor.putInt(key, vlaue);
        mEditor.apply();
    }

    public synchronized void seFloat(String key, float vlaue) {
        open();
        if (mEditor == null)
            return;
        mEditor.putFloat(key, vlaue);
        mEditor.apply();
    }

    public synchronized void setLong(String key, long vlaue) {
        open();
        if (mEditor == null)
            return;
        mEditor.putLong(key, vlaue);
        mEditor.apply();
    }

    public synchronized void setString(String key, String value) {
        // A null value is only logged; it still goes on to putString below.
        if (value == null) {
            LOG.E("LaunchScreen", "setCurrentOpenScreenInfo info == null");
        }
        open();
        if (mEditor == null)
            return;
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * Writes only when the key exists, so removing an absent key skips the apply() call and does
     * no disk write.
     */
    public synchronized void remove(String key) {
        open();
        if (mEditor == null)
            return;
        if (mSPT.contains(key)) {
            mEditor.remove(key);
            mEditor.apply();
        }
    }
}
