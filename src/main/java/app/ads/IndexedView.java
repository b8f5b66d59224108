/*
 * Gives IndexedCollectionBase the list's size and a start index n, and answers get by reading the
 * wrapped zzfrr list directly.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;

public final class IndexedView extends IndexedCollectionBase
{
    public final zzfrr list;
    
    public IndexedView(final zzfrr list, final int n) {
        super(list.size(), n);
        this.list = list;
    }
    
    @Override
    public final Object get(final int n) {
        return this.list.get(n);
    }
}
