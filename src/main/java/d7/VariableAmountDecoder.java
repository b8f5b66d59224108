/*
 * Decodes a field of at least 48 bits: a header, then a 2-bit currency read at bit 48 and written
 * as (392 plus that digit, then the text decoded from bit 50 onward.
 */
package d7;

import bits.BitBuffer;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class VariableAmountDecoder extends BaseDecoder {

    public static final int HEADER_SIZE = 8;
    public static final int VALUE_SIZE = 2;

    public VariableAmountDecoder(BitBuffer bitFieldReader) {
        super(bitFieldReader);
    }

    @Override
    public String read() throws NotFoundException, FormatException {
        if (getState().getLength() < 12 * 4) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder buf = new StringBuilder();
        appendHeader(buf, HEADER_SIZE);
        int currency = getFieldReader().readBits(48, VALUE_SIZE);

        // A currency value of 2 yields (3922); two bits limit it to one digit, 0 to 3.
        buf.append("(392").append(currency).append(')');

        return buf.append(getFieldReader().decodeSection(50, null).getText()).toString();
    }
}
