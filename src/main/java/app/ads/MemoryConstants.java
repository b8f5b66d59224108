package app.ads;

import libcore.io.Memory;

public final class MemoryConstants {

    /**
     * Always zero; the static block assigns it nothing else.
     */
    public static final int		DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reference to libcore's Memory class; the value itself is unused.
        Class<Memory> memoryClass = Memory.class;
    }
}
