package com.torbedor.iReader.DB;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

/**
 * 持久化保存的设置数据。The app's main preferences file; SPHelperTemp keeps the temporary ones.
 */
public class SPHelper {

    public static final String SHAREPREFERENCES_NAME = "com.torbedor.iReader.SharedPreferences";

    public SharedPreferences mSP;

    public SharedPreferences.Editor mEditor;

    public static SPHelper mSPHelper;

    public static SPHelper getInstance() {
        if (mSPHelper == null) {
            synchronized (SPHelper.class) {
                if (mSPHelper == null) {
                    mSPHelper = new SPHelper();
                }
            }
        }
        return mSPHelper;
    }

    public void init() {
        open();
    }

    /**
     * Every getter and setter calls this first, so the file is opened on first use even without
     * init.
     */
    private void open() {
        if (mSP == null) {
            mSP = IreaderApplication.getInstance().getSharedPreferences(SHAREPREFERENCES_NAME,
                    APP.getMultiProcessMode());
            mEditor = mSP.edit();
        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        open();
        return mSP.getBoolean(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        open();
        return mSP.getInt(key, defValue);
    }

    public synchronized long getLong(String key, long defValue) {
        open();
        return mSP.getLong(key, defValue);
    }

    public synchronized String getString(String key, String defValue) {
        open();
        return mSP.getString(key, defValue);
    }

    public synchronized void setBoolean(String key, boolean value) {
        open();
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public synchronized void setInt(String key, int value) {
        open();
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public synchronized void setLong(String key, long value) {
        open();
        mEditor.putLong(key, value);
        mEditor.apply();
    }

    public synchronized void setString(String key, String value) {
        open();
        mEditor.putString(key, value);
        mEditor.apply();
    }

    public synchronized void remove(String key) {
        open();
        if (mSP.contains(key)) {
            mEditor.remove(key);
            mEditor.apply();
        }
    }
}
