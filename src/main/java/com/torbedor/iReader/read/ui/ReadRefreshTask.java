/*
 * Opens the reader's search menu when run; the reader is reached through the holder's host.
 */
package com.torbedor.iReader.read.ui;

class ReadRefreshTask implements Runnable {
    final BrowserHolder owner;

    ReadRefreshTask(BrowserHolder browserHolder) {
        this.owner = browserHolder;
    }

    @Override
    public void run() {
        this.owner.host.reader.showSearchMenu();
    }
}
