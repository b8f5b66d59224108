/*
 * Adapts zzaad to SeekableSource. Two header fields are passed up with a fixed false, length()
 * returns -1, and reading forwards to the base read.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaad;
import com.google.android.gms.internal.ads.zzabh;

public final class SeekMapWrapper extends zzaad implements SeekableSource {
    public SeekMapWrapper(long inputLength, long dataStart, zzabh header, boolean flag) {
        super(inputLength, dataStart, header.novel, header.read, false);
    }

    @Override
    public final long length() {
        return -1;
    }

    @Override
    public final long reading(long position) {
        return super.read(position);
    }
}
