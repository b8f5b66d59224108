/*
 * Immutable set holding exactly one non-null element. Array copy, membership, hashing, printing
 * and iteration are all answered from that element.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingletonSet extends zzfrw {
    public final transient Object element;

    public SingletonSet(Object obj) {
        // A null element throws NullPointerException through throw null, so the element field is
        // never null.
        if (obj != null) {
            this.element = obj;
            return;
        }
        throw null;
    }

    @Override
    public final int IReader(Object[] objArr, int i) {
        // Writes the element at offset i and returns the next free index; with i equal to 2, slot
        // 2 is filled and 3 is returned.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Delegates to the element's equals, so contains(null) is false for any element that
        // follows the equals contract.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equals the element's own hash, which is what a set hash, the sum of its elements'
        // hashes, gives for one element.
        return this.element.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final zzfrr IReader() {
        return zzfrr.IReader(this.element);
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator over the single element.
        return new SingletonIterator(this.element);
    }

    @Override
    public final zzftr zze_3() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final boolean reading() {
        throw null;
    }
}
