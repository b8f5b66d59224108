/*
 * Parses a serialized nine-patch chunk into its x and y stretch divisions, its region colors and
 * its padding. decode reads the buffer in native byte order: a serialized flag, three byte counts,
 * two skipped ints, four padding ints, another skipped int, and then the three int arrays in count
 * order.
 */
package com.torbedor.iReader.theme;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public static final int FLAG_SET = 1;
    public static final int FLAG_UNSET = 0;

    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public Rect padding;

    public NinePatchChunk() {
        padding = new Rect();
    }

    private static void readIntArray(int[] data, ByteBuffer buffer) {
        for (int i = 0, n = data.length; i < n; ++i) {
            data[i] = buffer.getInt();
        }
    }

    private static void checkDivCount(int length) {
        // Division counts must be even and nonzero, because divisions come in start/end pairs; for
        // example, 2 passes, while 0 or 3 throws.
        if (length == 0 || (length & 0x01) != 0) {
            throw new RuntimeException("invalid nine-patch: " + length);
        }
    }

    public static NinePatchChunk decode(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        byte wasSerialized = buffer.get();

        // A flag of 0 returns null instead of a chunk.
        if (wasSerialized == FLAG_UNSET) {
            return null;
        }

        NinePatchChunk result = new NinePatchChunk();

        // Each count is one signed byte read with buffer.get().
        result.xDivs = new int[buffer.get()];
        result.yDivs = new int[buffer.get()];
        result.colors = new int[buffer.get()];

        checkDivCount(result.xDivs.length);
        checkDivCount(result.yDivs.length);

        buffer.getInt();
        buffer.getInt();

        // Padding is read in left, right, top, bottom order, which differs from Rect's left, top,
        // right, bottom field order.
        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();

        // skip 4 bytes
        buffer.getInt();


        readIntArray(result.xDivs, buffer);
        readIntArray(result.yDivs, buffer);
        readIntArray(result.colors, buffer);

        return result;
    }

}
