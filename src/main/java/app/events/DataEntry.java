/*
 * Holds a byte array together with a name and a type string, all three final and set once by the
 * constructor.
 */
package app.events;

public final class DataEntry {
    public final byte[] data;
    public final String name;
    public final String type;

    public DataEntry(byte[] data, String name, String type) {
        this.data = data;
        this.name = name;
        this.type = type;
    }
}
