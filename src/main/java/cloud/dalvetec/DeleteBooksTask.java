/*
 * Asks the server to delete one or more cloud books and reports the result to the callback. doWork
 * builds a JSON body with the user name, the rgt key and a delItems array, encodes it with
 * ByteCodec and posts it to key with a DeleteBooksListener attached. The listener hands the
 * response body to parseDeleteResponse or reports error 0 when the request fails. Every item in
 * one request repeats the same type and the same list of unique checks.
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class DeleteBooksTask extends BaseTask {
    private String bookId;
    private ArrayList<String> bookIds;
    private ArrayList<String> uniqueChecks;
    private int type;

    /**
     * Single-book form: bookIds is left null so that doWork builds a single-item body.
     */
    protected DeleteBooksTask(int type, String bookId, ArrayList<String> uniqueChecks, String userName, String rgtKey, String key) {
        super(null, userName, rgtKey, key);
        this.uniqueChecks = uniqueChecks;
        this.type = type;
        this.bookId = bookId;
        this.bookIds = null;
    }

    /**
     * List form: bookId is set to the empty string and uniqueChecks to null, so every item carries
     * an empty uniquecheks array.
     */
    protected DeleteBooksTask(int type, ArrayList<String> bookIds, String userName, String rgtKey, String key) {
        super(null, userName, rgtKey, key);
        this.type = type;
        this.bookIds = bookIds;
        this.bookId = "";
        this.uniqueChecks = null;
    }

    @Override
    protected void doWork() {
        // Exactly one mode must be set, either a non-empty bookId with no list or an empty bookId
        // with a non-empty list. Any other combination leaves the body empty, so the method only
        // logs and returns without calling the callback.
        int size = this.bookIds == null ? 0 : this.bookIds.size();
        String deleteBody = "";
        if (!StringUtils.isEmpty(this.bookId) && size == 0) {
            deleteBody = buildSingleDeleteBody(this.bookId);
        } else if (StringUtils.isEmpty(this.bookId) && size != 0) {
            deleteBody = buildMultiDeleteBody();
        }
        LOG.I("Cloud", "Delete:" + deleteBody);
        if (StringUtils.isEmpty(deleteBody)) {
            return;
        }
        try {
            // The body is encoded as UTF-8 and then passed through ByteCodec.encode before it is
            // posted; any exception here is swallowed, and no callback runs.
            byte[] dataByte = ByteCodec.encode(deleteBody.getBytes("UTF-8"));
            this.netRequest.setListener(new DeleteBooksListener(this));
            this.netRequest.postBytes(this.key, dataByte);
        } catch (Exception e) {
        }
    }

    private String buildDeleteBody(String delItems) {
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
        sb.append("\"delItems\":[");
        sb.append(delItems);
        sb.append("]");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Produces one item such as {"type":2,"bookid":"15","uniquecheks":["a","b"]}, with the book id
     * quoted as a string and the type written as a number.
     */
    private String buildDeleteItem(String bookId) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"type\":");
        sb.append(this.type);
        sb.append(",");
        sb.append("\"bookid\":\"");
        sb.append(bookId);
        sb.append("\"");
        sb.append(",");
        sb.append("\"uniquecheks\":");
        sb.append(buildUniqueChecksJson());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Joins the items with commas inside delItems, so ids "1" and "2" give two item objects
     * separated by one comma.
     */
    private String buildMultiDeleteBody() {
        StringBuilder sb = new StringBuilder();
        int size = this.bookIds == null ? 0 : this.bookIds.size();
        for (int i = 0; i < size; i++) {
            sb.append(buildDeleteItem(this.bookIds.get(i)));
            if (i < size - 1) {
                sb.append(',');
            }
        }
        return buildDeleteBody(sb.toString());
    }

    private String buildSingleDeleteBody(String bookId) {
        return buildDeleteBody(buildDeleteItem(bookId));
    }

    /**
     * Quotes each check and joins them with commas, e.g. ["a","b"]; a null or empty list gives [].
     */
    private String buildUniqueChecksJson() {
        StringBuilder sb = new StringBuilder();
        int size = this.uniqueChecks == null ? 0 : this.uniqueChecks.size();
        sb.append('[');
        for (int i = 0; i < size; i++) {
            sb.append("\"");
            sb.append(this.uniqueChecks.get(i));
            sb.append("\"");
            if (i < size - 1) {
                sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Reads the body directly as UTF-8 JSON, without ByteCodec.decode. A status of "0" calls
     * onSuccess(null), and optString also turns a numeric 0 into "0". Any other or missing status
     * calls onError(0), and a parse failure calls neither.
     */
    void parseDeleteResponse(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jObject = new JSONObject(jsonStr);
            String status = jObject.optString("status", "");
            jObject.optString("msg", "");
            if (status.equals("0")) {
                if (this.callback != null) {
                    this.callback.onSuccess(null);
                }
            } else if (this.callback != null) {
                this.callback.onError(0);
            }
        } catch (Exception e2) {
        }
    }
}
