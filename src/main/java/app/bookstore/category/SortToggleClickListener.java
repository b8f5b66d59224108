/*
 * Tap on the current-sort tag or the sort button. While no load is running, it expands the sort
 * tags if the last tag is not shown and collapses them if it is.
 */
package app.bookstore.category;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {
    final StoryPageFragment page;
    final boolean ascending;

    SortToggleClickListener(StoryPageFragment page, boolean ascending) {
        this.page = page;
        this.ascending = ascending;
    }

    @Override
    public void onClick(View v) {
        if (page.presenter3.isLoading()) {
            return;
        }
        boolean shown = page.sortTagContainer.getChildAt(page.sortTagContainer.getChildCount() - 1).isShown();
        page.toggleSortTags(!shown, ascending);
    }
}
