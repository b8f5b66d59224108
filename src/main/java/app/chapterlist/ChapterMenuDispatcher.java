/*
 * Menu id 1 exports notes and id 2 starts the book download on the owning window. Any other id is
 * ignored.
 */
package app.chapterlist;

/** Dispatches menu item selections to the owning window. */
class ChapterMenuDispatcher implements OnSelectListener {

    final ReadNoteCatalogWindow owner;

    ChapterMenuDispatcher(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public void onSelect(int itemId) {
        switch (itemId) {
            case 1:
                owner.exportNotes();
                break;
            case 2:
                owner.startBookDownload();
                break;
            default:
                break;
        }
    }
}
