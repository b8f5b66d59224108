/*
 * Reacts to a failed create from the create button. Codes 31213 through 31220 show msg in the
 * creator's promptView through accessSetPrompt, other codes show msg as a toast, and success needs
 * no action.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

class CreateClickCallback implements ActivityBookListCreater.CreateCallback {
    final CreateClickListener parent;
    CreateClickCallback(CreateClickListener parent) {
        this.parent = parent;
    }
    
    public void onFailure(int code, String msg) {
        if (code >= 31213 && code <= 31220) {
            parent.creator.accessSetPrompt(parent.creator.promptView, msg);
        } else {
            APP.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {}
    
}
