/*
 * Reads and writes string settings in one SharedPreferences file through a single shared instance.
 * The preferences object and its editor are created on first use by init, getString or setString,
 * and that one editor serves every later write. setString checks the file's size on disk before
 * writing. clear2 removes both the file and the in-memory values.
 */
package com.torbedor.iReader.DB;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

/**
 * 服务器参数
 *
 */
public final class ServerConfig {

    private static ServerConfig instance = null;

    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public static final String fileName = "iReaderServer.xml";

    public static ServerConfig getInstance() {
        synchronized (ServerConfig.class) {
            if (instance == null)
                instance = new ServerConfig();
        }
        return instance;
    }

    public void init() {
        initPrefs();
    }

    public void clear2() {
        try {
            // Android stores preferences under the name plus .xml, so the file on disk is
            // iReaderServer.xml.xml, which is the path built here and in setString. Any exception
            // from the delete or the clear is ignored.
            FILE.delete(PATH.getSharedPrefsDir() + fileName + ".xml");
            prefs.edit().clear().commit();
        } catch (Exception e) {
        }
    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = IreaderApplication.getInstance().getSharedPreferences(
                    fileName, APP.getMultiProcessMode());
            editor = prefs.edit();
        }
    }

    public synchronized String getString(String key, String defValue) {
        initPrefs();
        return prefs.getString(key, defValue);
    }

    public synchronized boolean setString(String key, String value) {
        initPrefs();
        // refuse to write once the preference file exceeds 2 KB
        if (FILE.getSize(PATH.getSharedPrefsDir() + fileName + ".xml") > 2 * 1024) {
            return false;
        }
        editor.putString(key, value);
        // commit writes synchronously, but its result is not checked, so a true return only means
        // the size check passed.
        editor.commit();
        return true;
    }
}
