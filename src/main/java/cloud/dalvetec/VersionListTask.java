/*
 * Requests the version list for one book and delivers it as BookItem2 objects. doWork builds a
 * JSON body with the user name, the rgt key and a one-entry versionlist from
 * CloudSyncUtils.buildSyncJson, then passes it to uploadJson. The response arrives in parseResult,
 * which decodes it with ByteCodec. On status "0" each entry of res is applied to a new
 * BookSyncLocal, and the resulting books go to callback.onSuccess. Any other status or a parse
 * failure goes to notifyError(0).
 */
package cloud.dalvetec;

import cloud.model.BookItem2;
import com.torbedor.iReader.tools.ByteCodec;
import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionListTask extends BackupTask {
    /**
     * Holds the book id given to the constructor; an empty value makes doWork return without
     * sending anything.
     */
    private String key2;

    protected VersionListTask(String bookId, String userName, String rgtKey, String key) {
        super(null, userName, rgtKey, key);
        this.key2 = bookId;
    }

    @Override
    protected void doWork() {
        if (StringUtils.isEmpty(this.key2)) {
            return;
        }
        // Replaced with a new empty map before each request, so entries from an earlier request do
        // not carry over.
        this.resultMap = new LinkedHashMap<>();
        try {
            // The body has the shape {"usr":"u1","rgt":"r","versionlist":[entry]}, where the
            // single entry comes from buildSyncJson with the book id, the same literal string
            // twice and two empty JSON arrays.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"usr\":\"");
            sb.append(this.userName);
            sb.append("\"");
            sb.append(",");
            sb.append("\"rgt\":\"");
            sb.append(this.rgtKey);
            sb.append("\"");
            sb.append(",");
            sb.append("\"versionlist\":[");
            sb.append(CloudSyncUtils.buildSyncJson(this.key2, "67925d5827471bcb7a8e668589cd714b", "67925d5827471bcb7a8e668589cd714b", "[]", "[]"));
            sb.append("]");
            sb.append("}");
            // Any exception while building or uploading the body is swallowed, so no error reaches
            // the callback.
            uploadJson(sb.toString());
        } catch (Exception e) {
        }
    }

    @Override
    protected void parseResult(Object data) {
        // Ignores the response once the task is no longer active.
        if (!isActive()) {
            return;
        }
        byte[] decodeData = ByteCodec.decode((byte[]) data);
        ArrayList<BookItem2> bookList = new ArrayList<>();
        try {
            String jsonStr = new String(decodeData, "UTF-8");
            JSONObject jObject = new JSONObject(jsonStr);
            String status = jObject.optString("status", "");
            jObject.optString("msg", "");
            jObject.optJSONArray("delList");
            if (status.equals("0")) {
                // A missing or empty res array still leads to onSuccess, with an empty list rather
                // than null.
                JSONArray userList = jObject.optJSONArray("res");
                int size = userList == null ? 0 : userList.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = userList.getJSONObject(i);
                    if (item != null) {
                        BookSyncLocal bookSync = new BookSyncLocal();
                        bookSync.applyRemoteData(null, item);
                        bookList.add(bookSync.bookBase);
                    }
                }
                if (this.callback != null) {
                    this.callback.onSuccess(bookList);
                }
            } else {
                // Other statuses report error 0, and so do JSON failures after this point.
                notifyError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(0);
        }
    }
}
