/*
 * Runs onRefreshDone on the UI thread after a failed or rejected sign request.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class SignErrorPoster implements Runnable {
    final SignResponseListener parent;

    SignErrorPoster(SignResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.sign.onRefreshDone();
    }
}
