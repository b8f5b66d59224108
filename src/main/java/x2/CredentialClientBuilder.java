package x2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zzf;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zzab;

/**
 * CredentialClientBuilder
 * A client builder that builds the zzab client used to save passwords
 */
public final class CredentialClientBuilder extends Api.AbstractClientBuilder<zzab, zzf> {

    /**
     * Builds a new instance of zzab
     * @param context the context to use
     * @param looper the looper to use
     * @param clientSettings the settings for the client
     * @param credentialOptions the options for the client
     * @param connectionCallbacks the connection callbacks to use
     * @param connectionFailedListener the failed connection listener
     */
    @Override
    public final zzab buildClient(Context context, Looper looper, ClientSettings clientSettings, zzf credentialOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The constructor takes the options before the client settings, the reverse of this
        // method's parameter order, so swapping them here would not line up with zzab. A new
        // client is built on every call and none is cached.
        return new zzab(context, looper, credentialOptions, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
