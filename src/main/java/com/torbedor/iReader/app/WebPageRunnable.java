package com.torbedor.iReader.app;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.iReader.tools.LOG;

/**
 * Listener of APP.postPayload: the post's answer is not used, only a failure is logged.
 */
class WebPageRunnable implements HttpEventListener {

    @Override
    public void onHttpEvent(HttpRequest request, int result, Object obj) {
        if (result == 0) {
            LOG.E("http", "post payload failed: " + obj);
        }
    }
}
