/*
 * Mutable holder that pairs a book id and a chapter id with an MD5 string, all kept as strings
 * with plain getters and setters; toString prints them under the label ChapMD5Bean.
 */
package chapter;

/**
 * 章节的 MD5 信息
 */
public class ChapterInfo {
    public String bookId;
    public String md5;
    public String chapId;

    public String getBookId() {
        return bookId;
    }

    public String getMd5() {
        return md5;
    }

    public String getChapId() {
        return chapId;
    }

    @Override
    public String toString() {
        // Fields print in the order bookId, chapId, md5.
        return "ChapMD5Bean{" +
                "bookId='" + bookId + '\'' +
                ", chapId='" + chapId + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }
}
