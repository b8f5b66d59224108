/*
 * Prepares folderNameEdit for renaming: a tap on folderContainer commits the name through
 * HideOnClickListener, and the field takes focus with all its text selected in the top-bar colour.
 * The text watcher is then attached and ShowKeyboardRunnable is posted.
 */
package app.bookshelf;

import com.torbedor.read.R;

class FocusEditRunnable implements Runnable {
	final EditAnimationListener parent;

    FocusEditRunnable(EditAnimationListener parent) {
        this.parent = parent;
    }

    @Override
	public void run() {
		parent.listener.folderContainer.setOnClickListener(new HideOnClickListener(this));
		parent.listener.folderNameEdit.setFocusableInTouchMode(true);
		parent.listener.folderNameEdit.requestFocus();
		// Null text counts as length 0 and the cursor is capped at 10; for example, 14 characters
		// gives 10, before selectAll widens the selection.
		int length = parent.listener.folderNameEdit.getText() == null ? 0 : parent.listener.folderNameEdit.getText().length();
		parent.listener.folderNameEdit.setSelection(length > 10 ? 10 : length);
		parent.listener.folderNameEdit.selectAll();
		parent.listener.folderNameEdit.setHighlightColor(parent.listener.getResources().getColor(
				R.color.bookshelf_top_bg));
		parent.listener.folderNameEdit.addTextChangedListener(parent.listener.folderNameWatcher);
		parent.listener.handler.post(new ShowKeyboardRunnable(this));
	}
};
