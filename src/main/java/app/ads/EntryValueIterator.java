/*
 * Wraps an iterator of Map.Entry objects and yields each entry's value instead of the entry.
 */
package app.ads;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformingIterator {
    public EntryValueIterator(Iterator backingIterator) {
        super(backingIterator);
    }

    @Override
    public final Object transform(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
