/*
 * Runnable base whose run holds the lock from zaaw.mynovel, skips the work if the thread was
 * interrupted, and hands any RuntimeException from executeLocked to the object from zaaw.read
 * instead of letting it escape.
 */
package api.client.internal;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zaaw;

public abstract class LockedTask implements Runnable{
    public final zaaw manager;

    public LockedTask(zaaw manager, zaau marker) {
        this.manager = manager;
    }

    @WorkerThread
    public abstract void executeLocked();

    @Override
    @WorkerThread
    public final void  run() {
        zaaw.mynovel(manager).lock();
        try {
            // Thread.interrupted also clears the interrupt flag, so an interrupt is consumed here.
            if (Thread.interrupted()) {
                return;
            }
            executeLocked();
        } catch (RuntimeException e) {
            zaaw.read(manager).IReader(e);
        } finally {
            zaaw.mynovel(manager).unlock();
        }
    }

}
