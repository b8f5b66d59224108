/*
 * Holds a start and an end int, both set once; nothing checks that start is not above end.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaux;

public final class Span
{
    public final int                        end;
    public final int                        start;

    public Span(final zzaux track, final int start, final int end)
    {
        this.start = start;
        this.end = end;
    }
}
