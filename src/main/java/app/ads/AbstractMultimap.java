/*
 * Lazily builds and caches three views (values, the map view and the key set), each made once by a
 * subclass factory on first request and kept in a transient field. toString, equals and hashCode
 * all go through the cached map view from zzs, so two multimaps compare equal exactly when their
 * map views do. Subclasses supply createAsMap, createValues and createKeySet; IReader and
 * createEntryIterator throw a NullPointerException unless overridden.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsn;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultimap implements zzfsn {

    @CheckForNull
    public transient Collection values;

    @Override
    public final Collection zzr() {
        Collection result = this.values;
        // The factory runs only while the cached field is still null, so later calls return the
        // same view instance.
        if (result == null) {
            this.values = result = this.createValues();
        }
        return result;
    }

    @Override
    public final Map zzs() {
        Map result = this.asMapCache;
        if (result == null) {
            this.asMapCache = result = this.createAsMap();
        }
        return result;
    }

    public abstract Map createAsMap();

    public abstract Collection createValues();

    @Override
    public boolean IReader (Object key, Object value)
    {
        throw null;
    }

    @Override
    public final String toString() {
        return zzs().toString();
    }

    // Comparison and hashing

    @CheckForNull
    public transient Set keySet;

    @CheckForNull public transient Map asMapCache;
    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // Any zzfsn implementation qualifies, not just subclasses of this class; the comparison
        // then rests only on the two map views.
        if (object instanceof zzfsn) {
            zzfsn that = (zzfsn) object;
            return this.zzs().equals(that.zzs());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return zzs().hashCode();
    }

    public final Set keySet() {
        Set resultKeys = keySet;
        return (resultKeys == null) ? (keySet = createKeySet()) : resultKeys;
    }

    public abstract Set createKeySet();

    public Iterator createEntryIterator() {
        throw null;
    }
}
