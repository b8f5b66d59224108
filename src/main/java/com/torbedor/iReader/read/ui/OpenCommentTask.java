/*
 * Opens the comment detail screen for the book shown in the reader reached through the browser
 * holder. The book's id is passed as a string under the topicId extra, and the reader activity
 * both builds and starts the intent.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.nativeBookStore.activity.ActivityCommentDetail;

class OpenCommentTask implements Runnable {
    final BrowserHolder owner;

    OpenCommentTask(BrowserHolder browserHolder) {
        this.owner = browserHolder;
    }

    @Override
    public void run() {
        Intent it = new Intent(this.owner.host.reader, ActivityCommentDetail.class);
        it.putExtra("topicId", String.valueOf(this.owner.host.reader.book.getBookItem().mBookID));
        this.owner.host.reader.startActivity(it);
    }
}
