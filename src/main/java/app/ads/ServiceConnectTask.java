/*
 * A zzfnp task that, when run under a lock obtained from the zzfnz manager, registers the
 * completion source with the manager and then hands the next task to it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectTask extends zzfnp {

    public final zzfnz manager;
    public final TaskCompletionSource completionSource;
    public final zzfnp next;

    public ServiceConnectTask(zzfnz manager,
                              TaskCompletionSource source,
                              TaskCompletionSource completionSource,
                              zzfnp next) {
        // The superclass receives source, while completionSource is a separate value kept here for
        // registration.
        super(source);
        this.manager = manager;
        this.completionSource = completionSource;
        this.next = next;
    }

    @Override
    public final void IReader() {
        synchronized (zzfnz.story(this.manager)) {
            zzfnz.IReader(this.manager, this.completionSource);
            // getAndIncrement returns the value before incrementing, so a counter reading 0
            // reports nothing, and any later run that sees 1 or more passes the message to
            // book(manager).reading.
            if (zzfnz.path(this.manager).getAndIncrement() > 0) {
                zzfnz.book(this.manager)
                        .reading("Already connected to the service.");
            }
            zzfnz.IReader(this.manager, this.next);
        }
    }

}
