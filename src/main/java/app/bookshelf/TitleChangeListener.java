package app.bookshelf;

import shelflistener.FolderNotifyListener;

class TitleChangeListener implements FolderNotifyListener {
    final BookShelfFragment owner;

    TitleChangeListener(BookShelfFragment o) {
        this.owner = o;
    }

    /**
     * Forwards folder title changes to the fragment.
     */
    public void onNotify(String title) {
        owner.updateTitle(title);
    }
}
