/*
 * Keeps the process-wide map of ReadRecord by id, persisted as JSON text under key "5" of
 * LocalStore. loadRecords and storeRecords both go through parseRecords, which builds a new map
 * from a details array, keeping a local record whenever its version is at least the incoming vid.
 * Only storeRecords writes the merged map back. clearRecord and parseRecords pass the whole map to
 * the RecordListener after a change, and lookups treat a record with flag -1 as absent.
 */
package readrecord;

import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import util.StringUtils;

public class ReadRecordManager {

    public RecordListener listener;
    public HashMap<String, ReadRecord> records;
    public static ReadRecordManager instance;

    /**
     * Double-checked: the lock is only taken while instance is still null.
     */
    public static ReadRecordManager getInstance() {
        if (instance == null) {
            synchronized (sync.InstanceLock.class) {
                if (instance == null) {
                    instance = new ReadRecordManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 存储所有阅读记录
     */
    public void saveRecords() {
        // Each record becomes an object with vid, num, flag and id inside a details array, the
        // shape parseRecords reads back; records must be non-null here.
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, ReadRecord> entry : records.entrySet()) {
                ReadRecord temp = entry.getValue();

                JSONObject object = new JSONObject();
                object.put("vid", temp.version);
                object.put("num", temp.count);
                object.put("flag", temp.flag);
                object.put("id", temp.id);

                array.put(object);
            }
            json.put("details", array);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        LocalStore.getInstance().put(String.valueOf(5), json.toString());
    }

    /**
     * 加载所有阅读记录
     */
    public void loadRecords() {
        // A missing string, or the text ok, makes parseRecords return null, so records becomes
        // null.
        String str = LocalStore.getInstance().get(String.valueOf(5));
        records = parseRecords(str, false);
    }

    /**
     * 返回所有阅读记录
     * @return 无记录时返回 null
     */

    public synchronized ArrayList<ReadRecord> getRecordList() {
        if (records == null || records.isEmpty()) {
            return null;
        }

        Collection<ReadRecord> temp = records.values();
        if (temp == null || temp.size() <= 0) {
            return null;
        }

        return new ArrayList<>(temp);
    }

    /**
     * 更新阅读记录，仅在主线程调用时生效
     */
    public synchronized void updateRecords(HashMap<String, ReadRecord> records) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.records = records;
        }
    }

    public synchronized boolean clearRecord(String id) {
        if (StringUtils.isNullString(id)) {
            return false;
        }
        try {
            if (records.containsKey(id)) {
                ReadRecord record = records.get(id);
                // A record already at flag -1 has nothing to clear, so neither save nor callback
                // happens.
                if (record.flag == -1) {
                    return false;
                }

                // The entry stays in the map with its version, so it is still saved and still
                // outranks server data with an equal or lower vid.
                record.clear();
                saveRecords();
                if (listener != null) {
                    listener.onRecordsChanged(records);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析阅读记录数据
     * @param message 阅读记录数据
     * @return 更新后的阅读记录
     */

    private HashMap<String, ReadRecord> parseRecords(String message, boolean isCallback) {
        if (StringUtils.isNullString(message) || message.equalsIgnoreCase("ok")) {
            return null;
        }
        HashMap<String, ReadRecord> hashMap = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONArray array = json.optJSONArray("details");
            if (array == null || array.length() == 0) {
                return null;
            }
            hashMap = new HashMap();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                String key = object.optString("id", "");
                int vid = object.optInt("vid", 0);

                // 处理本地现有的数据
                ReadRecord temp = null;
                // Local version 3 against vid 3 keeps the local record, even if num or flag
                // differ; vid 4 replaces it with the server's values.
                if (records != null) {
                    temp = records.get(key);
                }

                // 本地无记录或版本较旧
                if (temp == null || temp.version < vid) {
                    temp = new ReadRecord();
                    temp.id = object.optString("id", "");
                    temp.count = object.optInt("num", 0);
                    temp.flag = object.optInt("flag", -1);
                    temp.version = object.optInt("vid", 0);
                }

                // The new map holds only ids present in the incoming array, so local records
                // missing from it are dropped.
                hashMap.put(temp.id, temp);
            }

            // records is replaced before saveRecords so the merged map is what gets written.
            records = hashMap;
            if (isCallback) {
                saveRecords();
            }

            if (listener != null) {
                listener.onRecordsChanged(hashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If an exception came before records was replaced, the returned map may be null or
        // partial while records keeps its old contents.
        return hashMap;
    }

    /**
     * 根据传入数据更新并存储阅读记录
     * @param response 阅读记录数据
     */

    public void storeRecords(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        parseRecords(response, true);
    }

    public final ReadRecord getRecord(String id) {
        if (StringUtils.isNullString(id)) {
            return null;
        }

        // A record flagged -1 is reported as null, the same as an unknown id.
        if (records != null && !records.isEmpty() && records.containsKey(id)) {
            ReadRecord record = records.get(id);
            if (!record.isRecorded()) {
                return null;
            }
            return record;
        }
        return null;
    }

    public final int getTotalCount() {
        int totalCount = 0;
        if (records == null || records.isEmpty()) {
            return totalCount;
        }
        for (Map.Entry<String, ReadRecord> entry : records.entrySet()) {
            ReadRecord record = entry.getValue();
            // Counts 3 with flag 1, 2 with flag 0 and 7 with flag -1 sum to 5.
            if (record.flag != -1) {
                totalCount += record.count;
            }
        }
        return totalCount;
    }

    public final ReadRecord findRecord(ArrayList<ReadRecord> recordList, String id) {
        if (StringUtils.isNullString(id)) {
            return null;
        }

        // Searches the caller's list, not the map; the first id match decides, so an unrecorded
        // match returns null even if a later one is recorded.
        int length = recordList == null ? 0 : recordList.size();
        for (int i = 0; i < length; i++) {
            ReadRecord photoRecord = recordList.get(i);
            if (photoRecord.id.equals(id)) {
                if (photoRecord.isRecorded()) {
                    return photoRecord;
                }
                return null;
            }
        }
        return null;
    }
}
