/*
 * Boolean flag built on zzbbc. It reads its value under the key from book() from a JSON object, a
 * Bundle or SharedPreferences, falling back to the default from read(), and can write a value into
 * a SharedPreferences editor.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class BooleanFlag extends zzbbc {
    public BooleanFlag( int category, String name, Boolean defaultValue) {
        super(category, name, defaultValue, null);
    }

    @Override
    public final Object IReader(JSONObject json) {
        return json.optBoolean(this.book(), ((Boolean) this.read()).booleanValue());
    }

    @Override
    public final Object IReader(Bundle bundle) {
        String name = this.book();
        // Bundle keys carry a fixed prefix, so a flag named x is looked up as
        // com.google.android.gms.ads.flag.x. When that key is absent, the default is returned.
        String key = "com.google.android.gms.ads.flag.".concat(name);
        if (bundle.containsKey(key)) {
            String flagName = this.book();
            String flagKey = "com.google.android.gms.ads.flag.".concat(flagName);
            return bundle.getBoolean(flagKey) ? true : false;
        } else {
            return (Boolean) this.read();
        }
    }

    @Override
    public final Object IReader(SharedPreferences preferences) {
        return preferences.getBoolean(this.book(), ((Boolean) this.read()).booleanValue()) ? true : false;
    }

    @Override
    public final void IReader(SharedPreferences.Editor editor, Object value) {
        // value must be a Boolean; any other type throws ClassCastException here.
        Boolean flag = (Boolean) value;
        editor.putBoolean(this.book(), flag.booleanValue());
    }
}
