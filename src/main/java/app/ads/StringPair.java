/*
 * Immutable pair of two non-null strings with value equality.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringPair {
    @NonNull
    public final String first;
    @NonNull
    public final String second;

    public StringPair(@NonNull String first, @NonNull String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringPair)) {
            return false;
        }
        StringPair rumVideo = (StringPair) o;
        // Both parts must match. A null part would throw here.
        return this.first.equals(rumVideo.first) && this.second.equals(rumVideo.second);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the concatenation, so (ab,c) and (a,bc) share a hash yet are
        // unequal. Equal pairs always hash alike.
        return (this.first + this.second).hashCode();
    }
}
