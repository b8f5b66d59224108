/*
 * Static helpers for the book list screens: a share payload builder, openers that hand a base URL
 * plus a caller suffix to Online.openUrl, date trimming, a network check with a toast, an id
 * comparison and a title joiner. None of them keep state.
 */
package cd;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListHelper {

    /**
     * Request codes from 31200 to 31220; the values are distinct, and the last five have
     * descriptive names.
     */
    public static final int REQ_31200 = 31200;
    public static final int REQ_31201 = 31201;
    public static final int REQ_31202 = 31202;
    public static final int REQ_31203 = 31203;
    public static final int REQ_31204 = 31204;
    public static final int REQ_31205 = 31205;
    public static final int REQ_31206 = 31206;
    public static final int REQ_31207 = 31207;
    public static final int REQ_31213 = 31213;
    public static final int REQ_31214 = 31214;
    public static final int REQ_31215 = 31215;
    public static final int REQ_LIKABLE = 31216;
    public static final int REQ_FAVORITE = 31217;
    public static final int REQ_AVATAR = 31218;
    public static final int REQ_STATUS = 31219;
    public static final int REQ_SHARE = 31220;

    /**
     * 创建分享数据
     */
    public static JSONObject createShareJson(String title, String summary, String url, String picUrl) {
        // Builds the share fields plus a nested attract object marking the source as an activity
        // in the bookshop with booklist subtype; if a put throws, the partly filled object is
        // still returned rather than null.
        JSONObject share = null;
        try {
            share = new JSONObject();

            JSONObject attract = new JSONObject();
            JSONObject attr = new JSONObject();

            attract.put("type", "activity");
            attract.put("pos", "bookshop");
            attract.put("attr", attr);

            attr.put("sub_type", "booklist");

            share.put("title", title);
            share.put("summary", summary);
            share.put("url", url);
            share.put("picUrl", picUrl);
            share.put("shareType", "none");
            share.put("Speaker", "");
            share.put("isEdit", false);
            share.put("attract", attract);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return share;
    }

    public static void openIsbnView1(String url_extra) {

        // The ISBN openers run the joined URL through URL.appendParams, while the plain book
        // openers below pass it on unchanged.
        Online.openUrl(URL.appendParams(URL.ISBN_BOOK_VIEW_1 + url_extra), -1, "");
    }

    public static void openIsbnView2(String url_extra) {

        Online.openUrl(URL.appendParams(URL.ISBN_BOOK_VIEW_2 + url_extra), -1, "");
    }

    public static void openIsbnView0(String url_extra) {

        Online.openUrl(URL.appendParams(URL.ISBN_BOOK_VIEW_0 + url_extra), -1, "");
    }

    public static void openBookView1(String url_extra) {

        Online.openUrl(URL.BOOK_VIEW_1 + url_extra, -1, "");
    }

    public static void openBookView0(String url_extra) {

        Online.openUrl(URL.BOOK_VIEW_0 + url_extra, -1, "");
    }

    public static void openBook(String url_extra) {

        Online.openUrl(URL.BOOK_DETAIL_PAGE + url_extra, -1, "");
    }

    public static String formatDate(String dateStr) {
        // Keeps only the date part: a string matching the long pattern is reparsed and printed as
        // year-month-day, and on a parse failure the input is returned unchanged.
        SimpleDateFormat oldFmt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        SimpleDateFormat newFmt = new SimpleDateFormat("yyyy-MM-dd");

        try {
            return newFmt.format(oldFmt.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }


    public static boolean checkNetworkUnavailable() {
        // Returns true and shows a network error toast when the reported net type is -1; otherwise
        // it returns false with no toast, so callers can stop on true.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            return true;
        }
        return false;
    }

    public static boolean isSameNonEmpty(String id, String reqUuid) {
        // A null or empty id gives false even when reqUuid is also empty; otherwise it is a plain
        // equals, so a null reqUuid also gives false.
        if (TextUtils.isEmpty(id)) return false;
        return id.equals(reqUuid);
    }


    public static String joinTitles(ArrayList<RelatedBook> addiBooks) {
        // Each title is followed by one space and the whole run is prefixed with a newline, so
        // books A and B give "\nA B "; null or empty input gives an empty string.
        if (addiBooks != null && addiBooks.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (RelatedBook ai : addiBooks) {
                sb.append(ai.bookName + " ");
            }
            return "\n" + sb.toString();
        }
        return "";
    }

}
