/*
 * Parses Ogg page headers from a zzaap input into public fields, reusing one 255-byte zzfd scratch
 * buffer and one lace table across calls. populate reads the 27-byte fixed header, checks the
 * capture pattern and a zero revision byte, then reads the segment table and sums its lace values
 * into payloadSize. skipToCapturePattern scans byte by byte for the next capture pattern, or
 * consumes input up to the limit when none is found. With quiet set, populate turns short reads
 * and bad revisions into a false return.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfd;

import java.io.IOException;

public final class OggPageHeader {

    public int headerType;
    public long granulePosition;
    public int segmentCount;

    public int pageSize;
    public int payloadSize;
    public final int[] laceValues = new int[255];

    public final zzfd scratch = new zzfd(255);

    public final boolean populate(zzaap input, boolean quiet) throws IOException {
        // reset must come first because payloadSize is built up with += below; without it, the
        // previous page's total would carry over.
        reset();
        this.scratch.IReader(27);
        // 1332176723 is the "OggS" capture pattern.
        if (!zzaas.IReader(input, this.scratch.IReader(), 0, 27, quiet)
                || this.scratch.this__3() != 1332176723L) {
            return false;
        }
        if (this.scratch.shll() != 0) {
            if (quiet) {
                return false;
            }
            throw zzce.zzc("unsupported bit stream revision");
        }
        this.headerType = this.scratch.shll();
        this.granulePosition = this.scratch.else__3();
        this.scratch.goto__3();
        this.scratch.goto__3();
        this.scratch.goto__3();
        int segments = this.scratch.shll();
        this.segmentCount = segments;
        // pageSize counts only the header: 27 fixed bytes plus one table byte per segment, so 3
        // segments give 30.
        this.pageSize = segments + 27;
        this.scratch.IReader(segments);
        if (!zzaas.IReader(input, this.scratch.IReader(), 0, this.segmentCount, quiet)) {
            return false;
        }
        // Each lace value is 0 to 255, so lace values 255, 255 and 10 give payloadSize 520.
        for (int i = 0; i < this.segmentCount; i++) {
            this.laceValues[i] = this.scratch.shll();
            this.payloadSize += this.laceValues[i];
        }
        return true;
    }

    public final boolean skipToCapturePattern(zzaap input, long limit) throws IOException {
        zzdy.IReader(input.zzf() == input.zze());
        this.scratch.IReader(4);
        // The + 4 keeps a full 4-byte window inside the limit, and a limit of -1 means no limit.
        while ((limit == -1L || input.zzf() + 4L < limit)
                && zzaas.IReader(input, this.scratch.IReader(), 0, 4, true)) {
            this.scratch.read(0);
            if (this.scratch.this__3() == 1332176723L) {
                input.zzj();
                return true;
            }
            ((zzaae) input).reading(1, false);
        }
        // Skip the remaining bytes up to the limit or the end of input.
        while ((limit == -1L || input.zzf() < limit) && input.reading(1) != -1) {
        }
        // False means no capture pattern was found before the limit or the end of input.
        return false;
    }

    public final void reset() {
        this.headerType = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.pageSize = 0;
        this.payloadSize = 0;
    }
}
