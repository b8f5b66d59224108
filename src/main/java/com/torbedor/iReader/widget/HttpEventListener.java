/*
 * Receives HTTP results for a popup request and forwards them, with the request's type and
 * listener, to the dialog that sent it.
 */
package com.torbedor.iReader.widget;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class HttpEventListener implements OnHttpsEventCacheListener {

    final ActivityDialog outer;
    final int type;
    final ActivityDialog.OnPopupDataListener listener;

    HttpEventListener(ActivityDialog activityDialog, int type, ActivityDialog.OnPopupDataListener listener) {
        this.outer = activityDialog;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onHttpEvent(boolean fromCache, int id, Object obj) {
        // Events with any other id are ignored, so the listener is never called for them.
        if (id == 5)
            outer.handleResponse(type, obj, listener);
    }
}
