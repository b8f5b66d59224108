package app.bookshelf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the folder name field while it is edited: the clear icon beside it is shown only while
 * there is text to clear.
 */
class FolderNameWatcher implements TextWatcher {

    final BookShelfFragment owner;

    FolderNameWatcher(BookShelfFragment o) {
        this.owner = o;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.folderNameIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
