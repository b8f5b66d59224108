package ea;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a book's reading position to the cloud together with the name of the device it was read
 * on, so that another device can offer to continue there. A reader calls it when it closes; the
 * upload only runs with auto cloud sync on (CloudSyncManager.uploadNotes).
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
     * Sends the book's bookbase (same keys as BookmarkUploadTask's) with no bookmark or note
     * entries; a book id with no row in the database sends nothing.
     */
    public void syncBookmarks(long bookId, String deviceName) {
        BookItem item = DBAdapter.getInstance().queryBook(bookId);
        if (item == null) {
            return;
        }
        try {
            JSONObject bookBase = new JSONObject();
            bookBase.put("name", item.mName);
            bookBase.put("type", item.mType);
            bookBase.put("readpostion", item.mReadPosition);
            bookBase.put("readpercent", item.mReadPercent);
            bookBase.put("bookid", CloudSyncUtil.fileKeyOf(item));
            bookBase.put("updatetime", item.mReadTime);
            bookBase.put("deviceName", deviceName);

            JSONObject json = new JSONObject();
            json.put(CloudSyncUtil.BOOKBASE_KEY, bookBase)
                    .put("bookmarks", new JSONArray())
                    .put("booknotes", new JSONArray());
            CloudSyncManager.getInstance().uploadNotes(bookId, json.toString());
        } catch (JSONException e) {
            LOG.e(e.getMessage());
        }
    }
}
