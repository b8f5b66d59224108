/*
 * Passes the long-pressed row view, the noteAdapter item at that position, the adapter and the
 * position to the window listener. The window stays open, and it returns true so the long-press is
 * consumed.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/** Forwards long-presses on note items to the window listener. */
class ChapterItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ReadNoteCatalogWindow owner;

    ChapterItemLongClickListener(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onItemAction(view, owner.noteAdapter.getItem(position), owner.noteAdapter, position);
        }
        return true;
    }
}
