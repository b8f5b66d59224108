/*
 * Scores one track of a group for selection and orders candidates by preference. The constructor
 * derives flags and ranks from the track format's bit fields and the selection options. score is 1
 * or 0. compareWith compares those fields in a fixed priority order, and the first field that
 * differs decides the result.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzwj;
import com.google.android.gms.internal.ads.zzwv;

public final class TrackCandidate extends Candidate implements Comparable {
    public final boolean isSupported;
    public final boolean isOutput;
    public final boolean isExact;
    public final int firstIndex;
    public final int secondIndex;
    public final int bitCount;
    public final boolean hasOverride;
    public final int sizeScore;
    public final int score;

    public TrackCandidate(int rendererIndex, zzcz group, int trackIndex, zzwj options, int supportMode, @Nullable String role) {
        super(rendererIndex, group, trackIndex);
        this.isSupported = zzwv.IReader(supportMode, false);
        int compatibility = this.format.book;
        int selectionFlags = options.void__3;
        // Bit 1 of format.book sets isOutput and bit 2 sets isExact, each only when that bit is
        // clear in options.void__3. For example, book 3 with void__3 set to 1 gives isOutput false
        // and isExact true.
        this.isOutput = (compatibility & ~selectionFlags & 1) == 1;
        this.isExact = (compatibility & ~selectionFlags & 2) != 0;
        // With no preferred languages, a single empty string is tried. firstIndex becomes the
        // position of the first language that zzwv.IReader scores above 0, and secondIndex becomes
        // that score. With no match they stay Integer.MAX_VALUE and 0.
        zzfrr languages = options.long__3.isEmpty() ? zzfrr.IReader("") : options.long__3;
        int bestIndex = Integer.MAX_VALUE;
        int bestScore = 0;
        for (int i = 0; i < languages.size(); i++) {
            String language = (String) languages.get(i);
            boolean ignoreRegion = options.break__2;
            int languageScore = zzwv.IReader(this.format, language, false);
            if (languageScore > 0) {
                bestIndex = i;
                bestScore = languageScore;
                break;
            }
        }
        this.firstIndex = bestIndex;
        this.secondIndex = bestScore;
        int metric = this.format.story;
        int enable = options.this__3;
        // For example, story 0b1011 and this__3 0b0110 share one bit, so bitCount is 1.
        this.bitCount = Integer.bitCount(metric & enable);
        int metric2 = this.format.story;
        this.hasOverride = false;
        boolean strict = zzwv.IReader(role) == null;
        this.sizeScore = zzwv.IReader(this.format, role, strict);
        // flag marks a track with no language match, not isOutput, and not an isExact track with a
        // positive sizeScore; shared bits spare it only when options.long__3 is empty. A flagged
        // track, or one rejected by zzwv.IReader(supportMode, options.e), scores 0.
        boolean flag = this.secondIndex <= 0 && (!options.long__3.isEmpty() || this.bitCount <= 0) && !this.isOutput && (!this.isExact || this.sizeScore <= 0);
        this.score = (!zzwv.IReader(supportMode, options.e) || flag) ? 0 : 1;
    }

    public final int compareWith(TrackCandidate r) {
        TrackCandidate a = this;
        TrackCandidate b = r;
        zzfrg chain = zzfrg.story();
        boolean supported = a.isSupported;
        boolean otherSupported = b.isSupported;
        zzfrg supportChain = chain.IReader(supported, otherSupported);
        Integer index = a.firstIndex;
        Integer otherIndex = b.firstIndex;
        // The order is isSupported, firstIndex under zzfta.reading().IReader(), secondIndex,
        // bitCount, isOutput, then isExact, whose comparator changes when secondIndex is 0, and
        // finally sizeScore.
        zzfrg result = supportChain.IReader(index, otherIndex, zzfta.reading().IReader()).IReader(a.secondIndex, b.secondIndex).IReader(a.bitCount, b.bitCount).IReader(a.isOutput, b.isOutput).IReader(Boolean.valueOf(a.isExact), Boolean.valueOf(b.isExact), a.secondIndex == 0 ? zzfta.reading() : zzfta.reading().IReader()).IReader(a.sizeScore, b.sizeScore);
        // hasOverride is compared only when this candidate's bitCount is 0.
        if (a.bitCount == 0) {
            result = result.reading(a.hasOverride, b.hasOverride);
        }
        return result.IReader();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj2) {
        return compareWith((TrackCandidate) obj2);
    }

    @Override
    public final boolean isCompatibleWith(Candidate candidate) {
        TrackCandidate other = (TrackCandidate) candidate;
        return false;
    }

    @Override
    public final int getScore() {
        return this.score;
    }
}
