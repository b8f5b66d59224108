/*
 * Runs as a task that hands a finished future's outcome to a zzfvn callback, with failures going
 * to zza and values going to zzb. Every run calls exactly one of the two. toString builds its text
 * through a zzfot helper with the callback added.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfos;
import com.google.android.gms.internal.ads.zzfot;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfwv;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Passes the result or the failure of a completed {@code future} to {@code callback}.
 */
public final class FutureCallbackRunner implements Runnable {
    public final Future future;
    public final zzfvn callback;

    public FutureCallbackRunner(Future future, zzfvn callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object obj;
        Future future = this.future;
        // A zzfwu future can report its failure directly through zzfwv.IReader. If that returns
        // non-null, the value is never read.
        if (future instanceof zzfwu) {
            Throwable failure = zzfwv.IReader((zzfwu) future);
            if (failure != null) {
                this.callback.zza(failure);
                return;
            }
        }
        try {
            obj = zzfvr.IReader(future);
        } catch (ExecutionException e) {
            this.callback.zza(e.getCause());
            return;
        } catch (RuntimeException | Error e2) {
            this.callback.zza(e2);
            return;
        }
        // This is reached only when reading the value succeeded.
        this.callback.zzb(obj);
    }

    @Override
    public final String toString() {
        zzfos helper = zzfot.IReader(this);
        helper.IReader(this.callback);
        return helper.toString();
    }
}
