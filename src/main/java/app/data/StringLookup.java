/*
 * Looks up an object by name; implementations may return null.
 */
package app.data;

import androidx.annotation.Nullable;

public interface StringLookup {

    @Nullable
    Object lookup(String name);

}
