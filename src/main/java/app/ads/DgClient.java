/*
 * Makes one blocking request to a GMS service and hands the reply back across threads. The
 * constructor starts a HandlerThread, builds the zzfka client on its looper with this object as
 * both listeners, and starts connecting. onConnected sends a zzfkk request, queues the reply on
 * responseQueue, then disconnects and stops the thread; connection failure or suspension queues an
 * error response instead. The caller blocks in awaitResponse, which waits up to 50 seconds and
 * substitutes an error response on timeout or interrupt. Stages log an event code and elapsed
 * time.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfka;
import com.google.android.gms.internal.ads.zzfkf;
import com.google.android.gms.internal.ads.zzfkk;
import com.google.android.gms.internal.ads.zzfkm;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class DgClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final String requestName;
    public final int clientVersion;
    public final String accountName;
    public final zzfit logger;
    public final HandlerThread workerThread;
    /**
     * Set at construction; every logged event reports the milliseconds elapsed since this moment.
     */
    public final long startTimeMillis;

    @VisibleForTesting
    public final zzfka gmsClient;
    /**
     * Hand-off between the callbacks running on the worker thread and the caller blocked in
     * awaitResponse; created without a capacity bound.
     */
    public final LinkedBlockingQueue<zzfkm> responseQueue;

    @VisibleForTesting
    public static zzfkm createErrorResponse() {
        return new zzfkm(null, 1);
    }


    public DgClient(Context context, int reserved, int clientVersion, String requestName, String accountName, String unusedValue, zzfit logger) {
        this.requestName = requestName;
        this.clientVersion = clientVersion;
        this.accountName = accountName;
        this.logger = logger;
        this.workerThread = new HandlerThread("GassDGClient");
        // The thread must be started before getLooper is called, otherwise there is no looper to
        // bind the client to.
        this.workerThread.start();
        this.startTimeMillis = System.currentTimeMillis();
        this.gmsClient = new zzfka(context, this.workerThread.getLooper(), this, this, 19621000);
        this.responseQueue = new LinkedBlockingQueue<>();
        // Connecting last means the queue and client fields already exist when callbacks start
        // running on the worker thread.
        this.gmsClient.checkAvailabilityAndConnect();
    }

    public final zzfkf getService() {
        // DeadObjectException and IllegalStateException from zzfka.story are turned into null, so
        // onConnected can skip the request instead of failing.
        try {
            return this.gmsClient.story();
        } catch (DeadObjectException | IllegalStateException unused) {
            return null;
        }
    }

    public final void onConnected(Bundle bundle) {
        zzfkf service = getService();
        // With no service nothing is queued, so the caller only gets the error response after the
        // full 50 second wait.
        if (service != null) {
            try {
                zzfkm response = service.IReader(new zzfkk(1, this.clientVersion, this.requestName, this.accountName));
                logEvent(5011, this.startTimeMillis, null);
                this.responseQueue.put(response);
            } catch (Throwable th) {
                // If logging the failure itself throws, the client is still disconnected and the
                // thread stopped before that error propagates.
                try {
                    logEvent(2010, this.startTimeMillis, new Exception(th));
                } catch (Throwable th2) {
                    disconnectClient();
                    this.workerThread.quit();
                    throw th2;
                }
            }
            // Reached after both a queued reply and a logged failure, so the worker thread is
            // released once the single request is finished.
            disconnectClient();
            this.workerThread.quit();
        }
    }

    public final void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            logEvent(4012, this.startTimeMillis, null);
            // Queuing an error response lets a waiting awaitResponse return at once instead of
            // running into the timeout.
            this.responseQueue.put(createErrorResponse());
        } catch (InterruptedException unused) {
        }
    }

    public final void onConnectionSuspended(int cause) {
        try {
            logEvent(4011, this.startTimeMillis, null);
            this.responseQueue.put(createErrorResponse());
        } catch (InterruptedException unused) {
        }
    }

    /**
     * Never returns null: a poll timeout gives null and an interrupt is logged, and both fall back
     * to createErrorResponse.
     */
    public final zzfkm awaitResponse(int requestType) {
        zzfkm response;
        try {
            response = (zzfkm) this.responseQueue.poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            logEvent(2009, this.startTimeMillis, e);
            response = null;
        }
        logEvent(3004, this.startTimeMillis, null);
        if (response != null) {
            // The static zzfit.IReader call gets 3 when the reply's interface__3 is 7 and 2
            // otherwise; with no reply it is not called.
            if (response.interface__3 == 7) {
                zzfit.IReader(3);
            } else {
                zzfit.IReader(2);
            }
        }
        if (response == null) {
            response = createErrorResponse();
        }
        return response;
    }

    public final void disconnectClient() {
        zzfka client = this.gmsClient;
        // Disconnects only while the client is connected or connecting.
        if (client != null && (client.isConnected() || this.gmsClient.isConnecting())) {
            this.gmsClient.disconnect();
        }
    }

    /**
     * Elapsed time is now minus startMillis, in milliseconds.
     */
    private final void logEvent(int eventCode, long startMillis, Exception exception) {
        this.logger.IReader(eventCode, System.currentTimeMillis() - startMillis, exception);
    }
}
