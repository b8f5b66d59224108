/*
 * Handles a failed create from the keyboard's done action. Codes 31213 through 31220 show msg in
 * the creator's promptView, other codes show msg as a toast, and success needs no action.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

class SearchCreateCallback implements ActivityBookListCreater.CreateCallback {
    final SearchEditorActionListener listener;
    SearchCreateCallback(SearchEditorActionListener listener) {
        this.listener = listener;
    }
    
    public void onFailure(int code, String msg) {
        if (code >= 31213 && code <= 31220) {
            //提示
            listener.creator.accessSetPrompt(listener.creator.promptView, msg);
        } else {
            APP.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {}   
}
