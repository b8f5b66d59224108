/*
 * Commits the folder name on a click, but only while folderNameLayout is visible; clicks at any
 * other time are ignored.
 */
package app.bookshelf;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
    HideOnClickListener(FocusEditRunnable runnable) {
        this.runnable = runnable;
    }
 final FocusEditRunnable runnable;
    @Override
    public void onClick(View view) {
        if (runnable.parent.listener.folderNameLayout.getVisibility() == View.VISIBLE) {
            runnable.parent.listener.commitFolderName();
        }
    }
};
