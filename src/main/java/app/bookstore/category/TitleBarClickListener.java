/*
 * Title bar icon handler that navigates back through the BookStoreFragmentManager singleton,
 * whichever view was clicked.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

class TitleBarClickListener implements View.OnClickListener {

  final MoreListFragment owner;

  TitleBarClickListener(MoreListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    BookStoreFragmentManager.getInstance().goBack();
  }
}
