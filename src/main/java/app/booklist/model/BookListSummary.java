/*
 * Plain holder for a book list's id, title and cover URL.
 */
package app.booklist.model;

public class BookListSummary extends BaseModel {
    public int id;
    public String title;
    public String coverUrl;
}
