/*
 * Walks a zzae by position, reading its current size through zzc() and each element through
 * zze(index).
 */
package app.data;

import com.google.android.gms.internal.measurement.zzae;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public int index;
    public final zzae source;

    public IndexedIterator(zzae source) {
        this.source = source;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // The size is read again on every call, so if the source grows during iteration, the new
        // elements are still visited.
        return this.index < this.source.zzc();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.index < this.source.zzc()) {
            int i = this.index;
            this.index = i + 1;
            return this.source.zze(i);
        }
        // The index is not advanced here, so repeated calls report the same out-of-range position.
        throw new NoSuchElementException("Out of bounds index: " + this.index);
    }
}
