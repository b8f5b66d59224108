/*
 * Extends BookEntry with reading state and notes; the constructor creates an empty Book and empty
 * path strings so they start non-null.
 */
package cd;

public class BookRecord extends BookEntry {

    public String path;
    public int readState;
    public String book;
    public com.torbedor.read.kt.model.Book bookInfo;
    public String localBookPath;
    public String comment;
    public String remark;

    public BookRecord() {
        bookInfo = new com.torbedor.read.kt.model.Book();
        localBookPath = "";
        path = "";
        remark = "";
    }
}
