/*
 * Runs a cloud backup of a list of local books in two HTTP steps. start sends the keys of the
 * books that load to the query URL, and the gzip response is decompressed and parsed. If the
 * server lists no books, every local book is serialized in full; otherwise marks and highlights
 * the server already holds with an equal or newer marktime are dropped and only the rest are
 * serialized by key id. The joined book objects are wrapped with user and rights, compressed and
 * posted to url. bookRecords, bookKeysById and pendingClearKeys carry state from the query to the
 * upload and its reply.
 */
package cloud;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import clouddata.CloudBook;
import clouddata.CloudMark;
import com.torbedor.net.HttpChannel;
import util.StringUtil;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBackupTask extends CloudTask {

    /**
     * Filled only for books whose CloudBook loads; parseBookObject ignores server entries whose
     * bookid is not a key here.
     */
    public LinkedHashMap<String, BookRecord> bookRecords; // bookKey -> record
    public LinkedHashMap<Long, String> bookKeysById; // bookId -> bookKey
    public String deviceName;
    /**
     * Book keys whose deletion records went out in a delList; they are cleared from
     * CloudDeleteRecorder only when the upload reply has status "0".
     */
    private final ArrayList<String> pendingClearKeys = new ArrayList<>();

    public CloudBackupTask(ArrayList<Long> bookIds, String url, String rights, String userId, String deviceName) {
        super(bookIds, rights, userId, url);
        this.deviceName = deviceName;
    }

    @Override
    public void start() {
        queryServerBooks();
    }

    /**
     * 请求服务器备份列表
     */
    private void queryServerBooks() {
        // Without book ids nothing is queried or uploaded.
        int bookCount = bookIds == null ? 0 : bookIds.size();
        if (bookCount == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Both maps are recreated on every query, so records from an earlier run are dropped.
        bookRecords = new LinkedHashMap<String, BookRecord>();
        bookKeysById = new LinkedHashMap<Long, String>();

        for (int i = 0; i < bookCount; i++) {
            long bookId = bookIds.get(i);
            CloudBook alreBex = new CloudBook(bookId);
            // Books that fail to load are left out of the query string and both maps.
            boolean isOk = alreBex.load();
            if (isOk) {
                ids.append(alreBex.bookKey);
                if (i < bookCount - 1) {
                    ids.append(",");
                }
                BookRecord bookRecord = new BookRecord();
                bookRecord.version = String.valueOf(alreBex.version);
                bookRecord.bookId = alreBex.bookId;
                bookRecords.put(alreBex.bookKey, bookRecord);
                bookKeysById.put(bookRecord.bookId, alreBex.bookKey);
            }
        }

        String bookIds = ids.toString();
        // If no book loaded, the key list is empty and no request is sent.
        if (StringUtil.isNullString(bookIds)) {
            return;
        }

        String queryUrl = URL.appendURLParam(URL.URL_CLOUD_QUERY + "?bookids=" + bookIds);

        HttpChannel httpClient = new HttpChannel();
        httpClient.setOnHttpEventListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
                // Only event 6 is acted on; its data is handed to parseResponse as bytes, and
                // other events are ignored.
                if (event == 6) {
                    parseResponse((byte[]) data);
                }
            }
        });
        httpClient.requestGet(queryUrl);
    }

    /**
     * 解析服务器返回结果，收集差异并上传
     */
    private void parseQueryResponse(String result) {
        String jsonStr = "";
        try {
            JSONObject json = new JSONObject(result);
            String status = json.optString("status", "");
            JSONArray resJson = json.optJSONArray("res");
            // Only status "0" leads to an upload; any other status ends the task without posting.
            if (status.equals("0")) {
                int bookCount = resJson == null ? 0 : resJson.length();
                // A missing or empty "res" array means the server returned no books, so every
                // requested book is sent in full.
                if (bookCount <= 0) {
                    jsonStr = buildLocalBookJson();
                } else {
                    ArrayList<CloudBook> cloudBooks = new ArrayList<>();
                    for (int i = 0; i < bookCount; i++) {
                        JSONObject bookJson = resJson.optJSONObject(i);
                        // Entries whose bookid was not requested come back null and are skipped.
                        CloudBook alreBex = parseBookObject(bookJson);
                        if (alreBex != null) {
                            cloudBooks.add(alreBex);
                        }
                    }
                    // Built once, after all books have been collected.
                    jsonStr = buildBookJson(cloudBooks);
                }
                // 上传最新结果
                uploadBackup(jsonStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建本地书籍JSON
     *
     * @return JSON字符串
     */
    private String buildLocalBookJson() {
        int bookCount = bookIds == null ? 0 : bookIds.size();
        StringBuilder jsonStr = new StringBuilder();

        for (int i = 0; i < bookCount; i++) {
            long bookId = bookIds.get(i);
            // A new builder per book is needed because the builder keeps markCount and noteCount
            // in fields.
            AlreBexJsonBuilder jsonBuilder = new AlreBexJsonBuilder(deviceName);
            String bookKey = bookKeysById.get(bookId);
            String script = jsonBuilder.buildBookJson(bookId, bookKey);

            if (!StringUtil.isNullString(script)) {
                // The comma goes before each book after the first, so skipped books leave none.
                if (jsonStr.length() > 0) {
                    jsonStr.append(",");
                }
                jsonStr.append(script);
                // The deletion list is cleared once the server has accepted the upload that
                // carries it as "delList".
                pendingClearKeys.add(bookKey);
            }
        }
        return jsonStr.toString();
    }

    /**
     * 上传备份
     *
     * @param body 备份内容 JSON 字符串
     */
    private void uploadBackup(String body) {
        // The body is the comma-joined book objects, so two books give
        // {"usr":...,"rgt":...,"books":[{...},{...}]}.
        String json = "{\"usr\":\"" + userId + "\",\"rgt\":\"" + rights + "\",\"books\":["
                + body + "]}";
        LOG.I("Cloud", "BackUp:" + json);
        if (StringUtil.isNullString(url) || StringUtil.isNullString(json)) {
            return;
        }

        try {
            // The JSON is encoded as UTF-8 and gzip-compressed; any exception here is swallowed
            // and nothing is posted.
            byte[] gzipBytes = ZipUtils.compress(json.getBytes("UTF-8"));
            // The inherited httpChannel sends the upload, while the query used its own
            // HttpChannel.
            httpChannel.setOnHttpEventListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel task, int event, Object data) {
                    if (event == 6) {
                        handleUploadResponse(data);
                    }
                }
            });
            httpChannel.postData(url, gzipBytes);

        } catch (Exception e) {
        }
    }

    private void onResult(String o) {
    }

    /**
     * 解析返回的二进制数据
     */
    private void parseResponse(byte[] responseData) {
        // Replies arriving after the task is no longer active are dropped.
        if (!isActive()) {
            return;
        }
        try {
            // The query reply is expected to be gzip-compressed UTF-8 JSON; a decompression or
            // parse failure only prints the stack trace.
            byte[] unzipBytes = ZipUtils.decompress(responseData);
            String jsonStr = new String(unzipBytes, "UTF-8");
            parseQueryResponse(jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理上传响应
     */
    private void handleUploadResponse(Object data) {
        if (!isActive()) {
            return;
        }
        byte[] bytes = (byte[]) data;
        if (bytes != null && bytes.length > 0) {
            try {
                String res = new String(bytes, "UTF-8");
                JSONObject json = new JSONObject(res);
                String status = json.optString("status", "");
                String msg = json.optString("msg", "");
                // Deletion records are cleared only on status "0", so a rejected upload keeps them
                // for the next backup.
                if (status.equals("0")) {
                    for (String key : pendingClearKeys) {
                        CloudDeleteRecorder.getInstance().clear(key);
                    }
                    pendingClearKeys.clear();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 解析 bookJson 并生成 Book 对象
     */
    private CloudBook parseBookObject(JSONObject bookJson) {
        String bookKey = bookJson.optString("bookid", "");
        JSONArray newHl = bookJson.optJSONArray("booknotesVerList");
        JSONArray newBookMark = bookJson.optJSONArray("bookmarksVerList");
        int bookMarkCount = newBookMark == null ? 0 : newBookMark.length();
        int highLightCount = newHl == null ? 0 : newHl.length();
        // Server entries for books not in bookRecords yield null.
        BookRecord bookRecord = bookRecords.get(bookKey);
        if (bookRecord == null) {
            return null;
        }
        LinkedHashMap<String, Long> bookMarks = new LinkedHashMap<>();
        LinkedHashMap<String, Long> highLights = new LinkedHashMap<>();
        // Maps each uniquecheck the server holds to its server marktime; a missing marktime reads
        // as 0, and a repeated key keeps the last value.
        for (int i = 0; i < bookMarkCount; i++) {
            JSONObject bookJsonObject = newBookMark.optJSONObject(i);
            String uniqueCheck = bookJsonObject.optString("uniquecheck", "");
            long markTime = bookJsonObject.optLong("marktime", 0);
            bookMarks.put(uniqueCheck, markTime);
        }
        for (int i = 0; i < highLightCount; i++) {
            JSONObject bookJsonObject = newHl.optJSONObject(i);
            String uniqueCheck = bookJsonObject.optString("uniquecheck", "");
            long markTime = bookJsonObject.optLong("marktime", 0);
            highLights.put(uniqueCheck, markTime);
        }
        // Reloading gives the local marks and highlights keyed by uniquecheck, each with its key
        // id and mark time.
        CloudBook alreBex = new CloudBook(bookRecord.bookId);
        alreBex.load();
        ArrayList<String> removeBookMarks = new ArrayList<>();
        ArrayList<String> removeHl = new ArrayList<>();
        ArrayList<String> deletedIds = CloudDeleteRecorder.getInstance().getDeletedList(alreBex.bookKey);
        int deletedLen = deletedIds==null?0:deletedIds.size();
        if (alreBex.bookMarks != null) {
            for (Map.Entry<String, CloudMark> entry : alreBex.bookMarks.entrySet()) {
                String key = entry.getKey();
                // Each key still present locally is removed from the deletion list obtained for
                // this book.
                if (deletedIds!=null){
                    deletedIds.remove(key);
                }
                Long markTime = bookMarks.get(key);
                if (markTime==null){
                    continue;
                }
                // A mark is dropped when the server time is equal or newer: server 1000 against
                // local 900 drops it, local 1100 keeps it, and a key the server lacks is always
                // kept.
                if (markTime >= entry.getValue().markTime) {
                    removeBookMarks.add(key);
                }
            }
        }
        if (alreBex.highLights != null) {
            for (Map.Entry<String, CloudMark> entry : alreBex.highLights.entrySet()) {
                String key = entry.getKey();
                if (deletedIds!=null){
                    deletedIds.remove(key);
                }
                Long markTime = highLights.get(key);
                if (markTime==null){
                    continue;
                }
                if (markTime >= entry.getValue().markTime) {
                    removeHl.add(key);
                }
            }
        }
        int bookMarkLen = removeBookMarks.size();
        int highLightLen = removeHl.size();

        // Removal happens after the loops because removing entries from a standard map while
        // iterating its entrySet with for-each throws ConcurrentModificationException.
        for (int i = 0; i < bookMarkLen; i++) {

            String uniqueCheck = removeBookMarks.get(i);
            alreBex.bookMarks.remove(uniqueCheck);
        }
        for (int i = 0; i < highLightLen; i++) {
            String uniqueCheck = removeHl.get(i);
            alreBex.highLights.remove(uniqueCheck);
        }
        return alreBex;
    }

    /**
     * 根据服务器状态信息生成 JSON
     *
     * @param books 书籍列表
     * @return JSON
     */
    private String buildBookJson(ArrayList<CloudBook> books) {
        int bookCount = books == null ? 0 : books.size();
        StringBuilder jsonStr = new StringBuilder();

        for (int i = 0; i < bookCount; i++) {
            CloudBook alreBex = books.get(i);
            ArrayList<Long> highLights = new ArrayList<>();
            ArrayList<Long> bookMarks = new ArrayList<>();
            AlreBexJsonBuilder jsonBuilder = new AlreBexJsonBuilder(deviceName);
            if (alreBex.bookMarks != null) {
                for (Map.Entry<String, CloudMark> entry : alreBex.bookMarks.entrySet()) {
                    // The remaining marks are passed to the builder by database key id, so it
                    // reads their current rows.
                    bookMarks.add(Long.valueOf(entry.getValue().keyId));
                }
            }
            if (alreBex.highLights != null) {
                for (Map.Entry<String, CloudMark> entry : alreBex.highLights.entrySet()) {
                    highLights.add(Long.valueOf(entry.getValue().keyId));
                }
            }
            // A book with no marks or highlights left still yields an object with bookbase and
            // delList.
            String script = jsonBuilder.buildBookJson(
                    highLights, bookMarks, alreBex.bookId, alreBex.bookKey);
            jsonStr.append(script);
            if (i < bookCount - 1) {
                jsonStr.append(',');
            }
            // Clearing waits until the upload is accepted, because the builder reads this same
            // list for "delList".
            pendingClearKeys.add(alreBex.bookKey);
        }
        return jsonStr.toString();
    }

    /**
     * 书籍远程信息
     */
    public class BookRecord {
        public String version;

        public long bookId;

    }
}
