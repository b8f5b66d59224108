package cd;

/**
 * 书单推荐列表中的书籍：带简介、封面和点赞数
 */
public class ListedBook extends BookItem {
	public String summary;
	public String description;
	public String cover;
	public String isIsbn;
	public String canAddBookshelf;
	public int likeCount;
}
