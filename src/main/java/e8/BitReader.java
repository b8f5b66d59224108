/*
 * Reads an MSB-first bit stream built from 16-bit little-endian words of a byte array, and also
 * reads whole bytes and 32-bit little-endian values straight from that array. setData must be
 * called first: it rewinds bytePos and empties the bit buffer. readBits, ensureBits and
 * readHuffmanSymbol all share bytePos, bitBuffer and bitCount, refilling 16 bits at a time, while
 * peekBits, skipBits and the Huffman lookup work on the top of bitBuffer. The byte-level reads
 * advance the same bytePos but ignore buffered bits, except readUInt32Aligned, which first steps
 * back over a buffered word that has not been read.
 */
package e8;

public final class BitReader {

    public static final short WORD_BITS = 32;
    /**
     * Used by the overflow-tree walk in readHuffmanSymbol to test one buffer bit. For example,
     * with a 12-bit lookup the walk starts at index 20, whose value 524288 selects bit 19, the
     * first bit below the 12 used by the direct lookup.
     */
    public static final int [] BIT_MASKS = {
            0,
            1,
            2,
            4,
            8,
            16,
            32,
            64,
            128,
            256,
            512,
            1024,
            2048,
            4069,
            8192,
            16384,
            32768,
            65536,
            131072,
            262144,
            524288,
            1048576,
            2097152,
            4194304,
            8388608,
            16777216,
            33554432,
            67108864,
            134217728,
            268435456,
            536870912,
            1073741824
    };

    public int bytePos = 0;
    /**
     * Unread bits sit left-aligned here, so the next bit to read is bit 31; bitCount says how many
     * of the top bits are valid.
     */
    public int bitBuffer = 0;
    public int bitCount = 0;
    public byte[] data = null;

    public BitReader() {

    }

    public void setData(byte[] data) {
        // Rewinding the position and clearing the buffer keeps bits of a previous array from
        // leaking into the new one.
        this.bytePos = this.bitCount = this.bitBuffer = 0;

        this.data = data;
    }

    /**
     * Refills at most once per call, adding a 16-bit word just below the bits already held, then
     * returns the top n bits and shifts them out. Example: with an empty buffer and bytes 0x34,
     * 0x12, the word 0x1234 is shifted left by 16 to 0x12340000 and bitCount becomes 16;
     * readBits(4) then returns 0x1 and leaves 12 bits. Because only 16 bits are added, a request
     * is only fully met when n is at most bitCount + 16.
     */
    public int readBits(int n) {
        if (bitCount < n) {
            int d0 = 0;

            // Bytes past the end of data count as zero, yet bitCount still grows by 16, so reads
            // run on into zero bits.
            if (bytePos < data.length)
                d0 = data[bytePos++] & 0xFF;
            if (bytePos < data.length)
                d0 |= (data[bytePos++] & 0xFF) << 8;

            bitBuffer |= d0 << (BitReader.WORD_BITS / 2 - bitCount);
            bitCount += BitReader.WORD_BITS / 2;
        }
        int retval = bitBuffer;
        bitBuffer <<= n;
        bitCount -= n;
        retval = retval >>> (BitReader.WORD_BITS - n);

        return retval;
    }

    /**
     * Shows the top n bits without refilling or consuming them, so it only sees what an earlier
     * refill has loaded.
     */
    public int peekBits(int n) {
        return bitBuffer >>> (BitReader.WORD_BITS - n);
    }

    public int byteAt(int offset) {
        if (offset < data.length) {
            return (data[offset] & 0xFF);
        } else {
            return 0;
        }
    }

    /**
     * Drops the buffered bits but keeps bytePos, so the next bit read starts at the next unloaded
     * byte pair.
     */
    public void reset() {
        bitCount = bitBuffer = 0;
    }

