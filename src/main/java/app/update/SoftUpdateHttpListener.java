/*
 * Receives the reply to the manual update request and hides its progress dialog. Event 0 shows a
 * network error. Event 5 passes the response to parseUpdateResponse as a manual check. Other
 * events are ignored.
 */
package app.update;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

final class SoftUpdateHttpListener implements OnHttpsEventCacheListener {
    @Override
    public void onHttpEvent(boolean cached, int event, Object obj) {
        switch (event) {
        case 0:
            APP.hideProgressDialog();
            SoftUpdate.showNetError();
            break;
        case 5:
            APP.hideProgressDialog();
            SoftUpdate.parseUpdateResponse((String) obj, false);
            break;
        }
    }
};
