/*
 * Click handler for the category title bar's left icon; it asks the shared book store fragment
 * manager to go back.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

class BackClickListener implements View.OnClickListener {
    final CategoryDetailFragment fragment;

    BackClickListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookStoreFragmentManager.getInstance().goBack();
    }
}
