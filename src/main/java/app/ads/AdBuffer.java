/*
 * Holds a fixed-size zzahb slot array with separate write and read positions and an optional
 * pending zzam.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzam;

public final class AdBuffer {

    public final zzahb[] slots;
    public int writeIndex;
    public int readIndex;

    @Nullable
    public zzam pending;

    public AdBuffer(int capacity) {
        // A negative capacity throws NegativeArraySizeException; readIndex starts at zero by
        // default.
        this.slots = new zzahb[capacity];
        this.writeIndex = 0;
    }
}
