/*
 * Pager listener that keeps the page indicator dots in step with the pager.
 */
package app.bookstore.category;

import androidx.viewpager.widget.ViewPager;

class DetailPagerListener implements ViewPager.OnPageChangeListener {

    final BookDetailFragment mOwner;

    DetailPagerListener(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the fractional offset while dragging so the indicator moves smoothly;
        // onPageSelected snaps it to offset 0.
        mOwner.pagerDot.setPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mOwner.pagerDot.setPosition(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
