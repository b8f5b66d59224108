/*
 * A zzabn source that also reports its length and can seek to a position, returning a long.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabn;

public interface SeekableSource extends zzabn {
    long length();

    long seek(long position);
}
