/*
 * Adapts a zabe to the zaj interface, answering isConnected with whatever the zabe's path method
 * reports at the moment of the call.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;

public final class ConnectedChecker implements zaj {
    public final zabe connection;

    public ConnectedChecker(zabe connection) {
        this.connection = connection;
    }

    @Override
    public final boolean isConnected() {
        return this.connection.path();
    }
}
