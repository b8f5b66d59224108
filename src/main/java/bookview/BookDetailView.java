package bookview;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The book detail page as its presenter (bookdetail.BookDetailPresenter) drives it.
 */
public interface BookDetailView {

    void showLoading();

    void showError();

    void showDetail(BookDetailBean detail);

    /** The book's state changed (added to the shelf, bought): its buttons are drawn again. */
    void showBookInfo(BookDetailBean detail);

    void showNoComments();

    void showRelatedBooks(ArrayList<BookDetailBean> books);

    void setChapterFooterVisible(boolean visible);

    void onChaptersLoaded(List<ChapterBean> chapters, int page, int pageSize, int totalCount);

    /** The other volumes of a boxed set; hasMore tells whether more can be loaded. */
    void onBoxedSetsLoaded(boolean hasMore, List<BookDetailBean> books);
}
