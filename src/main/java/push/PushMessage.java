/*
 * Carries one push notification, built by parse from up to three strings. These are a numeric
 * code, a JSON object with the notification bar fields, and a JSON object with the message data
 * such as book id, type, url and file name. The fields are public and are also reachable through
 * getters and setters. getFileName, getUrl and getNativeUrl turn null into an empty string. The
 * class is Serializable, so instances can be written with Java serialization.
 */
package push;

import java.io.Serializable;

import org.json.JSONObject;

import util.StringUtil;

public class PushMessage implements Serializable {

    public static final String TYPE_FIRST = "1";
    public static final String TYPE_SECOND = "2";
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;


    public String bookId; //bid
    public String id; //消息id
    public String type; //消息类型
    public String user; //推送用户
    public String fileName;
    @Deprecated
    public String nativeUrl; // nativeUrl 的 JSON 文本

    public String icon; // 通知栏icon
    public String badge; // 通知栏badge
    public String body; // 通知栏body
    public String title; // 通知栏title
    public String image; // 通知栏image
    public String msgType;

    public String url; //跳转连接
    public String bookName;
    public String subAction;

    /**
     * Stays 0 when parse gets no code string.
     */
    public int code;

    public int getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getUser() {
        return user;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubAction() {
        return subAction;
    }

    public String getBody() {
        return body;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Writes the same id field as setId; parse sets it from pushId first, and the data JSON may
     * then overwrite it.
     */
    public void setPushId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public String getPushId() {
        return id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFileName() {
        // Never returns null: a missing file name reads as an empty string.
        return fileName == null ? "" : fileName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public String getBadge() {
        return badge;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getNativeUrl() {
        return nativeUrl == null ? "" : nativeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 解析推送消息，三个参数都为空或解析出错时返回null
     *
     * @param iReaderstr 消息数据
     * @param userStr    通知栏数据
     * @param codeStr    code
     * @return
     */
    public static PushMessage parse(String iReaderstr, String userStr, String codeStr) {
        try {

            // Null comes back here only when all three inputs are empty; any one non-empty string
            // is enough to build a message.
            if (StringUtil.isNullString(iReaderstr) && StringUtil.isNullString(userStr) && StringUtil.isNullString(codeStr)) {
                return null;
            }
            PushMessage message = new PushMessage();
            if (StringUtil.isNotNullString(codeStr)) {
                // A non-numeric code throws NumberFormatException, and the catch below turns that
                // into a null result for the whole message.
                message.setCode(Integer.parseInt(codeStr));
            }
            if (StringUtil.isNotNullString(userStr)) {
                // Notification bar fields; optString gives an empty string for absent keys, so
                // these fields end up empty rather than null.
                JSONObject gesture = new JSONObject(userStr);
                message.setBody(gesture.optString("body"));
                message.setIcon(gesture.optString("icon"));
                message.setTitle(gesture.optString("title"));
                message.setBadge(gesture.optString("badge"));
                message.setMsgType(gesture.optString("msgType"));
                message.setPushId(gesture.optString("pushId"));
                message.setImage(gesture.optString("image"));
            }
            if (StringUtil.isNotNullString(iReaderstr)) {
                JSONObject gesture = new JSONObject(iReaderstr);
                message.setSubAction(gesture.optString("subAction"));
                // The pushId value is the fallback, so the data id wins only when its key is
                // present. Example: pushId 7 with no id key keeps 7, while an id key of 9 gives 9.
                message.setId(gesture.optString("id", message.getId()));
                message.setBookId(gesture.optString("bookId"));
                message.setType(gesture.optString("type"));
                message.setUser(gesture.optString("user"));
                message.setUrl(gesture.optString("url"));
                message.setBookName(gesture.optString("bookName"));
                message.setFileName(gesture.optString("fileName"));
                // optJSONObject gives null when the key is missing or not an object; nativeUrl
                // then stays null and getNativeUrl returns an empty string.
                JSONObject nativeUrl = gesture.optJSONObject("nativeUrl");
                if (nativeUrl != null) {
                    message.setNativeUrl(nativeUrl.toString());
                    // The nativeUrl id fills bookId only when the data had no bookId of its own.
                    if (StringUtil.isNullString(message.getBookId())) {
                        message.setBookId(nativeUrl.optString("id"));
                    }
                }
            }
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
