/*
 * Wraps one SharedPreferences file, iReaderServer.xml, behind a singleton that loads the
 * preferences and their editor lazily on first use. Writes are refused once the backing file on
 * disk exceeds 2 KB.
 */
package database;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public final class ServerPreferences {

    public static final String SERVER_PREFS_FILE = "iReaderServer.xml";

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static ServerPreferences instance;

    public static ServerPreferences getInstance() {
        synchronized (ServerPreferences.class) {
            if (instance == null) {
                instance = new ServerPreferences();
            }
            return instance;
        }
    }

    public void init() {
        ensureEditor();
    }

    private void ensureEditor() {
        if (prefs == null) {
            prefs = IreaderApplication.getInstance().getSharedPreferences(SERVER_PREFS_FILE,
                    APP.getPreferenceMode());
            editor = prefs.edit();
        }
    }

    public synchronized boolean putString(String key, String value) {
        ensureEditor();
        long size = FILE.getSize(PATH.getSharedPrefsDir() + SERVER_PREFS_FILE + ".xml");
        // 2 * 1024 is 2048 bytes; at or below that size the write proceeds, above it putString
        // returns false and stores nothing. apply saves in the background.
        if (size > 2 * 1024) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }

    public synchronized String getString(String key, String deflt) {
        ensureEditor();
        return prefs.getString(key, deflt);
    }

    /**
     * Deletes the backing file first, then clears the loaded values. It does not call
     * ensureEditor, so if nothing has loaded prefs yet, the resulting exception is swallowed after
     * the file is already gone.
     */
    public void clearPrefs() {

        try {
            FILE.delete(PATH.getSharedPrefsDir() + SERVER_PREFS_FILE + ".xml");
            prefs.edit().clear().apply();
        } catch (Exception e) {

        }
    }
}
