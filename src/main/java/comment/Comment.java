/*
 * Comment record that adds a sort index, a reply count and a parent comment id to the shared
 * comment fields.
 */
package comment;

public class Comment extends CommentBase {
	public int sortIndex;
	public int replyCount;
	public String parentId; //父id
}
