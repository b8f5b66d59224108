/*
 * Runnable that sets the chapter adapter's load-error state to the given flag. It is skipped once
 * the host is finishing.
 */
package app.bookstore.category;

class DetailRefreshRunnable implements Runnable {

    final BookDetailFragment mOwner;
    final boolean mShow;

    DetailRefreshRunnable(BookDetailFragment owner, boolean show) {
        mOwner = owner;
        mShow = show;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        mOwner.chapterAdapter.setLoadError(mShow);
    }

}
