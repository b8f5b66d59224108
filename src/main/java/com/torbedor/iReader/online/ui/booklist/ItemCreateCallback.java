/*
 * Handles a failed create from a tapped folder row. Codes 31213 through 31220 call
 * accessUpdateFolder with msg and the tapped position, and other codes show msg as a toast.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

class ItemCreateCallback implements ActivityBookListCreater.CreateCallback {
    final ItemClickListener parent;
    final int position;
    ItemCreateCallback(ItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    @Override
    public void onFailure(int code, String msg) {
        if (code >= 31213 && code <= 31220) {
            parent.creator.accessUpdateFolder(msg, position);
        } else {
            APP.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {}
    
}
