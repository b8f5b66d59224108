/*
 * Handles a failed create started from an auto-create row. Codes 31213 through 31220 record a
 * FolderItem for that row and refresh the adapter. Any other code shows msg as a toast, and
 * success does nothing.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

class AutoCreateCallback implements ActivityBookListCreater.CreateCallback {
    final AutoCreateItemClickListener parent;
    AutoCreateCallback(AutoCreateItemClickListener parent) {
        this.parent = parent;
    }

    public void onFailure(int code, String msg) {
        if (code >= 31213 && code <= 31220) {
            ActivityBookListCreater.FolderItem folder = parent.parent.creator.new FolderItem();
            folder.name = msg;
            // id, collectCount and bookCount are all set to the row position, which are the values
            // AutoCreateAdapter.getView and AutoCreateItemClickListener compare against.
            folder.id = folder.collectCount = folder.bookCount = parent.position;
            parent.parent.creator.folders.remove(folder);
            parent.parent.creator.folders.add(folder);
            // notifyDataSetChanged makes getView run again, so the row shows the prompt and the
            // update button.
            parent.parent.notifyDataSetChanged();
            parent.parent.creator.accessUpdateFolder(msg, parent.position);
        } else {
            APP.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {
    }
}
