/*
 * Header record stamped at construction with the current calendar date and a fixed format version.
 * It serializes as a flat JSON object of ver, datalen, year, month and day. dataLen starts at 0
 * and stays so unless a caller sets it before toBytes.
 */
package app.stats;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataHeaderItem extends ReportItem {

    /**
     * Format version copied into each new instance; setVersion can still override it per instance.
     */
    private static int VERSION = 2;
    private int version;
    private long dataLen;
    private int year;
    private int month;
    private int day;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getDataLen() {
        return dataLen;
    }

    public void setDataLen(long dataLen) {
        this.dataLen = dataLen;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }


    @Override
    public byte[] toBytes() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", version);
            jsonObj.put("datalen", dataLen);
            jsonObj.put("year", year);
            jsonObj.put("month", month);
            jsonObj.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String report = jsonObj.toString();
        return report.getBytes();
    }

    public DataHeaderItem() {
        super();

        Date date = new Date();
        // Date.getYear counts from 1900 and getMonth from 0, so both are shifted to calendar
        // values. January gives month 1 here, unlike the raw 0 that ActionDateManager stores.
        int currentYear = date.getYear() + 1900;
        int currentMonth = date.getMonth() + 1;
        int currentDay = date.getDate();

        setVersion(VERSION);
        setYear(currentYear);
        setMonth(currentMonth);
        setDay(currentDay);
        setDataLen(0);
    }
}
