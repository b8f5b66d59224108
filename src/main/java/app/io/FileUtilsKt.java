/*
 * Holds a single static method that does nothing.
 */
package app.io;

public final class FileUtilsKt {

    public static void noop() {}
}
