/*
 * Wraps PathEntry values as l4 components. One create takes a fixed group and name; the other
 * builds the entry when the component is created, using a name resolved from the injected Context.
 */
package pathinfo;

import android.content.Context;

import l4.class_;
import l4.else__2;

public class PathEntryFactory {
    public static else__2<?> create(String group, String name) {
        return else__2.IReader(PathEntry.of(group, name), PathEntry.class);
    }

    public static else__2<?> create(String group, Resolver<Context> nameResolver) {
        return else__2.reading(PathEntry.class)
            .IReader(class_.book(Context.class))
            .IReader(injector -> {
                Context context = injector.IReader(Context.class);
                return PathEntry.of(group, nameResolver.resolve(context));
            })
            .reading();
    }

    public interface Resolver<T> {
        String resolve(T input);
    }
}
