/*
 * Runnable that hands a range of chapters to the detail fragment's chapter adapter, together with
 * the book's type and fee unit.
 */
package app.bookstore.category;

import java.util.List;

class DetailChapterRunnable implements Runnable {

    final BookDetailFragment mOwner;
    final List mChapters;
    final int mStartIndex;
    final int mEndIndex;
    final int mStep;

    DetailChapterRunnable(BookDetailFragment owner, List chapters, int startIndex, int endIndex, int step) {
        mOwner = owner;
        mChapters = chapters;
        mStartIndex = startIndex;
        mEndIndex = endIndex;
        mStep = step;
    }

    @Override
    public void run() {
        // Nothing is applied once the host is finishing or while bookDetail is unset, because the
        // type and the fee unit are read from it.
        if (mOwner.isHostFinishing() || mOwner.bookDetail == null) {
            return;
        }
        mOwner.chapterAdapter.setChapters(mChapters, mStartIndex, mEndIndex, mStep,
                mOwner.bookDetail.mType, mOwner.bookDetail.mFeeUnit);
    }

}
