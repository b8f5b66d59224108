/*
 * Wraps an iterator so each element passes through the subclass's transform on next, while hasNext
 * and remove go straight to the delegate.
 */
package app.ads;

import java.util.Iterator;

/**
 * An iterator that transforms the elements of a delegate iterator.
 */
public abstract class TransformingIterator
        implements Iterator {

    public final Iterator delegate;

    public TransformingIterator(Iterator delegate) {
        // A null delegate is rejected here with a NullPointerException, so the other methods can
        // use it without checks.
        if (delegate == null)
            throw null;
        this.delegate = delegate;
    }

    public abstract Object transform(Object element);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
