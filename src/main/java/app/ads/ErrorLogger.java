/*
 * zzfvn callback that passes any failure, with the tag given at construction, to
 * zzt.zzo().reading. Successful results are ignored.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ErrorLogger implements zzfvn {
    public final String tag;

    public ErrorLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void zza(Throwable th) {
        zzt.zzo().reading(th, this.tag);
    }

    @Override
    public final void zzb(@Nullable Object obj) {
    }
}
