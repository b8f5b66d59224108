/*
 * Caps a map by the summed sizeOf of its values rather than by its entry count, evicting the least
 * recently used entries first. put() and resize() call trimToSize, which removes entries from the
 * head of the access-ordered map and reports each one through entryRemoved for subclasses. size
 * stays correct only if sizeOf returns the same number for a value every time it is asked.
 */
package imagecache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BoundedCache<T, Y> {
    public final int baseMaxSize;
    public int maxSize;
    // access-ordered, so iteration starts at the least recently used entry
    public final LinkedHashMap<T, Y> map = new LinkedHashMap(100, 0.75F, true);
    public int size = 0;

    public BoundedCache(int maxSize) {
        this.baseMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    public synchronized void resize(float multiplier) {
        if (multiplier < 0.0F) {
            throw new IllegalArgumentException("Multiplier 必须大于或等于0");
        } else {
            // Scales from the original limit, not the current one: a base of 1000 with 0.5 gives
            // 500, and a later 1 gives 1000 again.
            this.maxSize = Math.round((float) this.baseMaxSize * multiplier);
            this.trimToMax();
        }
    }

    public abstract int sizeOf(Y value);

    public void entryRemoved(T key, Y oldValue) {
    }

    /**
     * Direct removal adjusts size but does not call entryRemoved.
     */
    public synchronized Y remove(T key) {
        Y value = this.map.remove(key);
        if (value != null) {
            this.size -= this.sizeOf(value);
        }
        return value;
    }

    public synchronized int maxSize() {
        return this.maxSize;
    }

    public synchronized int size() {
        return this.size;
    }

    public synchronized Y get(T key) {
        return this.map.get(key);
    }

    public synchronized Y put(T key, Y value) {
        int valueSize = this.sizeOf(value);
        // A value as large as the whole limit is refused: with maxSize 100, a value of size 100
        // goes straight to entryRemoved and is not stored, and any existing entry for the key is
        // kept.
        if (valueSize >= this.maxSize) {
            this.entryRemoved(key, value);
            return null;
        } else {
            Y oldValue = this.map.put(key, value);
            if (value != null) {
                this.size += this.sizeOf(value);
            }

            if (oldValue != null) {
                this.size -= this.sizeOf(oldValue);
            }

            this.trimToMax();
            return oldValue;
        }
    }

    private void trimToMax() {
        this.trimToSize(this.maxSize);
    }

    public synchronized boolean containsKey(T key) {
        return this.map.containsKey(key);
    }

    public void clear() {
        this.trimToSize(0);
    }

    public synchronized void trimToSize(int size) {
        while (this.size > size) {
            Iterator iterator = this.map.entrySet().iterator();
            // Stops if the map empties while size is still above the target.
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry<T, Y> last = (Map.Entry) iterator.next();
            Y toRemove = last.getValue();
            this.size -= this.sizeOf(toRemove);
            T key = last.getKey();
            this.map.remove(key);
            this.entryRemoved(key, toRemove);
        }
    }
}
