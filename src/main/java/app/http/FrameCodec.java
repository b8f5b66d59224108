/*
 * Builds and decodes the wire framing: an 8-byte header (type byte, header length 8, little-endian
 * flag short, little-endian key int) followed by the payload. encode writes the header and can
 * scramble the payload with the key it wrote. scramble and unscramble are inverse byte transforms
 * driven by a key that advances once per byte. Both return the advanced key, so a stream decoded
 * in pieces stays in step.
 */
package app.http;

/**
 * 通讯数据格式
 */
public class FrameCodec {

    /**
     * Flag bits for the short at header offset 2; encode sets only FLAG_SCRAMBLE.
     */
    public static final short FLAG_SCRAMBLE = 1;
    public static final short FLAG_LENGTH = 2;
    public static final short FLAG_STREAM = 4;
    public static final short FLAG_EXTRA = 8;
    public static final short TYPE_DEFAULT = 1;

    public int seed;
    public byte[] header = new byte[8];
    public boolean ready;

    public void reset() {
        seed = 0;
    }

    public static byte[] encode(byte[] data, boolean scramble) {
        byte[] bs = new byte[data.length + 8];
        bs[0] = TYPE_DEFAULT;
        bs[1] = 8;
        short flag = scramble ? FLAG_SCRAMBLE : (short) 0;
        FrameCodec.writeShort(bs, 2, flag);
        FrameCodec.writeInt(bs, 4, 572146543);
        System.arraycopy(data, 0, bs, 8, data.length);
        if (scramble) {
            FrameCodec.scramble(bs, 8, data.length, 572146543);
        } else {
            System.arraycopy(data, 0, bs, 8, data.length);
        }
        return bs;
    }

    /**
     * 加密
     */
    public static int scramble(byte[] bs, int offset, int length, int key) {
        // For each byte: advance the key with a wrapping int multiply-add, move bits 0-1 to 6-7,
        // bits 2-4 to 3-5 and bits 5-7 to 0-2, XOR with key bits 16-23, then invert. Example: 0x01
        // becomes 0x40 before the XOR.
        for (int i = offset; i < length + offset; i++) {
            key = key * 215065 + 6623931;
            byte b = bs[i];
            b = (byte) (((byte) (b & 0x3) & 0xFF) << 6 | ((byte) (b & 0x1C) & 0xFF) << 1 | ((byte) (b & 0xE0) & 0xFF) >>> 5);
            b = (byte) (b ^ ((key >>> 16) & 0xFF));
            bs[i] = (byte) ~b;
        }
        return key;
    }

    /**
     * 解密
     */
    public static int unscramble(byte[] bs, int offset, int length, int key) {
        for (int i = offset; i < length + offset; i++) {
            key = key * 215065 + 6623931;
            byte b = bs[i];
            // Undoes scramble's steps in reverse order, so the key must start equal to the one
            // scramble started with. The final bit move maps 0x40 back to 0x01.
            b = (byte) (~b);
            b = (byte) (b ^ (byte) ((key >>> 16) & 0xFF));
            b = (byte) (((byte) (b & 0x7) & 0xFF) << 5 | ((byte) (b & 0x38) & 0xFF) >>> 1 | ((byte) (b & 0xC0) & 0xFF) >>> 6);
            bs[i] = b;
        }
        return key;
    }

    public static void writeInt(byte[] b, int off, int val) {
        b[off + 0] = (byte) ((val >>> 0) & 0xFF);
        b[off + 1] = (byte) ((val >>> 8) & 0xFF);
        b[off + 2] = (byte) ((val >>> 16) & 0xFF);
        b[off + 3] = (byte) ((val >>> 24));
    }

    public static void writeShort(byte[] b, int off, short val) {
        b[off + 0] = (byte) (val >>> 0 & 0xFF);
        b[off + 1] = (byte) (val >>> 8 & 0xFF);
    }

    /**
     * Little-endian: the bytes 01 02 00 00 read as 513.
     */
    public static int readInt(byte[] buffer, int offset) {
        return ((buffer[offset + 3] & 0xff) << 24) | ((buffer[offset + 2] & 0xff) << 16) | (
            (buffer[offset + 1] & 0xff) << 8) | (buffer[offset] & 0xff);
    }

    public static short readShort(byte[] buffer, int offset) {
        return (short) ((buffer[offset + 1] & 0xff) << 8
            | (buffer[offset] & 0xff));
    }
}
