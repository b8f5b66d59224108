/*
 * Pager listener for the detail page that starts the chapter-list load lazily, the first time the
 * pager comes to rest on index 1.
 */
package app.bookstore.category;

import androidx.viewpager.widget.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final BookDetailFragment mOwner;

    DetailPageChangeListener(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // load the second page once, when the pager first settles on it
        if (state == 0 && mOwner.contentViewPager.getCurrentItem() == 1 && !mOwner.isFirstLoad) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE. isFirstLoad is set after the request, so
            // later swipes back to index 1 do not reload.
            mOwner.bookDetailPresenter.loadChapters(1);
            mOwner.isFirstLoad = true;
        }
    }

}
