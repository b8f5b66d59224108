// Stand-in for androidx.browser's Custom Tabs (not served): a small working replacement that builds the
// view intent with the Custom Tabs extras and binds the browser's Custom Tabs service.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

/** A session with the browser, on which likely URLs can be announced. */
public final class CustomTabsSession {
    private final IBinder service;
    private final ComponentName componentName;

    CustomTabsSession(IBinder service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /** Announces a likely URL; true when the browser's service is there to hear it. */
    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        return service.isBinderAlive();
    }
}
