/*
 * Plain record of a book's catalog and reading state; getFilePath joins the books directory with
 * bookName and fileExt, so bookName "abc" and fileExt "txt" give the directory plus abc.txt.
 */
package app.reader.book;

import com.torbedor.iReader.app.PATH;

/**
 * 书籍的基本信息
 */
public class BookInfo2 {
    public String bookId;
    public String bookName;
    public int chapterCount;
    public String bookUrl;
    public String coverUrl;
    public long fileSize;
    public String fileExt;
    public int pageCount;
    public int noteCount;
    public int markCount;
    public boolean isLocked;
    public int isValid;
    public int isDeleted;
    public String cacheDir;
    public int readPercent;
    public int status;

    public String getFilePath() {
        return PATH.getBooksDir() + bookName + "." + fileExt;
    }

}
