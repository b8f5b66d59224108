/*
 * A float-valued flag that reads its value from SharedPreferences, a Bundle or a JSON object and
 * writes it back through a preferences editor. The key comes from book(), and when the key is
 * absent the default from read() is used. In a Bundle the key carries the
 * "com.google.android.gms.ads.flag." prefix.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class FloatFlag extends zzbbc {
    public FloatFlag(int kind, String str, Float f) {
        super(1, str, f, null);
    }

    @Override
    public final Object IReader(SharedPreferences sharedPreferences) {
        return Float.valueOf(sharedPreferences.getFloat(book(), ((Float) read()).floatValue()));
    }

    @Override
    public final Object IReader(Bundle bundle) {
        if (!bundle.containsKey("com.google.android.gms.ads.flag.".concat(book()))) {
            return (Float) read();
        }
        return Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(book())));
    }

    @Override
    public final Object IReader(JSONObject jSONObject) {
        // optDouble also returns the default when the value is not numeric, and the double is
        // narrowed to a float.
        return Float.valueOf((float) jSONObject.optDouble(book(), ((Float) read()).floatValue()));
    }

    @Override
    public final void IReader(SharedPreferences.Editor editor, Object obj) {
        Float f = (Float) obj;
        editor.putFloat(book(), f.floatValue());
    }
}
