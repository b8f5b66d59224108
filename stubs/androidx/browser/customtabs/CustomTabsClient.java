// Stand-in for androidx.browser's Custom Tabs (not served): a small working replacement that builds the
// view intent with the Custom Tabs extras and binds the browser's Custom Tabs service.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** The connection to a browser's Custom Tabs service. */
public class CustomTabsClient {
    static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private final IBinder service;
    private final ComponentName componentName;

    CustomTabsClient(IBinder service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /**
     * The browser package that answers Custom Tabs: the default browser when it does, else the
     * first of packages that does; null when none does.
     */
    public static String getPackageName(Context context, List<String> packages) {
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>();
        ResolveInfo defaultBrowser = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
        if (defaultBrowser != null && defaultBrowser.activityInfo != null) {
            candidates.add(defaultBrowser.activityInfo.packageName);
        }
        if (packages != null) {
            candidates.addAll(packages);
        }
        for (String packageName : candidates) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            service.setPackage(packageName);
            if (pm.resolveService(service, 0) != null) {
                return packageName;
            }
        }
        return null;
    }

    /** Asks the browser to warm up; true while the service is there to ask. */
    public boolean warmup(long flags) {
        return service != null && service.isBinderAlive();
    }

    public CustomTabsSession newSession(CustomTabsCallback callback) {
        if (service == null || !service.isBinderAlive()) {
            return null;
        }
        return new CustomTabsSession(service, componentName);
    }
}
