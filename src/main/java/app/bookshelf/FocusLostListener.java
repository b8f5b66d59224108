/*
 * When the folder-name input loses focus while its layout is showing, this hides the keyboard,
 * renames the folder and then refreshes the shelf.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.tools.UiUtil;

/**
 * 内容：焦点丢失监听器
 */
class FocusLostListener implements View.OnFocusChangeListener {

    final BookShelfFragment host;

    FocusLostListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The visibility check skips focus loss after the layout is hidden, so a rename runs
            // only from an open editor.
            if (host.folderNameLayout != null && host.folderNameLayout.isShown()) {
                UiUtil.hideVirtualKeyboard(host.getActivity(), host.folderNameEdit);
                host.renameFolder();
                host.refresh();
            }
        }
    }
}
