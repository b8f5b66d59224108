/*
 * Scans at most the first 1024 bytes of the input (fewer when its known length is shorter) for a
 * four-byte marker, then reads a variable-length size and walks the child elements inside it. It
 * succeeds only if those children's sizes add up exactly to that size. position counts the bytes
 * consumed since the start and is shared by readHeader and readVarint, which both read into
 * scratch.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzfd;

import java.io.IOException;

public final class EbmlReader {

    public final zzfd scratch = new zzfd(8);

    public int position;


    public final boolean readHeader(zzaap input) throws IOException {
        long searchLength;
        long length = input.zzd();
        long defaultSearchLength = 1024;
        // A length of -1 means unknown; unknown or longer inputs are searched over 1024 bytes at
        // most.
        if (length == -1 || length > 1024) {
            searchLength = defaultSearchLength;
        } else {
            searchLength = length;
        }
        int bytesToSearch = (int) searchLength;
        zzaae extractorInput = (zzaae) input;
        extractorInput.reading(this.scratch.IReader(), 0, 4, false);
        long firstWord = this.scratch.this__3();
        this.position = 4;
        long tag = firstWord;
        // Slides a four-byte window: each new byte enters at the bottom and the 0xFFFFFF00 mask
        // drops the oldest, e.g. window 0x11223344 with next byte 0x55 becomes 0x22334455.
        while (tag != 440786851) {
            int nextPosition = this.position + 1;
            this.position = nextPosition;
            // Gives up once the byte counter reaches the search limit without finding the marker.
            if (nextPosition != bytesToSearch) {
                extractorInput.reading(this.scratch.IReader(), 0, 1, false);
                tag = (((long) this.scratch.IReader()[0]) & 255) | ((tag << 8) & 0xFFFFFF00L);
            } else {
                return false;
            }
        }
        long headerSize = readVarint(input);
        long headerStart = (long) this.position;
        long headerEnd = headerSize != Long.MIN_VALUE ? headerSize + headerStart : Long.MIN_VALUE;
        // Fails on an invalid size, or when the header would reach or pass the known end of the
        // input.
        if (headerSize == Long.MIN_VALUE || (length != -1 && headerStart + headerSize >= length)) {
            return false;
        }
        while (true) {
            long current = (long) this.position;
            if (current >= headerEnd) {
                // Overshooting the end means the child sizes disagree with the header size, so
                // only landing exactly on it counts as success.
                return current == headerEnd;
            }
            long elementId = readVarint(input);
            if (elementId == Long.MIN_VALUE) {
                return false;
            }
            long elementSize = readVarint(input);
            // Rejects the Long.MIN_VALUE that readVarint returns for an invalid first byte.
            if (elementSize < 0) {
                return false;
            }
            // Child bodies are skipped without being decoded; a zero size needs no skip.
            if (elementSize != 0) {
                int skipBytes = (int) elementSize;
                extractorInput.IReader(skipBytes, false);
                this.position += skipBytes;
            }
        }
    }

    /**
     * The number of leading zero bits in the first byte gives the number of bytes that follow, and
     * the first set bit is cleared. E.g. 0x42 has one leading zero, so mask is 0x40, value starts
     * as 0x02, and a following 0x10 gives 0x0210. A zero first byte returns Long.MIN_VALUE;
     * otherwise position advances by one plus the extra bytes.
     */
    private final long readVarint(zzaap input) throws IOException {
        zzaae extractorInput = (zzaae) input;
        extractorInput.reading(this.scratch.IReader(), 0, 1, false);
        int firstByte = this.scratch.IReader()[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (~mask);
        extractorInput.reading(this.scratch.IReader(), 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            value = (this.scratch.IReader()[i + 1] & 255) + (value << 8);
        }
        this.position++;
        this.position = extraBytes + this.position;
        return (long) value;
    }
}
