/*
 * Connection callbacks that settle a zzcal future. A successful connection completes it with the
 * client's value, while a suspension or a dead remote object completes it with an exception.
 */
package app.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbkd;
import com.google.android.gms.internal.ads.zzcal;

public final class ConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzbkd client;
    public final zzcal future;

    public ConnectionListener(zzbkd client, zzcal future) {
        this.client = client;
        this.future = future;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // The cause code is kept in the message, so a cause of 3 gives "onConnectionSuspended: 3".
        RuntimeException exception = new RuntimeException( "onConnectionSuspended: " + i);
        this.future.zze(exception);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        try {
            this.future.zzd(zzbkd.IReader(this.client).story());
        } catch (DeadObjectException e) {
            this.future.zze(e);
        }
    }
}
