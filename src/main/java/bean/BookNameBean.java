/*
 * Extends the serializable id, path and label bean with a book name string.
 */
package bean;

public class BookNameBean extends BookLabelBean{


    public static final long serialVersionUID = -594392571377366968L;
    public String bookName;


    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
