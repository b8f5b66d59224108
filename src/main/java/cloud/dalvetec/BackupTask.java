/*
 * Uploads a version list for a set of local books and turns the server's reply into book records
 * for a callback. doWork runs on the task thread from BaseTask.run. It loads each id as BookData,
 * writes a JSON body and keeps the valid books in resultMap by uniqueKey. uploadJson then encodes
 * the body and posts it with a BackupListener attached. The listener later calls parseResult,
 * which drops the reply if a newer task has started since and otherwise matches each remote entry
 * against resultMap.
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import app.reader.book.BookData;

import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class BackupTask extends BaseTask {
    /**
     * Filled by doWork and read by parseResult, so a reply is matched only against the books sent
     * in the same run; insertion order follows versionIds.
     */
    protected LinkedHashMap<String, BookData> resultMap;

    /**
     * Arguments are reordered for BaseTask, whose constructor takes key last; key is later used as
     * the upload URL.
     */
    protected BackupTask(ArrayList<Long> versionIds, String key, String userName, String rgtKey) {
        super(versionIds, userName, rgtKey, key);
    }

    @Override
    protected void doWork() {
        resultMap = new LinkedHashMap<String, BookData>();
        try {
            // A null versionIds list sends an empty versionlist rather than failing.
            int len = versionIds == null ? 0 : versionIds.size();
            StringBuilder list = new StringBuilder();
            list.append('{');
            list.append("\"").append("usr").append("\"").append(":").append("\"").append(userName).append("\"").append(",");
            list.append("\"").append("rgt").append("\"").append(":").append("\"").append(rgtKey).append("\"").append(",");
            list.append("\"").append("versionlist").append("\"").append(":");
            list.append('[');
            for (int i = 0; i < len; i++) {
                BookData bookData = new BookData(versionIds.get(i));
                // Invalid books are skipped; a comma is written only between entries actually added.
                if(bookData.isValid()){
                    String epubName = bookData.getName();
                    String epubPath = bookData.getPath();
                    String md5_path = MD5.getMD5(epubPath);
                    String md5_name = MD5.getMD5(epubName);
                    // An empty name or path is sent as a fixed hash string instead of the hash of
                    // the empty value.
                    if (StringUtils.isEmpty(epubName)) {
                        md5_name = "670b14728ad9902aecba32e22fa4f6bd";
                    }
                    if (StringUtils.isEmpty(epubPath)) {
                        md5_path = "670b14728ad9902aecba32e22fa4f6bd";
                    }
                    String value = CloudSyncUtils.buildSyncJson(bookData.uniqueKey, md5_name, md5_path, epubName, epubPath);
                    if (!resultMap.isEmpty()) {
                        list.append(",");
                    }
                    list.append(value);
                    resultMap.put(bookData.uniqueKey, bookData);
                }
            }
            list.append(']');
            list.append('}');
            LOG.I("Cloud", "Restore:" + list.toString());
            // Any exception while building or sending is swallowed, so the callback gets neither a
            // result nor an error.
            uploadJson(list.toString());
        } catch (Exception e) {
            // ignore
        }
    }

    protected void uploadJson(String str) {
        if (StringUtils.isEmpty(str)) {
            return;
        }

        try {
            // The task's key field holds the endpoint the body is posted to.
            String url = key;
            byte[] uncode = str.getBytes("UTF-8");
            byte b[] = ByteCodec.encode(uncode);
            // The listener is set before postBytes so that the response reaches parseResult.
            netRequest.setListener(new BackupListener(this));
            netRequest.postBytes(url, b);
        } catch (Exception e) {
            // ignore
        }
    }

    protected void notifyError(int code) {
        if (callback != null) {
            callback.notifyError(code);
        }
    }

    protected void parseResult(Object obj) {
        // Replies to a task that is no longer current are dropped without any callback.
        if(!isCurrent()){
            return;
        }
        byte[] bytes = ByteCodec.decode((byte[])obj);
        try {
            String str = new String(bytes, "UTF-8");
            JSONObject json = new JSONObject(str);
            String status = json.optString("status", "");
            json.optString("msg", "");
            if (status.equals("0")) {
                ArrayList bookBaseList = new ArrayList();
                JSONArray array = json.optJSONArray("res");
                int count = array == null ? 0 : array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    BookSyncBase book = new BookSyncBase();
                    book.applyRemoteData(resultMap, object);
                    bookBaseList.add(book.bookBase);
                }

                if (callback != null) {
                    callback.onResult(bookBaseList);
                }
            } else {
                // Any status other than "0" is reported as error code 0; exceptions after decoding
                // are only printed.
                notifyError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
