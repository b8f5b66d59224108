/*
 * Runnable that calls the static zzary.IReader on its owner each time it runs.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzary;

public final class OwnerRunnable implements Runnable {
    public final zzary owner;

    public OwnerRunnable(zzary owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzary.IReader(this.owner);
    }
}
