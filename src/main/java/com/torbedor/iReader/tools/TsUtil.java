/*
 * Loads nativelib on class initialization and declares a native call returning longs.
 */
package com.torbedor.iReader.tools;

public class TsUtil {

    static {
        System.loadLibrary("nativelib");
    }

    public static long timestamp = 0;

    public static native long[] getTimesFromJni();


}
