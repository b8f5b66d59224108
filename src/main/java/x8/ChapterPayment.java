/*
 * Builds a chapter payment record from a JSON object with snake_case keys, then derives display
 * segments from its coupon and coin counts. Coupon and coin each add a negative amount plus a
 * label when positive, coupon first. When neither does and a donate message is present, one label
 * segment stands alone. With no positive amount and an empty message, feeItems stays null.
 */
package x8;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChapterPayment extends LoadMoreBean {

	public String orderId;
	public String createTime;
	public String chapterId;
	public String donateMsg;
	public String chargeMode;
	public int coin;
	public int coupon;
	public int count;
	public String payAmount;
	public String displayName;
	public String rowKey;
	public String feeText;
	public String favPrice;
	public String buyWay;

	public List<CustomFontTextView.TextSegment> feeItems;

	public static ChapterPayment parse(JSONObject json) {
		ChapterPayment payment = new ChapterPayment();
		payment.chapterId = json.optString("chapter_id");
		payment.displayName = json.optString("display_name");
		payment.coin = json.optInt("coin");
		payment.coupon = json.optInt("coupon");
		payment.rowKey = json.optString("row_key");
		payment.chargeMode = json.optString("charg_mode");
		payment.orderId = json.optString("order_id");
		payment.createTime = json.optString("create_time");
		payment.donateMsg = json.optString("donate_msg");
		payment.favPrice = json.optString("fav_price");
		payment.buyWay = json.optString("buy_way");
		payment.count = json.optInt("count");
		payment.payAmount = json.optString("pay_amount");
		// The amounts are the JSON coupon and coin ints used directly, with no price scaling. For
		// example, coupon 5 and coin 20 give "-5", the vouchers label, "  -20", the coins label.
		if (payment.coupon > 0) {
			payment.feeItems = new ArrayList<>();
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			item.text = String.valueOf(-payment.coupon);
			CustomFontTextView.TextSegment item2 = new CustomFontTextView.TextSegment();
			item2.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			item2.text = APP.getString(R.string.fee_vouchers);
			payment.feeItems.add(item);
			payment.feeItems.add(item2);
		} else {
			payment.feeText = "";
		}
		if (payment.coin > 0) {
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			if (payment.coupon > 0) {
				item.text = "  " + (-payment.coin);
			} else {
				item.text = String.valueOf(-payment.coin);
				// The list is created here only when no coupon part created it earlier.
				payment.feeItems = new ArrayList<>();
			}
			CustomFontTextView.TextSegment item2 = new CustomFontTextView.TextSegment();
			item2.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			item2.text = APP.getString(R.string.icoins);
			payment.feeItems.add(item);
			payment.feeItems.add(item2);
		}
		// The label is chosen by the raw counts: the transfer text when both are 0, the gift text
		// otherwise.
		if (payment.feeItems == null && !TextUtils.isEmpty(payment.donateMsg)) {
			payment.feeItems = new ArrayList<>();
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			if (payment.coin == 0 && payment.coupon == 0) {
				item.text = APP.getAppContext().getString(R.string.asset_transfer);
			} else {
				item.text = APP.getAppContext().getString(R.string.ad_gift);
			}
			payment.feeItems.add(item);
		}
		return payment;
	}

}
