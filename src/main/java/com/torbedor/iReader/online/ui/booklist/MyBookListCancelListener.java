/*
 * Accepts the app's cancel callback for ActivityMyBookList and does nothing when it fires.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

class MyBookListCancelListener implements APP.AppCancelCallback {
    final ActivityMyBookList activity;

    MyBookListCancelListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Object obj) {
    }
}
