/*
 * Handles the button pressed on the cloud bookmark prompt. A true data value loads the book at the
 * stored chapter and page. Any non-null value then dismisses the dialog and closes pending
 * book-open tasks.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import app.fee2.BookOpener;

class CloudBookmarkPromptListener implements Listener_CompoundChange {
    final int[] pageInfo;
    final CloudBookmarkPrompt prompt;

    CloudBookmarkPromptListener(CloudBookmarkPrompt prompt, int[] pageInfo) {
        this.prompt = prompt;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onCompoundChangeListener(View window, CharSequence text, int pos, Object data) { // 回调
        // A null data value returns early and leaves the dialog open.
        if (data == null) {
            return;
        }
        if ((Boolean) data) {
            if (prompt.activity.readState != null) { // 跳转至指定页
                prompt.activity.loadBook(prompt.activity.readState.getBookId(), pageInfo[0], pageInfo[1]);
            }
        }
        if (prompt.activity.alertDialog != null) {
            prompt.activity.alertDialog.dismiss();
        }
        BookOpener.closePendingTasks();
    }
}
