/*
 * Holds a named byte payload together with an offset and a size. The static accessors read these
 * fields from a given record.
 */
package app.ads;

public final class BlobRecord {

    public final String name;

    public final byte[] data;

    public final long offset;

    public final long size;

    public BlobRecord(String name, byte[] data, long offset, long size) {
        this.name = name;
        // The array is kept as passed, not copied, so later writes to it by the caller show
        // through getData.
        this.data = data;
        this.offset = offset;
        this.size = size;
    }

    public static long getOffset(BlobRecord record) {
        return record.offset;
    }

    public static byte[] getData(BlobRecord record) {
        return record.data;
    }

    public static String getName(BlobRecord record) {
        return record.name;
    }

    public static long getSize(BlobRecord record) {
        return record.size;
    }


}
