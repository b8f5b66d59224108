package app.chapterlist;

import android.widget.ListView;

import com.torbedor.iReader.ui.window.WindowUIChapList;

/** Restores the saved scroll position on the list and marks it as restored. */
class ScrollPositionRestorer implements Runnable {

    final ReadNoteCatalogWindow owner;
    final ListView list;

    ScrollPositionRestorer(ReadNoteCatalogWindow window, ListView listView) {
        this.owner = window;
        this.list = listView;
    }

    @Override
    public void run() {
        // Restores the saved first item index and its pixel offset from the top.
        list.setSelectionFromTop(WindowUIChapList.markPosition, WindowUIChapList.markTop);

        // Setting this flag enables saving in the scroll listener, so the restore must come before
        // any save.
        owner.listScrolled = true;
    }
}
