package customtabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.customTabs.ServiceConnection;

import java.util.List;

/**
 * Simple manager for a {@link CustomTabsSession}, with a session initialized on demand and ways to
 * notify a callback when the connection is established or lost.
 */
public class CustomTabsManager implements ServiceCallback {

    /**
     * Lets the owner react when the service client becomes available or goes away.
     */
    public interface Callback {
        /**
         * Called when a {@link CustomTabsClient} is initialized.
         */
        void onConnected();

        /**
         * Called when the a {@link CustomTabsClient} becomes not available.
         */
        void onDisconnected();
    }

    /**
     * A {@link FallbackOpener} called when a browser is not available in the device or
     * when Custom Tabs are not supported.
     */
    public interface FallbackOpener {
        /**
         * Opens the url in a fallback activity.
         */
        void open(Activity activity, Uri uri);
    }

    public CustomTabsSession session;
    public CustomTabsClient client;
    public CustomTabsServiceConnection serviceConnection;
    public Callback callback;

    /**
     * Chooses the Custom Tabs browser package first; without one, the fallback runs, and if the
     * fallback is also null nothing happens.
     */
    public static void launch(Activity sender,
                                      CustomTabsIntent intent,
                                      Uri uri,
                                      FallbackOpener fallbackOpener) {
        String packageName = CustomTabsClient.getPackageName(sender, null);

        if (packageName == null) {
            if (fallbackOpener != null) {
                fallbackOpener.open(sender, uri);
            }
        } else { // Open the url with a custom tab
            // Pinning the package makes the tab open in the browser that CustomTabsPackage found
            // rather than asking the user to choose.
            intent.intent.setPackage(packageName);

            launchCustomTab(intent,sender,uri);
        }
    }

    public static void launchCustomTab(CustomTabsIntent intent,
                                         Context context,
                                         Uri url) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null URI is dropped silently instead of being handed to launchUrl.
        if (url == null) {
            return;
        }
        intent.launchUrl(context,url);
    }

    /**
     * 断开自定义标签和远程服务的绑定
     *
     * @param activity 当前activity
     */
    public void unbind(Activity activity) {
        // Only a manager that went through bind and found a browser holds a connection, so
        // unbinding twice or without binding does nothing.
        if (serviceConnection == null) {
            return;
        }
        activity.unbindService(serviceConnection);
        // The client and session belong to the binding just released, so they are cleared with it.
        client = null;
        session = null;
        serviceConnection = null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 绑定到CustomTabsService
     * @param activity 当前Activity
     */
    public void bind(Activity activity) {
        // 如果已经绑定,不重复绑定
        if (client != null) {
            // A non-null client means a connection is already up, so a second bind would leak a
            // connection.
            return;
        }

        // 获取支持CustomTabs的浏览器包名
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) { // 如果为空则说明当前没有浏览器支持CustomTabs
            return;
        }
        // The connection object is kept so unbind can release exactly this binding.
        serviceConnection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection);
    }

    /**
     * The session is created lazily from the client and dropped whenever the client is gone, so a
     * stale session from an earlier connection is never returned.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    /**
     * @param url The most likely URL the user will navigate to in the current session.
     * @return 是否提示成功
     * @see CustomTabsSession#mayLaunchUrl(Uri, Bundle, List)
     */
    public boolean mayLaunchUrl(Uri url, Bundle extras,
                                List<Bundle> otherLikelyBundles) {
        // This is only a hint; it returns false until the service has connected.
        if (client == null) return false;

        CustomTabsSession session = getSession();
        if (session == null) return false;

        return session.mayLaunchUrl(url, extras, otherLikelyBundles);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        this.client = client;
        // Warming up the browser as soon as it connects makes the first launch faster.
        this.client.warmup(0L);
        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected() {
        // The session came from the lost client, so it is cleared too.
        client = null;
        session = null;
        if (callback != null) {
            callback.onDisconnected();
        }
    }
}
