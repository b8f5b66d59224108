/*
 * Callback for a future that yields a parsed parameter map. On success the map goes, with the
 * stored list and name, to the static zzcfi.IReader for the owner. On failure only an error naming
 * the uri is logged.
 */
package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.List;
import java.util.Map;

public final class GmsgParamsCallback implements zzfvn {
    public final List items;
    public final String name;
    public final Uri uri;
    public final zzcfi owner;

    public GmsgParamsCallback(
            zzcfi owner,
            List list,
            String str,
            Uri uri) {
        this.owner = owner;
        this.items = list;
        this.name = str;
        this.uri = uri;
    }

    @Override
    public final void zza(Throwable th) {
        // The nested String.valueOf calls turn a null uri into the text null rather than throwing.
        zzbzt.zzj("Failed to parse gmsg params for: ".concat(String.valueOf(String.valueOf(this.uri))));
    }

    @Override
    public final void zzb(Object obj) {
        // The unchecked cast means a result that is not a Map throws ClassCastException here.
        zzcfi.IReader(this.owner, (Map) obj, this.items, this.name);
    }
}
