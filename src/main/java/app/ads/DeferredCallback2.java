/*
 * Runnable that calls the static zzate.IReader on the zzate given at construction, so that call
 * can be handed to a thread or executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzate;

public final class DeferredCallback2 implements Runnable {
    public final zzate this_;

    @Override
    public final void run() {
        zzate.IReader(this.this_);
    }

    public DeferredCallback2(zzate target) {
        this.this_ = target;
    }
}
