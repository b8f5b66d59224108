/*
 * Runs the delayed result of the book detail request posted by TimedHttpListener: it parses the
 * response into the presenter's book, shows it, then starts a second load chosen by the current
 * locale. A null result shows the load-failed state instead.
 */
package app.comment;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.LanguageUtil;

class DetailResultRunnable implements Runnable {
    final TimedHttpListener parent;
    final Object result;

    DetailResultRunnable(TimedHttpListener timedHttpListener, Object obj) {
        this.parent = timedHttpListener;
        this.result = obj;
    }

    @Override
    public void run() {
        if (this.parent.presenter.getView() == null || this.parent.presenter.getView().isDetached() || !this.parent.presenter.isViewAttached()) {
            return;
        }
        if (this.result == null) {
            this.parent.presenter.detailView.showLoadFailed();
            return;
        }
        String str = (String) this.result;
        LOG.I("DETAIL", str);
        this.parent.presenter.parseBookDetail(str);
        BookDetailPresenter bookDetailPresenter = this.parent.presenter;
        bookDetailPresenter.detailView.showBookDetail(bookDetailPresenter.book);
        String currentLocaleCode = LanguageUtil.getCurrentLocaleCode();
        // A locale code starting with ko-, such as ko-KR, loads the boxed-set books; every other
        // locale loads related books.
        if (currentLocaleCode.startsWith("ko-")) {
            this.parent.presenter.loadBoxedSetBooks();
        } else {
            this.parent.presenter.loadRelatedBooks();
        }
    }
}
