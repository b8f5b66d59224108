/*
 * Uploads a single highlight note for one book and reads no reply. execute() builds the payload
 * {usr, rgt, books:[{bookbase, bookmarks:[], booknotes:[note]}]}, gzips its UTF-8 bytes and posts
 * them to url. The bookbase fields come from the NoteBook and the note fields from the
 * BookHighLight. If either is null, the note builder throws, execute logs the exception and
 * nothing is posted.
 */
package ea;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import cloud.NoteBook;
import com.torbedor.net.HttpChannel;
import util.StringUtils;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * only upload
 */
public class BookmarkUploadTask extends UploadTask {

    public BookHighLight highlight;
    public NoteBook bookmark;
    public String deviceName2;

    public BookmarkUploadTask(NoteBook bookmark, BookHighLight highlight,
                              String userId, String userRights,
                              String uploadUrl, String deviceName) {
        // No book ids are passed, and the device name is also kept in deviceName2 for the bookbase
        // entry.
        super(null, userId, userRights, uploadUrl, deviceName);
        this.highlight = highlight;
        this.bookmark = bookmark;
        this.deviceName2 = deviceName;
    }

    @Override
    public void execute() {
        try {
            JSONObject bookInfo = buildBookInfo();
            JSONArray bookmark = new JSONArray();
            JSONArray booknote = new JSONArray();
            JSONObject json = new JSONObject();
            // The bookmarks array is always sent empty; booknotes holds exactly the one note built
            // from the highlight.
            json.put("bookbase", bookInfo)
                    .put("bookmarks", bookmark)
                    .put("booknotes", booknote.put(buildNoteJson()));

            JSONObject param = new JSONObject();
            JSONArray books = new JSONArray();
            books.put(json);
            param.put("usr", userId).put("rgt", userRights).put("books", books);

            byte[] upBuffer = param.toString().getBytes("UTF-8");
            // The request body is gzip-compressed UTF-8 JSON, the same encoding the other cloud
            // tasks use when posting.
            upBuffer = ZipUtils.gzipBytes(upBuffer);

            // The listener ignores every event, so neither success nor failure of the post reaches
            // any callback or listener.
            taskHandle.setOnHttpEventListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel task, int event, Object data) {
                }
            });

            taskHandle.postBytes(url, upBuffer);
        } catch (Exception e) {
            LOG.e(e.getMessage());
        }
    }

    private JSONObject buildBookInfo() {
        JSONObject bookBase = new JSONObject();
        try {
            bookBase.put("name", bookmark.bookName);
            bookBase.put("type", bookmark.type);
            // The key spelling readpostion is sent as written and matches
            // CloudSyncUtil.READ_POSITION_KEY, so both must change together.
            bookBase.put("readpostion", bookmark.readPosition);
            bookBase.put("readpercent", bookmark.readPercent);
            bookBase.put("bookid", bookmark.bookId);
            bookBase.put("updatetime", bookmark.updateTime);
            bookBase.put("marknum", bookmark.markCount);
            bookBase.put("notenum", bookmark.noteCount);
            bookBase.put("deviceName", deviceName2);
        } catch (Exception e) {
        }
        return bookBase;
    }

    private JSONObject buildNoteJson() {
        long timestamp = System.currentTimeMillis();
        JSONObject jsonNote = new JSONObject();
        try {
            // uniquecheck comes from joinKey3, e.g. book id "7" with positions "10" and "20" gives
            // "7_1020". style and marktime both carry the same current time in milliseconds.
            jsonNote.put("uniquecheck", CloudSyncUtil.joinKey3(bookmark.bookId, highlight.positionS,
                    highlight.positionE))
                    .put("style", timestamp).put("color", highlight.color)
                    .put("summary", highlight.summary)
                    .put("remark", highlight.remark)
                    .put("positionstart", highlight.positionS)
                    .put("positionend", highlight.positionE)
                    .put("positionstartl", highlight.positionSL)
                    .put("positionendl", highlight.positionEL)
                    .put("marktime", timestamp);
        } catch (JSONException e) {
            // Only JSONException is caught here, so a null bookmark or highlight throws out to
            // execute's catch.
            LOG.e(e.getMessage());
        }
        return jsonNote;
    }
}
