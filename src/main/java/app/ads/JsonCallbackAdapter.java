/*
 * Settles a zzcal future from zzbiv callbacks: a JSON object completes it through zzd, and a
 * failure message fails it through zze with a zzbmn.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnk;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackAdapter implements zzbiv {
    public final zzbnk source;
    public final zzcal future;

    @Override
    public final void IReader(JSONObject json) {
        try {
            // An IllegalStateException thrown while setting the result is caught and dropped, so
            // this callback does not throw it.
            this.future.zzd(json);
        } catch (IllegalStateException ignored) {
        } catch (Exception e) {
            // A JSONException can only arrive here undeclared; anything else is rethrown.
            if (!(e instanceof JSONException)) {
                throw e;
            }
            this.future.zze(e);
        }
    }

    @Override
    public final void zza(@Nullable String str) {
        try {
            // A null message produces a zzbmn built with no argument rather than one carrying the
            // string.
            if (str == null) {
                this.future.zze(new zzbmn());
            } else {
                this.future.zze(new zzbmn(str));
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public JsonCallbackAdapter(zzbnk source, zzcal future) {
        this.source = source;
        this.future = future;
    }
}
