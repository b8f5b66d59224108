/*
 * Decodes LZX-compressed data into a byte window. init sizes the window and tables from a
 * window-bit count, readCodeLengths reads pretree-coded Huffman code lengths, makeTable turns
 * lengths into lookup tables, and decodeBlock or decodeAlignedBlock expand main-tree symbols into
 * window positions from outPos up to endPos. The bitReader field, outPos, totalOutputSize and
 * translationSize are set from outside, and bitReader must be assigned before any decoding call.
 * The three repeated offsets are kept in fields between calls but are only written back once a
 * call reaches totalOutputSize. undoE8Translation then scans the decoded window to reverse the E8
 * call-operand translation.
 */
package e8;

import java.math.BigInteger;

public final class LzxDecoder {

    public static final short LITERAL_COUNT = 256;
    public static final short LITERAL_SYMBOL_LIMIT = 257;
    public static final short MAX_LENGTH_SYMBOL = 249;
    public static final short NUM_REPEATED_OFFSETS = 3;

    public static final short MAX_FAILURES = 64;

    public static final short BLOCK_TYPE_INVALID = 0;
    public static final short BLOCK_TYPE_VERBATIM = 1;
    public static final short BLOCK_TYPE_UNKNOWN = 2;
    public static final short BLOCK_TYPE_ALIGNED = 2;

    public static final short MAIN_TREE_BITS = 12;
    public static final short PRETREE_BITS = 6;
    public static final short PRETREE_TABLE_BITS = 8;
    public static final short PRETREE_NUM_SYMBOLS = 20;
    public static final short PRETREE_ALPHABET_SIZE = 20;
    public static final short ALIGNED_TREE_BITS = 7;
    public static final short LENGTH_TREE_BITS = 7;
    public static final short LENGTH_LOOKUP_BITS = 12;
    /**
     * 256 literals plus 50 position slots times 8 length headers: 256 + 400 = 656.
     */
    public static final short MAIN_ALPHABET_SIZE = 656;
    public static final short LENGTH_ALPHABET_SIZE = MAX_LENGTH_SYMBOL + 1;
    public static final short ALIGNED_ENTRY_BITS = 8;


    /**
     * Number of raw bits that follow each position slot; every slot from 36 on takes 17 bits. The
     * 51 entries cover slots 0 to 50.
     */
    public static final byte[] EXTRA_BITS_TABLE = {
            0, 0, 0, 0, 1, 1, 2, 2,
            3, 3, 4, 4, 5, 5, 6, 6,
            7, 7, 8, 8, 9, 9, 10, 10,
            11, 11, 12, 12, 13, 13, 14, 14,
            15, 15, 16, 16, 17, 17, 17, 17,
            17, 17, 17, 17, 17, 17, 17, 17,
            17, 17, 17
    };

    /**
     * Base per position slot; the decoders form a distance as base - 2 + extra bits. For example,
     * slot 4 has base 4 and one extra bit, giving distance 2 or 3.
     */
    public static final long[] POSITION_BASE_TABLE = {
            0L, 1L, 2L, 3L, 4L, 6L, 8L, 12L,
            16L, 24L, 32L, 48L, 64L, 96L, 128L, 192L,
            256L, 384L, 512L, 768L, 1024L, 1536L, 2048L,
            3072L, 4096L, 6144L, 8192L, 12288L, 16384L, 24576L,
            32768L, 49152L, 65536L, 98304L, 131072L, 196608L, 262144L,
            393216L, 524288L, 655360L, 786432L, 917504L, 1048576L, 1179648L,
            1310720L, 1441792L, 1572864L, 1703936L, 1835008L, 1966080L, 2097152L
    };

    public BitReader bitReader = null;
    /**
     * Decoded output; a match copies from earlier window positions or from the tail of the
     * previous chunk.
     */
    public byte[] window;
    public long windowLength;
    public long windowCapacity;
    public long totalOutputSize;
    public long outputCount;

    /**
     * Three most recently used match distances, most recent first; each starts at 1.
     */
    public long repOffset0;
    public long repOffset1;
    public long repOffset2;

