/*
 * Iterates over the wrapped collection of a CheckedCollection. Before each hasNext and next, it
 * checks that the owner still wraps the same collection object it held at construction, and throws
 * ConcurrentModificationException if not. remove goes through the delegate, then lowers the
 * owner's shared size counter by one and calls the owner's removeIfEmpty.
 */
package app.ads;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final Collection collection;
    public final Iterator delegate;
    public final CheckedCollection owner;

    @Override
    public final boolean hasNext() {
        checkModCount();
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkModCount();
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
        SizeCounter.setTotalSize(this.owner.sizeCounter, SizeCounter.getTotalSize(this.owner.sizeCounter) - 1);
        this.owner.removeIfEmpty();
    }

    public CheckedIterator(CheckedCollection checkedcollection) {
        this.owner = checkedcollection;
        this.collection = this.owner.wrapped;
        Collection collection = this.owner.wrapped;
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public final void checkModCount() {
        this.owner.refreshIfEmpty();
        // Only identity is compared here, not equality, so a different collection object with the
        // same contents still fails the check.
        if (this.owner.wrapped != this.collection) {
            throw new ConcurrentModificationException();
        }
    }
    
    public CheckedIterator(CheckedCollection abstractmapbasedmultimap, Iterator iterator) {
        this.owner = abstractmapbasedmultimap;
        this.collection = this.owner.wrapped;
        this.delegate = iterator;
    }
}
