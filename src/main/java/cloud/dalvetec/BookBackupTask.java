/*
 * Backs up local bookmarks and notes to the cloud in two asynchronous HTTP rounds. doWork loads
 * each book named in versionIds, records its cloud bookId and local id, and asks the server for
 * that book's cloud versions. VersionListener hands the reply to handleVersionBytes. On status
 * "0", it drops every mark or note whose cloud time is not older than the local one, then builds
 * the upload body. uploadBackup wraps the per-book JSON with the user and rgt values, encodes it
 * and posts it to key. UploadListener passes that reply to handleUploadResponse. The
 * pending-delete records of the uploaded books are cleared only after the upload reply reports
 * status "0".
 */
package cloud.dalvetec;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;

import app.reader.book.BookData;
import cloudmodel.MarkEntry;

import network.HttpLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtils;

/**
 * 备份上传任务：读取本地书籍数据，与云端版本比对后，
 * 将云端没有或较旧的标记/高亮上传到云端。
 * 流程：请求云端版本 → 版本比对 → 构建上传JSON → 编码 → 上传
 *
 * 云端确认上传成功后，对应书籍的待删除记录才会被移除。
 */
class BookBackupTask extends BaseTask {
    /**
     * Keyed by cloud bookId and filled by requestVersions. parseBookVersion uses it to ignore
     * server entries for books that were not requested, and to find the local id to reload.
     */
    private LinkedHashMap<String, BookVersion> bookInfos;
    /**
     * Reverse lookup from local id to cloud bookId, used by buildLocalPayload. Local ids whose
     * BookData failed to load have no entry here.
     */
    private LinkedHashMap<Long, String> bookIdsByLocalId;
    /**
     * BookIds whose JSON went into the current upload body. They are cleared only after a
     * successful upload reply, so the reply applies to exactly the books that were sent.
     */
    private final ArrayList<String> pendingDeleteBookIds = new ArrayList<String>();
    /**
     * 构建上传数据使用的 token
     */
    private String token;


    /**
     * versionIds are local book ids and go to BaseTask. The token is kept so that each book's
     * CloudSyncPayload can be built with it.
     */
    protected BookBackupTask(ArrayList<Long> versionIds, String usr, String url, String rgt, String token) {
        super(versionIds, url, rgt, usr);
        this.token = token;
    }

    @Override
    protected void doWork() {
        // Only the version request is issued here. Every later step runs from the HTTP listener
        // callbacks.
        requestVersions();
    }

    /**
     * 第一步：把本地书籍的bookId发给云端，请求其版本信息。
     * 请求URL参数：bookids=id1,id2,...
     */
    private void requestVersions() {
        // A null or empty id list ends the task without any network call.
        int countID = versionIds == null ? 0 : versionIds.size();
        if (countID == 0)
            return;

        StringBuilder bookids = new StringBuilder();  // 获取bookids（传给http）
        bookInfos = new LinkedHashMap<String, BookVersion>();
        bookIdsByLocalId = new LinkedHashMap<Long, String>();
        for (int i = 0; i < countID; i++) {
            long version = versionIds.get(i);
            BookData info = new BookData(version);
            // A book that fails to load is left out of the query and out of both maps.
            if (!info.load()) {
                continue;
            }

            bookids.append(info.bookId);
            if (i < countID - 1)
                bookids.append(",");
            BookVersion v = new BookVersion();
            // The local id is stored as the version so that parseBookVersion and buildLocalPayload
            // can reload or look up the book later.
            v.updateTime = String.valueOf(info.updateTime);
            v.version = info.localId;
            // A repeated bookId overwrites the earlier entry, so the last local id for that bookId
            // wins.
            bookInfos.put(info.bookId, v);
            bookIdsByLocalId.put(v.version, info.bookId);
        }
        String uriParams = bookids.toString();
        // If no book loaded, no request is made and the task does nothing more.
        if (StringUtils.isBlank(uriParams)) {
            return;
        }

        HttpLoader http = new HttpLoader();
        http.setListener(new VersionListener(this));
        // For example, ids a1 and b2 give "?bookids=a1,b2". The reply arrives asynchronously at
        // VersionListener.
        http.getBytes2(URL.appendUserParams("http://books.example/cloud/storage2/getUserDataVer?bookids=" + uriParams));
    }

