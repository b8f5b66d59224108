/*
 * Handles the title bar's back button by asking the shared store fragment manager to go back
 * directly, not through the gesture-layout route that goBack in the base class can take.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

class TitleBackListener implements View.OnClickListener {

    private final CategoryHomeFragment fragment;

    TitleBackListener(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookStoreFragmentManager.getInstance().goBack();
    }
}
