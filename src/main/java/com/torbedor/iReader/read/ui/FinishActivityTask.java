/*
 * Finishes the host's reader activity when run; BrowserHolder posts it for the back item.
 */
package com.torbedor.iReader.read.ui;

class FinishActivityTask implements Runnable {
    final BrowserHolder browserHolder;

    FinishActivityTask(BrowserHolder browser) {
        browserHolder = browser;
    }

    public void run() {
        browserHolder.host.reader.finish();
    }
}
