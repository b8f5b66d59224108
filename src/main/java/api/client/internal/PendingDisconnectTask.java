/*
 * Runnable that, when run, calls zabq.read on the zabq it was built with; it holds no other state.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zabq;

public final class PendingDisconnectTask implements Runnable {
    public final zabq connection;

    @Override
    public final void run() {
        zabq.read(connection);
    }
    
    public PendingDisconnectTask(zabq clientHolder) {
        this.connection = clientHolder;
    }
}
