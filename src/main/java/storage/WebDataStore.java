package storage;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

/**
 * Key-value data that web pages keep on the device through the JS bridge (GetData, SetData,
 * ClearData). It lives in its own SharedPreferences file, so ClearData never touches the app's
 * settings.
 */
public class WebDataStore {

    public static final String SHAREPREFERENCES_NAME = "com.torbedor.iReader.SharedPreferences.web";

    public static WebDataStore instance;

    public SharedPreferences prefs;

    public static synchronized WebDataStore getInstance() {
        if (instance == null) {
            instance = new WebDataStore();
        }
        return instance;
    }

    private WebDataStore() {
        prefs = IreaderApplication.getInstance().getSharedPreferences(SHAREPREFERENCES_NAME,
                APP.getMultiProcessMode());
    }

    public String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Written synchronously; the result tells the page whether the value was stored.
     */
    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
