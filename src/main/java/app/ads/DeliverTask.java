/*
 * A Runnable that calls put(message) on the object returned by zzaku.IReader(owner). If that call
 * is interrupted, the thread's interrupt flag is set again so code further up can still see it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaku;
import com.google.android.gms.internal.ads.zzali;

public final class DeliverTask implements Runnable {
    public final zzali message;
    public final zzaku owner;

    @Override
    public final void run() {
        try {
            zzaku.IReader(owner).put(message);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public DeliverTask(zzaku owner, zzali message) {
        this.owner = owner;
        this.message = message;
    }
}
