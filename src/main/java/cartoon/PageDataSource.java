/*
 * Sets the contract for the cartoon reader's page list: a list of chapter entries that may be
 * bracketed by placeholder entries whose chapterId is HEAD_MARKER or TAIL_MARKER. The markers are
 * Integer.MIN_VALUE and Integer.MAX_VALUE. Its methods grow the list at either end, find entries
 * and read them.
 */
package cartoon;

import com.torbedor.iReader.cartoon.CartoonBookInfo;

import java.util.List;

public interface PageDataSource
{
    /**
     * 开始位置边界标记
     */
    int HEAD_MARKER = 0x80000000;

    /**
     * 结束位置边界标记
     */
    int TAIL_MARKER = 0x7fffffff;

    /**
     * 获得数据
     *
     * @return 漫画阅读相关信息
     */
    List<CartoonBookInfo.CartoonChapter> getData();

    /**
     * 设置数据
     * @param infos 漫画阅读信息数据
     */
    void setData(List<CartoonBookInfo.CartoonChapter> infos);

    /**
     * 数据集大小，多少页
     *
     * @return 多少页
     */
    int getSize();

    /**
     * 指定位置的对应的信息
     *
     * @param pos 指定位置
     * @return 该位置对应的信息
     */
    CartoonBookInfo.CartoonChapter get(int pos);

    /**
     * In CartoonPageAdapter, chapterId is matched against an entry's book.bookId and pageIndex
     * against its chapterId; -1 means not found.
     */
    int findPositionOf(int chapterId, int pageIndex);

    void removeHeadPlaceholder();

    void removeTailPlaceholder();

    void appendData(List<CartoonBookInfo.CartoonChapter> more);

    void prependData(List<CartoonBookInfo.CartoonChapter> more);

    /**
     * In CartoonPageAdapter, this and getLastChapterId skip the markers and return -1 when no real
     * entry with a book is found.
     */
    int getFirstChapterId();

    int getLastChapterId();

    void resetPlaceholders();

    void clear();

}
