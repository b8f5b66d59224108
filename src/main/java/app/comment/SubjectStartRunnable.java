/*
 * Tells listView that a subject load started; unlike ListStartRunnable, it does not set
 * loadingFlag.
 */
package app.comment;

// Runnable: subject start
class SubjectStartRunnable implements Runnable {
    final SubjectInfoPresenter presenter;

    SubjectStartRunnable(SubjectInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.listView.onStart2();
    }
}
