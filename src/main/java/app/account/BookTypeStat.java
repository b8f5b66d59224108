/*
 * Serializable book category with a count, ordered by descending count.
 */
package app.account;

import java.io.Serializable;

/**
 * 图书分类统计
 */
public class BookTypeStat implements Serializable, Comparable<BookTypeStat> {
    public static final long serialVersionUID = 7793628999094101798L;

    public BookTypeStat(String type, String count) {
        this.count = count;
        this.type = type;
    }

    public String count;
    public String type;

    /**
     * 倒序排序
     */
    @Override
    public int compareTo(BookTypeStat another) {
        // Both counts are parsed on each call. Comparing count "5" with "12" gives 12-5=7, so 12
        // sorts first. A non-numeric count throws NumberFormatException.
        return Integer.parseInt(another.count) - Integer.parseInt(count);
    }
}
