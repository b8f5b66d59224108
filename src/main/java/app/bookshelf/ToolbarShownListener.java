/*
 * Reacts to taps on the shaded area. On the folder frame, it commits a name edit in progress or,
 * if the frame is shown, closes the folder. On a shown folder-only frame, it closes that frame
 * with false and no holder.
 */
package app.bookshelf;

import android.view.View;

import listener.IClickShadowAreaListener;

class ToolbarShownListener implements IClickShadowAreaListener {
    final BookShelfFragment owner;

    ToolbarShownListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onClickShadowArea(View view) {
        if (view == this.owner.folderFrame) {
            if (this.owner.folderNameLayout.getVisibility() == View.VISIBLE) {
                this.owner.commitFolderName();
            } else if ((this.owner.folderFrame != null) && (this.owner.folderFrame.isShown())) {
                this.owner.closeFolder(null, null);
            }
        } else if ((view == this.owner.folderOnlyFrame) && (this.owner.folderOnlyFrame != null) && (this.owner.folderOnlyFrame.isShown())) {
            this.owner.closeFolderOnly(false, null);
        }
    }
}
