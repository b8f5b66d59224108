/*
 * Output stream that discards every byte written to it. The array overloads still throw
 * NullPointerException for a null array, and the three-argument form checks off and len against
 * the array bounds through zzfoz.IReader.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    public final void write(byte[] bytes) {
        if (bytes == null) {
            throw null;
        }
    }

    public final void write(byte[] bytes, int off, int len) {
        if (bytes == null) {
            throw null;
        }
        zzfoz.IReader(off, off + len, bytes.length);
    }

    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    public final void write(int i) {
    }
}
