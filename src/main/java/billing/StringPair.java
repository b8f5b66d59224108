/*
 * Holds two strings in final fields, readable directly or through first() and second(). Either
 * string, or both, may be null.
 */
package billing;

import androidx.annotation.Nullable;

public final class StringPair {
    @Nullable
    public final String first;
    @Nullable
    public final String second;

    public StringPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }

    @Nullable
    public String first() {
        return this.first;
    }

    @Nullable
    public String second() {
        return this.second;
    }
}
