package com.torbedor.iReader.thirdplatform.push;

import org.json.JSONObject;

/**
 * One push message as parsed by PushHelper.parseMessage: its id, texts, action and data, plus the
 * style that decides how the notification is laid out.
 */
public class PushItem {
	public String pushId;
	public String title;
	public String content;
	public String url;
	/**
	 * 动作类型：1 打开链接，2-5 打开应用，6 清除通知
	 */
	public String actionType;
	public String time;
	public int show;
	/**
	 * 动作所带的 JSON 数据
	 */
	public String data;
	public String imageUrl;
	/**
	 * 显示的设备：0 全部，1 仅设备类型 3，2 除设备类型 3 之外
	 */
	public int target;
	public PushStyle style;

	/**
	 * 解析推送特制样式
	 */
	public void parseStyle(String type, JSONObject jsonStyle) {
		style = new PushStyle();
		style.parseStyle(type, jsonStyle);
	}
}
