/*
 * Read-only ListIterator over the list from zzms.IReader, positioned at index when built.
 * Navigation methods delegate to that list's ListIterator, and every mutating method throws
 * UnsupportedOperationException.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzms;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ListIterator iterator;
    public final int index;
    public final zzms strings;

    public StringListIterator(zzms strings, int index) {
        this.strings = strings;
        this.index = index;
        // For a java.util.List, index may run from 0 to size; with index equal to size, hasNext is
        // false and previous returns the last string. An index outside that range throws
        // IndexOutOfBoundsException.
        this.iterator = zzms.IReader(this.strings).listIterator(this.index);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // rather than UnsupportedOperationException.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        // As in set, a non-String argument raises ClassCastException before the
        // unsupported-operation error.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }
}
