/*
 * Holds the string keys and fixed values that describe share targets, web share parameters and
 * request bodies, plus small helpers around them. getDefaultCoverPath writes a bundled drawable to
 * the cache and returns its path, and getDefault picks a random share sentence. The getType and
 * getPos methods return the fixed type and position labels that requests carry. parserOldShare
 * turns a JSON payload of type weiboshare or weixinshare into a link or book request and passes it
 * straight to Share with a ShareStatusBook listener.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.util.Random;

import org.json.JSONObject;

import util.BitmapUtil;
import util.StringUtil;

public final class ShareUtil {

    /**
     * Keys for a share target descriptor.
     */
    public static final String SHARE_TYPE_TYPE = "type";
    public static final String SHARE_TYPE_SORT = "sort";
    public static final String SHARE_TYPE_NAME = "name";
    public static final String SHARE_TYPE_ICONURL = "iconUrl";

    /**
     * Parameter names for web-described shares; WEB_SPEAKER pairs with defaultWebSpeaker.
     */
    public static final String WEB_SUMMARY = "summary";
    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";
    public static final String WEB_SHARE_TYPE = "shareType";
    public static final String WEB_POS = "pos";
    public static final String WEB_ISEDIT = "isEdit";
    public static final String WEB_ID = "id";
    public static final String WEB_TYPE = "type";
    public static final String WEB_ATTRACT = "attract";
    public static final String WEB_PICURL = "picUrl";
    public static final String WEB_SPEAKER = "Speaker";

    /**
     * Target names. TYPE_FB and TYPE_GPLUS are the shareType extras that the Facebook and Google+
     * sharers send to ShareActivity.
     */
    public static final String TYPE_WX = "weixin";
    public static final String TYPE_WXP = "weixin_friend";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_QQZONE = "qq_zone";
    public static final String TYPE_SINA = "sina";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_SMS = "sms";
    public static final String TYPE_MORE = "more";
    public static final String TYPE_INVITE = "invite";
    public static final String TYPE_COPY = "copylink";

    public static final String TYPE_FB = "facebook";
    public static final String TYPE_GPLUS = "google_plus";
    public static final String TYPE_WHATSAPP = "whatsapp";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_TW = "twitter";
    public static final String TYPE_AP = "alipay";

    // 分享体里面关键信息
    public static final String PSOT_BODY_USERNAME = "user_name";
    public static final String PSOT_BODY_OPENUID = "open_uid";
    public static final String PSOT_BODY_MSGTYPE = "type";
    public static final String PSOT_BODY_ID = "id";
    public static final String PSOT_BODY_TIMESTAMP = "timestamp";
    public static final String PSOT_BODY_POS = "pos";
    public static final String PSOT_BODY_SIGN = "sign";
    public static final String PSOT_BODY_WAY = "way";
    public static final String PSOT_BODY_ATTRACT = "attr";

    /**
     * Compared case-insensitively by isDefaultWebSpeaker.
     */
    public static String defaultWebSpeaker() {
        return "NONE";
    }

    public static String getDefualtCoverStore() {
        return "http://img.example/i/l/jpg/200266/0000000.jpg";
    }

    public static String getDefaultShareURL() {
        return URL.ABS_BASE_ROOT;
    }

    /**
     * The bitmap is decoded and saved again on each call, overwriting the same cache file. An
     * invalid bitmap or any exception leaves the result as the empty string, so callers can
     * receive no usable path.
     */
    public static String getDefaultCoverPath() {
        String defaultPath = "";
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(APP.getResources(), R.drawable.notification_cover);
            if (!BitmapUtil.isInvalid(bitmap)) {
                String path = PATH.getCacheDir() + "share_DefaultBitmap";
                BitmapUtil.save(bitmap, path);
                defaultPath = path;
            }
        } catch (Exception e) {
        }
        return defaultPath;
    }

    public static String getTypeNote() {
        return "note";
    }

    public static String getTypeImage() {
        return "image";
    }

    public static String getTypeExp() {
        return "readexp";
    }

    /**
     * The type label that ShareStatusBook puts on book requests.
     */
    public static String getTypeBook() {
        return "book";
    }

    public static String getPosShelf() {
        return "bookshelf";
    }

    public static String getPosExp() {
        return "exp";
    }

    public static String getPosReading() {
        return "reading";
    }

    public static String getPosCloudnote() {
        return "cloudnote";
    }

    public static String getPosReadingMenu() {
        return "readingmenu";
    }

    public static String getPosBookViewDrawMenu() {
        return "drawmenu";
    }

    public static String getPosReadinglast() {
        return "readinglast";
    }

    public static String getPosBookViewMenu() {
        return "bookviewmenu";
    }

    public static String getPosBookDetail() {
        return "bookdetail";
    }

    public static boolean isDefaultWebSpeaker(String speaker) {
        // A null or empty speaker is never the default; otherwise "none", "NONE" and any other
        // casing all match.
        if (StringUtil.isNullString(speaker))
            return false;
        return defaultWebSpeaker().equalsIgnoreCase(speaker);
    }

    public static String getDefault() {
        // With no sentences configured, the plain default text is returned.
        String[] sentence = APP.getResources().getStringArray(R.array.sinaShareSentence);
        if (sentence.length == 0)
            return APP.getString(R.string.share_default_text);
        Random rand = new Random();
        // nextInt(29) yields 0 to 28, and integer division by 10 maps that to 0, 1 or 2, so only
        // the first three sentences are used; for example, 17 gives index 1 and 28 gives index 2.
        // Indexes 0 and 1 each cover ten values and index 2 covers nine, so index 2 is slightly
        // less likely.
        int index = rand.nextInt(29) / 10;
        return sentence[index];
    }

    /**
     * 解析老版本分享数据
     */
    public static void parserOldShare(String shareType, JSONObject data) {
        // A missing type, missing data or missing Data object ends the call without sharing.
        if (StringUtil.isNullString(shareType) || data == null)
            return;
        JSONObject shareData = data.optJSONObject("Data");
        if (shareData == null)
            return;
        try {
            MessageReq req = null;
            if (shareType.equalsIgnoreCase("weiboshare")) {
                String content = shareData.optString("content", "");
                String url = shareData.optString("contenturl", "");
                String subType = shareData.optString("sharetype", "");
                String type = "";
                // A sharetype of 1 or 2 maps to the sign or dashi sub-type; any other value leaves
                // sub_type empty.
                if (subType.equals("1")) {
                    type = "sign";
                } else if (subType.equals("2")) {
                    type = "dashi";
                }
                req = new MessageReqLink("书城分享", content, content, "bookshop", "activity", url, "");
                JSONObject json = new JSONObject();
                json.put("sub_type", type);
                req.add(json.toString());
            } else if (shareType.equalsIgnoreCase("weixinshare")) {
                String id = shareData.optString("bid", "");
                // Integer.valueOf throws on a missing or non-numeric bid, and the catch below then
                // drops the whole share.
                int bookId = Integer.valueOf(id);
                MessageReqBook reqBook = null;
                String bookName = shareData.optString("bookName", "");
                String bookAuthor = shareData.optString("bookAuthor", "");
                String bookPicUrl = shareData.optString("bookPicUrl", "");
                String bookUrl = shareData.optString("bookUrl", "");
                reqBook = new MessageReqBook(bookName, bookName, bookName, "bookshop", "book", bookUrl, bookPicUrl, "");
                reqBook.mBookName = bookName;
                reqBook.mAuthor = bookAuthor;
                JSONObject json = new JSONObject();
                // The book request body stores the ID as a number, alongside a fixed version tag.
                json.put(PSOT_BODY_ID, bookId);
                json.put("version", "3.3_ed");
                reqBook.add(json.toString());
                req = reqBook;
            }
            // ShareEnum.NONE means no target is picked here, and statuses come back to a new
            // ShareStatusBook.
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, req, new ShareStatusBook());
        } catch (Exception e) {
        }
    }
}
