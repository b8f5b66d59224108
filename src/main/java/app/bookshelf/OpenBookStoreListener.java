/*
 * Handles the yes/no answer from a ButtonDialog that offers to open a book in the store. Either
 * answer dismisses the dialog if it is still showing. A true answer also starts
 * BookStoreMainActivity with type 1 and a bundle holding the book id as a string and the book name
 * after Util.getClearBookName.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import app.bookstore.category.BookDetailFragment;

class OpenBookStoreListener implements Listener_CompoundChange {
	final BookShelfFragment owner;
	final ButtonDialog dialog;
	final Activity activity;
	final int bookId;
	final String bookName;

    OpenBookStoreListener(BookShelfFragment owner, ButtonDialog dialog, Activity activity, int bookId, String bookName) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    @Override
	public void onCompoundChangeListener(View v, CharSequence cs, int type, Object data) {
		// data must be a Boolean; another type fails at the cast, and null fails when the if
		// statement unboxes it.
		Boolean isOK = (Boolean) data;
		if (isOK) {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			Intent intent = new Intent(activity, BookStoreMainActivity.class);
			intent.putExtra("type", 1);
			Bundle bundle = new Bundle();
			bundle.putString(BookDetailFragment.bookIdKey, String.valueOf(bookId));
			bundle.putString(BookDetailFragment.bookNameKey, Util.getClearBookName(bookName));
			intent.putExtra("bundle", bundle);
			// The activity is started through the owning fragment, while the passed activity
			// serves only as the Intent's context.
			owner.startActivity(intent);
		} else {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}
	}
};
