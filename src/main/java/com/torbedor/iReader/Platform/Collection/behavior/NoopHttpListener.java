/*
 * Listener given to every request CollectionUploader opens; onHttpEvent is empty, so upload
 * progress and results are ignored.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class NoopHttpListener implements HttpEventListener {
    final CollectionUploader owner;

    NoopHttpListener(CollectionUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest task, int percent, Object msg) {
    }
}
