/*
 * Passes the long-pressed row view, the currentAdapter item at that position, the adapter and the
 * position to the window listener. It returns true to consume the long-press, and the window stays
 * open.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/** Forwards long-presses on list items to the window listener. */
class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {

    final ReadNoteCatalogWindow owner;

    BookmarkLongClickListener(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onItemAction(view, owner.currentAdapter.getItem(position), owner.currentAdapter, position);
        }
        return true;
    }
}
