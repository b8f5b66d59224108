/*
 * Asks the server for the note versions of a single book key without sending any local notes.
 * execute() builds the same request shape as RestoreTask, with one entry that has PLACEHOLDER_MD5
 * for both hashes and empty version lists, and sends it through the inherited send(). Replies are
 * parsed with VersionNotesParser instead of CloudNoteRestorer and a null book map. Each parser's
 * result goes to the listener in one list.
 */
package ea;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.reader.book.BookData;
import util.StringUtils;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Download the new book notes.
 */
public class VersionCheckTask extends RestoreTask {
    public String bookKey;

    public VersionCheckTask(String bookKey, String url, String userId, String userRights) {
        // No book ids are passed; this class's execute replaces the parent's loading loop.
        super(null, url, userId, userRights);
        this.bookKey = bookKey;
    }

    @Override
    public void execute() {
        // An empty key ends the task with no request and no callback.
        if (StringUtils.isEmpty(bookKey))
            return;
        // bookMap is reset to empty, although the parsers here receive null rather than the map.
        bookMap = new LinkedHashMap<String, BookData>();
        try {
            // Both hashes carry the placeholder and both lists are "[]", so the server compares
            // against an empty local state.
            String notesVer = CloudSyncUtil.
                    buildNotesSyncJson(bookKey, CloudSyncUtil.PLACEHOLDER_MD5, CloudSyncUtil.PLACEHOLDER_MD5,
                            "[]", "[]");
            StringBuilder builder = new StringBuilder();
            builder.append("{")
                    .append("\"").append(CloudSyncUtil.USER_KEY).append("\":\"").append(userId).append("\",")
                    .append("\"").append(CloudSyncUtil.RIGHTS_KEY).append("\":\"").append(userRights).append("\",")
                    .append("\"").append(CloudSyncUtil.VERSION_LIST_KEY).append("\":[")
                    .append(notesVer).append("]}");
            send(builder.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponse(Object message) {
        if (!isLatest())
            return;

        byte[] udpBuffer = (byte[]) message;
        udpBuffer = ZipUtils.gunzipBytes(udpBuffer);
        String jsonStr = "";
        ArrayList noteLists = new ArrayList();
        try {
            jsonStr = new String(udpBuffer, "UTF-8");
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            String mReponseState = jsonObj.optString(CloudSyncUtil.STATUS_KEY, "");
            String msg = jsonObj.optString(CloudSyncUtil.MSG_KEY, "");
            jsonObj.optJSONArray(CloudSyncUtil.DEL_LIST_KEY);

            // Success needs status "0". The result list is delivered even when it is empty.
            if (mReponseState.equals("0")) {
                JSONArray res = jsonObj.optJSONArray(CloudSyncUtil.RES_KEY);
                int versionSize = (res == null ? 0 : res.length());
                for (int i = 0; i < versionSize; i++) {
                    JSONObject json = res.getJSONObject(i);
                    if (null != json) {
                        // One parser per object entry, so noteLists holds one result per element
                        // of res.
                        NotesParser parse = new VersionNotesParser();
                        parse.parse(null, json);
                        noteLists.add(parse.result);
                    }
                }

                if (null != listener)
                    listener.onResult(noteLists);
            } else {
                // Parse failures below report error 0 as well.
                notifyError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(0);
        }
    }
}
