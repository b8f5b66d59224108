/*
 * Parses one book entry from a JSON object into public fields and builds priceTags, a list of
 * styled text segments that describe what the book cost. The price strings are scaled by 600 and
 * truncated to ints. A positive voucher amount, a positive coin amount, or both produce
 * number-plus-label segment pairs. When neither amount is positive, a single gift segment is used
 * instead. The remaining string and int fields are copied after the tags are built.
 */
package asset.data;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookInfo2 extends LoadMoreBean {
    public String picUrl;
    public String price;
    public String couPrice;
    public String priceNote;
    public String lastDownTime;
    public String bookType;
    public int feeUnit;
    public String bookName;
    public String bookId;
    public String completeState;
    public String bookAuthor;
    public String copyrightCode;
    public int lang;

    /**
     * Never null after parse(): it holds two, four or one segment, depending on which amounts are
     * positive.
     */
    public List<CustomFontTextView.FontSegment> priceTags;

    public static BookInfo2 parse(JSONObject json) {
        if (json == null) return null;
        BookInfo2 info = new BookInfo2();
        info.picUrl = json.optString("picUrl");
        info.price = json.optString("price");
        info.couPrice = json.optString("couPrice");
        // Both amounts default to 0, so a missing or non-numeric string leaves its amount at 0.
        // Because price is parsed first, a failure there also leaves couPrice at 0, even when
        // couPrice itself is valid.
        int price = 0;
        int couPrice = 0;
        try {
            // The product is truncated toward zero, e.g. "0.5" gives 300 and "0.001" gives 0,
            // which then counts as nothing paid.
            price = (int) (Float.parseFloat(info.price) * 600);
            couPrice = (int) (Float.parseFloat(info.couPrice) * 600);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (couPrice > 0) {
            info.priceTags = new ArrayList<>();
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            p1.text = String.valueOf(-couPrice);
            CustomFontTextView.FontSegment p2 = new CustomFontTextView.FontSegment();
            p2.type = CustomFontTextView.FontType.NORMAL_FONT;
            p2.text = APP.getString(R.string.fee_vouchers);
            info.priceTags.add(p1);
            info.priceTags.add(p2);
        } else {
            info.priceNote = "";
        }

        if (price > 0) {
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            if (couPrice > 0) {  // 同时使用了代金卷和章币
                // The two leading spaces separate this number from the voucher pair already in the
                // list. For example, price "1" and couPrice "0.5" give "-300", the voucher label,
                // "  -600", the coin label.
                p1.text = "  " + (-price);
            } else {  // 没使用代金卷
                p1.text = String.valueOf(-price);
                info.priceTags = new ArrayList<>();   // 新建一个list, 从头开始添加
            }
            CustomFontTextView.FontSegment p2 = new CustomFontTextView.FontSegment();
            p2.type = CustomFontTextView.FontType.NORMAL_FONT;
            p2.text = APP.getString(R.string.icoins);
            info.priceTags.add(p1);
            info.priceTags.add(p2);
        }

        if (info.priceTags == null) {   // 应为0代金卷，0章币，说明都是赠送的
            info.priceTags = new ArrayList<>();
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            p1.text = APP.getAppContext().getString(R.string.ad_gift);
            info.priceTags.add(p1);
        }

        info.lastDownTime = json.optString("lastDownTime");
        info.bookType = json.optString("bookType");
        info.feeUnit = json.optInt("feeUnit");
        // Only bookName goes through StringUtils.normalize; the other strings are stored as
        // optString returns them.
        info.bookName = StringUtils.normalize(json.optString("bookName"));
        info.bookId = json.optString("bookId");
        info.completeState = json.optString("completeState");
        info.bookAuthor = json.optString("bookAuthor");
        info.copyrightCode = json.optString("copyrightCode");
        info.lang = json.optInt("lang");
        return info;
    }
}
