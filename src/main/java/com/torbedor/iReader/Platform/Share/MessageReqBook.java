/*
 * Describes a shared book. It adds author, book fields, invite and copy-link flags, and an
 * optional local file path to a link share.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.FILE;

import util.StringUtil;

public class MessageReqBook extends MessageReqLink
{
	public String mAuthor;
	public int mBookId;
	public String mBookName;
	public boolean mIsContainInvite;
	public boolean mIsContainCopyLink;
	public String mFilePath;

	public MessageReqBook(String title, String summary, String content, String pos, String msgType, String url, String image, String filePath)
	{
		super(title, summary, content, pos, msgType, url, image);
		// Both the invite and the copy-link options start enabled.
		mIsContainInvite = true;
		mIsContainCopyLink = true;
		this.mFilePath = filePath;
	}

	@Override
	public Bitmap getImage()
	{
		return super.getImage();
	}

	/**
	 * Returns false when the path is null-like, otherwise whether a file exists at that path on
	 * disk.
	 */
	public boolean hasFile()
	{
		if (StringUtil.isNullString(mFilePath))
			return false;
		return FILE.isExist(mFilePath);
	}
}
