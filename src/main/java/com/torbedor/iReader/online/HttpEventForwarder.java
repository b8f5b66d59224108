/*
 * Relays HTTP events of a BookSyncRequest to its listener with its target: type 7 calls onFinish,
 * type 0 calls onError, and other types, or any event with no listener, are ignored.
 */
package com.torbedor.iReader.online;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Forwards HTTP events to the owner's listener.
 */
class HttpEventForwarder implements HttpEventListener {

    final BookSyncRequest owner;

    HttpEventForwarder(BookSyncRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int type, Object param) {
        if (type == 7) {
            if (owner.listener != null)
                owner.listener.onFinish(owner.target);
        } else if (type == 0) {
            // error event
            if (owner.listener != null)
                owner.listener.onError(owner.target);
        }
    }
}
