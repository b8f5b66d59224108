/*
 * Handles a button change in the delete dialog. A checked value of true deletes the owner's book
 * through the fragment's shelfOperator, when one exists, and the dialog is dismissed for either
 * value.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class ShelfDialogCompoundListener implements Listener_CompoundChange {
    final ShelfDeleteDialogRunnable owner;
    final ButtonDialog dialog;

    ShelfDialogCompoundListener(ShelfDeleteDialogRunnable owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence tag, int index, Object checked) {
        boolean isChecked = (Boolean) checked;
        if (isChecked) {
            if (owner.fragment.shelfOperator != null) {
                owner.fragment.shelfOperator.deleteItem(owner.bookItem);
            }
        }
        // Dismissal does not depend on the checked value, so either button closes the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
