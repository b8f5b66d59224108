/*
 * Base for byte iterators: next returns the byte from zza boxed as an object, and remove always
 * throws.
 */
package app.data;

import com.google.android.gms.internal.measurement.zziy;

public abstract class AbstractByteIterator
implements zziy {

    @Override
    public final Object next() {
        return this.zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