    /**
     * Assembles four bytes at bytePos as an unsigned little-endian value, ignoring the bit buffer.
     * For example, bytes 01 00 00 80 give 0x80000001, which is 2147483649.
     */
    public long readUInt32() {
        long retval;
        retval = data[bytePos++] & 0xFF;
        retval |= ((long) (data[bytePos++] & 0xFF) << 8);
        retval |= ((long) (data[bytePos++] & 0xFF) << 16);
        retval |= ((long) (data[bytePos++] & 0xFF) << 24);

        return retval;
    }

    public long readUInt32Aligned() {
        long retval;

        // Makes sure at least one 16-bit word is buffered, so the check below can tell whether a
        // loaded word is still unread.
        ensureBits(16);

        // More than 16 buffered bits means the most recently loaded word has not been read, so
        // bytePos steps back 2 bytes and that word is read again as part of the 32-bit value.
        if (bitCount > 16)
            bytePos -= 2;

        retval = data[bytePos++] & 0xFF;
        retval |= ((long) (data[bytePos++] & 0xFF) << 8);
        retval |= ((long) (data[bytePos++] & 0xFF) << 16);
        retval |= ((long) (data[bytePos++] & 0xFF) << 24);

        return retval;
    }

    /**
     * Consumes bits without refilling, so the caller must already have nbits buffered.
     */
    public void skipBits(int nbits) {
        bitBuffer <<= nbits;
        bitCount -= nbits;
    }

    /**
     * Unlike readBits, this goes through byteAt: bytes past the end read as zero while bytePos
     * still advances by 2.
     */
    public void ensureBits(int n) {
        if (bitCount < n) {
            int b0 = byteAt(bytePos++);
            int b1 = byteAt(bytePos++);

            bitBuffer |= (b1 << 8 | b0) << (WORD_BITS / 2 - bitCount);
            bitCount += WORD_BITS / 2;
        }
    }

    /**
     * Refills up to 16 bits, then indexes table with the top nbits bits. A result below ntab is a
     * symbol; a larger value is an inner node v whose children sit at 2v and 2v+1, chosen by the
     * next buffer bit. The code length from lens, which covers both the direct and the walked
     * bits, is consumed only once the symbol is found.
     */
    public int readHuffmanSymbol(int[] table, short[] lens, int nbits, int ntab) {
        int symbol;
        short len;

        if (bitCount < 16) {
            int d0 = 0;

            if (bytePos < data.length)
                d0 = data[bytePos++] & 0xFF;
            if (bytePos < data.length)
                d0 |= (data[bytePos++] & 0xFF) << 8;

            bitBuffer |= d0 << (BitReader.WORD_BITS / 2 - bitCount);
            bitCount += BitReader.WORD_BITS / 2;
        }

        symbol = table[bitBuffer >>> (BitReader.WORD_BITS - nbits)];

        if (symbol >= ntab) {
            // Walk the overflow tree one bit at a time, below the bits used by the direct lookup.
            int bitIndex = BitReader.WORD_BITS - nbits;

            do {
                symbol = table[(symbol << 1) | ((bitBuffer & BIT_MASKS[bitIndex]) != 0 ? 1 : 0)];
                bitIndex--;
            } while ((bitIndex >= 0) && (symbol >= ntab));
        }

        len = lens[symbol];
        // Shifting by the symbol's full code length removes exactly the bits its code used, so the
        // next call sees the following code at bit 31.
        bitBuffer <<= len;
        bitCount -= len;

        return symbol;
    }

    /**
     * Same little-endian 4-byte read as readUInt32, also bypassing the bit buffer.
     */
    public long readUInt32Raw() {
        long retval;
        retval = data[bytePos++] & 0xFF;
        retval |= ((long) (data[bytePos++] & 0xFF) << 8);
        retval |= ((long) (data[bytePos++] & 0xFF) << 16);
        retval |= ((long) (data[bytePos++] & 0xFF) << 24);

        return retval;
    }

    public byte readByte() {
        // Past the end it returns 0 and leaves bytePos unchanged.
        return bytePos < data.length ? data[bytePos++] : 0x00;
    }



}
