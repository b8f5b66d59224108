package cd;

import bookcomment.BookComment;

/**
 * 热门/最新话题中的一本书及其书评
 */
public class CommentedBook {
	public BookComment comment;
	public String id;
	public String bookId;
	public String bookName;
	public String author;
	public String cover;
	public String nickName;
	public String commentId;
	public int likeCount;
}
