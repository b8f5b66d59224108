/*
 * Reads a font's offset table: the major and minor version, the table count and three search
 * fields, each a 16-bit value consumed in order from the current position.
 */
package fontname;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;

public final class OffsetTable {
    public int entrySelector;
    public int majorVersion;
    public int minorVersion;
    public int numTables;
    public int rangeShift;
    public int searchRange;

    public void read(DataInput dataInput) throws IOException, FontException {
        majorVersion = dataInput.readShort() & 0x7fffffff;
        minorVersion = dataInput.readShort() & 0x7fffffff;
        // The version goes into the error detail with major in the high 16 bits and minor in the
        // low 16 bits; for example, 2 and 1 give 0x20001.
        if (majorVersion != 1 && minorVersion != 0)
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, (majorVersion << 16) | minorVersion);
        numTables = dataInput.readShort() & 0x7fffffff;
        searchRange = dataInput.readShort() & 0x7fffffff;
        entrySelector = dataInput.readShort() & 0x7fffffff;
        rangeShift = dataInput.readShort() & 0x7fffffff;
    }
}
