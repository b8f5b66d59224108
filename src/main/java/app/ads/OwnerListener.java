/*
 * A listener that forwards to its PlaybackWorker. zza marks the worker idle through
 * PlaybackWorker.setIdle, and zzb passes 2 to reading on the worker's message handler.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzld;

public final class OwnerListener implements zzld {

    public final PlaybackWorker owner;

    @Override
    public final void zza() {
        PlaybackWorker.setIdle(owner, true);
    }

    @Override
    public final void zzb() {
        PlaybackWorker.messageHandlerOf(owner).reading(2);
    }

    public OwnerListener(PlaybackWorker owner) {
        this.owner = owner;
    }
}
