/*
 * Turns a successful string result into a call on zzcno.book(owner). That call gets the object
 * zzcno.story(owner) builds from the value, plus a mode of 2 or 1. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzfvn;

public final class StringResultHandler implements zzfvn {
    public final zzcno owner;

    public StringResultHandler(zzcno owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable throwable) {

    }

    @Override
    public final void zzb(Object result) {
        String value;
        value = (String) result;
        zzcno target = this.owner;
        // Mode is 2 only when zzt.zzo().IReader returns true for zzcno.IReader(owner); otherwise
        // it is 1.
        zzcno.book(target).IReader(zzcno.story(target).IReader(zzcno.read(target), zzcno.reading(target), false, "", value, zzcno.reading(target).read), true == zzt.zzo().IReader(zzcno.IReader
                (this.owner)) ? 2 : 1);
    }
}
