/*
 * Parses one consumption record from JSON, copying its fields, then derives priceTags from the
 * integer coupon and coin counts with the same layout as the book price tags. Coupons come first,
 * and coins are appended after them with a two-space prefix. A gift segment is added only when
 * neither count is positive and donate_msg is non-empty; otherwise priceTags stays null.
 */
package asset.data;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConsumeRecord extends LoadMoreBean {

    public String chapterId;
    public int coupon;
    public int coin;
    public String displayName;
    public String rowKey;
    public String chargeMode;
    public String orderId;
    public String createTime;
    public String donateMsg;
    public String favPrice;
    public String buyWay;
    public int count;
    public String payAmount;
    public String priceNote;

    /**
     * May be null after parse(), so code that reads it has to check before iterating.
     */
    public List<CustomFontTextView.FontSegment> priceTags;

    /**
     * The argument must be non-null: unlike the other parse methods there is no null check, so the
     * first optString call dereferences it.
     */
    public static ConsumeRecord parse(JSONObject json) {
        ConsumeRecord record = new ConsumeRecord();
        record.chapterId = json.optString("chapter_id");
        record.displayName = json.optString("display_name");
        record.coin = json.optInt("coin");
        record.coupon = json.optInt("coupon");
        record.rowKey = json.optString("row_key");
        record.chargeMode = json.optString("charg_mode");
        record.orderId = json.optString("order_id");
        record.createTime = json.optString("create_time");
        record.donateMsg = json.optString("donate_msg");
        record.favPrice = json.optString("fav_price");
        record.buyWay = json.optString("buy_way");
        record.count = json.optInt("count");
        record.payAmount = json.optString("pay_amount");

        // Unlike BookInfo2, the amounts come straight from integer fields with no scaling. For
        // example, coupon 2 and coin 5 give "-2", the voucher label, "  -5", the coin label.
        if (record.coupon > 0) {
            record.priceTags = new ArrayList<>();
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            p1.text = String.valueOf(-record.coupon);
            CustomFontTextView.FontSegment p2 = new CustomFontTextView.FontSegment();
            p2.type = CustomFontTextView.FontType.NORMAL_FONT;
            p2.text = APP.getString(R.string.fee_vouchers);
            record.priceTags.add(p1);
            record.priceTags.add(p2);
        } else {
            // priceNote is set only here, to an empty string, and is left null when a coupon was
            // used.
            record.priceNote = "";
        }

        if (record.coin > 0) {
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            if (record.coupon > 0) {  // 同时使用了代金卷和章币
                p1.text = "  " + (-record.coin);
            } else {  // 没使用代金卷
                p1.text = String.valueOf(-record.coin);
                record.priceTags = new ArrayList<>();   // 新建一个list, 从头开始添加
            }
            CustomFontTextView.FontSegment p2 = new CustomFontTextView.FontSegment();
            p2.type = CustomFontTextView.FontType.NORMAL_FONT;
            p2.text = APP.getString(R.string.icoins);
            record.priceTags.add(p1);
            record.priceTags.add(p2);
        }

        // Both conditions are needed: a record with zero coupon, zero coin and no donate message
        // gets no tags at all.
        if (record.priceTags == null && !TextUtils.isEmpty(record.donateMsg)) {
            // 应为0代金卷，0章币，说明都是赠送的
            record.priceTags = new ArrayList<>();
            CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
            p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
            p1.text = APP.getAppContext().getString(R.string.ad_gift);
            record.priceTags.add(p1);
        }

        return record;
    }
}
