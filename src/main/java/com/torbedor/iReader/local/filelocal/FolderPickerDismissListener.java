/*
 * Clears the activity's fileIndexHolderB reference when the letter index dialog closes, so
 * LocalBookFolderPicker builds a fresh dialog on its next onDone.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.DialogInterface;

/**
 * 索引列表对话框关闭事件监听器。
 *
 * @see LocalBookFolderPicker
 */
class FolderPickerDismissListener implements DialogInterface.OnDismissListener {
    final LocalBookFolderPicker parent;

    FolderPickerDismissListener(LocalBookFolderPicker owner) {
        this.parent = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.activity.fileIndexHolderB = null;
    }
}
