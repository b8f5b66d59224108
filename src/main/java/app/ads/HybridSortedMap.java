/*
 * A sorted map that holds its smallest keys, up to capacity of them, in an array-backed list
 * searched by binary search, and any larger keys in a TreeMap. Every key in entries sorts below
 * every key in overflow. insert keeps this rule by pushing the largest list entry into overflow
 * when the list is full, and removeAt keeps it by pulling the smallest overflow entry back into
 * the list. Keys are cast to Comparable on every lookup. After makeImmutable, every mutating
 * method throws UnsupportedOperationException through checkMutable.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgrl;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to `capacity` entries in a sorted list and spills the rest into a sorted overflow map.
public class HybridSortedMap extends AbstractMap {

    /**
     * The maximum list size. A key whose insertion point is at or beyond this value goes straight
     * to overflow.
     */
    public final int capacity;
    public List entries;
    /**
     * Holds keys greater than every key in entries. It becomes a TreeMap on the first write, and
     * an unmodifiable view after makeImmutable.
     */
    public Map  overflow;
    
    public boolean immutable;
    /**
     * Created on the first call to entrySet. Being volatile, a view created on one thread is
     * visible to other threads.
     */
    public volatile EntrySetView entrySetView;
    /**
     * A descending view of the same TreeMap, so it follows overflow's contents rather than copying
     * them.
     */
    public Map  descendingOverflow;

    public HybridSortedMap(int capacity, zzgrl options) {
        this.capacity = capacity;
        entries = Collections.emptyList();
        overflow = Collections.emptyMap();
        descendingOverflow = Collections.emptyMap();
    }
    
    private final SortedMap sortedOverflow() {
        // checkMutable runs first, so the cast below never meets the unmodifiable wrapper
        // installed by makeImmutable.
        checkMutable();
        // The isEmpty and instanceof checks mean the TreeMap is created only on the first write;
        // after that, overflow is returned as is.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap();
            descendingOverflow = ((TreeMap)overflow).descendingMap();
        }
        return (SortedMap)overflow;
    }

    private final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final Object insert(Comparable key, Object value) {
        checkMutable();
        int index = indexOf(key);
        // An existing key keeps its position; only its value changes, and the old value is
        // returned.
        if (index >= 0) {
            return ((SortedEntry) entries.get(index)).setValue(value);
        }
        checkMutable();
        // Replaces the shared empty list with an ArrayList sized to capacity on the first new key.
        if (entries.isEmpty() && !(entries instanceof ArrayList)) {
            entries = new ArrayList(capacity);
        }
        // Decodes the insertion point; for example, indexOf returning -3 gives position 2.
        int i = -(index + 1);
        // Example: with capacity 4 and four list keys all below the new key, i is 4, so the pair
        // goes into overflow and the list is untouched.
        if (i >= capacity) {
            return sortedOverflow().put(key, value);
        }
        int size = entries.size();
        int size2 =  capacity;
        // When the list is full, its last and largest entry moves to overflow to make room, which
        // keeps every overflow key above every list key.
        if (size == size2) {
            SortedEntry entry = (SortedEntry)entries.remove(size2 - 1);
            sortedOverflow().put(entry.key(), entry.getValue());
        }
        entries.add(i, new SortedEntry(this, key, value));
        // Returns null for a new key, as Map.put does.
        return null;
    }

    public final Iterable overflowEntries() {
        return overflow.isEmpty() ? EmptyEntries.iterable() : overflow.entrySet();
    }
    
    private final Object removeAt(int i) {
        checkMutable();
        Object oldValue = ((SortedEntry)entries.remove(i)).getValue();
        // Fills the freed slot with the smallest overflow key, the TreeMap's first entry. That key
        // is appended at the end because it exceeds every key still in the list.
        if (!overflow.isEmpty()) {
            Iterator iterator = sortedOverflow().entrySet().iterator();
            Map.Entry next = (Map.Entry) iterator.next();
            entries.add(new SortedEntry(this, (Comparable) next.getKey(), next.getValue()));
            iterator.remove();
        }
        return oldValue;
    }

    public final Map.Entry entryAt(int i) {
        return (Map.Entry) entries.get(i);
    }

    // Returns the index of the key in entries, or -(insertion point + 1) when absent.
    private final int indexOf(Comparable key) {
        int i;
        int i2 = 0;
        int i3 = entries.size() - 1;
        // Checks the last entry first, so adding keys in ascending order costs one comparison.
        // Example: with list keys 1, 3, 5, key 7 returns -(2+2) = -4, which is insertion point 3.
        if (i3 >= 0) {
            int compareTo = key.compareTo(((SortedEntry) entries.get(i3)).key());
            if (compareTo > 0) {
                return -(i3 + 2);
            }
            if (compareTo == 0) {
                return i3;
            }
        }
        // Binary search; on a miss, i2 ends at the insertion point.
        while (i2 <= i3) {
            i = (i2 + i3) / 2;
            int compareTo2 = key.compareTo(((SortedEntry) entries.get(i)).key());
            if (compareTo2 < 0) {
                i3 = i - 1;
            } else if (compareTo2 <= 0) {
                return i;
            } else {
                i2 = i + 1;
            }
        }
        return -(i2 + 1);
    }

    @Override // java.util.AbstractMap
    public final void clear() {
        checkMutable();
        if (!entries.isEmpty()) {
            entries.clear();
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // A key missing from the list may still be in overflow, so both are checked. A
        // non-Comparable argument throws ClassCastException.
        return indexOf(comparable) >= 0 || overflow.containsKey(comparable);
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, null);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HybridSortedMap)) {
            return super.equals(obj);
        }
        HybridSortedMap sortedMap = (HybridSortedMap) obj;
        int size = size();
        if (size != sortedMap.size()) {
            return false;
        }
        int entryCount = entryCount();
        // When both maps hold the same number of keys in their lists, the lists are compared
        // position by position and then the overflows are compared. Otherwise the entry sets are
        // compared.
        if (entryCount == sortedMap.entryCount()) {
            for (int i = 0; i < entryCount; i++) {
                if (!entryAt(i).equals(sortedMap.entryAt(i))) {
                    return false;
                }
            }
            if (entryCount != size) {
                return overflow.equals(sortedMap.overflow);
            }
            return true;
        }
        return entrySet().equals(sortedMap.entrySet());
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        return indexOf >= 0 ? ((SortedEntry) entries.get(indexOf)).getValue() : overflow.get(comparable);
    }

    @Override
    public final int hashCode() {
        int entryCount = entryCount();
        int i = 0;
        for (int i2 = 0; i2 < entryCount; i2++) {
            i += ((SortedEntry) entries.get(i2)).hashCode();
        }
        // Adds overflow's Map hash, the sum of its entry hashes, only when overflow has entries.
        return overflow.size() > 0 ? i + overflow.hashCode() : i;
    }

    @Override
    public final Object put(Object key, Object obj) {
        return insert((Comparable) key, obj);
    }
    
    public final int entryCount() {
        return entries.size();
    }
    
    public void makeImmutable() {
        if (!immutable) {
            // Wraps overflow rather than copying it; an empty map becomes the shared empty map.
            overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            descendingOverflow = descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflow);
            immutable = true;
        }
    }
    
    public final boolean isImmutable() {
        return immutable;
    }    
    
    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            return removeAt(indexOf);
        }
        // Skips the lookup when overflow is empty.
        return overflow.isEmpty() ? null : overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return entries.size() + overflow.size();
    }

    /**
     * These static methods expose the private removeAt and checkMutable, and the entries and
     * overflow fields, to other classes.
     */
    public static Object removeAt(HybridSortedMap hybridSortedMap, int i) {
        return hybridSortedMap.removeAt(i);
    }

    public static List entriesOf(HybridSortedMap hybridSortedMap) {
        return hybridSortedMap.entries;
    }

    public static void checkMutable(HybridSortedMap hybridSortedMap) {
        hybridSortedMap.checkMutable();
    }

    public static Map overflowOf(HybridSortedMap hybridSortedMap) {
        return hybridSortedMap.overflow;
    }
}
