/*
 * Stores the first visible position and the first child's top offset in
 * WindowUIChapList.markPosition and markTop. It records only after owner.listScrolled is set,
 * which ScrollPositionRestorer does after restoring them, so early layout scrolls cannot overwrite
 * the saved spot. Null or empty lists are skipped.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.window.WindowUIChapList;

/** Saves the list scroll position to WindowUIChapList once the saved position has been restored. */
class ChapterScrollSaver implements AbsListView.OnScrollListener {

    final ReadNoteCatalogWindow owner;

    ChapterScrollSaver(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view == null || view.getChildCount() == 0) {
            return;
        }
        if (!owner.listScrolled) {
            return;
        }
        WindowUIChapList.markPosition = firstVisibleItem;
        View topChild = view.getChildAt(0);
        int topDistance = topChild.getTop();
        WindowUIChapList.markTop = topDistance;
    }
}
