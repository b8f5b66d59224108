package com.torbedor.iReader.Platform.Share;

/**
 * 分享类型
 * 
 * 新浪微博，QQ，QQ空间，微信，微信朋友圈，短信，支付宝朋友圈
 */
public enum ShareEnum {
	/**
	 * The status and book code compares these constants by identity. ShareType.getEnum maps server
	 * type strings onto them.
	 */
	WEIBO, // 新浪微博
	QQ, // QQ
	QQ_ZONE, // QQ空间
	WEIXIN, // 微信
	WEIXIN_FRIEND, // 微信朋友圈
	SMS,
	ALIPAY, // 支付宝朋友圈
	FB,
	GPLUS,
	LINE,
	TW,
	NONE, // 默认
	OTHER, // 其他
	INVITE, // 邀请
	NOTE,
	WHATSAPP,
	COPYLINK,
}
