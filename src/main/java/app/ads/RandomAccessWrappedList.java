/*
 * WrappedList that only adds the RandomAccess marker, so callers checking for it may use
 * index-based access; constructor arguments pass through unchanged.
 */
package app.ads;

import java.util.List;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(SizeCounter list, Object priority, @CheckForNull List delegate, CheckedCollection parent) {
        super(list, priority, delegate, parent);
    }
}
