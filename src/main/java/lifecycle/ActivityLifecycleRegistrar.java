/*
 * Lets callers register Android activity lifecycle callbacks through one method.
 */
package lifecycle;

import android.app.Application;

public interface ActivityLifecycleRegistrar {
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
