/*
 * Extractor output that rejects every use: book, IReader(int, int) and IReader(zzabn) each throw
 * UnsupportedOperationException. It can only be passed where none of these methods is ever called.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabr;

public final class UnsupportedExtractorOutput implements zzaar {
    @Override
    public final void book() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final zzabr IReader(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void IReader(zzabn zzabn) {
        throw new UnsupportedOperationException();
    }
}
