/*
 * Implements zzcyd with empty bodies, so both IReader overloads ignore their argument, and the
 * constructor discards its zzcqx.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcyd;
import com.google.android.gms.internal.ads.zzezr;

/** No-op {@link zzcyd}. */
public final class NoopListener implements zzcyd {
    public NoopListener(zzcqx ignored) {}

    @Override public void IReader(final zzbug cb) {}
    @Override public void IReader(final zzezr result) {}
}
