package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/** Closes the window and forwards the clicked bookmark item to the window listener. */
class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final ReadNoteCatalogWindow owner;

    BookmarkItemClickListener(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window is closed before the listener runs, even when no listener is set.
        owner.chapListWindow.close();

        if (owner.listener != null) {
            owner.listener.onItemAction(owner.bookmarkAdapter.getItem(position), owner.bookmarkAdapter, position);
        }
    }
}
