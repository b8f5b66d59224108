/*
 * Serializable base bean carrying a book's numeric id through plain accessors.
 */
package bean;

import java.io.Serializable;

public class BookBean implements Serializable{

    public long bookId;


    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
