/*
 * Orders objects by their own compareTo method.
 */
package app.json.internal;

import java.util.Comparator;

// raw-type comparator; values must be non-null and comparable
@SuppressWarnings({"unchecked", "rawtypes"})
final class NaturalComparator implements Comparator {

    NaturalComparator() {
    }

    @Override
    public int compare(Object a, Object b) {
        // For compare(1, 2), both values are cast to Comparable and Integer.compareTo returns a
        // negative value.
        return compareValues((Comparable) a, (Comparable) b);
    }

    public int compareValues(Comparable a, Comparable b) {
        return a.compareTo(b);
    }
}
