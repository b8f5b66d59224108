/*
 * Forwards download events to FileDownloadDiagnoser.onDownloadFinished. Event 0 is recorded as a
 * failed download and event 7 as a successful one, and each recorded result moves the chain on;
 * every other event is ignored.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

final class FileDownloadListener implements HttpEventListener {
    FileDownloadListener() {
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        switch(event) {
            case 0:
                FileDownloadDiagnoser.onDownloadFinished(false);
                break;
            case 7:
                FileDownloadDiagnoser.onDownloadFinished(true);
            case 4:
            default:
        }

    }
}
