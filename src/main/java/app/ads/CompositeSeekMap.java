/*
 * Combines the seek maps held in a zzace under one fixed duration. A seek query asks every map and
 * keeps the answer whose first point has the smallest reading value, and the combined map always
 * reports itself seekable.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzace;

public final class CompositeSeekMap
        implements zzabn
{

    public final long durationUs;
    public final zzace seekMaps;

    public CompositeSeekMap(zzace maps, long durationUs)
    {
        this.seekMaps = maps;
        this.durationUs = durationUs;
    }

    @Override
    public final long zze()
    {
        return durationUs;
    }

    /**
     * Returns the seek points with the smallest first position among all seek maps.
     */
    @Override
    public final zzabl IReader(long timeUs)
    {
        zzabl result;
        int i;
        // Starts from map 0 and replaces the result only on a strictly smaller value, so ties keep
        // the earlier map; e.g. readings 500, 300, 300 pick map 1. At least one map is required.
        for (result = zzace.IReader(seekMaps)[0].IReader(timeUs), i = 1; i < zzace.IReader(seekMaps).length; i++)
        {
            zzabl candidate = zzace.IReader(seekMaps) [i].IReader(timeUs);
            if (candidate.IReader.reading < result.IReader.reading)
                result = candidate;
        }

        return result;
    }

    @Override
    public final boolean zzh()
    {
        return true;
    }
}
