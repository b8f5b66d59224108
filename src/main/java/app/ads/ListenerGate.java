/*
 * Gates event delivery for one key. deliver records a flag unless given -1, marks the gate pending
 * and passes the key to the event. flush hands the gathered flags to an invoker and starts a fresh
 * zzaf. close marks the gate released and hands over any pending flags one last time. After close,
 * deliver and flush do nothing.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzah;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzem;

/** Holds a listener together with the event flags collected for it. */
public final class ListenerGate {
    public final Object key;
    public zzaf flags;
    public boolean pending;
    public boolean released;

    /**
     * The key must not be null, since equals and hashCode call into it.
     */
    public ListenerGate(Object obj) {
        this.key = obj;
        this.flags = new zzaf();
    }

    public final void deliver(int i, zzel event) {
        if (!this.released) {
            // With -1 no flag is added, but the gate still becomes pending, so the next flush or
            // close reports it.
            if (i != -1) {
                this.flags.IReader(i);
            }
            this.pending = true;
            event.zza(this.key);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // The classes must match exactly, and equality comes from the key alone, consistent
            // with hashCode.
            if (ListenerGate.class == obj.getClass()) {
                return this.key.equals(((ListenerGate) obj).key);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    /**
     * The accumulator is not replaced here, because released blocks every later deliver and flush.
     */
    public final void close(zzem invoker) {
        this.released = true;
        if (this.pending) {
            this.pending = false;
            invoker.IReader(this.key, this.flags.IReader());
        }
    }

    public final void flush(zzem invoker) {
        if (!this.released) {
            if (this.pending) {
                // The built flags are taken before a new zzaf replaces the old one, so the invoker
                // gets exactly the flags gathered since the previous flush.
                zzah pendingFlags = this.flags.IReader();
                this.flags = new zzaf();
                this.pending = false;
                invoker.IReader(this.key, pendingFlags);
            }
        }
    }
}
