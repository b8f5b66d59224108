/*
 * Holds one shared UTF-8 Charset, looked up by name once at class load.
 */
package app.ads;

import java.nio.charset.Charset;

public final class Utf8Constants {
    /** UTF8 encoding constant. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
