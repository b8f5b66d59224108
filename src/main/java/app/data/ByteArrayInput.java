/*
 * Holds a window of a byte array from an offset to offset plus length, with a cursor, a pending
 * byte count and a tag starting at Integer.MAX_VALUE.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzko;

public final class ByteArrayInput extends zzjh {
    public final byte[] buffer;
    public final int limit;
    public int pendingBytes;
    public int position;
    public int tag = Integer.MAX_VALUE;

    public ByteArrayInput(byte[] buffer, int i, int i2, boolean z, zzje extensionRegistry) {
        super(null);
        this.buffer = buffer;
        // Exclusive end, e.g. offset 4 and length 10 give 14; the boolean and registry arguments
        // are not kept.
        this.limit = i + i2;
        this.position = i;
    }

    // Resets the tag and returns its previous value.
    public final int readTag(int i) throws zzko {
        int oldTag = this.tag;
        this.tag = 0;
        // Folds pendingBytes into position; a positive total moves wholly into pendingBytes with
        // position zeroed, e.g. 5 and 3 become pending 8, position 0.
        int i2 = this.position + this.pendingBytes;
        this.position = i2;
        if (i2 > 0) {
            this.pendingBytes = i2;
            this.position = 0;
        } else {
            this.pendingBytes = 0;
        }
        return oldTag;
    }
}
