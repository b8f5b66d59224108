/*
 * NSD registration listener that calls AbsTtsPlugin.release with its tag when registration fails
 * or the service gets a name other than expectedName; the unregistration callbacks do nothing.
 */
package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * NSD 服务注册回调
 *
 */
final class NsdRegistrationCallback implements NsdManager.RegistrationListener {
    final String expectedName;
    final String tag;

    NsdRegistrationCallback(String expectedName, String tag) {
        this.expectedName = expectedName;
        this.tag = tag;
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        // NsdManager may register a name other than the one requested, for example after a
        // conflict, so a mismatch is handled like a failure.
        if (!expectedName.equals(serviceInfo.getServiceName())) {
            AbsTtsPlugin.release(tag);
        }
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        AbsTtsPlugin.release(tag);
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {

    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

    }
}
