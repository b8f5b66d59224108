/*
 * Decodes an 84-bit field into bracketed segments: a header, a prefixed amount, then an optional
 * date. The amount occupies bits 48 to 67 and the date bits 68 to 83, ending exactly at the
 * required length.
 */
package d7;

import bits.BitBuffer;

import com.google.zxing.NotFoundException;

public final class DatedAmountDecoder extends FixedWidthDecoder {

    public static final int HEADER_BITS = 8;
    public static final int AMOUNT_BITS = 20;
    public static final int DATE_BITS = 16;
    public final String dateAi;
    public final String amountAi;

    public DatedAmountDecoder(BitBuffer bitFieldReader, String amountAi, String dateAi) {
        super(bitFieldReader);
        this.dateAi = dateAi;
        this.amountAi = amountAi;
    }

    /**
     * Example: a block of 1993 gives day 1993 % 32 = 9, then 62, so month 62 % 12 + 1 = 3 and year
     * 62 / 12 = 5, appended as 050309 after the date AI.
     */
    private void appendDate(StringBuilder buf, int initialPosition) {
        int block = getFieldReader().readBits(initialPosition, DATE_BITS);
        // 38400 means that no date is encoded
        if (block == 38400) {
            return;
        }

        buf.append('(');
        buf.append(dateAi);
        buf.append(')');

        // the block packs year, month and day as ((year * 12 + month - 1) * 32 + day)
        int dayOfMonth = block % 32;
        block /= 32;
        int month = (block % 12) + 1;
        int year = block / 12;

        // Each part is padded to two digits with one leading zero when below 10.
        if (year / 10 == 0) {
            buf.append('0');
        }
        buf.append(year);
        if (month / 10 == 0) {
            buf.append('0');
        }
        buf.append(month);
        if (dayOfMonth / 10 == 0) {
            buf.append('0');
        }
        buf.append(dayOfMonth);
    }

    /**
     * Keeps the low five decimal digits; appendPrefix puts the digits above them inside the AI
     * bracket, so 312345 becomes prefix digit 3 and value 12345.
     */
    @Override
    public int toValue(int numeric) {
        return numeric % 100000;
    }

    @Override
    public String read() throws NotFoundException {
        if (getState().getLength() != 4 * 21) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buf = new StringBuilder();

        appendHeader(buf, HEADER_BITS);
        appendFixedWidth(buf, 48, AMOUNT_BITS);
        appendDate(buf, 68);
        return buf.toString();
    }

    @Override
    public void appendPrefix(StringBuilder buf, int numeric) {
        buf.append('(');
        buf.append(amountAi);
        buf.append(numeric / 100000);
        buf.append(')');
    }
}
