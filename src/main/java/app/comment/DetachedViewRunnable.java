/*
 * Posted by TimedHttpListener on failure; shows the load-failed state only if getView returns a
 * fragment that is not detached.
 */
package app.comment;

class DetachedViewRunnable implements Runnable {
    final TimedHttpListener parent;

    DetachedViewRunnable(TimedHttpListener timedHttpListener) {
        this.parent = timedHttpListener;
    }

    @Override
    public void run() {
        if (this.parent.presenter.getView() != null && !this.parent.presenter.getView().isDetached()) {
            this.parent.presenter.detailView.showLoadFailed();
        }
    }
}