    /**
     * First window position the next decode call fills; both decode methods set it to their endPos
     * on return.
     */
    public int outPos;
    public int framesDecoded;
    /**
     * Running position used by undoE8Translation; that method lowers it by totalOutputSize on each
     * call.
     */
    public long e8Position;
    public int blockSize;
    public int blockRemaining;
    public long translationSize;
    public long bitsConsumed;
    public long pendingMatchLength;

    /**
     * Only undoE8Translation reads this; E8 operands are only rewritten when it equals
     * BLOCK_TYPE_VERBATIM.
     */
    public int blockType;

    public short[] lengthCodeLengths;
    public short[] alignedCodeLengths;
    public short[] preTreeLengths;
    public short[] mainCodeLengths;

    /**
     * mainLookupTable holds the pretree lookup built by readCodeLengths; preTreeTable is paired
     * with lengthCodeLengths as the length-tree lookup in the decoders, and alignedTable with
     * alignedCodeLengths for the aligned tree.
     */
    public int[] preTreeTable;
    public int[] alignedTable;
    public int[] mainLookupTable;
    public int[] mainDecodeTable;

    public LzxDecoder() {


    }

    /**
     * Returns false without touching any field when md is outside 15 to 21. Otherwise the window
     * gets 2^md bytes and blockSize becomes the main alphabet size, slots times 8 plus 256.
     * Example: md 16 gives a 65536-byte window, 32 slots and blockSize 512; md 21 gives 50 slots
     * and 656.
     */
    public boolean init(int md) {
        int window_size;
        int minSize;

        minSize = 1 << md;

        if ((md < 15) || (md > 21)) {
            return false;
        }

        this.window = new byte[minSize];
        this.windowLength = this.windowCapacity = minSize;

        // Window bits 20 and 21 get 42 and 50 position slots rather than twice md.
        if (md == 20) {
            window_size = 0x2A;
        } else if (md == 21) {
            window_size = 0x32;
        } else {
            window_size = (md << 1);
        }

        this.repOffset0 = this.repOffset1 = this.repOffset2 = 0x01;
        this.blockSize = (window_size << 3) + 0x100;
        this.framesDecoded = 0;
        this.bitsConsumed = 0;
        this.e8Position = 0;
        this.blockRemaining = 0;
        this.pendingMatchLength = 0;
        this.blockType = 0x00;

        this.outputCount = 0;
        this.mainLookupTable = new int[(1 << PRETREE_BITS) + (PRETREE_NUM_SYMBOLS << 1)];
        this.preTreeLengths = new short[84];
        this.mainDecodeTable = new int[(1 << MAIN_TREE_BITS) + (MAIN_ALPHABET_SIZE << 1)];
        short[] main_lengths = this.mainCodeLengths = new short[720];
        this.preTreeTable = new int[128];
        short[] length_lens = this.lengthCodeLengths = new short[314];
        this.alignedTable = new int[65536];
        this.alignedCodeLengths = new short[72];
        int i = 0;

        // The main and length code lengths are zeroed because readCodeLengths stores each new
        // length as a delta from the previous one.
        while (i < 656) {
            main_lengths[i++] = 0x00;
        }

        i = 0;

        while (i < 250) {
            length_lens[i++] = 0x00;
        }

        return true;
    }

    /**
     * Returns to the start-of-stream state without reallocating: offsets back to 1, counters
     * cleared, and the previous code lengths zeroed so the next deltas start from 0.
     */
    public void reset() {
        repOffset0 = repOffset1 = repOffset2 = 0x01L;

        e8Position
                = outputCount
                = bitsConsumed
                = pendingMatchLength
                = 0L;

        framesDecoded = 0x00;
        blockRemaining = 0x00;
        blockType = 0x00;
        int i = 0;

        while (i < 656) {
            mainCodeLengths[i++] = 0x00;
        }

        i = 0;

        while (i < 250) {
            lengthCodeLengths[i++] = 0x00;
        }
    }

