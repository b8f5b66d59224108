/*
 * Lazily created shared holder of PathEntry values. addPath and getPaths both lock on the set, and
 * duplicates collapse because AutoValue entries compare by value.
 */
package pathinfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PathStore {

    public static volatile PathStore instance;

    public final Set<PathEntry> paths = new HashSet<>();

    public static PathStore getInstance() {
        PathStore localInstance = instance;
        // Double-checked locking: because the field is volatile, a thread that reads a non-null
        // instance sees it fully built, and the local copy saves a second volatile read.
        if (localInstance == null) {
            synchronized (PathStore.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PathStore();
                }
            }
        }
        return localInstance;
    }

    public void addPath(String group, String name) {
        synchronized (paths) {
            paths.add(PathEntry.of(group, name));
        }
    }

    public Set<PathEntry> getPaths() {
        synchronized (paths) {
            // Returns a read-only copy taken under this lock, so iterating it after return is safe.
            return Collections.unmodifiableSet(new HashSet<>(paths));
        }

    }
}
