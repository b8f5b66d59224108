/*
 * Holds one notice built from server JSON, together with constants for the notice types and for
 * the common and remind categories. parseList maps a JSON array element by element through parse.
 * getDate derives a display date from startTime and caches it.
 */
package notice.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeBean extends LoadMoreBean {
	public static final String TYPE_COMMENT_CHANNEL_FAVOUR = "comment_channel_favour";//对频道评论点赞通知
	public static final String TYPE_COMMENT_CHANNEL_REPLY = "comment_channel_reply";//频道评论通知
	public static final String TYPE_COMMENT_BOOK_FAVOUR = "comment_book_favour";//对书籍评论点赞通知
	public static final String TYPE_COMMENT_BOOK_REPLY = "comment_book_reply";//书籍评论回复通知
	public static final String TYPE_COMMENT_CHATSTORY_FAVOUR = "comment_chatstory_favour";//章说评论点赞通知
	public static final String TYPE_COMMENT_CHATSTORY_REPLY = "comment_chatstory_reply";//章说评论通知

	public static final String TYPE_USER_FEEDBACK = "user_feedback";//用户反馈
	public static final String TYPE_USER_CHARGE = "user_charge";//充值信息

	public static final String TYPE_OPERATE_NOTIFY = "operate_notify";//运营消息
	public static final String TYPE_COMMON = "common";
	public static final String TYPE_REMIND = "remind";

	public String content;
	public String startTime;
	public String endTime;
	public String type;
	public String sendUserNick;
	public String receiveUser;
	public String sendUserAvatar;
	public String title;
	public String subType;
	public String url;
	public String date;
	public int noticeId;
	public int validDay;
	
	/**
	 * optString and optInt return an empty string or 0 for absent keys, so every string field
	 * except date is non-null after parsing. A null object gives null instead of a bean, and date
	 * is left for getDate to fill.
	 */
	public static NoticeBean parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		NoticeBean noticeBean = new NoticeBean();
		noticeBean.content = json.optString("content");
		noticeBean.startTime = json.optString("startTime");
		noticeBean.endTime = json.optString("endTime");
		noticeBean.type = json.optString("type");
		noticeBean.sendUserNick = json.optString("sendUserNick");
		noticeBean.receiveUser = json.optString("receiveUser");
		noticeBean.sendUserAvatar = json.optString("sendUserAvatar");
		noticeBean.title = json.optString("title");
		noticeBean.subType = json.optString("subType");
		noticeBean.url = json.optString("url");
		noticeBean.noticeId = json.optInt("noticeId");
		noticeBean.validDay = json.optInt("validDay");
		return noticeBean;
	}
	
	/**
	 * Any failure, including a null array or an element that is not an object, is caught and makes
	 * the whole result null instead of a partial list. The notice listeners pass this value
	 * straight to the page-loaded callbacks.
	 */
	public static List<NoticeBean> parseList(JSONArray datas) {
		try {
			List<NoticeBean> result = new ArrayList<>();
			for (int i = 0; i < datas.length(); i++) {
				JSONObject jsonObject = datas.getJSONObject(i);
				result.add(parse(jsonObject));
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Cuts at the last colon, so a startTime of "12:30:45" gives "12:30", and the result is kept
	 * in date. If startTime has no colon, or has one only at index 0 (as with the empty string
	 * parse stores for an absent key), date stays null and is computed again on every call.
	 */
	public String getDate(){
		if(date == null && startTime != null){
			int index = startTime.lastIndexOf(":");
			if(index > 0){
				date = startTime.substring(0,index);//截去最后一个冒号及之后的部分
			}
		}
		return date;
	}
}
