/*
 * Holds link-share parameters: the parent builds the shared image fields from the image URL, and
 * this class adds only the link target.
 */
package com.torbedor.iReader.Platform.Share;

/** 链接-分享内容 参数 */
public class MessageReqLink  extends MessageReqImage{
	
	public String mLinkURL;
	public String mImageFilePath;
	
	public MessageReqLink(String title, String content, String summary,String pos,String msgType,
			String linkUrl,String imageUrl) {
		super(title, content, summary, pos, msgType, imageUrl);
		mLinkURL = linkUrl;
	}

}
