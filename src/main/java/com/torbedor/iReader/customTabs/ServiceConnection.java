package com.torbedor.iReader.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

import tabs.CustomTabsListener;

public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Held weakly so this connection does not keep the listener alive after its owner is gone;
     * callbacks are dropped once it has been collected.
     */
    public WeakReference<CustomTabsListener> listenerRef;

    public ServiceConnection(CustomTabsListener callback) {
        listenerRef = new WeakReference<>(callback);
    }

    /**
     * A collected listener silently misses the connect event, with no retry.
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        CustomTabsListener listener = listenerRef.get();
        if (listener != null)
            listener.onClientConnected(customTabsClient);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        CustomTabsListener listener = listenerRef.get();
        if (listener != null)
            listener.onClientDisconnected();
    }
}
