/*
 * Plain data for one shelf row: id, type, orders, class.
 */
package app.bookshelf;

public class ShelfItemRow {
    public int shelfItemId;
    public int shelfItemType;
    public int shelfItemOrder;
    public int orderInFolder;
    public String shelfItemClass;
}
