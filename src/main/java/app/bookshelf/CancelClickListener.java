/*
 * Click handler that starts folder-name editing on the owning BookShelfFragment when the attached
 * view is clicked.
 */
package app.bookshelf;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    CancelClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onClick(View v) {
        this.owner.startEditFolderName();
    }
}
