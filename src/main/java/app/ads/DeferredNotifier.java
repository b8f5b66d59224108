/*
 * Runnable that gets the zzcbg owner's reader and calls zzd on it, doing nothing when the reader
 * is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class DeferredNotifier implements Runnable {
    public final zzcbg owner;

    public DeferredNotifier(zzcbg owner) {
        this.owner = owner;
    }

    public final void run() {
        if (zzcbg.IReader(this.owner) != null) {
            zzcbg.IReader(this.owner).zzd();
        }
    }
}
