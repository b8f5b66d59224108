package app.booklist.model;

/**
 * A book found by its ISBN in the book list search (result type 2): id, title and cover come from
 * the summary, the rest from the ISBN record.
 */
public class IsbnBookInfo extends BookListSummary {
    public String author;
    public String description;
    public String isbn;
    public String publisher;
    public String score;
}
