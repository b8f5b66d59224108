/*
 * Mode callback used after classifying. It does nothing on start, and on finish it posts
 * ScrollToTopTask to the main looper.
 */
package app.bookshelf;

import android.os.Handler;
import android.os.Looper;

import app.shelf.ShelfView;

class ShowEditModeCallback implements ShelfView.ModeCallback {
    final ShowEditModeTask owner;

    ShowEditModeCallback(ShowEditModeTask o) {
        this.owner = o;
    }

    public void onStart() {
    }

    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(new ScrollToTopTask(this));
    }
}
