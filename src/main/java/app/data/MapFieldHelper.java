/*
 * Static helpers for zzlf map fields. computeElementSize returns 0 for an empty map.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzle;
import com.google.android.gms.internal.measurement.zzlf;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldHelper {
    public static final int computeElementSize(int n, Object object, Object object2) {
        zzlf map = (zzlf) object;
        zzle defaultEntry = (zzle) object2;
        if (map.isEmpty()) {
            return 0;
        }
        Iterator iterator = map.entrySet().iterator();
        if (!iterator.hasNext()) {
            return 0;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        entry.getKey();
        entry.getValue();
        throw null;
    }

    /**
     * An empty source leaves the target as it is.
     */
    public static final Object mergeMap(Object object, Object object2) {
        zzlf target = (zzlf) object;
        zzlf source = (zzlf) object2;
        if (!source.isEmpty()) {
            if (!target.book()) {
                // When book() is false, the merge goes into whatever reading() returns, and that
                // object is the result. Callers must use the return value, not the argument they
                // passed in.
                target = target.reading();
            }
            target.IReader(source);
        }
        return target;
    }
}
