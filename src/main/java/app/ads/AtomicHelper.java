/*
 * Implements the atomic helper operations for the future type zzfuf and its Waiter nodes using
 * five AtomicReferenceFieldUpdater instances supplied by the caller. Each override delegates to
 * one updater. compareAndSet guards the value, listener and waiter heads, getAndSet swaps a whole
 * list head, and lazySet writes a Waiter's thread and next link.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuf;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.annotation.CheckForNull;

public final class AtomicHelper extends AtomicHelperBase {

    public final AtomicReferenceFieldUpdater<zzfuf, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<zzfuf, Listener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<zzfuf, Object> valueUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;

    /**
     * The parameter order differs from the field order: the thread and next updaters come first.
     */
    public AtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        super(null);
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
    }

    @Override
    public final Listener getAndSetListeners(zzfuf future, Listener listener) {
        return (Listener) this.listenersUpdater.getAndSet(future, listener);
    }

    @Override
    public final Waiter getAndSetWaiters(zzfuf future, Waiter waiter) {
        return (Waiter) this.waitersUpdater.getAndSet(future, waiter);
    }

    /**
     * lazySet is an ordered store that other threads may not see at once, and it is cheaper than a
     * volatile write.
     */
    @Override
    public final void setNext(Waiter waiter, @CheckForNull Waiter nextWaiter) {
        this.nextUpdater.lazySet(waiter, nextWaiter);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    /**
     * compareAndSet compares by reference identity, not equals. On a mismatch it returns false and
     * leaves the field unchanged.
     */
    @Override
    public final boolean casListeners(zzfuf future, @CheckForNull Listener expect, Listener update) {
        return this.listenersUpdater.compareAndSet(future, expect, update);
    }

    @Override
    public final boolean casValue(zzfuf future, @CheckForNull Object expect, Object update) {
        return this.valueUpdater.compareAndSet(future, expect, update);
    }

    @Override
    public final boolean casWaiters(zzfuf future, @CheckForNull Waiter expect, @CheckForNull Waiter update) {
        return this.waitersUpdater.compareAndSet(future, expect, update);
    }
}
