/*
 * Builds a book entry from one JSON object, copying its fields and turning the price and coupon
 * price into styled text segments for display. The segments are a negative coupon amount followed
 * by a vouchers label, then a negative coin amount followed by a coins label, each only when its
 * amount is positive. If neither amount is positive, a single label segment is used instead. A
 * null object yields null.
 */
package x8;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ye.TextFormatter;

public class BookItem extends LoadMoreBean {

	public String picUrl;
	public String price;

	public String couPrice;
	public int coin;
	public int coupon;

	public String feeText;
	public List<CustomFontTextView.TextSegment> fontItems;

	public String lastDownTime;
	public String bookType;
	public int feeUnit;
	public String bookName;
	public String bookId;
	public String bookAuthor;
	public String copyrightCode;
	public String completeState;
	public int lang;

	public static BookItem parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		BookItem book = new BookItem();
		book.picUrl = json.optString("picUrl");
		book.price = json.optString("price");
		book.couPrice = json.optString("couPrice");
		book.coin = json.optInt("coin");
		book.coupon = json.optInt("coupon");
		int couponFee = 0;
		int coinFee = 0;
		// Both prices go through Float.parseFloat, are scaled by 100 or 600 depending on
		// APP.isHundredCoinRate(), then truncated to int; "1.5" gives 150 or 900. If a string
		// fails to parse, the exception is printed and any fee not yet set stays 0. A bad price
		// therefore also leaves the coupon fee at 0.
		try {
			if (APP.isHundredCoinRate()) {
				coinFee = (int) (Float.parseFloat(book.price) * 100f);
				couponFee = (int) (Float.parseFloat(book.couPrice) * 100f);
			} else {
				coinFee = (int) (Float.parseFloat(book.price) * 600f);
				couponFee = (int) (Float.parseFloat(book.couPrice) * 600f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (couponFee > 0) {
			book.fontItems = new ArrayList<>();
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			item.text = String.valueOf(-couponFee);
			CustomFontTextView.TextSegment item2 = new CustomFontTextView.TextSegment();
			item2.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			item2.text = APP.getString(R.string.fee_vouchers);
			book.fontItems.add(item);
			book.fontItems.add(item2);
		} else {
			book.feeText = "";
		}
		if (coinFee > 0) {
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			// When a coupon part was added, two leading spaces separate the coin amount from it.
			// Otherwise the list is still null and is created here.
			if (couponFee > 0) {
				item.text = "  " + (-coinFee);
			} else {
				item.text = String.valueOf(-coinFee);
				book.fontItems = new ArrayList<>();
			}
			CustomFontTextView.TextSegment item2 = new CustomFontTextView.TextSegment();
			item2.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			item2.text = APP.getString(R.string.icoins);
			book.fontItems.add(item);
			book.fontItems.add(item2);
		}
		// The list is null here only when neither fee is positive. The raw coin and coupon ints
		// then choose the label: the transfer text when both are 0, the gift text otherwise.
		if (book.fontItems == null) {
			book.fontItems = new ArrayList<>();
			CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
			item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			if (book.coin == 0 && book.coupon == 0) {
				item.text = APP.getAppContext().getString(R.string.asset_transfer);
			} else {
				item.text = APP.getAppContext().getString(R.string.ad_gift);
			}
			book.fontItems.add(item);
		}
		book.lastDownTime = json.optString("lastDownTime");
		book.bookType = json.optString("bookType");
		book.feeUnit = json.optInt("feeUnit");
		// The book name passes through TextFormatter; the other fields are copied as optString or
		// optInt give them, empty or 0 when the key is absent.
		book.bookName = TextFormatter.format(json.optString("bookName"));
		book.bookId = json.optString("bookId");
		book.completeState = json.optString("completeState");
		book.bookAuthor = json.optString("bookAuthor");
		book.copyrightCode = json.optString("copyrightCode");
		book.lang = json.optInt("lang");
		return book;
	}

}
