/*
 * Empty marker interface limited to use inside its own library.
 */
package layer;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface InternalMarker {
}
