package com.torbedor.iReader.JNI.engine;

/**
 * An error of the reading engine; the native code fills it in (getOpenError, getLastError).
 * code 0 means no error.
 */
public class ZLError {
    public int code;
}
