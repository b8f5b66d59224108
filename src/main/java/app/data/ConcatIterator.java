/*
 * Chains two iterators into one sequence of zzat values: every integer index first, as decimal
 * text, then every string name.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator indexes;
    public final Iterator names;

    @Override
    public final boolean hasNext() {
        return this.indexes.hasNext() || this.names.hasNext();
    }

    @Override
    public final Object next() {
        // Indexes are used up before names are touched. For example, indexes [0,1] and names ["a"]
        // yield "0", "1", "a".
        if (this.indexes.hasNext()) {
            return new zzat(((Integer) this.indexes.next()).toString());
        }
        if (this.names.hasNext()) {
            return new zzat((String)this.names.next());
        }
        // Reached only when both sources are exhausted, which matches hasNext returning false.
        throw new NoSuchElementException();
    }

    public ConcatIterator(zzae owner, Iterator indexes, Iterator names) {
        this.indexes = indexes;
        this.names = names;
    }
}
