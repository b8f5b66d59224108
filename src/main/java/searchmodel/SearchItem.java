package searchmodel;

/**
 * One row of a book section. info holds a BookInfo (type 0), Circle (1), BookDetail (2) or
 * ia.ItemExtra (3); any other type leaves it null.
 */
public class SearchItem {
    public int type;
    public String fullUrl;
    public Object info;
}
