/*
 * Editable list entry with title, author, source, like state and extra text. liked is compared
 * ignoring case, but enabled must be exactly "true". getIsbnLabel prefixes third with "ISBN:".
 */
package com.torbedor.iReader.online.ui.booklist.detail;

public class ReplenishItem extends StringTriple {
	public String title;
	public String author;
	public String from;
	public int likeCount;
	public String liked = "false";
	public String enabled = "true";
	public boolean pending = false;
	public ExtraInfo extra = new ExtraInfo();
	
	public class ExtraInfo {
		public String text;
		public boolean edited;
	}
	
	public boolean isLiked() {
		return "true".equalsIgnoreCase(liked);
	}

	public String getIsbnLabel() {
		return "ISBN:" + third;
	}
	
	public boolean isEnabled() {
		return "true".equals(enabled);
	}
}
