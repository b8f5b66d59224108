/*
 * Assembles the JSON text uploaded for one book during cloud backup: a "bookbase" object,
 * "bookmarks" and "booknotes" arrays, and a "delList" of keys recorded as deleted. Both
 * buildBookJson overloads build the mark and highlight lists first, which sets markCount and
 * noteCount. They then build the book info, which reads those counts and fills the public reading
 * fields from the database row. One overload serializes every mark and highlight of the book, the
 * other only the rows whose key ids are given. Items are sorted with CloudUtil comparators and
 * serialized with JSONObject, while the outer object is joined by hand.
 */
package cloud;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bookmark.BookMark;
import util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlreBexJsonBuilder {
    /**
     * Set by the bookmark list builders to the number of bookmarks actually serialized;
     * buildBookInfo writes it as "marknum", so it only holds a useful value after a list builder
     * has run on this instance.
     */
    public int markCount;
    /**
     * Highlight counterpart of markCount, written as "notenum" by buildBookInfo.
     */
    public int noteCount;
    public int bookType;
    /**
     * This field and the other reading fields are copied from the database book row by
     * buildBookInfo, so they stay at defaults until a buildBookJson call has run.
     */
    public long readTime;
    public float readPercent;
    public String bookName;
    public String readPosition;
    public String deviceName;
    public static final String TAG = "Cloud";

    public AlreBexJsonBuilder(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Serializes every bookmark and highlight stored for bookId; bookKey is used for the
     * uniquecheck values and the deletion lookup.
     */
    public String buildBookJson(long bookId,String bookKey) {
        StringBuilder json = new StringBuilder();
        // Marks and highlights must be built before the book info, because buildBookInfo writes
        // markCount and noteCount; on a fresh builder the reverse order would send zero counts.
        String bookMarks = buildBookMarks(bookId,bookKey);
        String highLights = buildHighLights(bookId,bookKey);
        String bookBase = buildBookInfo(bookId,bookKey);
        // An empty list string still yields a valid array, e.g. "bookmarks":[] for a book with no
        // marks.
        json.append('{').append('\"').append("bookbase").append("\"")
                .append(":").append(bookBase).append(",")
                .append('\"').append("bookmarks").append("\"")
                .append(":")
                .append('[')
                .append(bookMarks)
                .append(']').append(",")
                .append('\"').append("booknotes").append("\"")
                .append(":")
                .append('[')
                .append(highLights)
                .append(']')
                .append(',');
        // Keys recorded as deleted for this book are sent as delList; a null or empty list becomes
        // [].
        ArrayList<String> list = CloudDeleteRecorder.getInstance().getDeletedList(bookKey);
        JSONArray del;
        if(list !=null && !list.isEmpty()){
            del = new JSONArray(list);
        }else{
            del = new JSONArray();
        }
        json.append('\"').append("delList").append("\"")
                .append(":").append(del.toString()).append('}');
        return json.toString();
    }

    /**
     * Same output shape as the full variant, but only the rows whose database key ids are listed
     * are included; a null id list counts as empty.
     */
    public String buildBookJson(ArrayList<Long> highLightsId, ArrayList<Long> bookMarksId, long bookId,String bookKey) {
        StringBuilder json = new StringBuilder();
        String bookMarks = buildBookMarksByIds(bookMarksId,bookId,bookKey);
        String highLights = buildHighLightsByIds(highLightsId,bookId,bookKey);
        String bookBase = buildBookInfo(bookId,bookKey);
        json.append('{').append('\"').append("bookbase").append("\"")
                .append(":").append(bookBase).append(",")
                .append('\"').append("bookmarks").append("\"")
                .append(":")
                .append('[')
                .append(bookMarks)
                .append(']').append(",")
                .append('\"').append("booknotes").append("\"")
                .append(":")
                .append('[')
                .append(highLights)
                .append(']')
                .append(',');
        ArrayList<String> list = CloudDeleteRecorder.getInstance().getDeletedList(bookKey);
        JSONArray del;
        if(list !=null && !list.isEmpty()){
            del = new JSONArray(list);
        }else{
            del = new JSONArray();
        }
        json.append('\"').append("delList").append("\"")
                .append(":").append(del.toString()).append('}');
        return json.toString();
    }

    private String buildHighLightsByIds(ArrayList<Long> ids, long bookId,String bookKey) {
        // A null id list gives zero and an empty string result.
        int highLightsCount = ids == null ? 0 : ids.size();
        noteCount = highLightsCount;
        DBAdapter dbAdapter = DBAdapter.getInstance();
        List<BookHighLight> allHl = new ArrayList<BookHighLight>();
        // 添加本地的
        for (int i = 0; i < highLightsCount; i++) {
            // Ids with no stored row are skipped, so noteCount ends as the number found: ids [4,
            // 9] with only row 4 present give noteCount 1 and one object with no trailing comma.
            BookHighLight highLight = dbAdapter.queryHighLightByKeyID(ids.get(i));
            if (highLight != null) {
                allHl.add(highLight);
            }
        }
        noteCount = allHl.size();
        if (noteCount <= 0) {
            return "";
        }
        // 排序
        if (noteCount > 1) {
            // Sorting is skipped for a single item since it cannot change the order.
            Collections.sort(allHl, CloudUtil.highLightComparator());
        }
        StringBuilder highLightStr = new StringBuilder();
        for (int i = 0; i < noteCount; i++) {
            BookHighLight hlItem = allHl.get(i);
            highLightStr.append(buildHighLightJson(hlItem, bookKey, bookId));
            // Commas go only between items, so the caller can wrap the result in brackets
            // directly.
            if (i < noteCount - 1) {
                highLightStr.append(',');
            }
        }
        return highLightStr.toString();
    }

    private String buildHighLights(long bookId,String bookKey) {
        DBAdapter dbAdapter = DBAdapter.getInstance();
        List<BookHighLight> allHl = dbAdapter.queryHighLightsList(bookId);
        // A null result from the query counts as zero highlights and returns an empty string.
        noteCount = allHl == null ? 0 : allHl.size();
        if (noteCount > 1) {
            Collections.sort(allHl, CloudUtil.highLightComparator());
        }
        noteCount = allHl == null ? 0 : allHl.size();
        if (noteCount == 0) {
            return "";
        }
        StringBuilder highLightStr = new StringBuilder();
        for (int i = 0; i <noteCount; i++) {
            BookHighLight item = allHl.get(i);
            highLightStr.append(buildHighLightJson(item,bookKey,bookId));
            if (i < noteCount - 1) {
                highLightStr.append(',');
            }
        }
        return highLightStr.toString();
    }

    private String buildHighLightJson(BookHighLight hlItem, String bookKey, long bookId) {
        JSONObject json = new JSONObject();
        try {
            // The uniquecheck is derived from bookKey and the start and end positions;
            // CloudBackupTask compares the server's version lists against these same values.
            String uniqueString = CloudUtil.highLightUniqueCheck(bookKey, hlItem.positionS, hlItem.positionE);
            json.put("uniquecheck", uniqueString);
            json.put("style", 0);
            json.put("color", hlItem.color);
            // Null summaries and blank remarks are written as empty strings rather than omitted.
            json.put("summary", StringUtil.isNullString(hlItem.summary) ? "" : hlItem.summary);
            json.put("color", hlItem.color);
            json.put("remark", StringUtil.isNullOrBlank(hlItem.remark)?"":hlItem.remark);
            json.put("positionstart", hlItem.positionS);
            json.put("positionend", hlItem.positionE);
            json.put("positionstartl", hlItem.positionSL);
            json.put("positionendl", hlItem.positionEL);
            // A nonzero style value is written as the mark time; when it is zero the current clock
            // time is used, so such a highlight gets a new time on each build.
            long markTime = hlItem.style == 0 ? System.currentTimeMillis() : hlItem.style;
            json.put("marktime", markTime);
        } catch (JSONException e) {

        }
        // On a JSONException the object is returned with whatever fields were put before the
        // failure.
        return json.toString();
    }

    private String buildBookMarksByIds(ArrayList<Long> ids, long bookId,String bookKey) {
        int bookMarkCount = ids == null ? 0 : ids.size();
        markCount = bookMarkCount;
        DBAdapter dbAdapter = DBAdapter.getInstance();
        List<BookMark> allBookMarks = new ArrayList<BookMark>();
        for (int i = 0; i < bookMarkCount; i++) {
            // Ids with no stored bookmark are skipped, and markCount is reset to the number
            // actually found.
            BookMark bookMark = dbAdapter.queryBookMarksByKeyId(ids.get(i));
            if (bookMark != null) {
                allBookMarks.add(bookMark);
            }
        }
        bookMarkCount = allBookMarks.size();
        markCount = allBookMarks.size();
        if (bookMarkCount == 0) {
            return "";
        }
        if (bookMarkCount > 1) {
            Collections.sort(allBookMarks, CloudUtil.bookMarkComparator());
        }
        StringBuilder bookMarkStr = new StringBuilder();
        for (int i = 0; i < bookMarkCount; i++) {
            BookMark curBookMark = allBookMarks.get(i);
            bookMarkStr.append(buildBookMarkJson(curBookMark, bookKey));
            if (i < bookMarkCount - 1) {
                bookMarkStr.append(',');
            }
        }
        return bookMarkStr.toString();
    }

    private String buildBookMarks(long bookId,String bookKey) {
        int bookMarkCount;
        DBAdapter dbAdapter = DBAdapter.getInstance();
        // A null list counts as zero bookmarks and yields an empty string.
        List<BookMark> allBookMarks = dbAdapter.queryBookMarksA(bookId);
        bookMarkCount = allBookMarks == null ? 0 : allBookMarks.size();
        markCount = bookMarkCount;
        if (bookMarkCount > 0) {
            Collections.sort(allBookMarks, CloudUtil.bookMarkComparator());
        }
        bookMarkCount = allBookMarks == null ? 0 : allBookMarks.size();
        markCount = bookMarkCount;
        if (bookMarkCount == 0) {
            return "";
        }
        StringBuilder bookMarkStr = new StringBuilder();
        for (int i = 0; i < bookMarkCount; i++) {
            BookMark curBookMark = allBookMarks.get(i);
            bookMarkStr.append(buildBookMarkJson(curBookMark,bookKey));
            if (i < bookMarkCount - 1) {
                bookMarkStr.append(',');
            }
        }
        return bookMarkStr.toString();
    }

    private String buildBookMarkJson(BookMark bookMark, String bookKey) {
        // Bookmark uniquecheck depends only on bookKey and the mark position, so two marks at one
        // position share a key.
        String uniqueString = CloudUtil.bookMarkUniqueCheck(bookKey, bookMark.position);
        JSONObject json = new JSONObject();
        try {
            json.put("uniquecheck", uniqueString);
            json.put("marksummary", StringUtil.isNullString(bookMark.summary) ? "" : bookMark.summary);
            json.put("markpostion", bookMark.position);
            json.put("markpercent", bookMark.percent);
            json.put("markstyle", bookMark.style);
            json.put("marktime", bookMark.time);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    private String buildBookInfo(long bookId,String bookKey) {
        JSONObject json = new JSONObject();
        try {
            DBAdapter dbAdapter = DBAdapter.getInstance();
            // Any exception, including from a missing book, is swallowed and the object is
            // returned with only the fields put so far, possibly "{}".
            BookItem book = dbAdapter.queryBook(bookId);
            bookName = book.mName;
            readPercent = book.mReadPercent;
            readPosition = book.mReadPosition;
            readTime = book.mReadTime;
            bookType = book.mType;
            json.put("name",bookName);
            json.put("type",bookType);
            json.put("readpostion",readPosition);
            json.put("readpercent",  readPercent);
            json.put("bookid", bookKey);
            json.put("updatetime", readTime);
            // These counts come from whichever list builder ran last on this instance.
            json.put("marknum", markCount);
            json.put("notenum",noteCount);
            json.put("deviceName", deviceName);
        } catch (Exception e) {
            
        }
        return json.toString();
    }


}
