/*
 * Dismisses the given ButtonDialog when a touch lands outside it; a null dialog or one that is no
 * longer showing is left alone, so repeated outside touches do nothing.
 */
package app.bookshelf;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

class DismissDialogListener implements ZyBaseDialog.OnOutsideTouchListener {
	final BookShelfFragment owner;
	final ButtonDialog dialog;

    DismissDialogListener(BookShelfFragment owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
	public void onOutsideTouch() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
};
