/*
 * Listener handed to TxtFeatureReporter's HTTP requests; it keeps its owner but ignores every
 * event it receives.
 */
package app.stats;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class TxtFeatureListener implements OnHttpEventListener {
    final TxtFeatureReporter owner;

    TxtFeatureListener(TxtFeatureReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpChannel r, int event, Object obj) {
    }
}
