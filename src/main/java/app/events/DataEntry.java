package app.events;

/**
 * The byte array is stored as given, not copied.
 */
public final class DataEntry {
    public final byte[] data;
    public final String name;
    public final String type;

    public DataEntry(byte[] bArr, String str, String str2) {
        this.data = bArr;
        this.name = str;
        this.type = str2;
    }
}
