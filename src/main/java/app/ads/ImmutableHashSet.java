/*
 * Stores an immutable set in two arrays supplied by the caller. elements backs story, read and the
 * copy method, while table is a linear-probing hash table searched with the smeared hash masked by
 * mask. The size and hash code are passed in precomputed and only returned, so whoever builds an
 * instance must keep them consistent with the arrays. EMPTY uses zero-length arrays.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableHashSet extends zzfrw {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableHashSet EMPTY;
    public final transient int size;
    public final transient int hash;
    public final transient int mask;
    public final transient Object[] table;
    public final transient Object[] elements;
    
    @Override
    public final boolean contains(@CheckForNull final Object o) {
        final Object[] table = this.table;
        // A null query or an empty table returns false without hashing; the length check also
        // stops EMPTY's mask of 0 from indexing its empty table.
        if (o == null || table.length == 0) {
            return false;
        }
        int i = HashHelper.smearedHash(o);
        // open addressing: probe until an empty slot or a match
        while (true) {
            i &= this.mask;
            final Object o2 = table[i];
            if (o2 == null) {
                return false;
            }
            if (o2.equals(o)) {
                return true;
            }
            // Moves on to the next slot, and the mask at the top of the loop wraps it: with mask
            // 7, slot 7 moves to 8 & 7 = 0. The loop ends only on a match or a null slot.
            ++i;
        }
    }
    
    @Override
    public final int size() {
        return this.size;
    }
    
    @Override
    public final Iterator iterator() {
        return this.IReader().listIterator(0);
    }
    
    @Override
    public final zzfrr story() {
        return zzfrr.reading(this.elements, this.size);
    }
    
    @Override
    public final zzftr zze_3() {
        return this.IReader().listIterator(0);
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
    
    @Override
    public final boolean path() {
        return true;
    }
    
    public ImmutableHashSet(final Object[] elements, final int hash, final Object[] table, final int mask, final int size) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }
    
    @Override
    public final int zzb() {
        return this.size;
    }
    
    @Override
    public final int zzc() {
        return 0;
    }
    
    @Override
    public final Object[] read() {
        return this.elements;
    }
    
    @Override
    public final boolean reading() {
        throw null;
    }
    
    @Override
    public final int IReader(final Object[] array, final int n) {
        // Copies the first size elements into array from position n and returns the index just
        // after them; for example, size 3 at n 2 returns 5.
        System.arraycopy(this.elements, 0, array, n, this.size);
        return n + this.size;
    }
    
    static {
        EMPTY = new ImmutableHashSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    }
}
