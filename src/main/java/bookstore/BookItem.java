/*
 * Builds a BookItem from one JSON object of book listing data. Each field is read with an org.json
 * opt getter, so a missing key yields 0 or an empty string instead of an exception.
 */
package bookstore;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.json.JSONObject;

public class BookItem extends LoadMoreBean {
    public int bookId;
    public String voucher;
    public String description;
    public int itemId;
    public int status;
    public String timeText;
    public String author;
    public String picUrl;
    public String bookName;
    public String bookDescription;

    public static BookItem parse(JSONObject obj){
        BookItem item = new BookItem();

        item.bookId = obj.optInt("book_id");
        item.voucher = obj.optString("voucher");
        item.description = obj.optString("desc");
        // This is the record's own id, separate from book_id above.
        item.itemId = obj.optInt("id");
        item.status = obj.optInt("status");
        item.bookDescription = obj.optString("bookdescription");

        item.timeText = APP.getString(R.string.text_active_time) + obj.optString("start_time");
        item.author = obj.optString("book_author");
        item.picUrl = obj.optString("pic");
        item.bookName = obj.optString("book_name");
        // timeText ends as the formatted start_time and end_time joined by a dash, each passed
        // through Util.getFormatMonthDay.
        item.timeText = Util.getFormatMonthDay(obj.optString("start_time")) + "—" + Util.getFormatMonthDay(obj.optString("end_time"));
        return item;
    }
}
