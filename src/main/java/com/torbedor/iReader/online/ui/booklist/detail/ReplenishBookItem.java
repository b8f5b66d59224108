/*
 * Book entry of a list. It adds to StringTriple a cover URL, remark, book id, like count, source
 * name, an attached comment and a reply id.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.online.ui.booklist.Comment.ReplyItem;

public class ReplenishBookItem extends StringTriple {
	public String coverUrl = "";
	public String remark = "";
	public String bookId = "";
	public int likeCount;
	public String fromName;
	public ReplyItem comment = new ReplyItem();
	public String replyId;
}
