package openad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.LOG;

import java.lang.ref.WeakReference;

import callback.AdResultCallback;

/**
 * Open (splash) ad of the launch screens: they hand over the container and the activity, then ask
 * to load and show. Stand-in: no ad network is linked into this build, so no ad is ever ready and
 * every request ends with result 4 (not shown), which lets the launch move on.
 */
public final class AppOpenAdManager {

    public static final String TAG = "AppOpenAdManager";
    public static final int RESULT_NOT_SHOW = 4;

    private static AppOpenAdManager instance;

    private WeakReference<ViewGroup> container = new WeakReference<>(null);
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean loadRequested;

    private AppOpenAdManager() {
    }

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public void setAdContainer(ViewGroup adContainer) {
        container = new WeakReference<>(adContainer);
    }

    public void attachActivity(Activity host) {
        activity = new WeakReference<>(host);
    }

    /**
     * Drops the container and activity left by an earlier launch.
     */
    public void prepare() {
        container.clear();
        activity.clear();
        loadRequested = false;
    }

    public void load() {
        loadRequested = true;
        LOG.I(TAG, "load: no ad network, nothing to load");
    }

    public void loadAndShow(boolean waitForLoad, AdResultCallback callback) {
        if (!loadRequested) {
            load();
        }
        LOG.I(TAG, "loadAndShow wait=" + waitForLoad + " container=" + (container.get() != null) + " activity=" + (activity.get() != null));
        if (callback != null) {
            callback.onResult(RESULT_NOT_SHOW, null, null);
        }
    }

    /**
     * No ad network: never ready, nothing cached.
     */
    public boolean isReady(boolean hotStart) {
        return false;
    }

    public boolean hasCache() {
        return false;
    }

    public void show(boolean hotStart, AdResultCallback callback) {
        if (callback != null) {
            callback.onResult(RESULT_NOT_SHOW, null, null);
        }
    }
}
