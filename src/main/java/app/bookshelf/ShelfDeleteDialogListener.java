package app.bookshelf;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

/**
 * Delete-dialog event listener; on confirm it optionally deletes the picked books
 * (their files when the box is ticked) and shows a tip on the first deletion.
 */
class ShelfDeleteDialogListener implements ListenerDialogEvent {

    final BookShelfFragment fragment;
    final boolean deleteFiles;

    ShelfDeleteDialogListener(BookShelfFragment fragment, boolean deleteFiles) {
        this.fragment = fragment;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void onEvent(int which, Object obj, Object thiz, int index) {
        switch (which) {
            case 1:
                // Case 1 with obj true means confirmed; obj and thiz must be Booleans or the casts
                // throw.
                if ((Boolean) obj) {
                    if (deleteFiles) {
                        // The picked books are deleted only when this listener was created for
                        // file deletion; thiz is the box's state.
                        fragment.setDisplayMode((Boolean) thiz);
                    }

                    // 第一次删除图书，给图书管理提示和引导
                    if (SPHelper.getInstance().getBoolean("FirstDeleteBook", true)) {
                        SPHelper.getInstance().setBoolean("FirstDeleteBook", false);
                        APP.showToast(R.string.delete_first_book_tip);
                    }
                }
                break;
            default:
                break;
        }
    }

}
