/*
 * Holds the name-table header: format, record count and string-storage offset, read in that order
 * as three 16-bit fields.
 */
package fontname;

import java.io.DataInput;
import java.io.IOException;

public final class NameTable {
    public int count;
    public int format;
    public int stringOffset;

    public void read(DataInput dataInput) throws IOException {
        format = dataInput.readShort() & 0x7fffffff;
        count = dataInput.readShort() & 0x7fffffff;
        stringOffset = dataInput.readShort() & 0x7fffffff;
    }
}
