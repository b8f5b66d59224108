/*
 * Posted by BookDetailCommentPresenter to pass a loaded comment list to handleComments on the
 * handler's thread.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import java.util.List;

class CommentsBindRunnable implements Runnable {
    final BookDetailCommentPresenter presenter;
    final List comments;

    CommentsBindRunnable(BookDetailCommentPresenter presenter, List list) {
        this.presenter = presenter;
        this.comments = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Drops the list once the host is gone, so no adapter work happens for a detached
        // fragment.
        if (this.presenter.isHostAlive()) {
            return;
        }
        this.presenter.handleComments(this.comments);
    }
}
