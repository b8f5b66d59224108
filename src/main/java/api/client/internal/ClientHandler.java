/*
 * Handles messages on the given looper's thread by calling static zabe methods on the held client:
 * id 1 calls zabe.read and id 2 calls zabe.reading. Any other id is logged as a warning and
 * dropped.
 */
package api.client.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zaq;

/**
 * Handler for messages addressed to the client.
 */
public final class ClientHandler extends zaq {

    public final zabe client;

    public ClientHandler(zabe client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                zabe.read(client);
                return;
            case  2:
                zabe.reading(client);
                return;
            default:
                // 31 is only the initial capacity; the builder grows if the id needs more room.
                StringBuilder sb = new StringBuilder(31);
                sb.append("Unknown message id: ");
                sb.append(message.what);
                Log.w("GoogleApiClientImpl", sb.toString());
        }
    }
}
