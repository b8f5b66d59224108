/*
 * Runnable that asks its AboutHost to refresh state with the argument 0.
 */
package com.torbedor.iReader.app.ui;

class AboutRefreshTask implements Runnable {

    final AboutHost host;

    AboutRefreshTask(AboutHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshState(0);
    }
}
