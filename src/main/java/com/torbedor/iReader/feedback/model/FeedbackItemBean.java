/*
 * Holds one feedback entry as deserialized public fields: its id, text, status code, creation time
 * string, picture strings and its replies; extends LoadMoreBean.
 */
package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.io.Serializable;
import java.util.List;

public class FeedbackItemBean extends LoadMoreBean implements Serializable { // 单条反馈

	private static final long serialVersionUID = -5515201702933062155L;

	public int fb_id;// 反馈id

	public String content;// 反馈内容

	public int status;// 反馈状态

	public String create_date;// 反馈时间

	public List<String> pic_list;

	public List<FeedbackReplyItemBean> reply_list;

}
