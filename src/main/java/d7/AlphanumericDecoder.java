/*
 * Reads text from its BitBuffer by calling readString with a fresh builder and DATA_SIZE, the
 * argument that GtinDecoder fills with bit position 48.
 */
package d7;

import bits.BitBuffer;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class AlphanumericDecoder extends TextDecoder {

    public static final int DATA_SIZE = 5;

    public AlphanumericDecoder(BitBuffer bitFieldReader) {
        super(bitFieldReader);
    }

    @Override
    public String read() throws NotFoundException, FormatException {
        StringBuilder buff = new StringBuilder();
        return getFieldReader().readString(buff, DATA_SIZE);
    }

}
