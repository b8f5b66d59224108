/*
 * Tracks per-stream parse state and decides when to write a sample to the zzabr writer.
 * setPosition records the current position, state code and sample time. consume then, whenever the
 * state is 9, writes the previously pending sample before making the current one pending. It also
 * accumulates whether the pending sample is a keyframe. reset clears started, so the next state-9
 * boundary writes nothing.
 */
package app.ads;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzev;
import com.google.android.gms.internal.ads.zzfe;

public final class StreamState {
    
    public int state;
    public long positionUs;
    public long sampleUs;
    public long pendingSampleUs;
    public long previousPositionUs;
    
    public boolean started;
    public boolean pendingKeyframe;
    
    public final zzabr writer;
    public final SparseArray programs;
    public final SparseArray tables;
    public final SliceHeader sectionScratch;
    public final SliceHeader headerScratch;
    public final zzfe scratch;
    public final byte[] scratchBytes;

    public StreamState(zzabr writer, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.writer = writer;
        programs = new SparseArray();
        tables = new SparseArray();
        sectionScratch = new SliceHeader(null);
        headerScratch = new SliceHeader(null);
        scratchBytes = new byte[128];
        scratch = new zzfe(scratchBytes, 0, 0);
        started = false;
    }

    public final void addTable(zzeu table) {
        tables.append(table.IReader, table);
    }

    public final void addProgram(zzev program) {
        programs.append(program.book, program);
    }

    public final boolean consume(long positionUs, int originalOffset, boolean binaryScan, boolean dataAlignmentIndicator) {
        if (state == 9) {
            if (binaryScan && started) {
                // The parameter positionUs shifts the offset by its distance from the stored
                // position. For example, originalOffset 10 with positionUs 120 and a stored 100
                // gives 30.
                int offset = originalOffset + ((int) (positionUs - this.positionUs));
                // A pending time equal to Long.MIN_VALUE + 1 is never written.
                if (pendingSampleUs != -9223372036854775807L) {
                    // Flags are 1 for a keyframe and 0 otherwise. The size is the distance from
                    // the previous boundary to the current one.
                    writer.IReader(pendingSampleUs, pendingKeyframe ? 1 : 0, (int) (this.positionUs - previousPositionUs), offset, null);
                }
            }
            // The current boundary becomes the start of the next pending sample, whose keyframe
            // status restarts at false.
            previousPositionUs = this.positionUs;
            pendingSampleUs = sampleUs;
            pendingKeyframe = false;
            started = true;
        }
        boolean z = pendingKeyframe;
        boolean z2 = true;
        // A sample counts as a keyframe in state 5, or in state 1 when the data alignment
        // indicator is set. The result is ORed with the earlier value, so it sticks until the next
        // state-9 boundary.
        if (state != 5 && (!dataAlignmentIndicator || state != 1)) {
            z2 = false;
        }
        pendingKeyframe = z | z2;
        return pendingKeyframe;
    }

    public final void reset() {
        started = false;
    }

    public final void setPosition(long positionUs, int state, long sampleUs) {
        this.state = state;
        this.sampleUs = sampleUs;
        this.positionUs = positionUs;
    }
}
