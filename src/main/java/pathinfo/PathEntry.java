/*
 * AutoValue type pairing a group and a name, both marked non-null, created through of.
 */
package pathinfo;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract public class PathEntry {

    public static PathEntry of(String group, String name) {
        return new AutoValue_PathEntry(group, name);
    }

    @Nonnull
    public abstract String group();

    @Nonnull
    public abstract String name();
}
