/*
 * Iterator adapter whose next delegates to the subclass's zza and whose remove always throws
 * UnsupportedOperationException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgni;

public abstract class BaseIterator implements zzgni {

    public BaseIterator() {
    }

    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
