/*
 * Fetches the user's book list with a GET to key and returns, through the callback, the books that
 * have notes, sorted by CloudSyncUtils.noteTimeComparator. It reuses BackupTask's fields but
 * replaces doWork with the GET, and FetchListListener feeds the reply to parseResponse.
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.ByteCodec;

import app.reader.book.BookmarkInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchListTask extends BackupTask {

    public FetchListTask(String key, String userName, String rgtKey) {
        // No version ids are passed, since doWork here never builds an upload list.
        super(null, key, userName, rgtKey);
    }

    @Override
    protected void doWork() {
        netRequest.setListener(new FetchListListener(this));
        netRequest.get(key);
    }

    @Override
    protected void notifyError(int code) {
        if (callback != null) {
            callback.notifyError(code);
        }
    }

    /**
     * Decoded payload is UTF-8 JSON; only status "0" is handled, any other status produces no
     * callback at all, and a parse failure reports error 0.
     */
    void parseResponse(byte[] bytes) {
        try {
            bytes = ByteCodec.decode(bytes);
            String str = new String(bytes, "UTF-8");
            JSONObject json = new JSONObject(str);

            String status = json.optString("status", "");
            if (status.equals("0")) {
                JSONArray array = json.optJSONArray("res");
                int count = array == null ? 0 : array.length();
                ArrayList<BookmarkInfo> result = new ArrayList<BookmarkInfo>();
                for (int i = 0; i < count; i++) {
                    JSONObject book = array.getJSONObject(i);
                    BookmarkInfo info = new BookmarkInfo();
                    info.fillFromJson(book);
                    // Books with noteNum 0 are dropped, so a reply listing only such books yields
                    // an empty list.
                    if (info.noteNum != 0) {
                        result.add(info);
                    }
                }
                if (result.size() > 1) {
                    Collections.sort(result, CloudSyncUtils.noteTimeComparator());
                }

                // No isCurrent check is made here, so the result is delivered even after a newer
                // task has started.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(0);
        }

    }


}
