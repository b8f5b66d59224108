/*
 * Read-only iterator over the list that zzms.IReader returns for the given zzms. The underlying
 * iterator is fetched once in the constructor, next casts each element to String, and remove
 * always throws UnsupportedOperationException.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzms;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;
    public final zzms strings;

    public StringIterator(zzms strings) {
        this.strings = strings;
        this.iterator = zzms.IReader(this.strings).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }
}
