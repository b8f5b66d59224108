package storeview;

import java.util.List;

/**
 * Paged list. showItems sets the whole list, and showPage adds one page, with isEnd true on the
 * last page.
 */
public interface PagedListView<T> extends LoadStateView {
    /**
     * 显示列表数据
     *
     * @param list 数据集合
     */
    void showItems(List<T> list);

    /**
     * 显示分页数据
     * @param page 页码
     * @param isEnd 分页数据是否请求完毕，true表示完毕
     */
    void showPage(int page, boolean isEnd, List<T> list);
}
