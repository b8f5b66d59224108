/*
 * Tracks a one-time initialization flag on top of ServiceBase. initialize sets the flag only when
 * isInitializationNeeded returns false. forceInitialize runs onInitialize first and then sets the
 * flag. Both throw if the service is already initialized, and checkInitialized throws until one of
 * them has succeeded.
 */
package app.events;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzge;

public abstract class ServiceInitializer extends ServiceBase {
    public boolean initialized;

    public ServiceInitializer(zzge runtime) {
        super(runtime);
        // Calls a runtime method right after super, before any subclass field initializers run.
        this.runtime.novel();
    }

    public abstract boolean isInitializationNeeded();

    public final boolean isInitialized() {
        if (this.initialized) {
            return true;
        }
        return false;
    }

    @WorkerThread
    public void onInitialize() {
    }

    public final void initialize() {
        if (!this.initialized) {
            // When initialization is needed, this returns without setting the flag, so
            // checkInitialized keeps throwing and a later call can try again.
            if (!isInitializationNeeded()) {
                this.runtime.story();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void forceInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.runtime.story();
        this.initialized = true;
    }
}
