/*
 * Handles the title bar icon tap by calling goBack on the shared BookStoreFragmentManager
 * instance; the fragment it holds is not used.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

class TitleBarIconClickListener implements View.OnClickListener{
    final BookDetailCommentFragment fragment;

    TitleBarIconClickListener(BookDetailCommentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookStoreFragmentManager.getInstance().goBack();
    }
}
