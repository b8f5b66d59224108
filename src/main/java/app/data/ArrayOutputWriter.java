/*
 * Serializes values into a caller-supplied byte array in a tag-and-value wire layout. Each field
 * writer first emits a tag varint (field number shifted left three bits, OR'd with wire type 0, 1,
 * 2 or 5). It then emits the value as a varint, a little-endian fixed-width number or a
 * length-prefixed run of bytes. All writers share one position cursor that starts at 0 and only
 * moves forward, so calls must come in the order the bytes should appear. Running off the array
 * end in these writers surfaces as zzjj wrapping the IndexOutOfBoundsException.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;

import java.io.IOException;

public final class ArrayOutputWriter extends zzjl {
    public final byte[] buffer;
    /**
     * Equal to the constructor's length argument; it is used for the free space reported by
     * reading() and as the bound handed to Utf8.encode, while overflow itself is caught by array
     * indexing.
     */
    public final int limit;
    /**
     * Index of the next byte to write; each writer advances it by the number of bytes it stored.
     */
    public int position;

    public ArrayOutputWriter(byte[] buffer, int i, int i2) {
        super(null);
        if (buffer != null) {
            int length = buffer.length;
            // Negative if the length is negative or larger than the array, because OR keeps the
            // sign bit of whichever operand is negative; e.g. length 20 on a 16-byte array gives
            // -4 | 20 < 0, so the constructor throws.
            if (((length - i2) | i2) >= 0) {
                this.buffer = buffer;
                this.position = 0;
                this.limit = i2;
                return;
            }
            throw new IllegalArgumentException(String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d", Integer.valueOf(length), Integer.valueOf(0), Integer.valueOf(i2)));
        }
        throw new NullPointerException("buffer");
    }

    @Override
    public final void IReader(int i, boolean z) throws IOException {
        // Wire type 0 tag (the shift leaves the low three bits zero), then a single 0 or 1 byte.
        read(i << 3);
        IReader((byte) (z ? 1 : 0));
    }

    @Override
    public final void book(int i, int i2) throws IOException {
        // The value goes through read(int), which treats it as unsigned, so a negative value takes
        // five bytes.
        read(i << 3);
        read(i2);
    }

    @Override
    public final void read(int i, int i2) throws IOException {
        // Writes only the tag, with i2 as the wire type in the low three bits; e.g. field 2 with
        // type 2 gives (2 << 3) | 2 = 18.
        read((i << 3) | i2);
    }

    @Override
    public final void reading(int i, int i2) throws IOException {
        // Unlike book, the value goes through reading(int), which sign-extends negatives to a
        // ten-byte varint.
        read(i << 3);
        reading(i2);
    }

    @Override
    public final void read(int i) throws IOException {
        int i2;
        int i3 = i;

        try {
            // Base-128 varint, lowest group first: each byte carries seven bits and has its top
            // bit set when more follow. For 300, the first pass stores (300 & 127) | 128 = 0xAC
            // and shifts to 2, and the second stores 0x02 and stops. The unsigned shift makes
            // negative ints end after five bytes.
            while (true) {
                if ((i3 & -128) == 0) {
                    byte[] buf = this.buffer;
                    i2 = this.position;
                    this.position = i2 + 1;
                    buf[i2] = (byte) i3;
                    break;
                }
                byte[] buf2 = this.buffer;
                i2 = this.position;
                this.position = i2 + 1;
                buf2[i2] = (byte) ((i3 & 127) | 128);
                i3 >>>= 7;
            }
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)}), e);
        }
    }

    @Override
    public final void IReader(int i, zzjd bytes) throws IOException {
        // Wire type 2: the size from bytes.IReader() is written as the prefix before
        // bytes.IReader(this) receives this writer, so the prefix precedes the content.
        read((i << 3) | 2);
        read(bytes.IReader());
        bytes.IReader(this);
    }

    @Override
    public final void reading(int i) throws IOException {
        // Negative values are widened to long and encoded as their 64-bit two's-complement form,
        // which takes ten bytes.
        if (i >= 0) {
            read(i);
        } else {
            reading((long) i);
        }
    }

    public final void writeString(String str) throws IOException {
        int i;
        // The start index is kept so that a failed encode can roll the cursor back.
        int i2 = this.position;
        try {
            int book = zzjl.book(str.length() * 3);
            int book2 = zzjl.book(str.length());
            // If zzjl.book gives the same result for three bytes per char and for one byte per
            // char, the prefix width is known in advance. That many bytes are skipped, the text is
            // encoded after them, and the prefix is filled in afterwards. E.g. with prefix width
            // 1, the text lands from i2 + 1 and the prefix is (end - i2) - 1.
            if (book2 == book) {
                int i3 = i2 + book2;
                this.position = i3;
                // Utf8.encode returns the index just past the last byte written, which becomes the
                // final position.
                i = Utf8.encode(str, this.buffer, i3, this.limit - i3);
                // Back to the reserved slot so read writes the prefix there before the cursor
                // moves past the text.
                this.position = i2;
                read((i - i2) - book2);
            } else {
                i = Utf8.encodedLength(str);
                read(i);
                byte[] buf = this.buffer;
                int i4 = this.position;
                this.position = Utf8.encode(str, buf, i4, this.limit - i4);
                return;
            }
            this.position = i;
        } catch (UnpairedSurrogateException e) {
            // Discards any partial output by rewinding to the start, then hands the string and
            // exception to the inherited IReader(String, ...) overload.
            this.position = i2;
            IReader(str, e);
        } catch (IndexOutOfBoundsException e2) {
            throw new zzjj(e2);
        }
    }

    @Override
    public final void IReader(int i, int i2) throws IOException {
        // Wire type 5: tag, then four little-endian bytes.
        read((i << 3) | 5);
        IReader(i2);
    }

    @Override
    public final void IReader(int i) throws IOException {
        // Low byte first, e.g. 0x01020304 is stored as 04 03 02 01.
        try {
            byte[] buf = this.buffer;
            int i2 = this.position;
            int i3 = i2 + 1;
            this.position = i3;
            buf[i2] = (byte) (i & 255);
            int i4 = i3 + 1;
            this.position = i4;
            buf[i3] = (byte) ((i >> 8) & 255);
            int i5 = i4 + 1;
            this.position = i5;
            buf[i4] = (byte) ((i >> 16) & 255);
            this.position = i5 + 1;
            buf[i5] = (byte) ((i >> 24) & 255);
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)}), e);
        }
    }

    @Override
    public final void reading(int i, long j) throws IOException {
        read(i << 3);
        reading(j);
    }

    @Override
    public final void IReader(int i, long j) throws IOException {
        // Wire type 1: tag, then eight little-endian bytes.
        read((i << 3) | 1);
        IReader(j);
    }

    public final void writeBytes(byte[] bytes, int i, int i2) throws IOException {
        try {
            // position moves only after the copy succeeds, so a failed copy leaves it unchanged.
            System.arraycopy(bytes, i, this.buffer, this.position, i2);
            this.position += i2;
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(i2)}), e);
        }
    }

    @Override
    public final void IReader(long j) throws IOException {
        try {
            byte[] buf = this.buffer;
            int i = this.position;
            int i2 = i + 1;
            this.position = i2;
            buf[i] = (byte) (((int) j) & 255);
            int i3 = i2 + 1;
            this.position = i3;
            buf[i2] = (byte) (((int) (j >> 8)) & 255);
            int i4 = i3 + 1;
            this.position = i4;
            buf[i3] = (byte) (((int) (j >> 16)) & 255);
            int i5 = i4 + 1;
            this.position = i5;
            buf[i4] = (byte) (((int) (j >> 24)) & 255);
            int i6 = i5 + 1;
            this.position = i6;
            buf[i5] = (byte) (((int) (j >> 32)) & 255);
            int i7 = i6 + 1;
            this.position = i7;
            buf[i6] = (byte) (((int) (j >> 40)) & 255);
            int i8 = i7 + 1;
            this.position = i8;
            buf[i7] = (byte) (((int) (j >> 48)) & 255);
            this.position = i8 + 1;
            buf[i8] = (byte) (((int) (j >> 56)) & 255);
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)}), e);
        }
    }

    @Override
    public final void reading(long j) throws IOException {
        long j2 = j;
        // The unchecked FieldAccessor.putByte path runs only when zzjl.read() is true and at least
        // 10 bytes remain, enough for the longest 64-bit varint (ten seven-bit groups). Otherwise
        // index-checked array stores are used.
        if (!zzjl.read() || this.limit - this.position < 10) {
            while (true) {
                try {
                    // Same seven-bits-per-byte scheme as read(int); -1L takes ten bytes.
                    if ((j2 & -128) == 0) {
                        byte[] buf = this.buffer;
                        int i = this.position;
                        this.position = i + 1;
                        buf[i] = (byte) ((int) j2);
                        return;
                    }
                    byte[] buf2 = this.buffer;
                    int i2 = this.position;
                    this.position = i2 + 1;
                    buf2[i2] = (byte) ((((int) j2) & 127) | 128);
                    j2 >>>= 7;
                } catch (IndexOutOfBoundsException e) {
                    throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)}), e);
                }
            }
        } else {
            while (true) {
                if ((j2 & -128) == 0) {
                    byte[] buf3 = this.buffer;
                    int i3 = this.position;
                    this.position = i3 + 1;
                    FieldAccessor.putByte(buf3, i3, (byte) ((int) j2));
                    return;
                }
                byte[] buf4 = this.buffer;
                int i4 = this.position;
                this.position = i4 + 1;
                FieldAccessor.putByte(buf4, i4, (byte) ((((int) j2) & 127) | 128));
                j2 >>>= 7;
            }
        }
    }

    @Override
    public final void IReader(byte[] bytes, int i, int i2) throws IOException {
        // Raw bytes with no tag or length prefix.
        writeBytes(bytes, i, i2);
    }

    @Override
    public final void IReader(int i, String str) throws IOException {
        read((i << 3) | 2);
        writeString(str);
    }

    @Override
    public final void IReader(byte b) throws IOException {
        try {
            byte[] buf = this.buffer;
            int i = this.position;
            this.position = i + 1;
            buf[i] = b;
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)}), e);
        }
    }

    @Override
    public final int reading() {
        return this.limit - this.position;
    }
}
