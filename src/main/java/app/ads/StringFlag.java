/*
 * Reads a string flag from JSON, a Bundle or SharedPreferences under the key from book(), falling
 * back to read() as the default, and writes it through a SharedPreferences editor.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

/**
 * A {@link zzbbc} with a {@link String} value.
 */
public final class StringFlag extends zzbbc {

    public StringFlag(int category, String key, String defaultValue) {
        super(1, key, defaultValue, null);
    }

    @Override
    public Object IReader(JSONObject json) {
        return json.optString(book(), (String) read());
    }

    @Override
    public Object IReader(Bundle bundle) {
        // The Bundle key carries a fixed prefix; containsKey makes a missing key fall back to the
        // default, while a key present with a null value yields null.
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(book()))) {
            return bundle.getString("com.google.android.gms.ads.flag.".concat(book()));
        }
        return (String) read();
    }

    @Override
    public Object IReader(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(book(), (String) read());
    }

    @Override
    public void IReader(SharedPreferences.Editor editor, Object value) {
        String stringValue = (String) value;
        editor.putString(book(), stringValue);
    }
}
