/*
 * Reads the header and entry list of an LZXC reset table. load takes at least HEADER_SIZE bytes
 * from the file's current position and passes them to parse, which checks the version, fills the
 * header fields and turns the remaining bytes into 8-byte entries. Both return false after
 * recording the problem in the shared ErrorLogger.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LzxcResetTable {

    public final static int HEADER_SIZE = 40;


    public int version = 0;
    public int frameSize = 0;
    public int resetInterval = 0;
    public int blockCount = 0;
    public long compressedLength = 0;
    public long uncompressedLength = 0;
    public long resetTableOffset = 0;
    public long[] resetTable = null;

    public LzxcResetTable(){

    }

    

    public boolean load(RandomAccessFile raf, int blockSize) {
        // Raising blockSize to 40 gives parse at least a full header's worth of buffer.
        if (blockSize < HEADER_SIZE) {
            blockSize = HEADER_SIZE;
        }

        byte[] buff = new byte[blockSize];

        try {
            raf.read(buff, 0, blockSize);
        } catch (IOException e) {
            ErrorLogger.getInstance().set(ErrorLogger.LEVEL_ERROR, "LZXCResetTable", "read", e.getLocalizedMessage());
            return false;
        }

        return parse(buff);
    }

    /**
     * Layout: version, frameSize, resetInterval and blockCount as 4-byte values at offsets 0, 4, 8
     * and 12, then compressedLength, uncompressedLength and resetTableOffset as 8-byte values at
     * 16, 24 and 32; entries start at 40. Any version other than 2 is rejected before the other
     * fields are read.
     */
    public boolean parse(byte[] buff) {
        int offset = 0;
        version = ByteUtil.readInt(buff, offset);
        if (version != 2) {

            ErrorLogger.getInstance().set(ErrorLogger.LEVEL_ERROR, "LZXCResetTable", "read", "version error:" + version);
            return false;
        }

        offset += 4;
        frameSize = ByteUtil.readInt(buff, offset);

        offset += 4;
        resetInterval = ByteUtil.readInt(buff, offset);

        offset += 4;
        blockCount = ByteUtil.readInt(buff, offset);

        offset += 4;
        compressedLength = ByteUtil.readLong(buff, offset);

        offset += 8;
        uncompressedLength = ByteUtil.readLong(buff, offset);

        offset += 8;
        resetTableOffset = ByteUtil.readLong(buff, offset);

        offset += 8;
        // Every whole 8-byte group after the header becomes one entry, and leftover bytes are
        // ignored. Example: a 64-byte buffer gives (64 - 40) / 8 = 3 entries.
        long[] tmp_table = new long[(buff.length - offset) / 8];

        for (int i = 0; i < tmp_table.length; i++) {
            tmp_table[i] = ByteUtil.readLong(buff, offset);
            offset += 8;
        }
        resetTable = tmp_table;
        return true;
    }

}
