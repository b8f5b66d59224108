/*
 * Wraps a book with a sort time: its file's last-modified time if the file exists, else its read
 * time when nonzero, else Long.MAX_VALUE. Books are ordered by that time, ascending.
 */
package lordetia;

import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;

/**
 * 每一本待排序的书<br>
 * 每一本书都由其本身数据和其排序时用关键字构成(文件最后更改时间)
 * sorting规则->文件最后更改时间
 *
 * @see BookItem
 */
public class SortBook implements Comparable<SortBook> {
    public File file;

    public BookItem bookItem;

    public Long sortTime = Long.MAX_VALUE;

    public SortBook(BookItem bookItem) {
        this.bookItem = bookItem;
        file = new File(this.bookItem.mFile);
        if (file.exists()) {
            sortTime = file.lastModified();
        } else {
            if (this.bookItem.mReadTime != 0) {
                sortTime = this.bookItem.mReadTime;
            }
        }
    }

    /**
     * Equal times return -1, so no two books compare as equal and every TreeSet add succeeds.
     */
    @Override
    public int compareTo(SortBook another) {
        if (sortTime > another.sortTime) {
            return 1;
        }

        return -1;
    }
}
