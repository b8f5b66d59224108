/*
 * Abstract map base that builds its entry-set, key-set and values views on first request and
 * returns the same cached object afterwards. Subclasses must supply createEntrySet; createKeySet
 * defaults to AbstractMapMultimap and values always uses MapValuesCollection.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class MapBase<K, V>
        extends AbstractMap<K, V> {

    /**
     * The caches are transient, so after deserialization they are null and are rebuilt on the next
     * request.
     */
    @CheckForNull
    public transient Set<Map.Entry<K, V>> entrySetCache;
    @CheckForNull
    public transient Collection<V> valuesCache;
    @CheckForNull
    public transient Set<K> keySetCache;

    public final Set entrySet() {
        // There is no synchronization; two racing threads may each build a view, and the last
        // write is kept.
        Set entrySet = this.entrySetCache;
        if (entrySet == null) {
            entrySet = createEntrySet();
            this.entrySetCache = entrySet;
        }
        return entrySet;
    }

    public abstract Set<Map.Entry<K, V>> createEntrySet();

    public Set<K> keySet() {
        Set<K> keySet = this.keySetCache;
        if (keySet == null) {
            keySet = createKeySet();
            this.keySetCache = keySet;
        }
        return keySet;
    }

    public Set<K> createKeySet() {
        return new AbstractMapMultimap(this);
    }

    public final Collection<V> values() {
        Collection<V> values = this.valuesCache;
        if (values == null) {
            values = new MapValuesCollection(this);
            this.valuesCache = values;
        }
        return values;
    }
}
