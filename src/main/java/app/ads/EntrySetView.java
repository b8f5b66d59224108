/*
 * Entry-set view over a zzfru map, with its entries held in an array plus a size. Iteration, zze_3
 * and copying into an array all go through the list returned by IReader(), starting at index 0.
 * story() wraps this view in an EntrySetAsList. The static accessors expose the size and entries
 * array to other classes in the package.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntrySetView extends zzfrw {
    public final transient zzfru map;
    public final transient Object[] entries;
    public final transient int size;

    public EntrySetView(zzfru map, Object[] entries, int start, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int IReader(Object[] array, int offset) {
        return this.IReader().IReader(array, offset);
    }

    /**
     * An entry matches when its value is non-null and equals the map's value for its key: ("a", 1)
     * is found if map.get("a") equals 1. An entry with a null value is never found, and objects
     * that are not entries return false.
     */
    @Override
    public final boolean contains(@CheckForNull Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Iterator iterator() {
        return this.IReader().listIterator(0);
    }

    @Override
    public final zzfrr story() {
        return new EntrySetAsList(this);
    }

    @Override
    public final zzftr zze_3() {
        return this.IReader().listIterator(0);
    }

    public static int sizeOf(EntrySetView view) {
        return view.size;
    }

    public static Object[] entriesOf(EntrySetView view) {
        return view.entries;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean reading() {
        throw null;
    }
}
