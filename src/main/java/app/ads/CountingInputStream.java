package app.ads;

import androidx.annotation.VisibleForTesting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} and tracks the number of bytes read from it.
 */
@VisibleForTesting
public final class CountingInputStream extends FilterInputStream {

    /**
     * Bytes past the limit are still read; the limit only feeds getRemaining.
     */
    public final long limit;
    public long bytesRead;

    /**
     * @param in    The wrapped input stream.
     * @param limit The limit, in bytes.
     */
    public CountingInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    /**
     * Returns the number of bytes left before the limit.
     */
    public long getRemaining() {
        // Becomes negative once more than the limit has been read.
        return limit - bytesRead;
    }

    @Override
    public int read() throws IOException {
        int read = super.read();
        // End of stream (-1) must not be counted, or bytesRead would drop by one.
        if (read != -1) {
            bytesRead++;
        }
        return read;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        int read = super.read(b, off, len);
        // Only a non-negative count is added; a read of length zero adds 0.
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }
}
