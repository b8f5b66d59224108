/*
 * Updates a CounterState's tracked set and remaining count, each under the state's own monitor, so
 * concurrent callers see one consistent change at a time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuu;

import java.util.Set;

import javax.annotation.CheckForNull;

public final class RefCountTracker extends CounterBase {
    @Override
    public final void setIfAbsent(CounterState counterState, @CheckForNull Set set, Set set2) {
        synchronized (counterState) {
            // Only the first caller to find the set unset stores its set; later calls leave it as
            // is.
            if (CounterState.getTrackedSet(counterState) == null) {
                CounterState.setTrackedSet(counterState, set2);
            }
        }
    }

    @Override
    public final int decrementRemaining(CounterState counterState) {
        synchronized (counterState) {
            // Read, decrement and write happen under one lock. With 3 remaining, two racing calls
            // return 2 and 1, never both 2.
            int remaining = CounterState.getRemaining(counterState) - 1;
            CounterState.setRemaining(counterState, remaining);
            return remaining;
        }
    }

    public RefCountTracker() {
        super((zzfuu) null);
    }

    public RefCountTracker(zzfuu zzfuu) {
        super((zzfuu) null);
    }
}
