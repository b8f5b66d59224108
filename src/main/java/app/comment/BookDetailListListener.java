/*
 * Fills the detail presenter's books list from a response whose body is a JSON array of book
 * objects, then posts a ListUpdateRunnable to the application handler so the list is shown from
 * that handler's thread. Only event 5 with a non-null response and an attached view is handled;
 * every other case returns without touching the list.
 */
package app.comment;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

class BookDetailListListener implements OnHttpsEventListener {
    final BookDetailPresenter presenter;

    BookDetailListListener(BookDetailPresenter bookDetailPresenter) {
        this.presenter = bookDetailPresenter;
    }

    @Override
    public void onHttpEvent(int i, Object obj) {
        if (i != 0 && i == 5) {
            if (!this.presenter.isViewAttached()) {
                return;
            }
            if (obj == null) {
                return;
            }
            String str = (String) obj;
            try {
                JSONArray items = new JSONObject(str).optJSONArray("body");
                if (items != null) {
                    // The list is cleared only once body parses as an array, so a malformed
                    // response keeps the previous books; the update is still posted after a parse
                    // error.
                    this.presenter.books.clear();
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.optJSONObject(index);
                        if (item != null) {
                            BookDetailBean bookDetailBean = new BookDetailBean();
                            bookDetailBean.mId = item.optString("id");
                            bookDetailBean.mName = item.optString("name");
                            bookDetailBean.mAuthor = item.optString("author");
                            bookDetailBean.mCover = item.optString("cover");
                            bookDetailBean.corner = item.optInt("corner");
                            this.presenter.books.add(bookDetailBean);
                        }
                    }
                }
            } catch (Exception unused) {
            }
            IreaderApplication.getInstance().getHandler().post(new ListUpdateRunnable(this));
        }
    }
}
