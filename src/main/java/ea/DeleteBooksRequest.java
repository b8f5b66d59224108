/*
 * Sends a delete request for cloud books or chapters and reports the outcome to the inherited
 * listener. One constructor targets a single book id with its unique-check strings, and the other
 * takes a list of ids. execute picks the matching JSON body builder, compresses the body with
 * ZipUtils.zipBytes and posts it on taskHandle. The response's JSON status decides between
 * onSuccess and onError.
 */
package ea;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;

import com.torbedor.net.HttpChannel;
import util.StringUtil;
import app.region.ZipUtils;

import org.json.JSONObject;

public class DeleteBooksRequest extends AbsCloudTask {

    /**
     * Copied into every delete item as its type value.
     */
    public int type;
    public String bookId;
    public ArrayList<String> chapterIds;
    /**
     * Serialized as each item's uniquecheks array; null yields an empty array.
     */
    public ArrayList<String> uniqueChecks;

    public DeleteBooksRequest(int type, String bookId, ArrayList<String> uniqueChecks, String usr, String rgt, String url) {
        super(null, usr, rgt, url);
        this.uniqueChecks = uniqueChecks;
        this.type = type;
        this.bookId = bookId;
        // A null chapterIds makes execute choose the single-item body.
        chapterIds = null;
    }

    @Override
    public void execute() {
        String postData = "";
        int size = chapterIds == null ? 0 : chapterIds.size(); 
        // Exactly one of bookId and chapterIds must be set. With both or neither set, postData
        // stays empty and execute returns without posting or notifying the listener.
        if (!StringUtil.isEmpty(bookId) && size == 0) {
            postData = buildRequest(bookId);
        }
        else if (StringUtil.isEmpty(bookId) && size != 0) {
            postData = buildBatchRequest();
        }
        LOG.I("Cloud", "Delete:"+postData);
        if (StringUtil.isEmpty(postData)) {
            return;
        }
        try {
            byte[] rsp = ZipUtils.zipBytes(postData.getBytes("UTF-8"));
            taskHandle.setOnHttpEventListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpChannel reader, int iEventType, Object data) {
                    switch (iEventType) {
                    // Event 0 is reported with code 0, the same code used for server and parse
                    // failures.
                    case 0:
                        if (listener != null) {
                            listener.onError(iEventType);
                        }
                        break;
                    case 6:
                        handleResponse((byte[]) data);
                        break;
                    default:
                        break;
                    }
                }
            });
            taskHandle.postBytes(url, rsp);
        }catch (Exception e) {
        }
    }

    private String buildRequest(String bookId) {
        return wrapRequest(buildItem(bookId));
    }

    private String buildItem(String bookId) {
        // Example: type 2, bookId "15" and checks ["a","b"] give
        // {"type":2,"bookid":"15","uniquecheks":["a","b"]}.
        return "{\"type\":"+this.type+",\"bookid\":\""+bookId+"\",\"uniquecheks\":"+buildUniqueChecks()+"}";
    }

    private String buildUniqueChecks() {
        StringBuilder sb = new StringBuilder();
        int len = uniqueChecks == null ? 0 : uniqueChecks.size();
        sb.append('[');
        for (int i = 0; i < len; i++) {
            sb.append("\"");
            sb.append(uniqueChecks.get(i));
            sb.append("\"");
            if (i < len - 1) {
                sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * 生成批量删除的请求体
     */
    private String buildBatchRequest() {
        StringBuilder sb = new StringBuilder();
        int len = chapterIds == null ? 0 : chapterIds.size();
        for (int i = 0; i < len; i++) {
            // Each id becomes a full item that shares this request's type and unique checks,
            // joined by commas.
            sb.append(buildItem(chapterIds.get(i)));
            if (i < len - 1) {
                sb.append(',');
            }
        }
        return wrapRequest(sb.toString());
    }

    private String wrapRequest(String data) {
        // Wraps comma-joined items as {"usr":...,"rgt":...,"delItems":[items]} using the inherited
        // user id and rights.
        return "{\"usr\":\""+userId+"\",\"rgt\":\""+userRights+"\",\"delItems\":[" + data + "]}";
    }

    private void handleResponse(byte[] data) {
        try {
            // Unlike the request body, the response is decoded as UTF-8 directly, without
            // unzipping.
            String result = new String(data, "UTF-8");
            JSONObject object = new JSONObject(result);
            String status = object.optString("status", "");
            String msg = object.optString("msg", "");
            // Only the status string "0" counts as success. Any other value, or a missing one,
            // calls onFail(0). A parse error calls onError(0) too.
            if (status.equals("0")) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }
            else {
                if (listener != null) {
                    // A rejected request and an unreadable response both reach onError(0), so the
                    // listener cannot tell them apart.
                    listener.onError(0);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(0);
            }
        }
    }

    /**
     * 用于删除书籍
     * @param type
     * @param chapterIds
     * @param usr
     * @param rgt
     * @param url
     */
    public DeleteBooksRequest(int type,ArrayList<String> chapterIds, String usr, String rgt, String url) {
        super(null, usr, rgt, url);
        this.type = type;
        this.chapterIds = chapterIds;
        // An empty bookId with a non-empty id list sends execute down the batch path.
        this.bookId = "";
        this.uniqueChecks = null;
    }

}
