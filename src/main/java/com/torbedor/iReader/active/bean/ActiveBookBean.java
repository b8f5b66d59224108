/*
 * Builds an activity's book entry from one JSON object, using opt getters so missing keys become 0
 * or empty strings. The app's string resources and Util's month-day formatter shape the displayed
 * time range.
 */
package com.torbedor.iReader.active.bean;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.json.JSONObject;

public class ActiveBookBean extends LoadMoreBean {

    public int bookId;
    public int itemId;
    public int status;
    public String bookDescription;
    public String voucher;
    public String desc;
    public String timeRange;
    public String bookAuthor;
    public String picUrl;
    public String bookName;

    public static ActiveBookBean fromJson(JSONObject data) throws Exception {
        ActiveBookBean activeBookBean = new ActiveBookBean();
        activeBookBean.bookId = data.optInt("book_id");
        activeBookBean.voucher = data.optString("voucher");
        activeBookBean.desc = data.optString("desc");
        // itemId comes from the entry's own "id" key, separate from book_id.
        activeBookBean.itemId = data.optInt("id");
        activeBookBean.status = data.optInt("status");
        activeBookBean.bookDescription = data.optString("bookdescription");
        activeBookBean.timeRange = APP.getString(R.string.text_active_time) + data.optString("start_time");
        activeBookBean.bookAuthor = data.optString("book_author");
        activeBookBean.picUrl = data.optString("pic");
        activeBookBean.bookName = data.optString("book_name");
        // The final timeRange is the start and end month-days joined by an em dash, each passed
        // through Util.getFormatMonthDay.
        activeBookBean.timeRange = Util.getFormatMonthDay(data.optString("start_time")) + "—" + Util.getFormatMonthDay(data.optString("end_time"));
        return activeBookBean;
    }


}
