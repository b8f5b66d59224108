/*
 * A live view of a Map's values. size, isEmpty, contains and clear go straight to the map, and
 * iteration walks the entry set and yields values. Removal first tries the inherited
 * iterator-based path. If the iterator throws UnsupportedOperationException, the operation is
 * redone through the map itself, by key.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public final class MapValuesCollection extends AbstractCollection {
    public final Map map;

    public MapValuesCollection(Map map) {
        this.map = map;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(@CheckForNull Object obj) {
        return this.map.containsValue(obj);
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();


        // EntryValueIterator turns each entry into its value; removing through it depends on the
        // entry-set iterator.
        return new EntryValueIterator(it);
    }

    public final boolean remove(@CheckForNull Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException e) {
            // The fallback scans entries in map order and removes only the first entry whose value
            // matches under zzfou.IReader.
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (zzfou.IReader(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    // Returning at once means the entry set is not iterated again after the map
                    // changed.
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean removeAll(Collection collection) {
        try {
            if (collection != null) {
                return super.removeAll(collection);
            }
            // A null collection throws NullPointerException, which the catch below does not
            // handle.
            throw null;
        } catch (UnsupportedOperationException e) {
            // Matching keys are gathered first and removed afterwards, so the entry set is not
            // changed mid-iteration. For example, {a=1, b=2, c=1} with removeAll([1]) removes a
            // and c.
            HashSet newHashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    newHashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(newHashSet);
        }
    }

    public final boolean retainAll(Collection collection) {
        try {
            if (collection != null) {
                return super.retainAll(collection);
            }
            throw null;
        } catch (UnsupportedOperationException e) {
            // This keeps the keys whose values are in the collection and drops all others through
            // keySet.retainAll. For example, {a=1, b=2} with retainAll([2]) leaves only b.
            HashSet newHashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    newHashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(newHashSet);
        }
    }

    public final int size() {
        return this.map.size();
    }
}
