/*
 * Stores reading sessions as JSON lines in the local stat file and turns that file into an upload
 * payload. saveRecord appends one single-action ReadRecord per session. buildUploadPayload reads
 * the lines back, merges records with the same book name, and wraps them with the saved order id
 * and the user id. Errors in either method are swallowed: saveRecord drops the record, and
 * buildUploadPayload returns "" unless building finished.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 整理统计数据，来保证它结构的完整性
 * 
 */
public final class ExpUploadPacker {

    /**
     * Loaded from the saved order id at construction and read again in buildUploadPayload.
     */
    public String orderId;
    public String userId;

    public ExpUploadPacker(String userId) {
        this.userId = userId;
        this.orderId = SPHelperTemp.getInstance().getString("Exp_Syn_Date_OrderId", "");
    }

    /**
     * 保存一条记录
     * 
     * @param bookId
     *            书籍id
     * @param fileName
     *            书籍名称
     * @param bookType
     *            书籍类型
     * @param createDate
     *            添加到书架的日期
     * @param startTime
     *            阅读开始时间
     * @param endTime
     *            阅读结束时间
     */
    public void saveRecord(String bookId, String fileName, String bookType,
            String createDate, long startTime, long endTime) {
        ReadRecord readRecord = new ReadRecord(fileName, bookId, bookType, createDate);
        readRecord.addReadAction(startTime, endTime);

        JSONObject jsonObject = readRecord.toJson();
        if (jsonObject != null) {
            String record = jsonObject.toString();
            if (TextUtils.isEmpty(record)) {
                return;
            }
        
            // The CRLF terminator lets buildUploadPayload split records with readLine.
            try {
                // 保存
                record += "\r\n";
                File file = new File(ReadStatConstants.statFilePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                RandomAccessFile randomFile = new RandomAccessFile(
                        ReadStatConstants.statFilePath, "rw");
                // Seeking to the current length makes the write an append, so earlier records are
                // kept.
                long fileLength = file.length();
                randomFile.seek(fileLength);
                randomFile.write(record.getBytes("UTF-8"));
                randomFile.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 读取本地统计信息文件
     * 
     * @return 本地统计信息
     */
    public String buildUploadPayload() {
        String postData = "";
        try {
            // 读取本地统计数据
            File file = new File(ReadStatConstants.statFilePath);
            if (!file.exists()) {
                return postData;
            }

            BufferedReader reader = new BufferedReader(new FileReader(file));
            String str = "";
            LinkedHashMap<String, ReadRecord> records = new LinkedHashMap<String, ReadRecord>();
            // Reading stops at the first empty line or at end of file, so a blank line hides every
            // record after it.
            while (!TextUtils.isEmpty((str = reader.readLine()))) {
                ReadRecord readRecord = new ReadRecord();

                JSONObject json = new JSONObject(str);
                // Lines that parseJson rejects are skipped, but a line that is not JSON throws and
                // makes the whole method return "".
                if (!readRecord.parseJson(json)) {
                    continue;
                }
                // 按书名合并阅读记录
                if (records.containsKey(readRecord.bookName)) {
                    ReadRecord obkRecord = records
                            .get(readRecord.bookName);
                    if (readRecord.endFlag.equals("1")) {
                        obkRecord.endFlag = readRecord.endFlag;
                    }
                    obkRecord.addReadActions(readRecord.readActions);

                } else {
                    records.put(readRecord.bookName, readRecord);
                }
            }

            reader.close();

            // Read again here so that an order id saved after construction is used.
            this.orderId = SPHelperTemp
                    .getInstance()
                    .getString("Exp_Syn_Date_OrderId", "");
            // No records or no user id yields an empty payload, which makes ExpUploadRunnable
            // download instead of uploading.
            if (records.size() == 0 || TextUtils.isEmpty(userId)) {
                return postData;
            }

            JSONObject uploadJson = new JSONObject();
            uploadJson.put("orderId", this.orderId);

            uploadJson.put("userName", userId);

            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, ReadRecord> entry : records.entrySet()) {

                JSONObject jsonObject = entry.getValue().toJson();
                jsonArray.put(jsonObject);
            }
            uploadJson.put("uploadItems", jsonArray);
            postData = uploadJson.toString();
        } catch (Exception ex) {

        }
        return postData;
    }
}
