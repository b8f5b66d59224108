package app.ads;

import com.google.android.gms.internal.ads.zzdyj;

import java.io.InputStream;

/** InputStream that is always at end of stream. */
public final class EmptyInputStream extends InputStream {
    /**
     * The source is ignored; the stream holds no state.
     */
    public EmptyInputStream(zzdyj source) {}

    @Override public int read() {
        // Always end of stream, so the inherited bulk reads get -1 as well.
        return -1;
    }
}
