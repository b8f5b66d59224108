/*
 * Holds note-share parameters: the parent keeps the shared text and image, and the book's details
 * are attached afterwards.
 */
package com.torbedor.iReader.Platform.Share;

/** 笔记-分享内容 参数 */
public class MessageReqNote extends MessageReqImage {

	public String mBookName;
	public String mAuthor;
	public String mIconPath; // 书封面

	public MessageReqNote(String title, String content, String summary, String pos, String msgType,
			String imageUrl) {
		super(title, content, summary, pos, msgType, imageUrl);
	}

	/**
	 * Call after the constructor, which leaves the book name, author and cover path null until
	 * this runs.
	 */
	public void setBookInfor(String bookName, String author, String iconPath) {
		mBookName = bookName;
		mAuthor = author;
		mIconPath = iconPath;
	}

	public String getBookName() {
		return mBookName;
	}

	public String getAuthor() {
		return mAuthor;
	}
}
