/*
 * Collects bytes into a growable buffer between marker values passed to scan. Buffering begins
 * when scan sees 179, and from then on append copies each range in. scan returns true when a unit
 * ends, and reset clears the state for reuse.
 */
package app.ads;

import java.util.Arrays;

public final class StartCodeScanner {

    public static final byte[] START_CODE = {0, 0, 1};

    public byte[] buffer;
    public boolean started;
    public int bufferPosition;
    public int markerOffset;

    public StartCodeScanner(int initialCapacityFactor) {
        this.buffer = new byte[128];
    }

    public final void append(byte[] bytes, int offset, int limit) {
        if (started) {
            int length = limit - offset;
            // Grows to twice the needed size. Example: position 120 plus 20 new bytes gives a new
            // array of 280.
            if (buffer.length < bufferPosition + length) {
                buffer = Arrays.copyOf(
                        buffer, (bufferPosition + length) * 2);
            }
            System.arraycopy(bytes, offset, buffer, bufferPosition, length);
            bufferPosition += length;
        }
    }

    public final boolean scan(int nalTypeFirstByte, int bytesAlreadyScannedInPreviousBuffer) {
        if (started) {
            bufferPosition -= bytesAlreadyScannedInPreviousBuffer;
            // Only the first 181 in a unit records markerOffset. Any other value, or 181 once
            // markerOffset is non-zero, ends the unit and returns true without appending.
            if (markerOffset == 0 && nalTypeFirstByte == 181) {
                markerOffset = bufferPosition;
            } else {
                started = false;
                return true;
            }
        } else if (nalTypeFirstByte == 179) {
            started = true;
        }
        append(START_CODE, 0, 3);
        return false;
    }

    public final void reset() {
        started = false;
        bufferPosition = 0;
        markerOffset = 0;
    }
}
