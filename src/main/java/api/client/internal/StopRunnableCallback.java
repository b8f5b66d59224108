/*
 * Collects runnables for an activity and runs each of them once on its next onStop. getInstance
 * reuses the callback registered on the activity's LifecycleFragment under
 * LifecycleObserverOnStop, or creates one whose constructor registers it. addRunnable appends
 * under the instance's monitor, and onStop swaps in a fresh list under that same monitor before
 * running the old list.
 */
package api.client.internal;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback that runs pending runnables when its activity stops.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
public final class  StopRunnableCallback extends LifecycleCallback{

    /**
     * Runnables to run on stop.
     */
    public List<Runnable> pendingRunnables;

    public StopRunnableCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        pendingRunnables = new ArrayList<>();
        // Registering under the fixed tag is what lets getInstance find this instance later
        // through getCallbackOrNull.
        this.mLifecycleFragment.addCallback("LifecycleObserverOnStop", this);
    }

    /**
     * Obtain an instance of this object.
     *
     * @param activity The {@link Activity}.
     * @return An instance of this object for the given activity.
     */
    public static StopRunnableCallback getInstance(Activity activity) {
        // Locking on the activity stops two threads from both finding no callback and each
        // creating and registering its own.
        synchronized (activity) {
            LifecycleFragment fragment = getFragment(activity);
            StopRunnableCallback callback =
                    fragment.getCallbackOrNull("LifecycleObserverOnStop", StopRunnableCallback.class);
            return (callback != null) ? callback : new StopRunnableCallback(fragment);
        }
    }

    @Override
    @MainThread
    public final void onStop() {
        List<Runnable> pending;
        synchronized (this) {
            pending = pendingRunnables;
            // The list is swapped inside the lock and run outside it. Runnables that call
            // addRunnable therefore land in the new list and wait for the next onStop, instead of
            // changing the list being iterated.
            pendingRunnables = new ArrayList<>();
        }

        for (Runnable runnable : pending) {
            runnable.run();
        }
    }

    public static void addRunnable(StopRunnableCallback read, Runnable runnable) {
        read.add(runnable);
    }

    private final synchronized void add(Runnable runnable) {
        pendingRunnables.add(runnable);
    }
}
