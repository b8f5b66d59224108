/*
 * Comment entry of a list; likeCount is text and is appended to a label as is.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

public class ReplenishCommentItem extends StringTriple {
	public String commentId;
	public String content = "";
	public String account;
	public String likeCount;
}
