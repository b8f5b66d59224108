package customtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Receives connect and disconnect events for a Custom Tabs service binding.
 */
public interface ServiceCallback {
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
