/*
 * Describes PathEntry values as space-separated group/name pairs, so {a/1, b/2} becomes "a/1 b/2".
 * The set given to the constructor is joined once into baseDescription. describe appends the
 * current PathStore contents on each call. factory builds an l4 component that creates it from the
 * injected PathEntry set and the shared store.
 */
package pathinfo;

import java.util.Iterator;
import java.util.Set;

import l4.class_;
import l4.else__2;

public class PathDescriptor implements Describable {

    public final String baseDescription;
    public final PathStore store;

    public PathDescriptor(Set<PathEntry> paths, PathStore store) {
        baseDescription = joinPaths(paths);
        this.store = store;
    }

    public static else__2<Describable> factory() {
        return else__2.IReader(Describable.class)
                .IReader(class_.novel(PathEntry.class))
                .IReader(injector -> new PathDescriptor(injector.read(PathEntry.class), PathStore.getInstance()))
                .reading();
    }

    @Override
    public String describe() {
        if (store.getPaths().isEmpty()) {
            return baseDescription;
        }
        // A single space separates the two parts even when baseDescription is empty.
        return baseDescription + " " + joinPaths(store.getPaths());
    }

    public static String joinPaths(Set<PathEntry> paths) {
        StringBuilder result = new StringBuilder();
        for (Iterator<PathEntry> it = paths.iterator(); it.hasNext(); ) {
            PathEntry description = it.next();
            result.append(description.group()).append('/').append(description.name());
            if (it.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }
}
