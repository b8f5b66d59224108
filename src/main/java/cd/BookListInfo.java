/*
 * Serializable record of a book list entry; the fixed serialVersionUID keeps its serialized form
 * compatible as long as the fields stay the same.
 */
package cd;

import java.io.Serializable;

public class BookListInfo implements Serializable {
    public static final long serialVersionUID = 8440157263304885216L;

    public String id;
    public String bookListId;
    public String book;
    public String imageUrl;
    public int count;
    public int status;
    public String createTime;

    public String path;
    public String canAdd;
}
