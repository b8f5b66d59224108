/*
 * Callbacks through which a book detail screen is handed its data: book lists, recommendations
 * with a load-done flag, single-book updates, chapter lists with counts and ids, and the full
 * detail. It also receives refresh, empty and retry states.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public interface BookDetailView {

    void onBookList(ArrayList<BookDetailBean> books);

    /**
     * @param loadDone    是否加载完成
     * @param books       数据
     */
    void onRecommend(boolean loadDone, List<BookDetailBean> books);

    void onLoadMore();


    void onBookUpdate(BookDetailBean bean);


    void setRefreshing(boolean refresh);

    void onEmpty();

    void onRetry();

    /**
     * 展示章节数据
     */
    void onChapters(List<ChapterBean>books, int count, int chapterId, int hasChapter);

    void onBookDetail(BookDetailBean detailBean);
}
