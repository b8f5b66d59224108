/*
 * Keyboard action listener for the folder-name input that commits the typed name when the user
 * presses Go, Done or Enter.
 */
package app.bookshelf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 内容：编辑器动作监听器
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    final BookShelfFragment host;

    EditorActionListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME_NULL is reported for a hardware Enter key.
        if (i == EditorInfo.IME_ACTION_GO     // 前往
                || i == EditorInfo.IME_ACTION_DONE  // 完成
                || i == EditorInfo.IME_NULL) {
            host.commitFolderName();
        }
        // Returning true consumes every action, including the ones that commit nothing.
        return true;
    }
}
