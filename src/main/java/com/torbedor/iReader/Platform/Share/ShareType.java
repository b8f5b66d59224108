/*
 * Describes one share channel by its type key, display name, icon URL and sort order. getEnum
 * turns the type key into a ShareEnum.
 */
package com.torbedor.iReader.Platform.Share;

public class ShareType {
	public String mType;
	public String mName;
	public String mIconUrl;
	public int mSort;
	
	public ShareEnum getEnum() {
		// Any key with no branch falls back to NONE; for example "whatsapp" gives NONE, not
		// WHATSAPP.
		ShareEnum re = ShareEnum.NONE;
		// mType must not be null, or this throws NullPointerException. Matching is exact and
		// case-sensitive, so "Sina" also gives NONE.
		if (mType.equals("sina")) {
			re = ShareEnum.WEIBO;
		} else if (mType.equals("weixin")) {
			re = ShareEnum.WEIXIN;
		} else if (mType.equals("weixin_friend")) {
			re = ShareEnum.WEIXIN_FRIEND;
		} else if (mType.equals("qq")) {
			re = ShareEnum.QQ;
		} else if (mType.equals("qq_zone")) {
			re = ShareEnum.QQ_ZONE;
		} else if (mType.equals("sms")) {
			re = ShareEnum.SMS;
		} else if (mType.equals("alipay")) {
			re = ShareEnum.ALIPAY;
		} else if (mType.equals("facebook")) {
			re = ShareEnum.FB;
		} else if (mType.equals("google_plus")) {
			re = ShareEnum.GPLUS;
		} else if (mType.equals("twitter")) {
			re = ShareEnum.TW;
		} else if (mType.equals("line")) {
			re = ShareEnum.LINE;
		} else if (mType.equals("other")) {
			re = ShareEnum.OTHER;
		} else if (mType.equals("invite")) {
			re = ShareEnum.INVITE;
		} else if (mType.equals("copylink")) {
			re = ShareEnum.COPYLINK;
		}
		return re;
	}
}
