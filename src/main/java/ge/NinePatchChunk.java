/*
 * Reads the serialized nine-patch chunk attached to decoded nine-patch bitmaps, in native byte
 * order, into stretch divisions, colors and content padding. parse reads a flag byte, three count
 * bytes, two skipped ints, four padding ints, one skipped int, then the x divisions, y divisions
 * and colors in that order.
 */
package ge;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public static final int NONE = 0;
    public static final int ONE = 1;

    public static void readInts(int[] arr, ByteBuffer buffer) {
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            arr[i] = buffer.getInt();
        }
    }

    /**
     * Divisions come as start/end pairs, so a zero or odd count throws: 2 and 4 pass, 0 and 3
     * fail.
     */
    public static void validateDivisionCount(int n) {
        if (n == NONE || (n & ONE) != NONE) {
            throw new RuntimeException("invalid nine-patch: " + n);
        }
    }

    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;
    public Rect padding;

    public NinePatchChunk() {
        padding = new Rect();
    }

    public static NinePatchChunk parse(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        int wasDeserialized = buffer.get();
        // A zero first byte gives null, with nothing further read.
        if (wasDeserialized == NONE) {
            return null;
        }

        NinePatchChunk result = new NinePatchChunk();
        int xDivsLength = buffer.get();
        int yDivsLength = buffer.get();
        int colorsLength = buffer.get();

        result.xDivs = new int[xDivsLength];
        result.yDivs = new int[yDivsLength];
        result.colors = new int[colorsLength];

        validateDivisionCount(result.xDivs.length);
        validateDivisionCount(result.yDivs.length);

        // skip
        buffer.getInt();
        buffer.getInt();
        // padding
        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();

        // skip
        buffer.getInt();

        readInts(result.xDivs, buffer);
        readInts(result.yDivs, buffer);
        readInts(result.colors, buffer);

        return result;
    }
}
