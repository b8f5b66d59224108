/*
 * Writes the (01) prefix, appends a 4-bit value read at position 4, passes insertCheckDigit offset
 * 4 (just after the prefix), then lets readString continue from bit 48.
 */
package d7;

import bits.BitBuffer;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class GtinDecoder extends BaseDecoder {

    public static final int FIELD_SIZE = 4;

    public GtinDecoder(BitBuffer bitFieldReader) {
        super(bitFieldReader);
    }

    @Override
    public String read() throws NotFoundException, FormatException {
        StringBuilder buf = new StringBuilder();
        buf.append("(01)");
        int initialPosition = buf.length();
        buf.append(getFieldReader().readBits(FIELD_SIZE, 4));
        insertCheckDigit(buf, 8, initialPosition);
        return getFieldReader().readString(buf, 48);
    }

}
