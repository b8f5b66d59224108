/*
 * Fetches the cloud book list with a GET to key and reports it through a BookListCallback. doWork
 * attaches a FetchBookListListener, which calls parseBookList with the response body.
 * parseBookList decodes the body with ByteCodec, reads res.bookList, converts the entries with
 * CloudSyncUtils.parseBookList and calls onBookListLoaded with the stored requestId. An empty body
 * or any parse failure ends in onError with a localized message.
 */
package cloud.dalvetec;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import cloud.model.BookItem2;
import cloud.model.BookListCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchBookListTask extends BaseTask {
    /**
     * Package-visible so that FetchBookListListener can report request failures to it; setCallback
     * can replace it before the response arrives.
     */
    BookListCallback callback3;
    private int pageIndex;
    /**
     * Passed back unchanged as the first argument of onBookListLoaded.
     */
    private int requestId;

    public FetchBookListTask(BookListCallback callback, int requestId, String userName, String rgtKey, String key) {
        super(null, userName, rgtKey, key);
        this.requestId = requestId;
        this.callback3 = callback;
    }

    public void setCallback(BookListCallback callback) {
        this.callback3 = callback;
    }

    @Override
    protected void doWork() {
        netRequest.setListener(new FetchBookListListener(this));
        netRequest.getBytes2(key);
    }

    void parseBookList(byte[] data) {
        // Drops the response without any callback once the task is no longer active.
        if (!isActive()) {
            return;
        }
        try {
            if (data != null && data.length > 0) {
                byte[] decodedData = ByteCodec.decode(data);
                String jsonStr = new String(decodedData, "UTF-8");
                LOG.I("Cloud", jsonStr);
                JSONObject jObject = new JSONObject(jsonStr);
                // A missing res object makes the next line throw, and a missing bookList array
                // makes getJSONArray throw; both cases end in the error callback below.
                JSONObject resObj = jObject.optJSONObject("res");
                JSONArray array = resObj.getJSONArray("bookList");
                int size = array == null ? 0 : array.length();
                LOG.I("LOG", "size:" + size);
                ArrayList<BookItem2> bookList = null;
                // An empty bookList array gives a null list, not an empty one, in
                // onBookListLoaded, and the last two arguments are always 0.
                if (size > 0) {
                    bookList = CloudSyncUtils.parseBookList(array);
                }
                if (this.callback3 != null) {
                    this.callback3.onBookListLoaded(this.requestId, bookList, 0, 0);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null or empty body and for any exception thrown above.
        if (this.callback3 != null) {
            this.callback3.onError(APP.getString(R.string.chapter_page_load_error));
        }
    }
}
