/*
 * Entry-set view over an ArrayContainer, a map kept in parallel entries, keys and values arrays.
 * Each operation first asks the container for a delegate Map; when one exists the call is
 * forwarded to that map's entry set, otherwise it works on the arrays directly. The view holds no
 * state of its own, so changes through it appear in the container and the reverse.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntrySetView2<K, V> extends AbstractSet<Map.Entry<K, V>> {

    public final ArrayContainer container;

    public EntrySetView2(ArrayContainer container) {
        this.container = container;
    }

    public final void clear() {
        this.container.clear();
    }

    public final boolean contains(@CheckForNull Object o) {
        Map delegate = this.container.delegate();
        if (delegate != null) {
            return delegate.entrySet().contains(o);
        }
        // An argument that is not a Map.Entry always gives false.
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int index = ArrayContainer.indexOf(this.container, entry.getKey());
            if (index != -1) {
                Object[] values = this.container.values;
                // values.getClass() acts as a null check, throwing NullPointerException if the
                // array is absent.
                values.getClass();
                // An entry matches only if its key is present and the stored value equals the
                // entry's value according to zzfou.IReader.
                if (zzfou.IReader(values[index], entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Iterator iterator() {
        ArrayContainer container = this.container;
        Map delegate = container.delegate();
        if (delegate != null) {
            return delegate.entrySet().iterator();
        }
        // Without a delegate, iteration walks the arrays through MapEntryIterator.
        return new MapEntryIterator(container);
    }

    public final boolean remove(@CheckForNull Object o) {
        Map delegate = this.container.delegate();
        if (delegate != null) {
            return delegate.entrySet().remove(o);
        }
        if (o instanceof Map.Entry) {
            int i;
            Map.Entry entry = (Map.Entry) o;
            ArrayContainer container = this.container;
            // When needsAllocation() is true, removal returns false without touching any array.
            if (container.needsAllocation()) {
                return false;
            }
            int mask = ArrayContainer.hashMask(container);
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object table = ArrayContainer.table(this.container);
            ArrayContainer arrayContainer = this.container;
            int[] entries = arrayContainer.entries;
            entries.getClass();
            Object[] keys = arrayContainer.keys;
            keys.getClass();
            Object[] values = arrayContainer.values;
            values.getClass();
            // CompactHashing.remove returns the freed slot index, or -1 when no stored pair
            // matches both key and value.
            int index = CompactHashing.remove(key, value, mask, table, entries, keys, values);
            if (index == -1) {
                return false;
            }
            arrayContainer = this.container;
            // moveLastEntry fills the freed slot; the size then drops by one and the modification
            // count is incremented.
            arrayContainer.moveLastEntry(index, mask);
            ArrayContainer container2 = this.container;
            i = ArrayContainer.getSize(container2) - 1;
            ArrayContainer.setSize(container2, i);
            this.container.incrementModCount();
            return true;
        }
        return false;
    }

    public final int size() {
        return this.container.size();
    }
}
