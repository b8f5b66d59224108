/*
 * Touching the list collapses the sort tags when the last tag is shown. It returns false, so the
 * touch is not consumed and the list still receives it.
 */
package app.bookstore.category;

import android.view.MotionEvent;
import android.view.View;

class SortTouchListener implements View.OnTouchListener {
    final StoryPageFragment page;
    final boolean ascending;

    SortTouchListener(StoryPageFragment page, boolean ascending) {
        this.page = page;
        this.ascending = ascending;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean shown = page.sortTagContainer.getChildAt(page.sortTagContainer.getChildCount() - 1).isShown();
        if (shown) {
            page.toggleSortTags(false, ascending);
        }
        return false;
    }
}
