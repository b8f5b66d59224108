/*
 * Completes a zzcal future from zzbiv messages. A JSONObject goes to future.zzd. A string,
 * possibly null, is wrapped in a zzbmn and passed to future.zze.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbiw;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONObject;

public final class MessageRelay implements zzbiv {
    public final zzcal future;

    public MessageRelay(
            zzbiw parent,
            zzcal
                    future) {
        this.future = future;
    }

    @Override
    public final void IReader(JSONObject jSONObject) {
        this.future.zzd(jSONObject);
    }

    @Override
    public final void zza(@Nullable String str) {
        // The string is wrapped rather than passed bare, so zze receives a zzbmn even when str is
        // null.
        this.future.zze(new zzbmn(str));
    }
}
