/*
 * Holds one reply under a feedback entry: an id, a type code choosing its kind, text content, a
 * time string and picture strings.
 */
package com.torbedor.iReader.feedback.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackReplyItemBean implements Serializable { // 单条回复

	private static final long serialVersionUID = -2260802593877592228L;

	public int reply_id;
	// type: 0用户文字，1客户端发送文字,2用户图片,3客户端发送图片,4发送时间
	public int type;
	public String content;
	public String create_time;// 时间
	public List<String> pic_list;

}
