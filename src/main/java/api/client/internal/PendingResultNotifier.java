/*
 * Runs on a worker thread and turns a result into a follow-up pending result, then posts it
 * through the manager's handler. Message 0 carries the new pending result; message 1 carries a
 * RuntimeException thrown while producing it. The finally block then returns the result to the
 * manager and, if the client can still be reached, hands the manager to it.
 */
package api.client.internal;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResultNotifier implements Runnable {
    public final Result result;
    public final zada manager;

    public PendingResultNotifier(zada manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override // java.lang.Runnable
    @WorkerThread
    public final void run() {
        try {
            try {
                // Set before the transform so the flag holds for the whole call below.
                BasePendingResult.char__3.set(true);
                // checkNotNull throws a NullPointerException when the manager has no transform.
                // That is a RuntimeException, so it is also posted as message 1 and does not
                // escape.
                PendingResult pendingResult = Preconditions.checkNotNull(zada.IReader(this.manager)).IReader(this.result);
                zada.reading(this.manager).sendMessage(zada.reading(this.manager).obtainMessage(0, pendingResult));
            } catch (RuntimeException e) {
                zada.reading(this.manager).sendMessage(zada.reading(this.manager).obtainMessage(1, e));
            }
        } finally {
            // Always reset the thread flag and release the client, also when an error escapes
            BasePendingResult.char__3.set(false);
            zada.IReader(this.manager, this.result);
            // A null from get() means the client is gone, and the last call is skipped.
            GoogleApiClient googleApiClient = (GoogleApiClient) zada.story(this.manager).get();
            if (googleApiClient != null) {
                googleApiClient.reading(this.manager);
            }
        }
    }
}
