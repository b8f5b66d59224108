/*
 * Records one book's identity and its reading sessions as open/close time pairs, and converts them
 * to and from JSON. fromJson reads the keys that toJson writes. Both methods, like addReadAction,
 * are synchronized on the instance.
 */
package app.account;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步记录
 */
public class SyncRecord implements Serializable {

    public static final long serialVersionUID = 4852494032797209376L;

    public String bookId;
    public String bookName;
    public String fileType;
    public String endFlag;
    public ArrayList<TimeRange> readActions = new ArrayList<TimeRange>();

    public SyncRecord() {
    }

    /**
     * Times are stored as given, with no check that end follows start.
     */
    public synchronized void addReadAction(long start, long end) {
        TimeRange tr = new TimeRange();
        tr.openDate = start;
        tr.closeDate = end;
        readActions.add(tr);
    }

    public SyncRecord(String bookId, String bookName, String type, String endFlag) {
        this();
        this.bookId = bookId;
        this.bookName = bookName;
        this.fileType = type;
        this.endFlag = endFlag;
    }

    public void addReadActions(ArrayList<TimeRange> actions) {
        readActions.addAll(actions);
    }

    /**
     * Returns false for null input or any parse error. Missing string fields default to "", and
     * endFlag defaults to "0".
     */
    public synchronized boolean fromJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            this.bookId = json.optString("bookId", "");
            this.bookName = json.optString("bookName", "");
            this.fileType = json.optString("fileType", "");
            this.endFlag = json.optString("endFlag", "0");
            // The list is replaced before the array is read. If getJSONArray throws because the
            // array is missing, the method returns false with the fields already overwritten and
            // an empty list.
            this.readActions = new ArrayList<TimeRange>();
            JSONArray ra = json.getJSONArray("readActions");
            final int count = ra == null ? 0 : ra.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = ra.getJSONObject(i);
                TimeRange tr = new TimeRange();
                // A missing open or close date in an entry becomes 0.
                tr.openDate = obj.optLong("openDate", 0);
                tr.closeDate = obj.optLong("closeDate", 0);
                this.readActions.add(tr);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null if building the JSON throws. A null readActions list is written as an empty
     * array.
     */
    public synchronized JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("bookId", this.bookId);
            json.put("bookName", this.bookName);
            json.put("fileType", this.fileType);
            json.put("endFlag", this.endFlag);
            JSONArray ra = new JSONArray();
            final int count = readActions == null ? 0 : readActions.size();
            for (int i = 0; i < count; i++) {
                TimeRange tr = readActions.get(i);
                JSONObject tj = new JSONObject();
                tj.put("openDate", tr.openDate);
                tj.put("closeDate", tr.closeDate);
                ra.put(tj);
            }
            json.put("readActions", ra);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }
}
