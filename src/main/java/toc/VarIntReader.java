/*
 * Decodes a big-endian base-128 integer at the given index: each byte of 0x80 or more adds seven
 * bits, and the first smaller byte ends it.
 */
package toc;

public final class VarIntReader {
    public long value = 0;
    public int nextOffset;

    public VarIntReader(byte[] array, int index) {

        while ((array[index] & 0xFF) >= 0x80) {
            value <<= 7;
            value += (array[index] & 0x7F);
            index++;
        }
        nextOffset = index + 1;
        value <<= 7;
        value += array[index];
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public long getValue() {
        return value;
    }
}
