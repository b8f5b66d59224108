/*
 * Wraps a runtime that must not be null and offers two checks. Both checks forward to methods on a
 * component fetched from that runtime.
 */
package app.events;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzge;

import org.checkerframework.dataflow.qual.Pure;

public class MeasurementDelegate implements MeasurementContext {
    public final zzge runtime;

    public MeasurementDelegate(zzge runtime) {
        // Fails at construction on a null runtime, so later calls can use the field without
        // checking it.
        Preconditions.checkNotNull(runtime);
        this.runtime = runtime;
    }

    /**
     * Fetches the component through runtime.book() on every call. The method is not final, so
     * subclasses may override it.
     */
    public void checkScheduler() {
        this.runtime.book().novel();
    }

    public void checkSchedulerThread() {
        this.runtime.book().story();
    }

    @Override
    @Pure
    public final Context IReader() {
        throw null;
    }

    @Override
    @Pure
    public final zzgb book() {
        throw null;
    }

    @Override
    @Pure
    public final zzab hello() {
        throw null;
    }

    @Override
    @Pure
    public final Clock read() {
        throw null;
    }

    @Override
    @Pure
    public final zzeu reading() {
        throw null;
    }
}