    /**
     * Decodes verbatim-block symbols into window[outPos..endPos], taking back references that
     * reach below position 0 from the end of chunk, the preceding output. The repeated offsets are
     * worked on in local copies.
     */
    public void decodeBlock(int endPos, byte[] chunk) {
        int byteValue;
        int i;
        int length;
        int outputPosition;
        int matchOffset, extra;
        int startWindowPosition;
        int lastPosition;
        int matchDistance;
        int tempv;
        long tupdate;
        long repOffset0 = this.repOffset0;
        long repOffset1 = this.repOffset1;
        long repOffset2 = this.repOffset2;

        // After a match, outputPosition is set to the match's last byte, so the loop increment
        // moves to the first free position.
        for (outputPosition = this.outPos; outputPosition < endPos; outputPosition++) {
            byteValue = this.bitReader.readHuffmanSymbol(this.mainDecodeTable, this.mainCodeLengths, 12, 656);

            if (byteValue < 256) {
                this.window[outputPosition] = (byte) byteValue;
            } else {
                // The symbol is split into a length header (low 3 bits) and a position slot (the
                // rest). Example: 299 - 256 = 43 gives header 3, so length 5, and slot 5.
                byteValue -= 256;
                length = byteValue & 7;

                // Header 7 means the length continues with a symbol from the length tree, added to
                // 7.
                if (length == 7) {
                    length += this.bitReader.readHuffmanSymbol(this.preTreeTable, this.lengthCodeLengths, 12, 250);
                }

                // The shortest match is 2 bytes, so header 0 stands for length 2.
                length += 2;
                matchOffset = byteValue >>> 3;

                // Slots above 2 carry a new distance: slot 3 is distance 1, and others read
                // EXTRA_BITS_TABLE bits. Example: slot 5 reads 1 bit, so base 6 - 2 + bit gives 4
                // or 5.
                if (matchOffset > 2) {
                    if (matchOffset != 3) {
                        extra = EXTRA_BITS_TABLE[matchOffset];
                        tempv = bitReader.readBits(extra);
                        matchDistance = (int) (POSITION_BASE_TABLE[matchOffset] - 2 + tempv);
                    } else {
                        matchDistance = 1;
                    }

                    // The new distance is pushed to the front, and the older two move down one
                    // place, dropping the oldest.
                    tupdate = repOffset0;
                    repOffset0 = matchDistance;
                    repOffset2 = repOffset1;
                    repOffset1 = tupdate;
                } else if (matchOffset == 0) {
                    matchDistance = (int) repOffset0;
                } else if (1 != matchOffset) {
                    matchDistance = (int) repOffset2;
                    repOffset2 = repOffset0;
                    repOffset0 = matchDistance;
                } else {
                    matchDistance = (int) repOffset1;
                    tupdate = repOffset0;
                    repOffset0 = matchDistance;
                    repOffset1 = tupdate;
                }

                startWindowPosition = outputPosition - matchDistance;
                lastPosition = length - 1 + outputPosition;

                // A match running past endPos or the window ends the loop, and outPos is still set
                // to endPos below.
                if (lastPosition > endPos || lastPosition >= this.window.length) {
                    break;
                }

                // A source that lies even before the start of chunk has no bytes to copy from, so
                // decoding stops.
                if (startWindowPosition < 0 && startWindowPosition + chunk.length < 0) {
                    break;
                }

                // Negative start positions map onto the tail of chunk. Example: chunk length 100,
                // outputPosition 2, distance 5 gives start -3 and tempv 97; with length 4,
                // chunk[97..99] are copied first, then window[0].
                if (startWindowPosition < 0) {
                    // The match starts inside the previous chunk.
                    tempv = startWindowPosition + chunk.length;

                    // The whole match lies inside chunk, for example start -10 with length 4
                    // copies chunk[90..93].
                    if ((length + startWindowPosition) <= 0) {
                        while (length > 0) {
                            this.window[outputPosition++] = chunk[tempv++];
                            length--;
                        }
                    } else {
                        for (i = tempv; i < chunk.length; i++) {
                            this.window[outputPosition++] = chunk[i];
                            length--;
                        }

                        int k2 = 0;

                        while (length > 0) {
                            this.window[outputPosition++] = this.window[k2++];
                            length--;
                        }
                    }
                } else {
                    // Copying one byte at a time lets a match overlap its own output: distance 1
                    // with length 4 repeats the previous byte four times.
                    while (length > 0) {
                        this.window[outputPosition++] = this.window[startWindowPosition++];
                        length--;
                    }
                }

                outputPosition = lastPosition;
            }
        }

        this.outPos = endPos;

        // Offsets reach the fields only when this call ends the output, so calls that stop earlier
        // leave the stored offsets as they were.
        if (endPos == this.totalOutputSize) {
            this.repOffset0 = repOffset0;
            this.repOffset1 = repOffset1;
            this.repOffset2 = repOffset2;
        }
    }

