/*
 * Presents every value of a multimap as one live collection. Reads and clearing go straight to the
 * backing multimap, so changes there show up here and clear empties it.
 */
package app.ads;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class MultimapValues extends AbstractCollection {
    public final AbstractMultimap multimap;

    public MultimapValues(AbstractMultimap abstractMultimap) {
        this.multimap = abstractMultimap;
    }

    @Override
    public final void clear() {
        this.multimap.zzp();
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Scans each key's value collection in turn and stops at the first one holding the object;
        // an empty multimap yields false.
        for (Collection collection : (Collection<Collection>) this.multimap.zzs().values()) {
            if (collection.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return this.multimap.valueIterator();
    }

    @Override
    public final int size() {
        return this.multimap.zze();
    }
}
