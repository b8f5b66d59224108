/*
 * Replays lifecycle events on a LifecycleCallback up to the host's current state, as read through
 * zzd.IReader.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleStateRunnable implements Runnable {
    public final zzd host;

    public final LifecycleCallback callback;

    public final String bundleKey;

    @Override
    public final void run() {
        // Each check rereads the state and the steps accumulate, so a state of 3 gives onCreate,
        // onStart and onResume in that order and 5 runs all five; onCreate gets the bundle under
        // bundleKey, or null when zzd.reading is null.
        if (zzd.IReader(host) > 0) {
            callback.onCreate((zzd.reading(host) != null) ? zzd.reading(host).getBundle(this.bundleKey) : null);
        }
        if (zzd.IReader(host) >= 2) {
            callback.onStart();
        }
        if (zzd.IReader(host) >= 3) {
            callback.onResume();
        }
        if (zzd.IReader(host) >= 4) {
            callback.onStop();
        }
        if (zzd.IReader(host) >= 5) {
            callback.onDestroy();
        }
    }

    public LifecycleStateRunnable(zzd host, LifecycleCallback callback, String bundleKey) {
        this.host = host;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }
}
