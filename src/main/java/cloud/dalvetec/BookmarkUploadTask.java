/*
 * Uploads one highlight note of a book, together with that book's reading state, as an encoded
 * JSON post. doWork runs on the task thread. It joins the book summary from requestVersions and
 * the note from buildLocalPayload into one book entry with an empty bookmarks array. It then wraps
 * that entry with the user and rgt values under books and posts it to key with a
 * BookmarkUploadListener.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.ByteCodec;

import app.reader.book.BookmarkInfo;

import util.StringUtils;

import org.json.JSONObject;

public class BookmarkUploadTask extends BookBackupTask {

    private String deviceName;
    private BookHighLight bookHighLight;
    private BookmarkInfo bookInfo;

    public BookmarkUploadTask(BookmarkInfo bookInfo, BookHighLight bookHighLight,
                              String key, String userName, String rgtKey, String deviceName) {
        super(null, key, userName, rgtKey, deviceName);
        this.deviceName = deviceName;
        this.bookHighLight = bookHighLight;
        this.bookInfo = bookInfo;
    }

    @Override
    protected void doWork() {
        StringBuilder list = new StringBuilder();
        list.append('{');
        // The finished body has the shape
        // {"usr":..,"rgt":..,"books":[{"bookbase":{..},"bookmarks":[],"booknotes":[{..}]}]}.
        list.append("\"").append("bookbase").append("\"").append(":").append(requestVersions()).append(",");
        list.append("\"").append("bookmarks").append("\"").append(":").append('[').append(']').append(",");
        list.append("\"").append("booknotes").append("\"").append(":").append('[').append(buildLocalPayload()).append(']');
        list.append('}');
        try {
            // The inner entry is captured before the builder is cleared and reused for the outer
            // wrapper.
            String str = list.toString();
            list.setLength(0);
            list.append("{");
            list.append("\"usr\":").append("\"").append(userName).append("\"");
            list.append(",\"rgt\":").append("\"").append(rgtKey).append("\"");
            list.append(",\"books\":[").append(str).append("]}");
            byte[] uncode = list.toString().getBytes("UTF-8");
            byte b[] = ByteCodec.encode(uncode);
            netRequest.setListener(new BookmarkUploadListener(this));
            // Encoding or posting failures are swallowed, with no callback.
            netRequest.postBytes(key, b);
        } catch (Exception e) {
            // ignore
        }
    }

    private String requestVersions() {
        // Built with JSONObject, so the values are escaped; if a put throws, the fields added so
        // far are still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("name", bookInfo.name);
            json.put("type", bookInfo.type);
            json.put("readpostion", bookInfo.readPosition);
            json.put("readpercent", bookInfo.readPercent);
            json.put("bookid", bookInfo.bookId);
            json.put("updatetime", bookInfo.updateTime);
            json.put("marknum", bookInfo.markNum);
            json.put("notenum", bookInfo.noteNum);
            // deviceName is assigned from the constructor argument in this class.
            json.put("deviceName", deviceName);
        } catch (Exception e) {
            // ignore
        }
        return json.toString();
    }

    private String buildLocalPayload() {
        // Wall-clock milliseconds, written to both style and marktime so the two fields match.
        long uptimeMillis = System.currentTimeMillis();
        StringBuilder list = new StringBuilder();
        list.append('{');
        list.append("\"").append("uniquecheck").append("\"").append(":").append("\"");
        // The uniquecheck value combines the book id with the note's start and end positions.
        list.append(CloudSyncUtils.buildUniqueKeyWithSuffix(bookInfo.bookId,
                bookHighLight.positionS, bookHighLight.positionE));
        list.append("\",");
        list.append("\"").append("style").append("\"").append(":").append(uptimeMillis).append(",");
        list.append("\"").append("color").append("\"").append(":").append(bookHighLight.color).append(",");
        // Summary and remark are JSON-escaped before being appended.
        list.append("\"").append("summary").append("\"").append(":").append("\"");
        // When StringUtils.isEmpty holds for the summary, an empty string is sent.
        if (StringUtils.isEmpty(bookHighLight.summary)) {
            list.append("");
        } else {
            list.append(escapeJson(bookHighLight.summary));
        }
        list.append("\",");
        // A null remark is replaced by a fixed placeholder string, while an empty one is sent
        // empty.
        if (bookHighLight.remark != null) {
            list.append("\"").append("remark").append("\"").append(":").append("\"")
                    .append(escapeJson(bookHighLight.remark)).append("\",");
        } else {
            list.append("\"").append("remark").append("\"").append(":").append("\"")
                    .append("1234@5678&0000").append("\",");
        }
        // Start and end positions are sent as quoted strings, while the two position fields after
        // them are bare numbers.
        list.append("\"").append("positionstart").append("\"").append(":").append("\"")
                .append(bookHighLight.positionS).append("\",");
        list.append("\"").append("positionend").append("\"").append(":").append("\"")
                .append(bookHighLight.positionE).append("\",");
        list.append("\"").append("positionstartl").append("\"").append(":")
                .append(bookHighLight.positionSL).append(",");
        list.append("\"").append("positionendl").append("\"").append(":")
                .append(bookHighLight.positionEL).append(",");
        list.append("\"").append("marktime").append("\"").append(":")
                .append(uptimeMillis).append('}');
        return list.toString();
    }

    /**
     * JSONObject.quote escapes the value and wraps it in quotes; the substring strips those outer
     * quotes so the caller can add its own, e.g. a"b becomes a\"b.
     */
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
