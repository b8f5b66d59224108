// Stand-in for Google Play services' common API (not served), under the obfuscated names that the app's code uses:
// GoogleApiClient (h_2), its Builder (a_2) and OnConnectionFailedListener (c_2). With no Play services on
// this device the client never connects: auto-managed clients tell their listener the connection failed.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class h_2 extends GoogleApiClient {
    private final List<c_2> failedListeners = new ArrayList<>();
    private Activity autoManageActivity;

    h_2() {
    }

    /** registerConnectionFailedListener: told at once that Play services are missing. */
    public void a(final c_2 listener) {
        failedListeners.add(listener);
        reportMissing(listener);
    }

    /** stopAutoManage. */
    public void c(Activity activity) {
        if (autoManageActivity == activity) {
            autoManageActivity = null;
        }
    }

    /** disconnect. */
    public void g() {
        failedListeners.clear();
    }

    private static void reportMissing(final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        });
    }

    /** OnConnectionFailedListener. */
    public interface c_2 {
        void a(ConnectionResult result);
    }

    /** Builder. */
    public static class a_2 {
        private final h_2 client = new h_2();
        private c_2 autoManageListener;

        public a_2(android.content.Context context) {
        }

        /** enableAutoManage. */
        public a_2 a(Activity activity, c_2 listener) {
            client.autoManageActivity = activity;
            autoManageListener = listener;
            return this;
        }

        /** addApi. */
        public <O> a_2 a(Api<O> api, O options) {
            return this;
        }

        /** build: an auto-managed client starts connecting, which fails here. */
        public h_2 c() {
            if (autoManageListener != null) {
                client.failedListeners.add(autoManageListener);
                reportMissing(autoManageListener);
            }
            return client;
        }
    }
}
