/*
 * Template for fixed-width numbers: appendFixedWidth reads the bits, lets subclasses write a
 * prefix through appendPrefix and pick the printed value through toValue, then zero-pads that
 * value.
 */
package d7;

import bits.BitBuffer;

public abstract class FixedWidthDecoder extends BaseDecoder {

    public FixedWidthDecoder(BitBuffer bitFieldReader) {
        super(bitFieldReader);
    }

    public final void appendFixedWidth(StringBuilder buf, int fieldSize, int blockSize) {
        int numeric = getFieldReader().readBits(fieldSize, blockSize);
        appendPrefix(buf, numeric);

        int divisor = 100000;
        int n = toValue(numeric);
        // pad the value with leading zeros to six digits
        for (int i = 0; i < 5; ++i, divisor /= 10) {
            if ((n / divisor) == 0) {
                buf.append('0');
            }
        }
        buf.append(n);
    }

    public abstract int toValue(int numeric);

    public abstract void appendPrefix(StringBuilder buf, int numeric);
}
