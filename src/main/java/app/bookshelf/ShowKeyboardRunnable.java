/*
 * Gives folderNameEdit focus again and opens the soft keyboard for it. If the fragment is no
 * longer attached, getActivity returns null and nothing happens.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	ShowKeyboardRunnable(FocusEditRunnable runnable) {
		this.runnable = runnable;
	}
 final FocusEditRunnable runnable;
	@Override
	public void run() {
		Activity activity = runnable.parent.listener.getActivity();
		if(activity!=null) {
			runnable.parent.listener.folderNameEdit.requestFocus();
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(runnable.parent.listener.folderNameEdit, 0);
		}
	}
};
