/*
 * Walks a zzjd from index 0 up to its length, returning one byte per zza call through path(n).
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;

import java.util.NoSuchElementException;

public final class ByteIterator extends AbstractByteIterator {
    public final zzjd buffer;
    public final int limit;
    public int position = 0;

    public ByteIterator(zzjd bytes) {
        this.buffer = bytes;
        // The length is read once here, so the bound stays fixed for the life of the iterator.
        this.limit = bytes.IReader();
    }

    @Override
    public final boolean hasNext() {
        boolean hasMore = this.position < this.limit;
        return hasMore;
    }

    @Override
    public final byte zza() {
        int n = this.position;
        int n2 = this.limit;
        if (n < n2) {
            this.position = n + 1;
            return this.buffer.path(n);
        }
        // Once position reaches limit, every further call throws instead of reading past the end.
        throw new NoSuchElementException();
    }
}
