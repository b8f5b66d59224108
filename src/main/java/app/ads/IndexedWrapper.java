/*
 * Pairs an index, passed to IndexedBase, with a zzfd data value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;

public final class IndexedWrapper extends IndexedBase {
    public final zzfd data;
    public IndexedWrapper(int index, zzfd data) {
        super(index);
        this.data = data;
    }
}
