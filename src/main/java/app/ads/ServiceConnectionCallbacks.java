/*
 * Connection callbacks that record the state of a cache service connection on the cache manager
 * and wake threads waiting on it. Both callbacks hold the monitor returned by zzawf.reading while
 * they update it, and both end by calling notifyAll on that same object.
 */
package app.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawf;
import com.google.android.gms.internal.ads.zzawl;
import com.google.android.gms.internal.ads.zzbzt;

public final class ServiceConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzawf cacheManager;

    public ServiceConnectionCallbacks(zzawf cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        synchronized (zzawf.reading(this.cacheManager)) {
            try {
                // When zzawf.IReader(manager) is not null, the result of its novel() is stored
                // back through zzawf.IReader. A DeadObjectException is logged instead and
                // zzawf.book is called.
                if (zzawf.IReader(this.cacheManager) != null) {
                    zzawf.IReader(this.cacheManager, zzawf.IReader(this.cacheManager).novel());
                }
            } catch (DeadObjectException e) {
                zzbzt.zzh("Unable to obtain a cache service instance.", e);
                zzawf.book(this.cacheManager);
            }
            // This runs after both the success path and the DeadObjectException path, so waiters
            // are woken either way.
            zzawf.reading(this.cacheManager).notifyAll();
        }
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        synchronized (zzawf.reading(this.cacheManager)) {
            // On suspension the stored zzawl is cleared to null.
            zzawf.IReader(this.cacheManager, (zzawl) null);
            zzawf.reading(this.cacheManager).notifyAll();
        }
    }
}
