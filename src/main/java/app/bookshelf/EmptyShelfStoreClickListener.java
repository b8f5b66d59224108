package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.home.HomeActivity;

/**
 * The empty shelf's button: switches the home screen to the book store tab.
 */
class EmptyShelfStoreClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    EmptyShelfStoreClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.openStoreTab();
    }
}