    /**
     * VersionListener回调入口：版本数据返回，校验活动状态后解码并解析。
     */
    void handleVersionBytes(byte[] bytes_data) {
        // A reply that arrives after the task stops being active is ignored, and nothing is
        // uploaded.
        if (!isActive()) {
            return;
        }
        try {
            // The version reply is ByteCodec-encoded and must be decoded before it is read as
            // UTF-8. Any failure is only printed, and the backup stops there.
            bytes_data = ByteCodec.decode(bytes_data);
            String jstring = new String(bytes_data, "UTF-8");
            parseVersionJson(jstring);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析云端返回的版本JSON：
     * 1. 解析每本书的云端版本（notesVer map + marksVer map）
     * 2. 与本地版本比对，找出需要上传的标记和高亮
     * 3. 构建上传JSON → uploadBackup
     */
    private void parseVersionJson(String jstring) {
        try {
            JSONObject resourceJson = new JSONObject(jstring);
            String status = resourceJson.optString("status", "");
            JSONArray res = resourceJson.optJSONArray("res");
            // Any status other than "0", or a malformed reply, ends the backup with no upload.
            if (status.equals("0")) {//0：成功
                int n = res == null ? 0 : res.length();
                String jsonData = "";
                // If the server returns no version entries, every requested book is uploaded from
                // local data through buildLocalPayload.
                if (n <= 0) {
                    jsonData = buildLocalPayload();
                } else {
                    ArrayList<BookData> bookInfos = new ArrayList<BookData>();
                    for (int i = 0; i < n; i++) {
                        JSONObject jsonO = res.optJSONObject(i);
                        // Entries for books outside bookInfos come back null and are skipped.
                        BookData bookInfo = parseBookVersion(jsonO);
                        if (bookInfo != null)
                            bookInfos.add(bookInfo);
                    }
                    jsonData = buildUploadPayload(bookInfos);
                }
                // The upload goes ahead even when no book produced JSON. uploadBackup then sends
                // an empty books array.
                uploadBackup(jsonData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析单本书的版本信息：
     * 1. 获取云端标记版本列表（bookmarksVerList）和笔记版本列表（booknotesVerList）
     * 2. 从本地数据库加载该书的完整数据
     * 3. 云端时间不早于本地updateTime的标记/笔记无需上传，从BookData中移除
     * 4. 从待删除列表中去掉本地仍存在的项
     *
     * @return 需要上传的本地BookData，null表示该书不在本次请求的书籍中
     */
    private BookData parseBookVersion(JSONObject jsonO) {
        // Builds two maps from uniquecheck to cloud time. A missing time counts as 0, so any local
        // entry with a positive update time still uploads. A repeated uniquecheck keeps its last
        // time.
        String bookid = jsonO.optString("bookid", "");
        JSONArray booknotesVerList = jsonO.optJSONArray("booknotesVerList");
        JSONArray bookmarksVerList = jsonO.optJSONArray("bookmarksVerList");
        int countMarkVer = bookmarksVerList == null ? 0 : bookmarksVerList.length();
        int countNoteVer = booknotesVerList == null ? 0 : booknotesVerList.length();
        BookVersion bookInfo = bookInfos.get(bookid);
        if (null == bookInfo)
            return null;
        LinkedHashMap<String, Long> markVersions = new LinkedHashMap<String, Long>();
        LinkedHashMap<String, Long> noteVersions = new LinkedHashMap<String, Long>();
        for (int j = 0; j < countMarkVer; j++) {
            JSONObject markVer = bookmarksVerList.optJSONObject(j);
            String uniquecheck = markVer.optString("uniquecheck", "");
            long marktime = markVer.optLong("marktime", 0);
            markVersions.put(uniquecheck, marktime);
        }

        for (int j = 0; j < countNoteVer; j++) {
            JSONObject noteVer = booknotesVerList.optJSONObject(j);
            String uniquecheck = noteVer.optString("uniquecheck", "");
            // Note versions are read from the same "marktime" field as bookmark versions.
            long notetime = noteVer.optLong("marktime", 0);
            noteVersions.put(uniquecheck, notetime);
        }

        // The book is reloaded by its local id. Removals below shape what gets uploaded. The
        // result of load is not checked.
        BookData bookData = new BookData(bookInfo.version);
        bookData.load();
        // 比对本地 vs 云端版本，记录云端已是最新、无需上传的标记和笔记
        List<String> markDelList = new ArrayList<String>();
        List<String> noteDelList = new ArrayList<String>();
        CloudSyncManager manager = CloudSyncManager.getInstance();
        // Every key that still exists locally, as a mark or a note, is removed from this
        // pending-delete list.
        List<String> delList = manager.getPendingDeletes(bookData.bookId);
        int delCount = delList == null ? 0 : delList.size();
        if (bookData.marks != null) {
            for (Map.Entry<String, MarkEntry> item : bookData.marks.entrySet()) {
                String key = item.getKey();
                if (delList != null)
                    delList.remove(key);
                long marktime = item.getValue().updateTime;
                Long markTime = markVersions.get(key);
                // Example: a local time of 1000 with a cloud time of 1000 or 1200 means the cloud
                // is current, so the key is dropped. A cloud time of 900, or a key missing from
                // the cloud, keeps it for upload.
                if (markTime != null && markTime >= marktime)
                    markDelList.add(key);
            }
        }
        if (bookData.notes != null) {
            for (Map.Entry<String, MarkEntry> item : bookData.notes.entrySet()) {
                String key = item.getKey();
                if (delList != null)
                    delList.remove(key);
                long marktime = item.getValue().updateTime;
                Long markTime = noteVersions.get(key);
                if (markTime != null && markTime >= marktime)
                    noteDelList.add(key);
            }
        }

        // Removal happens after both loops finish. Removing from a map while a for-each walks its
        // entrySet would throw ConcurrentModificationException.
        if (markDelList.size() > 0) {
            int markCount = markDelList.size();
            for (int k = 0; k < markCount; k++) {
                String uniquekey = markDelList.get(k);
                bookData.marks.remove(uniquekey);
            }
        }

        if (noteDelList.size() > 0) {
            int noteCount = noteDelList.size();
            for (int k = 0; k < noteCount; k++) {
                String uniquekey = noteDelList.get(k);
                bookData.notes.remove(uniquekey);
            }
        }
        // The book is returned even when no marks or notes are left, so it is still sent and
        // recorded in pendingDeleteBookIds.
        return bookData;
    }

    /**
     * 构建上传JSON：对每本需要上传的书，收集标记/笔记的id，拼装成上传体。
     *
     * @param bookInfos 需要上传的BookData列表
     */
    private String buildUploadPayload(ArrayList<BookData> bookInfos) {
        // Produces comma-joined per-book JSON without the surrounding brackets. uploadBackup adds
        // the outer object and array.
        int countID = bookInfos == null ? 0 : bookInfos.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < countID; i++) {
            BookData info = bookInfos.get(i);
            List<Long> notesId = new ArrayList<Long>();
            List<Long> marksId = new ArrayList<Long>();
            CloudSyncPayload payload = new CloudSyncPayload(token);
            if (info.marks != null) {
                Iterator<Map.Entry<String, MarkEntry>> iterator = info.marks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, MarkEntry> item = iterator.next();
                    MarkEntry f = item.getValue();
                    marksId.add(f.id);
                }
            }
            if (info.notes != null) {
                Iterator<Map.Entry<String, MarkEntry>> iterator = info.notes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, MarkEntry> item = iterator.next();
                    MarkEntry f = item.getValue();
                    notesId.add(f.id);
                }
            }
            // The ids are passed notes first, then marks.
            String bookById = payload.buildFullJson(notesId, marksId, info.localId, info.bookId);
            sb.append(bookById);
            if (i < countID - 1)
                sb.append(',');
            // Each book is recorded here whether or not it has ids to upload.
            pendingDeleteBookIds.add(info.bookId);
        }
        return sb.toString();
    }

    // 云端没有版本数据时，按本地数据构建每本书的上传体
    private String buildLocalPayload() {
        // Walks versionIds rather than bookInfos. A local id that failed to load finds no bookId,
        // and is kept only if buildBookSyncJson still returns something non-blank.
        int countID = versionIds == null ? 0 : versionIds.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < countID; i++) {
            long localId = versionIds.get(i);
            CloudSyncPayload payload = new CloudSyncPayload(token);
            String bookId = bookIdsByLocalId.get(localId);
            String bookSyncJson = payload.buildBookSyncJson(localId, bookId);
            if (StringUtils.isBlank(bookSyncJson)) {
                continue;
            }

            // The separator goes before every piece after the first, so skipped books leave no
            // empty slots. For example, pieces A, skipped, C give "A,C".
            if (sb.length() > 0)
                sb.append(",");
            sb.append(bookSyncJson);
            pendingDeleteBookIds.add(bookId);
        }
        return sb.toString();
    }

    /**
     * 第二步：拼装上传体，编码后上传到key指定的地址。
     */
    private void uploadBackup(String bookDataList) {

        // Example body: {"usr":"u1","rgt":"r1","books":[A,C]}. The per-book JSON is inserted as-is
        // between the brackets.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"usr\":\"");
        sb.append(userName);
        sb.append("\",\"rgt\":\"");
        sb.append(rgtKey);
        sb.append("\",\"books\":[");
        sb.append(bookDataList);
        sb.append("]}");
        String body = sb.toString();
        LOG.I("Cloud", "BackUp:" + bookDataList);

        // Without an upload address in key, nothing is sent and the pending records stay.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(body)) {
            return;
        }
        try {
            byte[] bytes = body.getBytes("UTF-8");
            // The body is ByteCodec-encoded, the same codec that is decoded for the version reply.
            byte[] encryptStream = ByteCodec.encode(bytes);
            // The listener is set before the post so that the reply is routed to
            // handleUploadResponse.
            netRequest.setListener(new UploadListener(this));
            netRequest.postBytes(key, encryptStream);
        } catch (Exception e) {
        }
    }

    /**
     * UploadListener回调入口：上传响应返回，校验活动状态后解析响应；成功时移除已上传书籍的待删除记录。
     */
    void handleUploadResponse(Object result) {
        // A reply that arrives after the task is inactive is dropped, and pending records are
        // kept.
        if (!isActive()) {
            return;
        }
        // Unlike the version reply, the upload reply is read as plain UTF-8 JSON without
        // ByteCodec.decode.
        byte[] bytes_data = (byte[]) result;
        if (bytes_data == null || bytes_data.length <= 0) {
            return;
        }
        try {
            String jstring = new String(bytes_data, "UTF-8");
            JSONObject resourceJson = new JSONObject(jstring);
            String status = resourceJson.optString("status", "");
            String msg = resourceJson.optString("msg", "");
            // Only status "0" clears the pending-delete records. Any other status, or a parse
            // failure, keeps them.
            if (status.equals("0")) {
                CloudSyncManager manager = CloudSyncManager.getInstance();
                for (String bookId : pendingDeleteBookIds)
                    manager.removePendingDeletes(bookId);
                // Clearing after the removals means a second success reply finds nothing left to
                // remove.
                pendingDeleteBookIds.clear();
            }
        } catch (Exception e) {
        }
    }

    private void skipBackup(String body) {
    }

    // ================================================================
    // 本地记录的书籍版本对
    // ================================================================
    private class BookVersion {
        /**
         * Holds the local id of the book, which is used to reload BookData later.
         */
        public long version;
        public String updateTime;
    }
}
