/*
 * Click listener that empties the host fragment's folder-name input and leaves any rename to the
 * other listeners.
 */
package app.bookshelf;

import android.view.View;

/**
 * 内容：清空文字监听器
 */
class ClearTextListener implements View.OnClickListener {
    final BookShelfFragment host;

    ClearTextListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.folderNameEdit.setText("");
    }
}
