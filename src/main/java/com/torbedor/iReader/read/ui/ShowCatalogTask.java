package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

/**
 * Delayed step from the bottom menu's catalog item; it logs the event and then opens the catalog
 * through the reader.
 */
class ShowCatalogTask implements Runnable {
    final BottomMenuListener owner;

    ShowCatalogTask(BottomMenuListener bottomMenuListener) {
        this.owner = bottomMenuListener;
    }

    @Override
    public void run() {
        BEvent.event("bkmu_catalog");
        // Passes false to the reader's access method.
        Activity_BookBrowser_TXT.access$12500(this.owner.owner.reader, false);
    }
}
