/*
 * Adapts an iterator of strings by wrapping each element in a new zzat as it is returned, while
 * hasNext delegates unchanged.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;

    public StringIterator(Iterator it) {
        this.iterator = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Each element must be a String, otherwise the cast throws ClassCastException.
        return new zzat((String) this.iterator.next());
    }
}
