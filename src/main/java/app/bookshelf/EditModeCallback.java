/*
 * Mode callback for folder creation. It does nothing on start, and on finish it posts
 * ScrollTopTask to the main looper to scroll the grid to the top.
 */
package app.bookshelf;

import android.os.Handler;
import android.os.Looper;

import app.shelf.ShelfView;

class EditModeCallback implements ShelfView.ModeCallback {
    final FolderCreateListener owner;

    EditModeCallback(FolderCreateListener o) {
        this.owner = o;
    }

    public void onStart() {
    }

    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(new ScrollTopTask(this));
    }
}
