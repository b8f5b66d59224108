/*
 * HTTP listener that ignores every event; sendCallback uses it to discard callback responses.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

final class NoopHttpListener implements OnHttpEventListener {
    @Override
    public void onHttpEvent(HttpChannel request, int command, Object returnObj) {
    }
}
