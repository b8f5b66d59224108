/*
 * Dismiss listener bound to the fragment whose onDismiss takes no action, so closing the dialog
 * has no effect here.
 */
package app.bookshelf;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final BookShelfFragment owner;

    EmptyDismissListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onDismiss(DialogInterface dialog) {

	}
};
