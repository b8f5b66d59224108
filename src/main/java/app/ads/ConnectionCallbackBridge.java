/*
 * Runs a request once a Play services client connects. onConnected takes a lock obtained from the
 * owner and goes on only if zzawt.book returns false. It then calls zzawt.IReader(owner, true),
 * fetches the connection, submits a zzawo task to an executor, and registers a zzawp built from
 * the future and that task as a listener on the future, run on zzcag.novel.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawi;
import com.google.android.gms.internal.ads.zzawj;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzawp;
import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzfwc;

public final class ConnectionCallbackBridge implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzcal future;
    public final zzawt owner;
    public final zzawj request;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The book check and the IReader(owner, true) call happen under one lock, so no other
        // thread holding it can run between them.
        synchronized (zzawt.reading(this.owner)) {
            zzawt currentOwner = this.owner;
            if (!zzawt.book(currentOwner)) {
                zzawt.IReader(currentOwner, true);
                zzawi connection = zzawt.IReader(this.owner);
                if (connection == null) {
                    // With no connection this returns without submitting a task or touching the
                    // future, although IReader(owner, true) has already run.
                    return;
                }
                zzfwb task = zzcag.IReader.IReader(
                        new zzawo(this, connection, this.request, this.future));
                zzcal currentFuture = this.future;
                currentFuture.zzc(new zzawp(currentFuture, task), zzcag.novel);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    public ConnectionCallbackBridge(zzawt owner, zzawj request, zzcal future) {
        this.owner = owner;
        this.request = request;
        this.future = future;
    }
}
