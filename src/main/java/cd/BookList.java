/*
 * Book list entity holding paging fields, StringTriple book rows, related BookItems and counts;
 * baseInfo is created with the object, while the list fields stay null until assigned.
 */
package cd;

import java.util.ArrayList;

import com.torbedor.iReader.online.ui.booklist.detail.StringTriple;

/**
 * 书单实体
 */
public class BookList {

    public ArrayList<StringTriple> books;
    public String type;
    public String bookListId;
    public int charCount;
    public String sourceId;
    public String readingCount;
    public String remark;
    public String authorName;
    public int currentPage;
    public String topic;
    public int totalPage;
    public String bookCount;
    public String format;
    public ArrayList<BookItem> relatedBooks;
    public int relatedBookCount;
    public int favoriteState;
    public BookListInfo baseInfo = new BookListInfo();
    public int commentCount;
}
