/*
 * Tracks connectivity for its owner: onAvailable sets the flag returned by zzbzc.story to true and
 * onLost sets it to false, so the flag follows the latest event delivered.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.android.gms.internal.ads.zzbzc;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final zzbzc owner;

    public NetworkStateCallback(zzbzc owner) {
        this.owner = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        zzbzc.story(this.owner).set(true);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        zzbzc.story(this.owner).set(false);
    }
}
