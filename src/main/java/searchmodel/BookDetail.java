package searchmodel;

/**
 * A printed book found by its ISBN; isbnNotice tells whether the user asked to be told when it
 * arrives.
 */
public class BookDetail {
    public int bookId;
    public String author;
    public String picUrl;
    public String description;
    public String isbn;
    public String publisher;
    public String score;
    public String bookName;
    public boolean isbnNotice;
    public int hasPbook;
}
