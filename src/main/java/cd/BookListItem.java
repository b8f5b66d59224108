package cd;

/**
 * 书单中一项的基础信息：书籍id
 */
public class BookListItem {
	public String bookId;
}
