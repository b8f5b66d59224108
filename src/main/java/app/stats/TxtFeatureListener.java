package app.stats;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpEventListener;

class TxtFeatureListener implements HttpEventListener {
    final TxtFeatureReporter owner;

    TxtFeatureListener(TxtFeatureReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpChannel r, int event, Object obj) {
    }
}
