/*
 * Collects the most recently read books that are not hidden from the shelf, up to maxCount, into a
 * JSON document. The document has a head of device and account fields and a data array of per-book
 * entries. uploadBookshelf builds it, encodes and encrypts it, and writes it to a cache file. It
 * then hands that file to a new BaseBackupTask, kept in uploadTask. Nothing is written or uploaded
 * when no book row qualifies.
 */
package app.stats;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;

import cloudbackup.BaseBackupTask;

import java.io.ByteArrayInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookshelfReporter {

    /**
     * Upper bound on books per report; a value of zero or less yields no entries, so
     * uploadBookshelf returns before uploading.
     */
    private int maxCount;
    private BaseBackupTask uploadTask;
    private HttpEventListener listener;
    /**
     * Passed to BaseBackupTask.start together with the cache file path.
     */
    private String tag;

    class BookshelfRootKeys {
        static final String HEAD = "head";
        static final String DATA = "data";
    }

    class BookshelfHeadKeys {
        static final String KEY_CUSTOMER_ID = "p2";
        static final String KEY_USER_ID = "userid";
        static final String KEY_P16 = "p16";
        static final String KEY_COUNT = "count";
    }

    class BookshelfBookKeys {
        static final String BOOK_NAME = "bookname";
        static final String BOOK_TYPE = "booktype";
        static final String READ_TIME = "readtime";
        static final String BOOK_SIZE = "booksize";
        static final String READ_PERCENT = "readpercent";
    }

    public BookshelfReporter(String tag, int maxCount) {
        this.maxCount = maxCount;
        this.tag = tag;
    }

    public void uploadBookshelf() throws Exception {
        DBAdapter dbAdapter = DBAdapter.getInstance();
        // Rows come back newest read first, so the maxCount cutoff keeps the most recently read
        // books.
        Cursor c = dbAdapter.queryBooks("shelfhide<= 0", "readlasttime DESC", null);
        if (c.getCount() < 1) {
            c.close();
            return;
        }

        int nameColumn = c.getColumnIndex("name");
        int pathColumn = c.getColumnIndex("path");
        int typeColumn = c.getColumnIndex("type");
        int readTimeColumn = c.getColumnIndex("readlasttime");
        int readPercentColumn = c.getColumnIndex("readpercent");

        JSONArray jsonDataArray = new JSONArray();
        int count = 0;
        while (c.moveToNext()) {
            if (count >= maxCount)
                break;

            JSONObject jsonItem = new JSONObject();
            jsonItem.put(BookshelfBookKeys.BOOK_NAME, c.getString(nameColumn));
            jsonItem.put(BookshelfBookKeys.BOOK_TYPE, c.getInt(typeColumn));
            String bookPath = c.getString(pathColumn);
            long bookSizeInBytes = FILE.getSize(bookPath);
            // Integer division truncates to whole kilobytes: a 1500-byte file reports as 1, and
            // anything under 1024 bytes as 0.
            long bookSizeInK = bookSizeInBytes/1024;
            jsonItem.put(BookshelfBookKeys.BOOK_SIZE, String.format("%d", bookSizeInK));
            long readTime = c.getLong(readTimeColumn);
            jsonItem.put(BookshelfBookKeys.READ_TIME, Util.getTimeFormatStr(readTime, "yyyy-MM-dd HH:mm"));
            float readPercent = c.getFloat(readPercentColumn);
            // The stored fraction is scaled and truncated to a whole percent, e.g. 0.456 becomes
            // 45.
            jsonItem.put(BookshelfBookKeys.READ_PERCENT, (int)(readPercent * 100));

            jsonDataArray.put(jsonItem);
            count++;
        }
        c.close();
        if (count < 1)
            return;

        JSONObject rootJson = new JSONObject();
        JSONObject headJson = new JSONObject();
        // Head fields come from global device and account state at upload time; count equals the
        // number of entries in data.
        headJson.put(BookshelfHeadKeys.KEY_CUSTOMER_ID, Device.CUSTOMER_ID);
        headJson.put(BookshelfHeadKeys.KEY_USER_ID, Account.getInstance().getUserName());
        headJson.put(BookshelfHeadKeys.KEY_P16, DeviceInfor.deviceModel);
        headJson.put(BookshelfHeadKeys.KEY_COUNT, count);
        rootJson.put(BookshelfRootKeys.DATA, jsonDataArray);
        rootJson.put(BookshelfRootKeys.HEAD, headJson);
        String jsonStr = rootJson.toString();

        // Encode and encrypt the payload, then stage it in a temp file for upload
        byte[] jsonBytes = Util.desEncrypt(ByteCodec.encode(jsonStr.getBytes()), "YOUR_KEY");
        // The same fixed cache file name is used on every call.
        ByteArrayInputStream is = new ByteArrayInputStream(jsonBytes);
        String tmpPath = PATH.getCacheDir() + "bookshelf.tmp";
        FILE.writeFile(is, tmpPath);

        uploadTask = new BaseBackupTask();
        // start receives the file path and tag before upload is called to send it.
        uploadTask.start(tmpPath, tag, "operation_log", true);
        uploadTask.upload();
    }

    public void setListener(HttpEventListener l) {
        this.listener = l;
    }
}
