/*
 * Static helpers for push messages. It parses JSON, optionally Base64-decoded and DES-decrypted
 * first, into PushItem, reads the url and status fields, and builds the report query. It also
 * decides whether a push may show, using a per-day counter kept in preferences, a quiet-hours
 * window and the user's push setting.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.ConfigMgr;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
	
	/**
	 * Preference keys PushCidReporter writes after a confirmed report.
	 */
	public static final String KEY_CID = "PUSH_CID_KEY";
	public static final String KEY_USER = "PUSH_USER_KEY";
	public static final String KEY_P2 = "PUSH_P2";
	public static final String KEY_P3 = "PUSH_P3";
	
	public static final String KEY_TIME_REQ = "PUSH_TIME_REQ";
	public static final String KEY_SILENT_TIME = "PUSH_SILENT_TIME";
	public static final String KEY_REFRESH_PULL = "push_refresh_pull";
	public static final String VALUE_REFRESH = "refresh";
	/** 推送次数限制的key */
	public static final String KEY_NUM_MAX_DAY = "push_num_max_day";
	/** 用户每日能收推送的最大条数 */
	public static final int MAX_PUSH_PER_DAY = 8;
	
	public static final int TYPE_DEFAULT = 4;
	
	public static final String ACTION_REMOVE = "com.torbedor.iReader.push.remove";
	public static final int RESULT_INVALID = -1000;
	
	public static final String KEY_REMOVE_PF = "PUSH_BU_REMOVE_PF";
	public static final String KEY_NUM_PF = "PUSH_BU_NUM_PF";
	
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	
	/**
	 * Empty content, a decrypt failure, bad JSON or a non-numeric "show" value all give null.
	 * Missing string fields become "", and a missing "show" becomes 3.
	 */
	public static PushItem parseMessage(String content, boolean isInnerData) {
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		try {
			JSONObject jsonObj = null;
			if (isInnerData) {
				// Inner data is Base64 text of DES-encrypted JSON; it is decoded, then decrypted
				// with the constant key before parsing.
				byte[] decryptByte = Util.desDecrypt(Base64Codec.decode(content), "YOUR_DES_KEY");
				String decryptString = new String(decryptByte);
				LOG.E("dalongTest", "解密后数据:"+decryptString);
				jsonObj = new JSONObject(decryptString);
			} else {
				LOG.E("dalongTest", "原始的数据:"+content);
				jsonObj = new JSONObject(content);
			}
			PushItem data = new PushItem();
			data.pushId = jsonObj.optString("id","");
			data.title = jsonObj.optString("title","");
			data.content = jsonObj.optString("msg","");
			data.url = jsonObj.optString("url","");
			data.actionType = jsonObj.optString("action","");
			data.time = jsonObj.optString("time","");
			String show = jsonObj.optString("show","3");
			String type = jsonObj.optString("type","");
			if (TextUtils.isEmpty(type)) {
			}
			data.show = Integer.valueOf(show);

			JSONObject jsonStyle = jsonObj.optJSONObject("style");
			JSONObject jsonData = jsonObj.optJSONObject("data");
			//解析推送特制样式
			data.parseStyle(type,jsonStyle);
			if (jsonData != null) {
				// The nested "data" object is stored as its JSON text; when it is absent, the
				// field is left untouched.
				data.data = jsonData.toString();
			}
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static String parseUrl(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		try {
			JSONObject jsonObj = new JSONObject(content);
			return jsonObj.optString("url","");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Same result as parseUrl, but non-JSON exceptions are not printed.
	 */
	public static String parseUrlSafely(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		String url = "";
		try {
			JSONObject jsonObj = new JSONObject(content);
			url = jsonObj.optString("url","");
		} catch (JSONException e) {
			e.printStackTrace();
			url = "";
		} catch (Exception e) {
		}
		return url;
	}
	
	/**
	 * 时间格式转换,HH:mm
	 */
	public static String formatTime(long timeMillis) {
		String time = "";
		try {
			// Formats in the default time zone; 9:05 in the evening gives "21:05".
			time = timeFormat.format(timeMillis);
		} catch (Exception e) {
			time = "";
			e.printStackTrace();			
		}
		return time;
	}
	
	/**
	 * True only when "status" reads as "0". Both {"status":"0"} and {"status":0} pass, because
	 * optString turns the number into text. A missing status, any other value or invalid JSON
	 * gives false.
	 */
	public static boolean isSuccessStatus(String result) {
		if (TextUtils.isEmpty(result)){
			return false;
		}
		try {
			String status = new JSONObject(result).optString("status", "");
			if (TextUtils.isEmpty(status) || !status.equalsIgnoreCase("0")){
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Appends aid, cid and pf in that order with no encoding. For example, "a", "b" and 7 give the
	 * query "aid=a&cid=b&pf=7".
	 */
	public static String buildGidInfoUrl(String xwid, String bid, int partnerId) {
		StringBuilder url = new StringBuilder();
		url.append("http://push.service.example/message/advice/addGidBaseInfo?");
		url.append("aid=");
		url.append(xwid);
		url.append("&cid=");
		url.append(bid);
		url.append("&pf=");
		url.append(partnerId);
		return url.toString();
	}

	/**
	 * 每日推送的次数限制
	 */
	public static boolean checkDailyLimit() {
		// Checks and also counts: every true result on the same day adds one to the stored
		// "<date>-<count>". For example, "D-7" becomes "D-8" and returns true, while "D-8" returns
		// false and stays unchanged. A new date resets to "<date>-1". A malformed value throws, is
		// caught, and returns true without updating.
		try {
			String value = SPHelperTemp.getInstance().getString(KEY_NUM_MAX_DAY, "");
			int currDate = Util.getCurrDate();
			if (TextUtils.isEmpty(value)) {
				value = currDate + "-1";
				SPHelperTemp.getInstance().setString(KEY_NUM_MAX_DAY, value);
				return true;
			}
			String[] values = value.split("-");
			int date = Integer.valueOf(values[0]);
			int num = Integer.valueOf(values[1]);
			if (currDate != date) {// 日期变更，清空上次记录,num(1...)
				value = currDate + "-1";
				SPHelperTemp.getInstance().setString(KEY_NUM_MAX_DAY, value);
			} else {
				if (num < MAX_PUSH_PER_DAY) {// 推送次数小于最大限制
					value = currDate + "-" + (num + 1);
					SPHelperTemp.getInstance().setString(KEY_NUM_MAX_DAY, value);
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * 判断时间段22:00~00:00  0:00~8:00不推送，共 10个小时
	 */
	public static boolean isWithinActiveHours() {
		boolean canReceive = true;
		try {
			Calendar calendar = Calendar.getInstance(); // 获取当前时间
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			// HOUR_OF_DAY runs 0 to 23. So 21:59 is allowed, 22:00 through 7:59 is blocked, and
			// 8:00 is allowed again.
			if(hour>=22 && hour<=24) {
				canReceive = false;
			}
			if(hour>=0 && hour<8) {
				canReceive = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return canReceive;
	}
	
	/**
	 * 是否接收消息推送
	 */
	public static boolean isPushEnabled() {
		return ConfigMgr.getInstance().getGeneralConfig().enablePush;
	}
}
