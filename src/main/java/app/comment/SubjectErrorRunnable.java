/*
 * Shows the empty view after a failed subject request; SubjectCacheListener checked attachment
 * when it posted this.
 */
package app.comment;

// Runnable: subject error
class SubjectErrorRunnable implements Runnable {
    final SubjectCacheListener listener;

    SubjectErrorRunnable(SubjectCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.listView.showEmptyView();
    }
}
