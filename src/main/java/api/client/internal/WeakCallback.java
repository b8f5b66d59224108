/*
 * Keeps its zabe only through a WeakReference, so this callback does not keep it reachable.
 * IReader calls zabe.reading if the client is still alive and otherwise does nothing.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakCallback extends zabw {
    public final WeakReference<zabe> clientRef;

    public WeakCallback(zabe client) {
        clientRef = new WeakReference<>(client);
    }

    @Override
    public final void IReader() {
        zabe client = clientRef.get();
        if (client == null) {
            return;
        }
        zabe.reading(client);
    }
}
