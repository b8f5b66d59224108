/*
 * Holds an ordered copy of PatternEntry values together with a bit count and a flag. Equality and
 * hashing use only the entries and the flag, so two patterns with different bits compare equal.
 * sameEntries compares the entries alone.
 */
package encoding;

import java.util.ArrayList;
import java.util.List;

public final class Pattern {
    public final List<PatternEntry> entries;
    public final int bits;
    public final boolean flagged;

    public Pattern(List<PatternEntry> entries, int bits, boolean isFlagged) {
        // Copied, so later changes to the caller's list do not affect this pattern.
        this.entries = new ArrayList<>(entries);
        this.bits = bits;
        this.flagged = isFlagged;
    }

    public List<PatternEntry> entries() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pattern)) {
            return false;
        }
        Pattern that = (Pattern) o;
        return this.entries.equals(that.entries()) && this.flagged == that.flagged;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses.
        return entries.hashCode() ^ Boolean.valueOf(flagged).hashCode();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int bits() {
        return bits;
    }

    @Override
    public String toString() {
        return "{ " + entries + " }";
    }

    public boolean sameEntries(List<PatternEntry> entries) {
        return this.entries.equals(entries);
    }
}
