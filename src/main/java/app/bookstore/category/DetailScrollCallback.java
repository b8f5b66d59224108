/*
 * Scroll callback that fades the detail title in as the header scrolls away.
 */
package app.bookstore.category;

import app.bookstore.util.ViewPagerScrollSync;

class DetailScrollCallback implements ViewPagerScrollSync.ScrollCallback {

    final BookDetailFragment mOwner;

    DetailScrollCallback(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void saveScrollPosition(int position, int scrollY) {
        // Alpha is the scroll distance over the header height, clamped to 0..1. For example, a 660
        // px header with scrollY 330 gives 0.5, and scrollY 900 gives 1.
        float progress = (float) scrollY / getHeaderHeight();
        if (progress > 1f) {
            progress = 1f;
        }
        if (progress < 0) {
            progress = 0;
        }
        mOwner.titleView.setAlpha(progress);
    }

    @Override
    public int getHeaderHeight() {
        // For example, a top container of 800, minus a title of 200, plus a bottom padding of 60,
        // gives 660.
        return mOwner.topContainer.getMeasuredHeight() - mOwner.titleView.getMeasuredHeight()
                + mOwner.titleView.getPaddingBottom();
    }

}