    /**
     * Builds a lookup table for canonical Huffman codes with nbits direct-lookup bits. Codes of up
     * to nbits bits fill 2^(nbits - length) consecutive entries; longer codes hang off a direct
     * entry as a binary tree stored after the direct part. Example: nbits 2 with lengths {1,2,2}
     * puts symbol 0 in entries 0 and 1, symbol 1 in 2 and symbol 2 in 3, which fills the table
     * exactly.
     */
    public boolean makeTable(int nsyms, int nbits, short[] length, int[] table) {
        int sym;
        long leaf;
        int bit_num;
        long fill;
        long pos;
        int next_symbol;
        short bit_length;
        long bit_mask;

        pos = 0x00;

        // pos is the next free direct entry, and bit_mask the number of entries one code of the
        // current length covers.
        long table_mask = (1 << nbits);
        bit_mask = (table_mask >> 1);

        long next_symbol_base = (table_mask >> 1);
        bit_length = 1;

        while (bit_length <= nbits) {

            for (sym = 0; sym < nsyms; sym++) {
                if (length[sym] == bit_length) {

                    leaf = pos;

                    pos += bit_mask;

                    if (pos > table_mask) {
                        return true;
                    }

                    fill = bit_mask;

                    while (((fill--) & 4294967295L) > 0) {
                        table[(int) leaf++] = sym;
                    }
                }
            }

            bit_mask = (bit_mask >> 1);
            ++bit_length;
        }

        // Direct entries left over are cleared to 0, which marks them as not yet holding a tree
        // node.
        if (pos != table_mask) {

            for (sym = (int) pos; (sym & 65535) < table_mask; sym++) {
                table[sym & 65535] = 0x00;
            }

            // Scaling pos and table_mask by 2^16 lets pos advance by fractions of a direct entry
            // for codes of up to 16 bits.
            pos <<= 16;
            table_mask <<= 16;
            bit_mask = 1 << 15;

            while (bit_length <= 16) {
                for (sym = 0; sym < nsyms; sym++) {
                    if (length[sym] == bit_length) {

                        // The top nbits bits of the scaled pos select the direct entry where this
                        // code's tree starts.
                        leaf = (pos >> 16) & 65535;

                        for (bit_num = 0; bit_num < (bit_length - nbits); bit_num++) {
                            // A zero entry gets a new inner node value v, whose two cleared
                            // children are at 2v and 2v+1. The first v is half the direct size, so
                            // the children begin right after the direct entries, and
                            // readHuffmanSymbol walks them the same way.
                            if (table[(int) leaf] == 0x00) {
                                next_symbol = (int) (next_symbol_base << 1);

                                table[next_symbol] = 0x00;
                                table[next_symbol + 1] = 0x00;

                                table[((int) leaf)] = (int) next_symbol_base;
                                next_symbol_base += 1;
                            }

                            leaf = table[(int) leaf] << 1;
                            // Each step takes the next code bit from pos, below the nbits direct
                            // bits, to pick the left or right child.
                            leaf += (((pos >> (15 - bit_num)) & 1) != 0) ? 1 : 0;
                        }

                        table[(int) leaf] = sym;

                        pos += bit_mask;

                        if (pos > table_mask) {
                            return false;
                        }
                    }
                }

                bit_mask >>= 1;
                ++bit_length;
            }
        }


        // An exactly full table is accepted; otherwise the table passes only when every length is
        // zero, meaning an empty code.
        if (pos == table_mask) {
            return true;
        }

        for (sym = 0; sym < nsyms; sym++) {
            if (length[sym] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads 20 pretree lengths, builds the pretree, then decodes lengths[first..last) as deltas
     * from the values already in the array. Runs of zeros or of repeated values can move x past
     * last, since a run is written out in full.
     */
    public void readCodeLengths(short[] lengths, int first, int last) {

        int x, y;
        int codeLength;
        int i;
        int preTreeVal;


        // Each pretree length is a plain 4-bit value, 0 to 15.
        for (x = 0; x < 20; x++) {
            y = bitReader.readBits(4);
            preTreeLengths[x] = (short) y;
        }

        makeTable(PRETREE_NUM_SYMBOLS, PRETREE_BITS, preTreeLengths, mainLookupTable);

        x = first;

        while (x < last) {
            preTreeVal = bitReader.readHuffmanSymbol(mainLookupTable, preTreeLengths, PRETREE_BITS, PRETREE_NUM_SYMBOLS);

            // 17 writes 4 to 19 zeros, from 4 raw bits.
            if (17 == preTreeVal) {
                y = bitReader.readBits(4) + 4;

                for (i = 0; i < y; i++) {
                    lengths[x++] = 0x00;
                }
            } else if (18 == preTreeVal) {
                // 18 writes 20 to 51 zeros, from 5 raw bits.
                y = bitReader.readBits(5) + 20;

                for (i = 0; i < y; i++) {
                    lengths[x++] = 0x00;
                }
            } else if (19 == preTreeVal) {
                // 19 writes 4 or 5 copies of one delta-coded length, using the next pretree symbol
                // as the delta taken from lengths[x].
                y = bitReader.readBits(1) + 4;

                preTreeVal = bitReader.readHuffmanSymbol(mainLookupTable, preTreeLengths, PRETREE_BITS, PRETREE_NUM_SYMBOLS);

                codeLength = lengths[x] - preTreeVal;

                if (codeLength < 0) {
                    codeLength += 17;
                }

                for (i = 0; i < y; i++) {
                    lengths[x++] = (short) codeLength;
                }
            } else {
                // Symbols 0 to 16 store (old - symbol) mod 17. Example: old length 3 and symbol 5
                // give -2, stored as 15.
                codeLength = lengths[x] - preTreeVal;

                if (codeLength < 0) {
                    codeLength += 17;
                }

                lengths[x++] = (short) codeLength;
            }
        }
    }

    /**
     * Same as decodeBlock except for distances: slots with 3 or more extra bits take their low 3
     * bits from the aligned tree instead of the raw bit stream.
     */
    public void decodeAlignedBlock(int endPos, byte[] chunk) {
        int byteValue;
        int i;
        int length;
        int outputPosition;
        int matchOffset;
        int n, extra;
        int startWindowPosition;
        int lastPosition;
        int tempv;
        long tupdate;
        long repOffset0 = this.repOffset0;
        long repOffset1 = this.repOffset1;
        long repOffset2 = this.repOffset2;

        for (outputPosition = this.outPos; outputPosition < endPos; outputPosition++) {
            byteValue = this.bitReader.readHuffmanSymbol(this.mainDecodeTable, this.mainCodeLengths, 12, 656);

            if (byteValue < 256) {
                this.window[outputPosition] = (byte) byteValue;
            } else {
                byteValue -= 256;
                length = byteValue & 7;

                if (length == 7) {
                    length += this.bitReader.readHuffmanSymbol(this.preTreeTable, this.lengthCodeLengths, 12, 250);
                }

                length += 2;
                matchOffset = byteValue >>> 3;

                if (matchOffset > 2) {
                    extra = EXTRA_BITS_TABLE[matchOffset];
                    tempv = (int) (POSITION_BASE_TABLE[matchOffset] - 2);

                    // With more than 3 extra bits, the raw bits are the high part (shifted left 3)
                    // and an aligned symbol the low 3 bits. Example: slot 10 (base 32, 4 bits)
                    // reads 1 raw bit b and gives 30 + 8b + aligned symbol.
                    if (extra > 3) {
                        extra -= 3;
                        n = bitReader.readBits(extra);
                        tempv += (n << 3);
                        n = bitReader.readHuffmanSymbol(this.alignedTable, this.alignedCodeLengths, 7, 250);
                        matchOffset = (tempv + n);
                    } else if (3 == extra) {
                        n = bitReader.readHuffmanSymbol(this.alignedTable, this.alignedCodeLengths, 7, 250);
                        matchOffset = tempv + n;
                    } else if (extra > 0) {
                        n = bitReader.readBits(extra);
                        matchOffset = n + tempv;
                    } else {
                        matchOffset = 1;
                    }

                    tupdate = repOffset0;
                    repOffset0 = matchOffset;
                    repOffset2 = repOffset1;
                    repOffset1 = tupdate;
                } else if (matchOffset == 0) {
                    matchOffset = (int) repOffset0;
                } else if (1 != matchOffset) {
                    matchOffset = (int) repOffset2;
                    repOffset2 = repOffset0;
                    repOffset0 = matchOffset;
                } else {
                    matchOffset = (int) repOffset1;
                    tupdate = repOffset0;
                    repOffset0 = matchOffset;
                    repOffset1 = tupdate;
                }

                startWindowPosition = outputPosition - matchOffset;
                lastPosition = length - 1 + outputPosition;

                if (lastPosition > endPos || lastPosition >= this.window.length) {
                    break;
                }

                if (startWindowPosition < 0 && startWindowPosition + chunk.length < 0) {
                    break;
                }

                if (startWindowPosition < 0) {
                    // The match starts inside the previous chunk.
                    tempv = startWindowPosition + chunk.length;

                    if ((length + startWindowPosition) <= 0) {
                        while (length > 0) {
                            this.window[outputPosition++] = chunk[tempv++];
                            length--;
                        }
                    } else {
                        for (i = tempv; i < chunk.length; i++) {
                            this.window[outputPosition++] = chunk[i];
                            length--;
                        }

                        int k2 = 0;

                        while (length > 0) {
                            this.window[outputPosition++] = this.window[k2++];
                            length--;
                        }
                    }
                } else {
                    while (length > 0) {
                        this.window[outputPosition++] = this.window[startWindowPosition++];
                        length--;
                    }
                }

                outputPosition = lastPosition;
            }
        }

        this.outPos = endPos;

        if (endPos == this.totalOutputSize) {
            this.repOffset0 = repOffset0;
            this.repOffset1 = repOffset1;
            this.repOffset2 = repOffset2;
        }
    }

    /**
     * Scans the decoded window for 0xE8 bytes and rewrites the 32-bit operand that follows each
     * one, while relative_position tracks the stream position of pos.
     */
    public void undoE8Translation() {
        // Only windows of more than 6 bytes from a verbatim block are rewritten; in every other
        // case only e8Position is adjusted.
        if (totalOutputSize > 6L && blockType == BLOCK_TYPE_VERBATIM) {
            int xi;
            byte[] data = this.window;
            long v, relative_position, absolute_position;
            relative_position = this.e8Position;
            // The field is lowered by totalOutputSize while the scan goes on using its value from
            // before.
            this.e8Position = relative_position - this.totalOutputSize;

            int pos = 0;

            // The last 10 positions are not scanned, so an operand read at pos + 4 stays inside
            // the decoded output.
            while (pos < this.totalOutputSize - 10L) {
                if ((data[pos] & 0xFF) != 0xE8) {
                    pos++;
                    relative_position++;
                    continue;
                }

                // The four bytes after E8 are reversed into BigInteger's big-endian order, giving
                // a signed little-endian 32-bit value. Example: E8 10 00 00 00 gives 16.
                byte[] b4 = new byte[4];
                b4[0] = data[pos + 4];
                b4[1] = data[pos + 3];
                b4[2] = data[pos + 2];
                b4[3] = data[pos + 1];

                absolute_position = new BigInteger(b4).longValue();

                // Only values from -relative_position up to translationSize are rewritten.
                // Example: relative_position 100 and value 16 give 16 - 100 = -84, stored as AC FF
                // FF FF; a negative value has translationSize added instead.
                if ((absolute_position >= -(relative_position)) && (absolute_position < this.translationSize)) {
                    if (absolute_position >= 0) {
                        v = absolute_position - relative_position;
                    } else {
                        v = absolute_position + this.translationSize;
                    }

                    xi = pos + 1;

                    this.window[xi] = (byte) v;
                    this.window[xi + 1] = (byte) (v >>> 8);
                    this.window[xi + 2] = (byte) (v >>> 16);
                    this.window[xi + 3] = (byte) (v >>> 24);
                }

                // The opcode and its operand are skipped together, whether or not the operand was
                // rewritten.
                pos += 5;
                relative_position += 5;
            }
        } else {
            this.e8Position -= this.totalOutputSize;
        }
    }


}
