// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/** The answer of every load of this stand-in: no fill, told on the main thread like the SDK does. */
public final class NoFill implements MaxError, MaxAdWaterfallInfo {
    private final long startedAt;

    private NoFill(long startedAt) {
        this.startedAt = startedAt;
    }

    /** Runs {@code report} on the main thread with a no-fill error. */
    public static void post(final Callback report) {
        final long started = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                report.onNoFill(new NoFill(started));
            }
        });
    }

    public interface Callback {
        void onNoFill(MaxError error);
    }

    @Override
    public int getCode() {
        return MaxErrorCode.NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    @Override
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    @Override
    public String getMediatedNetworkErrorMessage() {
        return "";
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return this;
    }

    @Override
    public long getRequestLatencyMillis() {
        return System.currentTimeMillis() - startedAt;
    }

    @Override
    public String getName() {
        return "no networks";
    }

    @Override
    public String toString() {
        return "MaxError{code=" + getCode() + ", message=\"" + getMessage() + "\"}";
    }
}
