/*
 * Public, unvalidated holder for a book's id, name and author, extended by other records.
 */
package cd;

public class BookEntry {

    public String id;
    public String name;
    public String author;
}
