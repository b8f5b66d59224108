/*
 * Replays lifecycle events on one callback so that it catches up with a level read from the shared
 * state. Each level from 1 to 5 adds the next event, in the order onCreate, onStart, onResume,
 * onStop, onDestroy. The level is read again before each step.
 */
package api.client.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleDispatcher implements Runnable {
    public final LifecycleCallback callback;
    public final String bundleKey;
    public final zzb state;

    public LifecycleDispatcher(zzb state, LifecycleCallback lifecycleCallback, String str) {
        this.state = state;
        this.callback = lifecycleCallback;
        this.bundleKey = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Level 1 or above calls onCreate with the bundle stored under bundleKey, or with null
        // when the state has no saved bundle. For example, level 3 gives onCreate, onStart and
        // onResume and stops there.
        if (zzb.IReader(this.state) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle bundle = zzb.reading(this.state) != null ? zzb.reading(this.state).getBundle(this.bundleKey) : null;
            lifecycleCallback.onCreate(bundle);
        }
        if (zzb.IReader(this.state) >= 2) {
            this.callback.onStart();
        }
        if (zzb.IReader(this.state) >= 3) {
            this.callback.onResume();
        }
        if (zzb.IReader(this.state) >= 4) {
            this.callback.onStop();
        }
        if (zzb.IReader(this.state) >= 5) {
            this.callback.onDestroy();
        }
    }
}
