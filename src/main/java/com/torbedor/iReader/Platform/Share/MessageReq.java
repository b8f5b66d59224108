/*
 * Holds the fields of a share request and turns its tracking data into a key-sorted map for
 * reporting.
 */
package com.torbedor.iReader.Platform.Share;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import util.StringUtil;

public class MessageReq
{

	public String mTitle;
	public String mContent;
	public String mSummary;
	/** 分享位置 */
	public String mPos;
	/** 分享类型 */
	public String mMsgType;
	/** 附加内容 */
	public String mAttract;
	/** 留言分享时属性值 */
	public String mAttrShareId;
	/** 留言分享时属性值 */
	public String mAttrShareType;
	/** 发言人 */
	public String mSpeaker;

	/** 平台 最终值给 attract-way 字段 */
	public ShareEnum mEnum;

	/** book相关*/
	public boolean isHideEdit;
	public String mBookID;
	public String mBookName;

	/** 构造 */
	public MessageReq(String title, String content, String summary, String pos, String msgType)
	{
		super();
		this.mTitle = title;
		this.mSummary = summary;
		this.mContent = content;
		this.mPos = pos;
		this.mMsgType = msgType;
		isHideEdit = true;
	}

	public void setTitle(String title)
	{
		this.mTitle = title;
	}

	/** 添加值 */
	public void add(String attract)
	{
		this.mAttract = attract;
	}

	/** 获取分享统计 数据 */
	public Map<String, String> getAttractMap(String name, String oid)
	{
		// A TreeMap keeps the keys in sorted order when the map is iterated.
		Map<String, String> map = new TreeMap<String, String>();
		try
		{
			map.put("user_name", name);
			map.put("open_uid", oid);
			final String msgType = this.mMsgType;
			final String pos = this.mPos;
			// A null-like type or pos is sent as an empty string, so every key always has a value.
			map.put("type", StringUtil.isNullString(msgType) ? "" : msgType);
			map.put("pos", StringUtil.isNullString(pos) ? "" : pos);
			// A null mEnum becomes the string "null" here.
			map.put("way", String.valueOf(mEnum).toLowerCase());
			// With no attached content, an empty JSON object "{}" is sent.
			map.put("attr", StringUtil.isNullString(mAttract) ? new JSONObject().toString() : mAttract);
		}
		catch (Exception e)
		{
		}
		return map;
	}
}
