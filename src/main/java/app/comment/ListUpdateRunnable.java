/*
 * Shows the presenter's books on the handler thread after BookDetailListListener filled them,
 * skipped when the fragment is gone or detached.
 */
package app.comment;

class ListUpdateRunnable implements Runnable {
    final BookDetailListListener parent;

    ListUpdateRunnable(BookDetailListListener bookDetailListListener) {
        this.parent = bookDetailListListener;
    }

    @Override
    public void run() {
        if (this.parent.presenter.getView() != null && !this.parent.presenter.getView().isDetached()) {
            this.parent.presenter.detailView.showBookDetailList(this.parent.presenter.books);
        }
    }
}
