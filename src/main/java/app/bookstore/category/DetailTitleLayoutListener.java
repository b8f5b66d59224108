/*
 * Global layout listener that switches the detail header to its compact form once the book name
 * wraps past one line.
 */
package app.bookstore.category;

import android.os.Build;
import android.view.ViewTreeObserver;

class DetailTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BookDetailFragment mOwner;

    DetailTitleLayoutListener(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener stays registered while no detail is loaded. It removes itself only when it
        // calls showCompactHeader, so the switch happens once.
        if (mOwner.bookDetail == null) {
            return;
        }
        if (mOwner.bookNameText.getLineCount() > 1) {
            // remove old
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Before API 16 only the older removeGlobalOnLayoutListener exists.
                mOwner.bookNameText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                mOwner.bookNameText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            mOwner.showCompactHeader();
        }
    }

}
