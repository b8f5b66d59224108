/*
 * Holds a user's reading statistics, filled by load() from JSON in the stat backup file. load()
 * reads the whole file as UTF-8 and takes its "res" object. It copies the scalar fields as strings
 * and rebuilds both lists. Any failure is swallowed, so fields not yet reached keep their previous
 * values, which are null on a fresh instance.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 存储统计信息
 * 
 */
public final class ExpReadData implements Serializable {
    private static final long serialVersionUID = 6967006992395585860L;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 累计阅读书籍
     */
    public String readNum;
    /**
     * 累计阅读完成书籍
     */
    public String readCompleteNum;
    /**
     * 累计阅读天数
     */
    public String dayNum;
    /**
     * 累计阅读时间
     */
    public String secondNum;
    /**
     * 累计阅读时间超越
     */
    public String beatRate;
    /**
     * 首次阅读时间
     */
    public String firstReadTime;
    /**
     * 阅读偏好统计
     * 存与 typeName count 键值对
     */
    public ArrayList<RankedItem> bookTypeStats;

    /**
     * 每天阅读时间偏好
     * 存与 hours count 键值对
     */
    public ArrayList<StringPair> timeline;

    public ExpReadData() {

    }

    /**
     * 从统计信息文件中加载数据
     */
    synchronized public void load() {
        File file = new File(ReadStatConstants.statBackupPath);
        // An absent or zero-length file returns at once, so neither list is created.
        if (!file.exists() || file.length() <= 0) {
            return;
        }

        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The loop ends when read returns -1 at end of stream, and also on a 0 return.
            while ((length = fis.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, length);
            }
            // data stays null when nothing was read, which leaves result null and makes the
            // isEmpty check below return.
            byte[] data = null;
            if (bos.size() > 0)
                data = bos.toByteArray();

            String result = null;
            if (data != null) {
                result = new String(data, "UTF-8");
            }

            fis.close();
            if (TextUtils.isEmpty(result)) {
                return;
            }

            JSONObject json = new JSONObject(result);
            // getJSONObject throws when "res" is missing, which ends the load before any field is
            // set.
            json = json.getJSONObject("res");
            this.userName = json.optString("userName", "");
            this.readNum = json.optString("readNum", "");
            this.readCompleteNum = json.optString("readCompleteNum", "");
            this.dayNum = json.optString("dayNum", "");
            this.secondNum = json.optString("secondNum", "");
            this.beatRate = json.optString("beatRate", "");
            this.firstReadTime = json.optString("firstReadTime", "");

            // getJSONArray throws when "bookTypeStat" is missing, leaving both bookTypeStats and
            // timeline unset.
            JSONArray bookRecords = json.getJSONArray("bookTypeStat");
            int bookRecordLength = bookRecords == null ? 0 : bookRecords
                    .length();
            bookTypeStats = new ArrayList<RankedItem>();
            for (int i = 0; i < bookRecordLength; i++) {
                // The cast throws if an element is not an object, abandoning the rest of the load,
                // including the timeline.
                JSONObject jsonObject = (JSONObject) bookRecords.get(i);
                // Missing keys default to an empty type name and a count of "0"; the count stays a
                // string.
                RankedItem stat = new RankedItem(jsonObject.optString("typeName", ""),
                        jsonObject.optString("count", "0"));
                bookTypeStats.add(stat);
            }

            JSONArray hourRecords = json.getJSONArray("timeline");
            int hourRecordLength = hourRecords == null ? 0 : hourRecords
                    .length();
            timeline = new ArrayList<StringPair>();
            for (int i = 0; i < hourRecordLength; i++) {
                JSONObject jsonObject = (JSONObject) hourRecords.get(i);
                // Each timeline entry pairs an "hours" string with its count, defaulting to "" and
                // "0".
                StringPair stat = new StringPair(jsonObject.optString("hours", ""),
                        jsonObject.optString("count", "0"));
                timeline.add(stat);
            }
        } catch (Exception ex) {

        }
    }

}
