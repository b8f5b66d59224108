package bookcomment;

/**
 * 书评：回复数、头像与点赞数
 */
public class BookComment extends BaseComment {
	public int replyCount;
	public String avatar;
	public int agreeCount;
}
