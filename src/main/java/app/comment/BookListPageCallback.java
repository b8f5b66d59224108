/*
 * Turns a related-books response into BookDetailBean items and passes them to the presenter's
 * detail view with a has-more flag. Event 5 with code 0 and a body shows the parsed list, or shows
 * nothing if body has no data array; any other outcome of event 5, a parse error included, reports
 * an empty result as showRelatedBooks(false, null). Event 0 reports the same empty result when the
 * view is attached, and other events are ignored.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BookListPageCallback implements OnHttpsEventCacheListener {
    final BookDetailPresenter presenter;

    BookListPageCallback(BookDetailPresenter bookDetailPresenter) {
        this.presenter = bookDetailPresenter;
    }

    @Override
    public void onHttpEvent(boolean save, int event, Object obj) {
        if (event != 0) {
            if (event == 5) {
                if (!this.presenter.isViewAttached()) {
                    return;
                }
                try {
                    String response = (String) obj;
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        // is_more defaults to true when the response leaves it out.
                        boolean hasMore = json.optBoolean("is_more", true);
                        JSONObject body = json.optJSONObject("body");
                        if (body != null) {
                            JSONArray data = body.optJSONArray("data");
                            if (data != null) {
                                ArrayList arrayList = new ArrayList();
                                // getJSONObject throws on a non-object entry, which abandons the
                                // whole page and reports the empty result instead.
                                for (int index = 0; index < data.length(); index++) {
                                    JSONObject item = data.getJSONObject(index);
                                    BookDetailBean bookDetailBean = new BookDetailBean();
                                    bookDetailBean.mId = item.optString("id");
                                    bookDetailBean.mName = item.optString("name");
                                    bookDetailBean.mAuthor = item.optString("author");
                                    bookDetailBean.mCover = item.optString("cover");
                                    arrayList.add(bookDetailBean);
                                }
                                if (this.presenter.detailView != null) {
                                    this.presenter.detailView.showRelatedBooks(hasMore, arrayList);
                                }
                            }
                            // Returning here skips the empty-result report below, even when data
                            // was absent and nothing was shown.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.presenter.detailView != null) {
                    this.presenter.detailView.showRelatedBooks(false, null);
                }
            }
        } else if (!this.presenter.isViewAttached()) {
        } else {
            if (this.presenter.detailView != null) {
                this.presenter.detailView.showRelatedBooks(false, null);
            }
        }
    }
}
