/*
 * Keeps a local log of reading records and turns it into an upload payload. saveRecord appends one
 * JSON record per line to the record file. buildUploadJson reads those lines back, merges records
 * sharing a recordId and wraps them with the user name and stored order id. Both methods swallow
 * exceptions, so a failed write drops that record and a failed read yields an empty string.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读记录同步操作类
 *
 */
public final class ReadRecordSync {
    public String userName;
    /**
     * Read at construction and again in buildUploadJson, so the upload carries the latest stored
     * value.
     */
    public String orderId;

    public ReadRecordSync(String userName) {
        this.userName = userName;
        this.orderId = SPHelperTemp.getInstance().getString("Exp_Syn_Date_OrderId", ""); 
    }

    /**
     * 保存项目记录到文件中
     *
     * @param mediaType mediaType
     * @param comicId   comicId
     * @param bookId    bookId
     * @param ext       ext
     * @param pos       pos
     * @param length    length
     */
    public void saveRecord(String mediaType, String comicId, String bookId, String ext, long pos,
                           long length) {

        // SyncRecord takes comicId before mediaType, unlike this method's own parameter order.
        SyncRecord record = new SyncRecord(comicId, mediaType, bookId, ext);
        record.setRange(pos, length);
        JSONObject jsonObject = record.toJson();
        if (jsonObject != null) {
            String str = jsonObject.toString();
            if (TextUtils.isEmpty(str)) {
                return;
            }

            try {
                // CRLF ends each record so buildUploadJson can read it back with readLine.
                str += "\r\n";
                File f = new File(StatKeys.RECORD_FILE);
                if (!f.exists()) {
                    f.createNewFile();
                }
                RandomAccessFile raf = new RandomAccessFile(StatKeys.RECORD_FILE,
                        "rw");

                // Seeking to the current length makes the rw handle append; without it the write
                // would overwrite the start of the file.
                raf.seek(f.length());
                raf.write(str.getBytes("UTF-8"));
                raf.close();

            } catch (Exception e) {
            }
        }
    }

    /**
     * 阅读记录 同步
     *
     * @return 待上传的记录 JSON 字符串，无记录时为空串
     */
    public String buildUploadJson() {

        String uploadString = "";
        try {
            File readRecordFile = new File(StatKeys.RECORD_FILE);
            if (!readRecordFile.exists()) {
                return uploadString;
            }
            Map<String, SyncRecord> recordsMap = new LinkedHashMap<String, SyncRecord>();
            BufferedReader reader = new BufferedReader(new FileReader(
                    readRecordFile));
            String line = null;
            // Reading stops at end of file and also at the first empty line, so lines after a
            // blank one are not read.
            while (!TextUtils.isEmpty((line = reader.readLine()))) {
                // A line that is not valid JSON throws and ends the whole build with an empty
                // result.
                JSONObject recordJson = new JSONObject(line);
                SyncRecord record = new SyncRecord();
                // Records SyncRecord rejects are skipped one by one.
                if (!record.parseJson(recordJson)) {
                    continue;
                }
                // LinkedHashMap keeps first-seen order; a repeated id folds into the first record,
                // e.g. two lines with isClient "0" then "1" yield one record with "1" and both
                // durations merged.
                if (recordsMap.containsKey(record.recordId)) {
                    // 合并同一项目
                    SyncRecord exist = recordsMap.get(record.recordId);
                    if (record.isClient.equals("1")) {
                        exist.isClient = record.isClient;
                    }
                    exist.mergeDuration(record.duration);
                } else {
                    recordsMap.put(record.recordId, record);
                }
            }
            reader.close(); // 关闭文件

            orderId = SPHelperTemp.getInstance().getString("Exp_Syn_Date_OrderId", ""); 

            // Returns "" when there are no records or no user name.
            if (recordsMap.size() != 0 && !TextUtils.isEmpty(userName)) {
                JSONObject uploadJson = new JSONObject();
                uploadJson.put("orderId", orderId);
                uploadJson.put("userName", userName);
                JSONArray array = new JSONArray();
                for (Iterator<Entry<String, SyncRecord>> it = recordsMap
                        .entrySet().iterator(); it.hasNext(); ) {
                    Entry<String, SyncRecord> entry = it.next();
                    SyncRecord record = entry.getValue();
                    JSONObject json = record.toJson();
                    array.put(json);
                }

                uploadJson.put("uploadItems", array);
                uploadString = uploadJson.toString();
            }
        } catch (Exception e) {
        }
        return uploadString;
    }
}
