/*
 * Receives a cover bitmap requested by BookListAdapter.BookViewHolder.bind and shows it on that
 * holder's book view, but only when the bitmap passes the recycled check and the row still shows
 * the book whose cover was requested.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import util.BitmapUtil;

/**
 * 书籍封面加载回调
 */
class BookCoverLoadListener implements ImageListener {

    final BookListAdapter.BookViewHolder holder;

    BookCoverLoadListener(BookListAdapter.BookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageContainer container, boolean is) {
        if (BitmapUtil.isBitmapRecycled(container.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (!container.getRequestUrl().equals(((BookItemBean) holder.bookView.getTag()).getCoverUrl())) {
            return;
        }

        holder.bookView.setBookCoverImage(container.bitmap);
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
