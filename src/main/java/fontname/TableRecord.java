/*
 * Holds one table-directory entry: a four-byte tag, then checksum, offset and length, each a
 * 32-bit value with its top bit cleared.
 */
package fontname;

import java.io.DataInput;
import java.io.IOException;

public final class TableRecord {
    public byte[] tag = new byte[4];
    public long checksum;
    public long offset;
    public long length;
    
    /**
     * verify reads from the input's current position, so the caller must first position it at the
     * table's offset.
     */
    public final boolean verify(DataInput dataInput) throws IOException {
        // The length is rounded up to whole 4-byte words; for example, a length of 10 becomes 12,
        // which gives 3 words.
        int wordCount = (int) (length+3 & ~3) / 4;
        long sum = 0;
        for (int i = 0; i < wordCount; i++) {
            // Words are summed as unsigned 32-bit values; the sum's low 31 bits are compared
            // with checksum.
            sum += ((long) dataInput.readInt() & 0xffffffffL);
        }
        return (sum & 0x7fffffffL) == checksum;
    }

    public void read(DataInput dataInput) throws IOException {
        dataInput.readFully(this.tag);
        checksum = (long) (dataInput.readInt() & 0x7fffffff);
        offset = (long) (dataInput.readInt() & 0x7fffffff);
        length = (long) (dataInput.readInt() & 0x7fffffff);
    }
}
