/*
 * Moves each HTTP event from OnlineTabCoverView's request onto the view's UI thread by posting a
 * ProcessUrlListTask that carries the event code and data.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class OnlineTabHttpListener implements HttpEventListener {
    final OnlineTabCoverView view;

    OnlineTabHttpListener(OnlineTabCoverView view) {
        this.view = view;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int what, Object data) {
        view.post(new ProcessUrlListTask(this, what, data));
    }
}
