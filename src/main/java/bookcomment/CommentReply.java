package bookcomment;

import java.util.ArrayList;

/**
 * 评论回复；评论详情也用它承载回复列表和父评论信息
 */
public class CommentReply extends BaseComment {
	public int replyAll;
	public String parent;
	public ArrayList<CommentReply> replies;
	public ArrayList<CommentReply> parentInfo;
}
