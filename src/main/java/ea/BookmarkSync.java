package ea;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a book's reading position, bookmarks and notes to the cloud together with the name of
 * the device it was read on, so that another device can offer to continue there. A reader calls it
 * when it closes; the upload only runs with auto cloud sync on (CloudSyncManager.uploadNotes).
 */
public class BookmarkSync {
    private static BookmarkSync instance;

    public static synchronized BookmarkSync getInstance() {
        if (instance == null) {
            instance = new BookmarkSync();
        }
        return instance;
    }

    /**
     * Sends the book's bookbase (same keys as BookmarkUploadTask's) with its bookmarks and notes
     * (the keys CloudNoteRestorer reads back) and the keys of the ones deleted since the last
     * upload (CloudSyncManager's note changes); a book id with no row in the database sends
     * nothing.
     */
    public void syncBookmarks(long bookId, String deviceName) {
        BookItem item = DBAdapter.getInstance().queryBook(bookId);
        if (item == null) {
            return;
        }
        try {
            String bookKey = CloudSyncUtil.fileKeyOf(item);
            JSONObject bookBase = new JSONObject();
            bookBase.put("name", item.mName);
            bookBase.put("type", item.mType);
            bookBase.put("readpostion", item.mReadPosition);
            bookBase.put("readpercent", item.mReadPercent);
            bookBase.put("bookid", bookKey);
            bookBase.put("updatetime", item.mReadTime);
            bookBase.put("deviceName", deviceName);

            JSONArray marks = new JSONArray();
            for (ReadState mark : DBAdapter.getInstance().queryBookMarksA(bookId)) {
                marks.put(new JSONObject().put("uniquecheck", CloudSyncUtil.joinKey2(bookKey, mark.summary))
                        .put("marksummary", mark.note).put("markpostion", mark.summary)
                        .put("markpercent", String.valueOf(mark.progress)).put("markstyle", mark.chapterIndex)
                        .put("marktime", mark.updateTime));
            }
            JSONArray notes = new JSONArray();
            for (BookHighLight note : DBAdapter.getInstance().queryHighLightsList(bookId)) {
                notes.put(new JSONObject().put("uniquecheck", CloudSyncUtil.joinKey3(bookKey, note.positionS, note.positionE))
                        .put("style", note.style).put("color", note.color).put("summary", note.summary)
                        .put("remark", note.remark).put("positionstart", note.positionS)
                        .put("positionend", note.positionE).put("positionstartl", note.positionSL)
                        .put("positionendl", note.positionEL).put("marktime", note.style));
            }
            bookBase.put("marknum", marks.length()).put("notenum", notes.length());
            ArrayList<String> deleted = CloudSyncManager.getInstance().getNoteChanges(bookKey);

            JSONObject json = new JSONObject();
            json.put(CloudSyncUtil.BOOKBASE_KEY, bookBase)
                    .put("bookmarks", marks)
                    .put("booknotes", notes)
                    .put(CloudSyncUtil.DEL_LIST_KEY, new JSONArray(deleted == null ? new ArrayList<String>() : deleted));
            CloudSyncManager.getInstance().uploadNotes(bookId, json.toString());
            CloudSyncManager.getInstance().removeNoteChanges(bookKey);
        } catch (JSONException e) {
            LOG.e(e.getMessage());
        }
    }
}
