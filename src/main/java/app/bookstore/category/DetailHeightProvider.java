/*
 * Gives the chapter list adapter sizes measured from the detail page's views.
 */
package app.bookstore.category;

import store.ui.ChapterListAdapter;

class DetailHeightProvider implements ChapterListAdapter.SizeProvider {

    final BookDetailFragment mOwner;

    DetailHeightProvider(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public int getItemHeight() {
        return mOwner.headerRootLayout.getMeasuredHeight();
    }

    @Override
    public int getHeaderHeight() {
        // This is the tab bar height plus the title height, minus the title's bottom padding. For
        // example, 120 + 200 - 60 = 260 px. All of these are 0 before layout.
        return mOwner.contentTabLayout.getMeasuredHeight()
                + mOwner.titleView.getMeasuredHeight() - mOwner.titleView.getPaddingBottom();
    }

}
