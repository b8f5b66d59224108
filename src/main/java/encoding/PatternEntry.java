/*
 * Holds one step of a pattern: two symbol values, a weight and an optional flag, with null-safe
 * equality. second may be null, which hasNoSecond reports, and SequenceEncoder then writes only
 * first for that entry.
 */
package encoding;

import symbols.PatternWeight;
import symbols.SymbolValue;

public final class PatternEntry {

    public final SymbolValue first;        //初始结点
    public final SymbolValue second;
    public final PatternWeight weight;
    public final boolean optional;

    public PatternEntry(SymbolValue first, SymbolValue second, PatternWeight weight, boolean isOptional) {
        this.first = first;
        this.second = second;
        this.weight = weight;
        this.optional = isOptional;
    }

    public PatternWeight weight() {
        return weight;
    }

    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternEntry)) {
            return false;
        }
        PatternEntry that = (PatternEntry) o;
        // Equality covers first, second and weight but not optional, so entries that differ only
        // in optional are equal.
        return obj_eq(this.first, that.first)
                && obj_eq(this.second, that.second)
                && obj_eq(this.weight, that.weight);
    }

    @Override
    public int hashCode() {
        // XOR of the same three null-safe hashes, which keeps it consistent with equals.
        return hc(this.first) ^ hc(this.second) ^ hc(this.weight);
    }

    public SymbolValue second() {
        return second;
    }

    public SymbolValue first() {
        return first;
    }

    public boolean hasNoSecond() {
        return second == null;
    }

    @Override
    public String toString() {
        return "[ " + first + " , " + second + " : " + (weight == null ? "null" : weight.value()) + " ]";
    }

    public static boolean obj_eq(Object a, Object b) {
        // Two nulls count as equal, and null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    public static int hc(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
