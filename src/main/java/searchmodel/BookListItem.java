package searchmodel;

/**
 * A book list found by the search; tags is joined with "、".
 */
public class BookListItem {
    public String id;
    public String name;
    public String fullUrl;
    public int favNum;
    public int like;
    public String tags = "";
}
