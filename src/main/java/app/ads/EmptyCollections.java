/*
 * Gives out shared empty Iterable and Iterator singletons, so every call returns the same
 * instance.
 */
package app.ads;

import java.util.Iterator;

public final class EmptyCollections {

    public static final Iterable EMPTY_ITERABLE = new EmptyIterable();

    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();

    public static Iterable emptyIterable() {
        return EMPTY_ITERABLE;
    }

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }
}
