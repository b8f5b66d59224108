/*
 * Shared byte-size constants 512, 4096 and 8192, each a power of two.
 */
package app.io;

public final class BufferSizes {
    public static final int SMALL_BUFFER = 512;
    
    public static final int MEDIUM_BUFFER = 4096;
    
    public static final int LARGE_BUFFER = 8192;
}
