/*
 * Presents a list view over a delegate list: size and clear act on the delegate directly, and each
 * listIterator is taken from the delegate at the same index and wrapped in a NameIterator that
 * also receives this list. Because it extends AbstractSequentialList, index-based get, set, add
 * and remove all run through those iterators.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfon;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList
        extends AbstractSequentialList
        implements Serializable
{

    public final List delegate;
    public final zzfon transformer;

    public TransformedList(List list, zzfon transformer)
    {
        this.delegate = list;
        this.transformer = transformer;
    }

    @Override
    public final void clear()
    {
        delegate.clear();
    }

    @Override
    public final int size()
    {
        return delegate.size();
    }

    @Override
    public final ListIterator listIterator(int index)
    {
        return new NameIterator (this, delegate.listIterator(index));
    }
}
