/*
 * On every scroll callback, stores the first visible position and the first child's top offset in
 * WindowUIChapList.notePosition and noteTop; the offset is negative when that row is partly
 * scrolled off. A null or empty list is skipped, and no restore guard applies.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.window.WindowUIChapList;

/** Persists the list scroll position to WindowUIChapList. */
class ChapterScrollTracker implements AbsListView.OnScrollListener {

    final ReadNoteCatalogWindow owner;

    ChapterScrollTracker(ReadNoteCatalogWindow window) {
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
        WindowUIChapList.notePosition = firstVisibleItem;
        View topChild = view.getChildAt(0);
        int topDistance = topChild.getTop();
        WindowUIChapList.noteTop = topDistance;
    }
}
