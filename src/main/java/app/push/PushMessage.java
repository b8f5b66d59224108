/*
 * Holds one push notification and builds it from two JSON strings. parse reads display fields from
 * content and target fields such as bookId and url from data, and takes the notification id from a
 * decimal string. Any failure makes parse return null, so callers must check for null. The url,
 * fileName and nativeUrl getters turn a missing value into an empty string.
 */
package app.push;

import org.json.JSONObject;

public class PushMessage {
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    private int notifyId;
    private String payload;
    private String body;
    private String icon;
    private String title;
    private String badge;
    private String user;
    private String subAction;
    private String bookId;
    private String type;
    private String msgType;
    private String pushId;
    private String url;
    private String bookName;
    private String fileName;
    private String nativeUrl;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getSubAction() {
        return subAction;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUrl() {
        // Returns "" instead of null, so callers can test with isEmpty without a separate null
        // check.
        if (this.url == null){
            return "";
        }

        return this.url;

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFileName() {
        if (this.fileName == null){
            return "";
        }

        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getNativeUrl() {
        if (this.nativeUrl == null){
            return "";
        }
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    /**
     * 根据推送消息的data和content载荷，封装成PushMessage
     *
     * @param data
     * @param content
     * @param notifyId
     */
    public static PushMessage parse(String data, String content, String notifyId) {
        try {
            PushMessage pm = new PushMessage();
            // notifyId must be a decimal int string: "42" gives 42. Null, "" or "4.2" throw
            // NumberFormatException, which the catch below turns into a null result.
            pm.setNotifyId(Integer.parseInt(notifyId));

            // optString yields an empty string for a missing key, so absent fields end up ""
            // rather than null.
            JSONObject jsonComment = new JSONObject(content);
            pm.setBody(jsonComment.optString("body"));
            pm.setIcon(jsonComment.optString("icon"));
            pm.setTitle(jsonComment.optString("title"));
            pm.setBadge(jsonComment.optString("badge"));
            pm.setMsgType(jsonComment.optString("msgType"));
            pm.setPushId(jsonComment.optString("pushId"));

            // data is parsed only after content succeeds, so malformed content means data is never
            // read.
            JSONObject jsonData = new JSONObject(data);
            pm.setSubAction(jsonData.optString("subAction"));
            pm.setBookId(jsonData.optString("bookId"));
            pm.setType(jsonData.optString("type"));
            pm.setUser(jsonData.optString("user"));
            pm.setUrl(jsonData.optString("url"));
            pm.setBookName(jsonData.optString("bookName"));
            pm.setFileName(jsonData.optString("fileName"));

            // 额外存储一下nativeUrl
            JSONObject nativeUrl = jsonData.optJSONObject("nativeUrl");
            // nativeUrl is kept only when data holds it as a JSON object, stored as that object's
            // JSON text. A string value or a missing key leaves the field null, which getNativeUrl
            // reports as "".
            if (nativeUrl != null){
                pm.nativeUrl = nativeUrl.toString();
            }

            return pm;
        } catch (Exception e) {
            // Any exception, including bad JSON in either argument, is printed and swallowed, and
            // the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }
}
