/*
 * Display contract for a book detail screen: callers push one detail or a list of details, the
 * header, a slice of chapters with its start, end and total, and related books with a reset flag.
 * They also toggle progress, empty, load-failed and loading states.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情接口
 *
 */
public interface BookDetailView {

    /**
     * 显示书籍详情
     */
    void showBookDetail(BookDetailBean bookDetailBean);

    void showBookDetailList(ArrayList<BookDetailBean> items);

    void showChapters(List<ChapterBean> serverChapterBeans, int start, int end, int total);

    /**
     * 加载进度条
     */
    void setProgressVisible(boolean visible);

    /**
     * 显示相关书籍
     */
    void showRelatedBooks(boolean resetList, List<BookDetailBean> items);

    void showEmpty();

    void showBookHeader(BookDetailBean bookDetailBean);

    /**
     * 加载失败局面
     */
    void showLoadFailed();

    /**
     * 隐藏Loading框
     */
    void hideLoading();
}
