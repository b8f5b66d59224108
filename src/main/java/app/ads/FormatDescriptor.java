/*
 * Immutable holder that pairs a zzam format with an index and a label.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;

public final class FormatDescriptor {

    public final zzam format;
    public final int index;
    public final String label;

    public FormatDescriptor(zzam format, int index, String label) {
        this.format = format;
        this.index = index;
        this.label = label;
    }
}
