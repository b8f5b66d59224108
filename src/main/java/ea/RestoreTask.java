/*
 * Sends the local note versions of a set of books to the server and turns the reply into restored
 * note records. execute() loads each book's BookData and builds one version entry per loaded book:
 * its unique key, the MD5s of its highlights and marks JSON, and that JSON itself. It posts the
 * gzipped request through send(). The loaded BookData objects are kept in bookMap by unique key so
 * that onResponse can pass them to a CloudNoteRestorer for each result entry. Results go to the
 * listener's onResult, and errors go to onError with code 0.
 */
package ea;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.reader.book.BookData;
import com.torbedor.net.HttpChannel;
import util.StringUtils;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Download the new book notes.
 */
public class RestoreTask extends AbsCloudTask {
    /**
     * Filled by execute before the request is sent and read by onResponse. Insertion order follows
     * bookIds.
     */
    public LinkedHashMap<String, BookData> bookMap;

    public RestoreTask(ArrayList<Long> bookIds, String url, String userId, String userRights) {
        super(bookIds, userId, userRights, url);
    }

    public void send(String json) {
        // An empty body sends nothing and notifies no one.
        if (StringUtils.isEmpty(json))
            return;
        try {
            byte[] data = json.getBytes("UTF-8");
            data = ZipUtils.gzipBytes(data);
            // Events 5 and 6 both pass the body to onResponse. Event 0 reports error 0, and other
            // events are ignored.
            OnHttpEventListener httpEvent = new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpChannel task, int event, Object data) {

                    switch (event) {
                        case 0:
                            notifyError(0);
                            break;
                        case 5:
                            onResponse(data);
                            break;
                        case 6:
                            onResponse(data);
                            break;
                    }
                }
            };
            // Failures while encoding, compressing or posting are swallowed without calling the
            // listener.
            taskHandle.setOnHttpEventListener(httpEvent);
            taskHandle.postBytes(url, data);
        } catch (Exception e) {
        }
    }

    @Override
    public void execute() {
        bookMap = new LinkedHashMap<String, BookData>();
        // A null id list counts as zero books, which sends an empty versionlist.
        int bookSize = this.bookIds == null ? 0 : this.bookIds.size();

        try {
            StringBuilder builder = new StringBuilder();
            builder.append("{").append("\"").append(CloudSyncUtil.USER_KEY)
                    .append("\":\"").append(userId).append("\",").append("\"")
                    .append(CloudSyncUtil.RIGHTS_KEY).append("\":\"").append(userRights)
                    .append("\",").append("\"").append(CloudSyncUtil.VERSION_LIST_KEY)
                    .append("\"").append(":[");

            for (int i = 0; i < bookSize; i++) {
                long id = bookIds.get(i);
                BookData notesInfo = new BookData(id);
                // Books whose notes fail to load are left out of both the request and the map.
                if (notesInfo.load()) {
                    String notes = notesInfo.highLightsJson();
                    String bNotes = notesInfo.marksJson();
                    String nHash = MD5.getMD5(bNotes);
                    String nHash2 = MD5.getMD5(notes);
                    // An empty highlights or marks JSON is sent with PLACEHOLDER_MD5 in place of
                    // the hash computed from it.
                    nHash2 = (StringUtils.isEmpty(notes) ? CloudSyncUtil.PLACEHOLDER_MD5
                            : nHash2);
                    nHash = (StringUtils.isEmpty(bNotes) ? CloudSyncUtil.PLACEHOLDER_MD5
                            : nHash);
                    // Highlights fill the booknotes fields and marks fill the bookmarks fields.
                    // The JSON strings themselves go into the two version-list fields.
                    String notesJson = CloudSyncUtil.buildNotesSyncJson(notesInfo.uniqueKey,
                            nHash2, nHash, notes, bNotes);
                    // A comma goes only between books actually added, so skipped books leave none.
                    if (!bookMap.isEmpty()) {
                        builder.append(",");
                    }
                    builder.append(notesJson);

                    // Duplicate bookKeys keep only the last BookData.
                    bookMap.put(notesInfo.uniqueKey, notesInfo);
                }
            }
            builder.append("]");
            builder.append("}");

            LOG.I(CloudSyncUtil.CLOUD_TAG, "Restore:" + builder.toString());
            send(builder.toString());
        } catch (Exception e) {
        }
    }

    public void onResponse(Object message) {
        // Replies to a task that is no longer latest are dropped without any callback.
        if (!isLatest())
            return;

        byte[] udpBuffer = (byte[]) message;
        udpBuffer = ZipUtils.gunzipBytes(udpBuffer);
        String jsonStr = "";
        try {
            jsonStr = new String(udpBuffer, "UTF-8");
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            String mReponseState = jsonObj.optString(CloudSyncUtil.STATUS_KEY, "");
            String msg = jsonObj.optString(CloudSyncUtil.MSG_KEY, "");

            // Only status "0" counts as success. A missing status reads as "" and is reported as
            // error 0.
            if (mReponseState.equals("0")) {
                ArrayList noteLists = new ArrayList();
                JSONArray res = jsonObj.optJSONArray(CloudSyncUtil.RES_KEY);
                int versionSize = (res == null ? 0 : res.length());
                // Each result entry gets its own CloudNoteRestorer with the whole bookMap. An
                // entry that is not an object makes getJSONObject throw, which abandons the loop
                // and reports error 0 with no partial result.
                for (int i = 0; i < versionSize; i++) {
                    JSONObject json = res.getJSONObject(i);
                    if (null != json) {
                        CloudNoteRestorer parse = new CloudNoteRestorer();
                        parse.parse(bookMap, json);
                        noteLists.add(parse.record);
                    }
                }
                if (null != listener)
                    listener.onResult(noteLists);

            } else {
                notifyError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(0);
        }
    }

    public void notifyError(int errCode) {
        if (listener != null)
            listener.onError(errCode);
    }
}
