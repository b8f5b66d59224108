package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zztl;

/**
 * Holds information describing a media period.
 */
public final class MediaPeriodInfo
{
    /**
     * The media period identifier for this media period.
     */
    public final zztl id;
    /**
     * The start position of the media period, in microseconds.
     */
    public final long startPositionUs;
    /**
     * The requested start position of the period, in microseconds.
     */
    public final long requestedPositionUs;
    /**
     * The end position, in microseconds.
     */
    public final long endPositionUs;
    /**
     * The duration of the period, in microseconds.
     */
    public final long durationUs;
    /**
     * Whether this is a placeholder period; always false.
     */
    public final boolean isPlaceholder;
    /**
     * Whether this is the last media period in its timeline period.
     */
    public final boolean isLastInPeriod;
    /**
     * Whether this is the last media period in its timeline window.
     */
    public final boolean isLastInWindow;
    /**
     * Whether this is the last media period in the entire timeline.
     */
    public final boolean isLastInTimeline;

    /**
     * @param id                 See {@link #id}.
     * @param startPositionUs    See {@link #startPositionUs}.
     * @param requestedPositionUs See {@link #requestedPositionUs}.
     * @param endPositionUs      See {@link #endPositionUs}.
     * @param durationUs         See {@link #durationUs}.
     * @param isLastInPeriod     See {@link #isLastInPeriod}.
     * @param isLastInWindow     See {@link #isLastInWindow}.
     * @param isLastInTimeline   See {@link #isLastInTimeline}.
     */
    public MediaPeriodInfo(zztl id, long startPositionUs, long requestedPositionUs,
                           long endPositionUs, long durationUs, boolean isPlaceholder, boolean isLastInPeriod,
                           boolean isLastInWindow, boolean isLastInTimeline)
    {
        // Being last in the timeline, or last in the window, implies being last in the period.
        // Either flag set with isLastInPeriod false fails these checks.
        zzdy.IReader(!isLastInTimeline || isLastInPeriod);
        zzdy.IReader(!isLastInWindow || isLastInPeriod);

        // The placeholder flag passed in is ignored
        this.id = id;
        this.startPositionUs = startPositionUs;
        this.requestedPositionUs = requestedPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.isPlaceholder = false;
        this.isLastInPeriod = isLastInPeriod;
        this.isLastInWindow = isLastInWindow;
        this.isLastInTimeline = isLastInTimeline;
    }

    /**
     * Returns a copy with the specified {@code requestedPositionUs}.
     */
    public final MediaPeriodInfo withRequestedPositionUs(long requestedPositionUs)
    {
        // Returns this same instance when the value is unchanged, so no object is allocated. A new
        // copy goes back through the constructor, so the flag checks run again on it.
        return this.requestedPositionUs == requestedPositionUs ? this : new MediaPeriodInfo(this.id, this.startPositionUs, requestedPositionUs, this.endPositionUs, this.durationUs, this.isPlaceholder, this.isLastInPeriod, this.isLastInWindow, this.isLastInTimeline);
    }

    /**
     * Returns a copy with the specified {@code startPositionUs}.
     */
    public final MediaPeriodInfo withStartPositionUs(long startPositionUs)
    {
        // Reuses this instance when the start position is unchanged, in the same way as
        // withRequestedPositionUs.
        return this.startPositionUs == startPositionUs ? this : new MediaPeriodInfo(this.id, startPositionUs, this.requestedPositionUs, this.endPositionUs, this.durationUs, this.isPlaceholder, this.isLastInPeriod, this.isLastInWindow, this.isLastInTimeline);
    }

    @Override
    public final boolean equals(@Nullable Object o)
    {
        if (this == o)
        {
            return true;
        } else if (o != null && MediaPeriodInfo.class == o.getClass())
        {
            MediaPeriodInfo info = (MediaPeriodInfo) o;
            // Compares every field, so two infos equal here also agree on the fields that hashCode
            // reads.
            return this.startPositionUs == info.startPositionUs && this.requestedPositionUs == info.requestedPositionUs && this.endPositionUs == info.endPositionUs && this.durationUs == info.durationUs && this.isPlaceholder == info.isPlaceholder && this.isLastInPeriod == info.isLastInPeriod && this.isLastInWindow == info.isLastInWindow && this.isLastInTimeline == info.isLastInTimeline && zzfn.IReader (this.id, info.id);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Each long is cut to its low 32 bits by the int cast, so equal objects still hash alike.
        // Positions that differ only above bit 31 collide, for example 0 and 4294967296 (2^32),
        // which both cast to 0. id must be non-null here.
        return ((((((((17 * 31 + this.id.hashCode()) * 31 + (int) this.startPositionUs) * 31
                + (int) this.requestedPositionUs) * 31 + (int) this.endPositionUs) * 31
                + (int) this.durationUs) * 31 + (this.isPlaceholder ? 1 : 0)) * 31 + (this.isLastInPeriod ? 1 : 0)) * 31
                + (this.isLastInWindow ? 1 : 0)) * 31 + (this.isLastInTimeline ? 1 : 0);
    }
}
