/*
 * A multimap over a backing Map whose per-key collections are Lists. It wraps each list either as
 * an unmodifiable view or through wrapList for a key. createCollection throws NullPointerException
 * here, so any path that needs a new collection only works in a subclass that overrides it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsc;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapBasedListMultimap extends SizeCounter implements zzfsc {
    public MapBasedListMultimap(Map map) {
        super(map);
    }

    @Override
    public final Collection wrapCollection(Collection collection) {
        // The argument must be a List, or the cast throws ClassCastException.
        return Collections.unmodifiableList((List) collection);
    }

    @Override
    public final Collection wrapCollection(Object obj, Collection collection) {
        // wrapList receives the key, the list, and null as its third argument.
        return wrapList(obj, (List) collection, null);
    }

    @Override
    public Collection createCollection() {
        throw null;
    }
}
