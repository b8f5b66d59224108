/*
 * Base for a selectable entry with an id, source and slot; its format is fetched once from
 * source.IReader(slot), and subclasses define rank() and accepts().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzcz;

public abstract class Candidate {

    public final int id;
    public final zzcz source;
    public final int slot;
    public final zzam format;

    public Candidate(int id, zzcz source, int slot) {
        this.id = id;
        this.source = source;
        this.slot = slot;
        this.format = source.IReader(slot);
    }

    public abstract int rank();

    public abstract boolean accepts(Candidate other);
}
