package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/** Closes the window and forwards the clicked note item to the window listener. */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ReadNoteCatalogWindow owner;

    ChapterItemClickListener(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.chapListWindow.close();

        if (owner.listener != null) {
            // Positions index the note adapter; the window is closed before the listener runs.
            owner.listener.onItemAction(owner.noteAdapter.getItem(position), owner.noteAdapter, position);
        }
    }
}
