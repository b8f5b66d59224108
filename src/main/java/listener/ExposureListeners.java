package listener;

import android.view.View;

import java.util.ArrayList;

/**
 * Callbacks of exposure.ExposureMonitor: the monitored page's window shown or hidden, and each
 * pass with the marked views that are on screen.
 */
public interface ExposureListeners {

    interface OnVisibilityChangedListener {
        void onWindowVisibilityChanged(boolean visibility);
    }

    interface OnIntervalListener {
        void onIntervalRun(ArrayList<View> displayViews);
    }
}
