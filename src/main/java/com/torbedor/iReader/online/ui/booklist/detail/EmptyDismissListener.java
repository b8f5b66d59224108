/*
 * Dismiss listener that addToBookshelf passes to showProgress. Dismissing the progress dialog runs
 * no action here.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final BookListDetailAdapter adapter;

    EmptyDismissListener(BookListDetailAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
