/*
 * Holds one notification parsed from a server JSON object, with string constants for the type
 * values it may carry. parse copies each field with opt getters, so missing keys give empty
 * strings or 0 instead of errors. parseList applies parse to every element of an array.
 * getPathPrefix derives and caches the part of startTime before its last colon.
 */
package message;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息实体
 */
public class Message extends LoadMoreBean {
    /**
     * ------------------------全部消息 type-------------------------------
     */
    public static final String TYPE_COMMON = "common";
    /**
     * 提醒消息
     */
    public static final String TYPE_REMIND = "remind";
    /**
     * 喜欢：chatstory 点赞消息
     */
    public static final String TYPE_CHATSTORY_FAVOUR = "comment_chatstory_favour";
    /**
     * 评论：chatstory 评论回复消息
     */
    public static final String TYPE_CHATSTORY_REPLY = "comment_chatstory_reply";
    /**
     * 喜欢：书籍点赞消息
     */
    public static final String TYPE_BOOK_FAVOUR = "comment_book_favour";
    /**
     * 评论：书籍评论回复消息
     */
    public static final String TYPE_BOOK_REPLY = "comment_book_reply";
    /**
     * 喜欢：频道点赞消息
     */
    public static final String TYPE_CHANNEL_FAVOUR = "comment_channel_favour";
    /**
     * 评论：频道评论回复消息
     */
    public static final String TYPE_CHANNEL_REPLY = "comment_channel_reply";
    /**
     * 用户反馈回复
     */
    public static final String TYPE_USER_FEEDBACK = "user_feedback";

    /**
     * 用户充值相关消息
     */
    public static final String TYPE_USER_CHARGE = "user_charge";

    /**
     * 运营信息推送消息
     */
    public static final String TYPE_OPERATE_NOTIFY = "operate_notify";

    /**
     * 标题
     */
    public String title;

    /**
     * 消息 id
     */
    public int noticeId;

    /**
     * 有效天数
     */
    public int validDay;

    /**
     * 消息类型
     */
    public String type;

    /**
     * 消息子类型
     */
    public String subType;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 发送者昵称
     */
    public String sendUserNick;

    /**
     * 接收者
     */
    public String receiveUser;

    /**
     * 发送者头像
     */
    public String sendUserAvatar;

    /**
     * 消息开始时间
     */
    public String startTime;

    /**
     * 消息结束时间
     */
    public String endTime;

    /**
     * 消息url
     */
    public String url;

    /**
     * startTime 最后一个冒号之前的部分（缓存）
     */
    public String pathPrefix;

    /**
     * Computed once, then the cached value is reused: "x:y:z" gives "x:y". A startTime with no
     * colon, or with one only at index 0, leaves the prefix null, so it is worked out again on
     * each call; changing startTime later does not refresh a prefix already cached.
     */
    public String getPathPrefix() {
        if (pathPrefix == null && this.startTime != null) {
            int lastIndexOf = this.startTime.lastIndexOf(":");
            if (lastIndexOf > 0) {
                pathPrefix = this.startTime.substring(0, lastIndexOf);
            }
        }

        return pathPrefix;
    }

    /**
     * Any exception, such as an element that is not an object or a null array, makes the whole
     * result null instead of a partial list, so callers must handle null.
     */
    public static List<Message> parseList(JSONArray jsonArray) {
        try {
            List<Message> messageList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                messageList.add(parse(jsonArray.getJSONObject(i)));
            }
            return messageList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null object gives null. Missing string keys become empty strings and missing numbers 0, so
     * startTime is never null after parsing, and a noticeId of 0 cannot be told apart from an
     * absent one.
     */
    public static Message parse(JSONObject resultJson) {
        if (resultJson == null) {
            return null;
        }

        Message message = new Message();
        message.content = resultJson.optString("content");
        message.startTime = resultJson.optString("startTime");
        message.endTime = resultJson.optString("endTime");
        message.type = resultJson.optString("type");
        message.sendUserNick = resultJson.optString("sendUserNick");
        message.receiveUser = resultJson.optString("receiveUser");
        message.sendUserAvatar = resultJson.optString("sendUserAvatar");
        message.title = resultJson.optString("title");
        message.subType = resultJson.optString("subType");
        message.url = resultJson.optString("url");
        message.noticeId = resultJson.optInt("noticeId");
        message.validDay = resultJson.optInt("validDay");
        return message;
    }
}
