/*
 * Finds positions in an Ogg stream one step at a time. Each read() call inspects the input,
 * updates state and returns either a byte position the caller must move to before calling again or
 * a negative value when no move is needed. States 0 and 1 scan ahead to the last page to learn
 * totalGranule. startSeek then starts a bisection (state 2) that narrows searchStart and searchEnd
 * using page granules, followed by a forward page walk (state 3).
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;

import java.io.EOFException;
import java.io.IOException;

public final class OggStreamExtractor implements OggSeeker {
    public final OggStreamReader source;
    public final long startOffset;
    public final long endOffset;
    public final OggPageHeader pageReader;
    public long totalGranule;
    public long firstPageStart;
    /**
     * 0 waits to note the first page, 1 scans for the last granule, 2 bisects and 3 walks pages
     * forward; 4 or any other value makes read return -1.
     */
    public int state;
    public long targetGranule;
    public long searchStart;
    public long lastGranuleStart;
    public long lastGranuleEnd;
    public long searchEnd;

    public OggStreamExtractor(OggStreamReader source, long startOffset, long endOffset, long firstPageSize, long firstPageGranule, boolean firstPageIsLast) {
        zzdy.IReader(startOffset >= 0 && endOffset > startOffset);
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // When the first page covers the whole range or is flagged as last, its granule is already
        // the total and no scan is needed, for example offsets 0 to 4,000 with a 4,000-byte first
        // page.
        if (endOffset - startOffset == firstPageSize || firstPageIsLast) {
            this.totalGranule = firstPageGranule;
            state = 4;
        } else {
            this.state = 0;
        }
        pageReader = new OggPageHeader();
    }

    @Override
    public final void startSeek(long targetGranule) {
        // With totalGranule 1,000, a target of 5,000 becomes 999 and a negative target becomes 0.
        this.targetGranule = Math.max(0L, Math.min(targetGranule, totalGranule - 1));
        this.state = 2;
        this.searchStart = startOffset;
        this.searchEnd = endOffset;
        this.lastGranuleStart = 0L;
        this.lastGranuleEnd = totalGranule;
    }

    @Override
    public final long read(zzaap input) throws IOException {
        while (true) {
            int i = state;
            if (i == 0) {
                firstPageStart = input.zzf();
                state = 1;
                // With endOffset 1,000,000 and firstPageStart 0, the caller is sent to 934,693.
                // When that position is not past firstPageStart, the loop goes straight to state 1
                // in the same call.
                long secondSearchPosition = endOffset - 65307;
                if (secondSearchPosition > firstPageStart) {
                    return secondSearchPosition;
                }
            } else if (i != 1) {
                if (i != 2 && i != 3) {
                    return -1L;
                }
                if (i == 2) {
                    long nextPosition;
                    if (searchStart != searchEnd) {
                        long position = input.zzf();
                        if (!pageReader.skipToCapturePattern(input, searchEnd)) {
                            nextPosition = searchStart;
                            if (nextPosition == position) {
                                throw new IOException("No ogg page can be found.");
                            }
                        } else {
                            pageReader.populate(input, false);
                            input.zzj();
                            long pageGranule = pageReader.granulePosition;
                            long granuleDistance = targetGranule - pageGranule;
                            int pageSize = pageReader.pageSize + pageReader.payloadSize;
                            // A page that lies between 0 and 71,999 granules before the target
                            // ends the bisection; otherwise the bound on the target's side moves
                            // to this page.
                            if (granuleDistance < 0 || granuleDistance >= 72000) {
                                if (granuleDistance < 0) {
                                    this.searchEnd = position;
                                    lastGranuleEnd = pageGranule;
                                } else {
                                    searchStart = input.zzf() + pageSize;
                                    lastGranuleStart = pageGranule;
                                }
                                long end = this.searchEnd;
                                nextPosition = searchStart;
                                long range = end - nextPosition;
                                // Below 100,000 bytes the range is collapsed, so the next call
                                // moves on to the forward walk from searchStart; bounds of 500,000
                                // and 580,000 trigger this.
                                if (range < 100000) {
                                    this.searchEnd = nextPosition;
                                } else {
                                    // Estimate the position from the granule distance inside the remaining range
                                    long pageOffset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                                    // For example, zzf() 300,000, a 5,000-byte page, distance
                                    // 200,000, range 600,000 and a granule span of 2,000,000 give
                                    // 300,000 − 5,000 + 60,000 = 355,000. That value is then
                                    // clamped to between searchStart and searchEnd − 1.
                                    nextPosition = Math.max(nextPosition, Math.min(input.zzf() - pageOffset + granuleDistance * range / (lastGranuleEnd - lastGranuleStart), end - 1));
                                }
                            } else {
                                nextPosition = -1;
                            }
                        }
                    } else {
                        nextPosition = -1;
                    }
                    if (nextPosition != -1) {
                        return nextPosition;
                    }
                    state = 3;
                }
                while (true) {
                    pageReader.skipToCapturePattern(input, -1L);
                    pageReader.populate(input, false);
                    if (pageReader.granulePosition <= targetGranule) {
                        ((zzaae) input).reading(pageReader.pageSize + pageReader.payloadSize, false);
                        searchStart = input.zzf();
                        lastGranuleStart = pageReader.granulePosition;
                    } else {
                        break;
                    }
                }
                input.zzj();
                state = 4;
                // The walk stops at the first page past the target. The result -(lastGranuleStart
                // + 2) is -48,002 for 48,000 and stays below -1 for any non-negative granule.
                return -(lastGranuleStart + 2);
            } else {
                pageReader.reset();
                if (!pageReader.skipToCapturePattern(input, -1L)) {
                    throw new EOFException();
                }
                pageReader.populate(input, false);
                ((zzaae) input).reading(pageReader.pageSize + pageReader.payloadSize, false);
                long lastGranule = pageReader.granulePosition;
                // Pages are read until one has header bit 4 set, no page is found, endOffset is
                // reached, or a page cannot be read or skipped. The last granule seen becomes
                // totalGranule, and the caller is sent back to firstPageStart.
                while ((pageReader.headerType & 4) != 4 && pageReader.skipToCapturePattern(input, -1L) && input.zzf() < endOffset && pageReader.populate(input, true) && zzaas.IReader(input, pageReader.pageSize + pageReader.payloadSize)) {
                    lastGranule = pageReader.granulePosition;
                }
                totalGranule = lastGranule;
                state = 4;
                return firstPageStart;
            }
        }
    }

    public static long getEndOffset(OggStreamExtractor extractor) {
        return extractor.endOffset;
    }

    public static OggStreamReader getSource(OggStreamExtractor extractor) {
        return extractor.source;
    }

    public static long getTotalGranule(OggStreamExtractor extractor) {
        return extractor.totalGranule;
    }

    public static long getStartOffset(OggStreamExtractor extractor) {
        return extractor.startOffset;
    }

    @Override
    @Nullable
    public final zzabn createSeekMap() {
        // There is no seek map while totalGranule is still 0.
        if (totalGranule != 0) {
            return new OggSeekMap(this, null);
        }
        return null;
    }
}
