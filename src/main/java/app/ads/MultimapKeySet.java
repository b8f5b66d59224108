/*
 * Key view over a map from keys to collections that keeps a shared SizeCounter in step with
 * removals. Iteration runs over the backing map's entries through KeySetIterator, and clear passes
 * this set's iterator to zzfsb.reading. remove drops a key's whole collection and subtracts that
 * collection's size from the counter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsb;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class MultimapKeySet extends MapKeySet {

    public final SizeCounter sizeCounter;

    public MultimapKeySet(SizeCounter sizeCounter, Map backingMap) {
        super(backingMap);
        this.sizeCounter = sizeCounter;
    }

    @Override
    public final void clear() {
        zzfsb.reading(iterator());
    }

    @Override
    public final boolean containsAll(Collection c) {
        return this.map.keySet().containsAll(c);
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        return this == object || this.map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.map.entrySet().iterator();
        return new KeySetIterator(this, iterator);
    }

    @Override
    public final boolean remove(@CheckForNull Object key) {
        // The removed collection is also cleared, so anything still holding it sees it empty.
        Collection<?> collection = (Collection) this.map.remove(key);
        if (collection == null) {
            return false;
        }
        int count = collection.size();
        collection.clear();
        SizeCounter counter = this.sizeCounter;
        // Example: removing a key mapped to 3 values lowers a count of 10 to 7.
        SizeCounter.setCount(counter, SizeCounter.getCount(counter) - count);
        // A key mapped to an empty collection is still removed, but the method reports false.
        return count > 0;
    }
}
