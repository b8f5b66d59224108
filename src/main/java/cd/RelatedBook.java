/*
 * Book entry adding recommender nickname, like count, comment id and extra text.
 */
package cd;

public class RelatedBook extends BookItem {

	/**
	 * 推荐人昵称
	 */
	public String nickName;
	/**
	 * 点赞数
	 */
	public String likeNum;
	/**
	 * 评论id
	 */
	public String commentId;
	public String extra = "";
}
