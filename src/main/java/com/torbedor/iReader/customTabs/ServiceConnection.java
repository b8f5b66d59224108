/*
 * Forwards Custom Tabs connect and disconnect callbacks to a ServiceCallback. The callback is held
 * only weakly, so once it has been collected both callbacks do nothing.
 */
package com.torbedor.iReader.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

import customtabs.ServiceCallback;

public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * The reference is weak so that this connection, while still registered, does not keep the
     * listener alive.
     */
    public WeakReference<ServiceCallback> listenerRef;

    public ServiceConnection(ServiceCallback callback) {
        listenerRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        ServiceCallback listener = listenerRef.get();
        if (listener != null)
            listener.onServiceConnected(customTabsClient);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ServiceCallback listener = listenerRef.get();
        if (listener != null)
            listener.onServiceDisconnected();
    }
}
