/*
 * Yields the positions 0 up to one less than the length of zzat.IReader(value), each as a zzat
 * holding its decimal text.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public int index;
    public final zzat value;

    public IndexIterator(zzat value) {
        this.value = value;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        // The length is re-read on every call, so the bound follows the current contents rather
        // than a snapshot.
        boolean hasMore = this.index < zzat.IReader(this.value).length();
        return hasMore;
    }

    @Override
    public final Object next() {
        int n = this.index;
        if (n < zzat.IReader(this.value).length()) {
            this.index = n + 1;
            // With a length of 3, next returns "0", "1" and "2", and a fourth call throws.
            String string = String.valueOf(n);
            return new zzat(string);
        }
        throw new NoSuchElementException();
    }

}
