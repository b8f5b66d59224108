/*
 * Tap on one sort tag. It is ignored while the presenter is loading; otherwise it saves that tag's
 * sort value, moves the selected sort to the front and loads the first page again with the
 * argument true.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

class SortItemClickListener implements View.OnClickListener {
    final StoryPageFragment page;
    final List sorts;
    final int position;

    SortItemClickListener(StoryPageFragment page, List sorts, int position) {
        this.page = page;
        this.sorts = sorts;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (page.presenter3.isLoading()) {
            return;
        }
        page.presenter3.saveSortOrder(((StorySortBean) sorts.get(position)).mValue);
        page.presenter3.moveSelectedSortToFront();
        page.presenter3.loadFirstPage(true);
    }
}
