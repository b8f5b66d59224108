/*
 * A live view of a backing collection showing only the elements the predicate accepts. Reads such
 * as size, contains and iteration test elements against the predicate on every call, so nothing is
 * cached and changes to the backing collection show through. Writes go to the backing collection:
 * add and addAll pass each new element's verdict to zzfoz.IReader first, and the remove and retain
 * methods only touch elements that pass the predicate, leaving rejected ones in place.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfpa;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.internal.ads.zzfrx;
import com.google.android.gms.internal.ads.zzfsb;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public class FilteredCollection extends AbstractCollection {

    public final zzfpa predicate;

    public final Collection unfiltered;


    public FilteredCollection(Collection collection, zzfpa predicate) {
        this.unfiltered = collection;
        this.predicate = predicate;
    }

    public final boolean add(Object obj) {
        // The predicate's verdict goes to zzfoz.IReader before the add, so the element is added
        // only if that call returns normally.
        zzfoz.IReader(this.predicate.zza(obj));
        return this.unfiltered.add(obj);
    }

    /**
     * All elements are checked before anything is added, so if the check throws for one element,
     * none of them are added.
     */
    public final boolean addAll(Collection collection) {
        for (Object element : collection) {
            zzfoz.IReader(this.predicate.zza(element));
        }
        return this.unfiltered.addAll(collection);
    }

    public final void clear() {
        zzfrx.IReader(this.unfiltered, this.predicate);
    }

    public final boolean contains(@CheckForNull Object obj) {
        // Membership in the backing collection is checked first, so the predicate only sees
        // objects that are actually present.
        if (zzfqq.IReader(this.unfiltered, obj)) {
            return this.predicate.zza(obj);
        }
        return false;
    }

    public final boolean containsAll(Collection collection) {
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as one element passes the predicate and true when none do, e.g.
     * backing [1, 2] with a predicate accepting only 2 gives false.
     */
    public final boolean isEmpty() {
        Iterator it = this.unfiltered.iterator();
        zzfoz.IReader(this.predicate, "predicate");
        int index = 0;
        while (it.hasNext()) {
            if (!this.predicate.zza(it.next())) {
                index++;
                continue;
            }
            if (index != -1) {
                return false;
            }
            break;
        }
        return true;
    }

    public final Iterator iterator() {
        Iterator it = this.unfiltered.iterator();
        zzfpa predicate = this.predicate;
        // A null backing iterator or predicate fails with NullPointerException before the
        // filtering iterator is built.
        if (it == null) {
            throw null;
        }
        if (predicate == null) {
            throw null;
        }
        return new FilteringIterator(it, predicate);
    }

    public final boolean remove(@CheckForNull Object obj) {
        // Returns false without touching the backing collection when obj is absent or fails the
        // predicate.
        return contains(obj) && this.unfiltered.remove(obj);
    }

    public final boolean removeAll(Collection collection) {
        Iterator it = this.unfiltered.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan; elements that fail the predicate are kept even when listed in collection.
            if (this.predicate.zza(next) && collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    public final boolean retainAll(Collection collection) {
        Iterator it = this.unfiltered.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Only elements that pass the predicate can be dropped, so rejected elements survive
            // even when absent from collection.
            if (this.predicate.zza(next) && !collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Each call re-tests every backing element, so the cost grows with the backing collection, not
     * the filtered size.
     */
    public final int size() {
        int i = 0;
        for (Object element : this.unfiltered) {
            if (this.predicate.zza(element)) {
                i++;
            }
        }
        return i;
    }

    public final Object[] toArray() {
        // The array is built from a list that zzfsb.IReader fills from the filtering iterator, so
        // it holds only accepted elements in iteration order.
        Iterator it = iterator();
        ArrayList list = new ArrayList<>();
        zzfsb.IReader(list, it);
        return list.toArray();
    }

    public final Object[] toArray(Object[] objArr) {
        Iterator it = iterator();
        ArrayList list = new ArrayList<>();
        zzfsb.IReader(list, it);
        return list.toArray(objArr);
    }
}
