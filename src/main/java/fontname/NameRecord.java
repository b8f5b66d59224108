/*
 * Holds one name-record entry, read as six consecutive 16-bit fields. Platform 1 text is decoded
 * as ISO-8859-1, and all other platforms as UTF-16BE.
 */
package fontname;

import java.io.DataInput;
import java.io.IOException;

public final class NameRecord {
    public int platformId;
    public int encodingId;
    public int languageId;
    public int nameId;
    public int length;
    public int offset;

    public void read(DataInput dataInput) throws IOException {
        // The order matters because each call consumes the next two bytes of the record.
        platformId = dataInput.readShort() & 0x7fffffff;
        encodingId = dataInput.readShort() & 0x7fffffff;
        languageId = dataInput.readShort() & 0x7fffffff;
        nameId = dataInput.readShort() & 0x7fffffff;
        length = dataInput.readShort() & 0x7fffffff;
        offset = dataInput.readShort() & 0x7fffffff;
    }

    public final String getCharsetName() {
        return 1 == platformId ? "ISO-8859-1" : "UTF-16BE";
    }
}
