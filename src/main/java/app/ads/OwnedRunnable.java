/*
 * Runnable that also carries an exclusive owner thread. toString() shows the owner listener's
 * text. The static setOwnerThread lets package code record the owner thread, which the protected
 * setExclusiveOwnerThread alone allows only from subclasses.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfvw;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {

    public final AbstractListener owner;

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return owner.toString();
    }

    public OwnedRunnable(AbstractListener owner, zzfvw delegateFuture) {
        this.owner = owner;
    }

    public static void setOwnerThread(OwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }
}
