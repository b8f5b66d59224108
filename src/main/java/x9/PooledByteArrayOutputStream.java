/*
 * Replaces ByteArrayOutputStream's own buffer growth with arrays borrowed from a BytePool. The
 * constructors acquire at least DEFAULT_SIZE (256) bytes. Each write first ensures capacity, and
 * close or finalize give the current buffer back to the pool.
 */
package x9;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * Pool that supplies and takes back the buffers.
     */
    public final BytePool pool;

    public static final int DEFAULT_SIZE = 1 << 8;

    public PooledByteArrayOutputStream(BytePool pool) {
        this(pool, DEFAULT_SIZE);
    }

    private void ensureCapacity(int expand) {

        if (count + expand <= buf.length) { // 检测是否需要扩容
            return;
        }
        // Grows to twice the needed size: with count 250 in a 256-byte buffer, writing 10 bytes
        // acquires 520; the old bytes are copied and the old array is released.
        byte[] newbuf = pool.acquire((count + expand) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count); // copy原始数据
        pool.release(buf);
        buf = newbuf;
    }

    @Override
    public void finalize() {
        pool.release(buf);
    }

    @Override
    public void close() throws IOException {
        pool.release(buf);
        buf = null;
        super.close();
    }

    public PooledByteArrayOutputStream(BytePool pool, int size) {
        this.pool = pool;
        buf = pool.acquire(Math.max(size, DEFAULT_SIZE));
    }


    @Override
    public synchronized void write(int buffer) {
        ensureCapacity(1);
        super.write(buffer);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) {
        ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
