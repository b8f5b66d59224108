/*
 * Integer tags in which each value sets only the top byte (1 to 7, 11 and 12 shifted left by 24)
 * and leaves the low 24 bits zero.
 */
package ad;

public class AdTags {

    public static final int TAG_1 = 0x01000000;

    public static final int TAG_2 = 0x02000000;

    public static final int TAG_3 = 0x03000000;

    public static final int TAG_4 = 0x04000000;

    public static final int TAG_5 = 0x05000000;

    public static final int TAG_6 = 0x06000000;

    public static final int TAG_7 = 0x07000000;

    public static final int TAG_11 = 0x0b000000;

    public static final int TAG_12 = 0x0c000000;
}
