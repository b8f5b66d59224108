// Stand-in for Google Play services (not served): the client of the Play services APIs, its Builder and
// OnConnectionFailedListener. With no Play services on this device the client never connects: auto-managed
// clients tell their listener the connection failed.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private Activity autoManageActivity;

    GoogleApiClient() {
    }

    /** Told at once that Play services are missing. */
    public void registerConnectionFailedListener(final OnConnectionFailedListener listener) {
        failedListeners.add(listener);
        reportMissing(listener);
    }

    public void stopAutoManage(Activity activity) {
        if (autoManageActivity == activity) {
            autoManageActivity = null;
        }
    }

    public void disconnect() {
        failedListeners.clear();
    }

    private static void reportMissing(final OnConnectionFailedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        });
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();
        private OnConnectionFailedListener autoManageListener;

        public Builder(android.content.Context context) {
        }

        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            client.autoManageActivity = activity;
            autoManageListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /** An auto-managed client starts connecting, which fails here. */
        public GoogleApiClient build() {
            if (autoManageListener != null) {
                client.failedListeners.add(autoManageListener);
                reportMissing(autoManageListener);
            }
            return client;
        }
    }
}
