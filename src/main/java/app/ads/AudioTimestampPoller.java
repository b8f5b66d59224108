/*
 * Rate-limits and interprets reads from an AudioTimestampReader that wraps an AudioTrack, using a
 * small state machine. update takes the current time in microseconds and queries the reader only
 * when at least minIntervalUs has passed since the last query. It then moves between states
 * depending on whether the reader reported a fresh timestamp. setState fixes the polling interval
 * for each state. reset, pause and resumeIfPaused let callers force state 0 or state 4 from
 * outside.
 */
package app.ads;

import android.annotation.TargetApi;
import android.media.AudioTrack;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfn;

public final class AudioTimestampPoller {
    @Nullable
    public final AudioTimestampReader timestampSource;
    public long minIntervalUs;
    public long lastSampleUs;
    public long referencePosition;
    public int state;
    public long stateStartUs;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        int i = zzfn.IReader;
        this.timestampSource = new AudioTimestampReader(audioTrack);
        setState(0);
    }

    private final void setState(int i) {
        this.state = i;
        long j;
        // State 0 sets lastSampleUs to zero so the next update polls at once, marks
        // referencePosition unset with -1, and records when the state began. Intervals are 10000
        // µs for states 0 and 1, 10000000 µs for states 2 and 3, and 500000 µs for any other
        // value, such as the pause state 4.
        if (i == 0) {
            this.lastSampleUs = 0L;
            this.referencePosition = -1L;
            // This is compared directly with sampleUs and with the reader's systemTimeUs, so those
            // values must be on the same microsecond base.
            this.stateStartUs = System.nanoTime() / 1000;
            j = 10000;
        } else if (i != 1) {
            j = i != 2 && i != 3 ? 500000L : 10000000L;
        } else {
            j = 10000;
        }
        this.minIntervalUs = j;
    }

    @TargetApi(19)
    public final long getPlaybackPosition() {
        return this.timestampSource.framePosition();
    }

    @TargetApi(19)
    public final boolean update(long sampleUs) {
        AudioTimestampReader source = this.timestampSource;
        // Example: in state 2 the interval is 10000000, so any call within 10 s of the last poll
        // returns false without touching the reader.
        if (sampleUs - this.lastSampleUs < this.minIntervalUs) {
            return false;
        }
        this.lastSampleUs = sampleUs;
        boolean isTimestampAdvancing = source.update();
        int i = this.state;
        if (i == 0) {
            if (isTimestampAdvancing) {
                // A timestamp taken before state 0 began is ignored; only a newer one sets
                // referencePosition and moves to state 1.
                if (this.timestampSource.systemTimeUs() >= this.stateStartUs) {
                    this.referencePosition = this.timestampSource.framePosition();
                    setState(1);
                    return true;
                }
                return false;
            } else if (sampleUs - this.stateStartUs > 500000) {
                setState(3);
                return false;
            }
        } else if (i == 1) {
            if (isTimestampAdvancing) {
                // State 1 moves to state 2 only once the frame position has passed the one
                // recorded on entry; losing the timestamp falls back to state 0.
                if (this.timestampSource.framePosition() > this.referencePosition) {
                    setState(2);
                    return true;
                }
            } else {
                setState(0);
            }
        } else if (i == 2) {
            if (!isTimestampAdvancing) {
                setState(0);
                return false;
            }
        } else if (i == 3) {
            if (isTimestampAdvancing) {
                setState(0);
                return true;
            }
            return false;
        }
        // Reached by state 0 while still waiting, by state 1 without progress, by state 2 with a
        // timestamp, and by state 4, which just reports the reader's result.
        return isTimestampAdvancing;
    }

    public final boolean isStalled() {
        return this.state == 2;
    }

    @TargetApi(19)
    public final long getTimestampSystemTimeUs() {
        return this.timestampSource.systemTimeUs();
    }

    public final void reset() {
        setState(0);
    }

    public final void pause() {
        setState(4);
    }

    public final void resumeIfPaused() {
        if (this.state == 4) {
            setState(0);
        }
    }
}
