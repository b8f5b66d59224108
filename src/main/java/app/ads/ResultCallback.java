/*
 * Future callback that reports the outcome to its zzcsm owner. It calls mynovel on the object
 * returned by zzcsm.IReader, passing false on failure and true on success.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallback implements zzfvn {
    public final zzcsm owner;

    public ResultCallback(zzcsm owner) {
        this.owner = owner;
    }

    @Override
    public final void zza( Throwable error) {
        zzcsm target = this.owner;
        zzcsm.IReader(target).mynovel(false);
    }

    @Override
    public final void zzb( @NullableDecl Object value) {
        // A non-null result of another type throws ClassCastException here, so mynovel is not
        // called. A null result passes the cast.
        zzbug result = (zzbug) value;
        zzcsm target = this.owner;
        zzcsm.IReader(target).mynovel(true);
    }
}
