package com.torbedor.iReader.fileDownload;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpEventListener;

final class NoopHttpListener implements HttpEventListener {
    @Override
    public void onHttpEvent(HttpChannel request, int command, Object returnObj) {
    }
}
