/*
 * Handles the results of adding books to the shelf. Only completion acts: it hides the progress
 * dialog, shows a toast with the total added, and refreshes the fragment's shelf.
 */
package shelf;

import android.text.Html;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.read.R;

import java.util.ArrayList;

import local.LocalBook;

import app.book.BookManager;

public class AddToShelfListener implements BookManager.AddCallback {
    public final HomeBookShelfFragment fragment;

    public AddToShelfListener(HomeBookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAdded(LocalBook book) {

    }

    @Override
    public void onComplete(ArrayList<LocalBook> bookItems, int total) {
        APP.hideProgressDialog();
        // The total is formatted into the string resource and the result is rendered as HTML for
        // the toast.
        APP.showToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), total)));
        // The shelf refresh is posted through the fragment's handler and skipped when the handler
        // is null; the toast still shows.
        if (fragment.handler != null) {
            fragment.handler.post(() -> {
                fragment.refreshShelf();
            });
        }

    }

    @Override
    public void onStart() {

    }


}
