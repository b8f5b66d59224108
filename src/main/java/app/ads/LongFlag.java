/*
 * Flag holding a Long whose key comes from book() and whose default comes from read(). It reads
 * the value from JSON, a Bundle or SharedPreferences, and writes it to a SharedPreferences editor.
 * Each read falls back to the default when the key is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class LongFlag extends zzbbc {
  public LongFlag(int i, String str, Long l) {
    super(1, str, l, null);
  }

  @Override
  public final Object IReader(JSONObject jSONObject) {
    return jSONObject.optLong(this.book(), (Long) this.read());
  }

  @Override
  public final Object IReader(Bundle bundle) {
    // In a Bundle the key is looked up with the "com.google.android.gms.ads.flag." prefix placed
    // before book().
    return bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.book())) ? (Long) bundle.getLong("com.google.android.gms.ads.flag.".concat(this.book())) : (Long) this.read();
  }

  @Override
  public final Object IReader(SharedPreferences sharedPreferences) {
    return sharedPreferences.getLong(this.book(), (Long) this.read());
  }

  @Override
  public final void IReader(SharedPreferences.Editor editor, Object obj) {
    Long l = (Long) obj;
    editor.putLong(this.book(), l);
  }
}
