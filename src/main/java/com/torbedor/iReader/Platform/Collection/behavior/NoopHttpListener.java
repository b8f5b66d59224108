package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpTask;

/**
 * Listener that ignores every HTTP event, so upload results are never observed.
 */
class NoopHttpListener implements HttpEventListener {
    final CollectionUploader owner;

    NoopHttpListener(CollectionUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpTask task, int percent, Object msg) {
    }
}
