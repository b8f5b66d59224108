/*
 * Holds four int constants, written in hex, for shared use by name.
 */
package fj;

public final class ReadLevel {
    public static final int BOOK = 0x0002;

    public static final int READ = 0x0001;

    public static final int READER = 0x01F4;

    public static final int READING = 0x03E8;

}
