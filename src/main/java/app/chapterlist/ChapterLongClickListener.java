/*
 * Passes the long-pressed row view, the bookmarkAdapter item at that position, the adapter and the
 * position to the window listener. It returns true so the event is consumed, and the window is not
 * closed.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/** Forwards long-presses on bookmark items to the window listener. */
class ChapterLongClickListener implements AdapterView.OnItemLongClickListener {

    final ReadNoteCatalogWindow owner;

    ChapterLongClickListener(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onItemAction(view, owner.bookmarkAdapter.getItem(position), owner.bookmarkAdapter, position);
        }
        return true;
    }
}
