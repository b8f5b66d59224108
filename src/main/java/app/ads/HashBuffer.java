/*
 * Collects bytes written through a Base64 encoder into an in-memory buffer and turns them into one
 * string. toString closes the encoder so its final output reaches the buffer, then returns the
 * buffer contents, or an empty string if closing the buffer fails. It nulls both fields, leaving
 * the instance unusable afterwards.
 */
package app.ads;

import android.util.Base64OutputStream;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbzt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@VisibleForTesting
public final class HashBuffer {
    @VisibleForTesting
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);
    @VisibleForTesting
    public Base64OutputStream encoder;
    {
        // The flag 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2): URL-safe alphabet with no
        // line breaks.
        encoder = new Base64OutputStream(buffer, 10);
    }

    public HashBuffer() {
    }

    @Override
    public final String toString() {
        try {
            encoder.close();
        } catch (IOException e) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", e);
        }

        String result;
        try {
            buffer.close();
            result = buffer.toString();
        } catch (IOException e) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", e);
            result = "";
        } finally {
            buffer = null;
            encoder = null;
        }
        return result;
    }
}
