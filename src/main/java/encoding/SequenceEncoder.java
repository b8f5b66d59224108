/*
 * Packs a pattern's symbol values into a BitBuffer sized up front, writing each value at
 * consecutive 12-bit offsets.
 */
package encoding;

import bits.BitBuffer;

import java.util.List;

/**
 * 每个条目被编码为一个或两个12位的值，第一个条目只写入second
 */
public final class SequenceEncoder {
    /**
     * 将条目按顺序编码为二进制数据，每个值占12位
     * @param entries 要编码的条目
     * @return 二进制数据
     */
    public static BitBuffer encode(List<PatternEntry> entries) {
        // Counts values, not bits: 2n-1 for n entries, one less when the last entry has no second.
        // For example, 3 entries ending without a second give 4 values, or 48 bits.
        int bitCount = (entries.size() << 1) - 1;
        if (entries.get(entries.size() - 1).second() == null) { //最后一个条目没有second
            bitCount--;
        }
        BitBuffer buffer = new BitBuffer(12 * bitCount);
        encode(0, entries.get(0).second().value(), buffer);    // first entry must not be null
        int bitPos = 12;
        for (int i = 1; i < entries.size(); i++) {
            PatternEntry entry = entries.get(i);
            encode(bitPos, entry.first().value(), buffer);
            bitPos += 12;
            if (entry.second() != null) {
                encode(bitPos, entry.second().value(), buffer);
                bitPos += 12;
            }
        }
        return buffer;
    }

    //从bitPos开始，由高到低写入value的低12位
    private static void encode(int bitPos, int value, BitBuffer buffer) {
        // Only 1 bits are set, and bits above bit 11 are ignored. For example, value 5 sets
        // bitPos+9 and bitPos+11.
        for (int write = 11; write >= 0; write--) {
            //value是一个数据，我们需要一位一位的读取
            if ((value & (1 << write)) != 0) { //如果这一位的值不为0的话，写入到buffer中
                buffer.set(bitPos);
            }
            bitPos++;
        }
    }
}
