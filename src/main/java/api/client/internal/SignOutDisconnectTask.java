/*
 * Disconnects the client returned by zabq.IReader for the holder's connection, with a message made
 * of the client's class name followed by " disconnecting because it was signed out."
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zabq;

public final class SignOutDisconnectTask implements Runnable {
    public final ClientHolder holder;

    @Override
    public final void run() {
        zabq connection = holder.connection;
        zabq.IReader(connection).disconnect(String.valueOf(zabq.IReader(connection).getClass().getName()).concat(" disconnecting because it was signed out."));
    }

    public SignOutDisconnectTask(ClientHolder holder) {
        this.holder = holder;
    }
}
