/*
 * Implements the create-request listener with empty handlers, so both success and error results
 * are ignored.
 */
package com.torbedor.iReader.online.ui.booklist;

class EmptyCreateListener implements BookListRequest.Creator.Listener {
    final ActivityBookListCreater creator;
    EmptyCreateListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }

    @Override
    public void onSuccess(int bookListId) {}

    @Override
    public void onError(int code, String msg) {}
}
