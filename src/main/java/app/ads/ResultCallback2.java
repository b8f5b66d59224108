/*
 * Reports an async outcome to the object that zzcsm.IReader returns for the owner: zzh(true) on
 * any success, whatever the value, and zzh(false) on failure.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallback2 implements zzfvn {
    public final zzcsm owner;

    public ResultCallback2(zzcsm owner) {
        this.owner = owner;
    }

    public final void zza(Throwable error) {
        zzcsm.IReader(this.owner).zzh(false);
    }

    public final void zzb(@NullableDecl Object result) {
        zzcsm.IReader(this.owner).zzh(true);
    }
}
