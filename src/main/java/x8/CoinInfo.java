/*
 * Reads a coin amount and creation time from JSON and always builds two display segments: the
 * negated coin amount in the custom font, then the coins label in the normal font. A coin of 30
 * shows as "-30"; a missing coin reads as 0 and shows "0". A null object yields null.
 */
package x8;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinInfo extends LoadMoreBean {

	public int coin;
	public String createTime;

	public String remark;
	public List<CustomFontTextView.TextSegment> feeItems;

	public static CoinInfo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		CoinInfo cost = new CoinInfo();
		cost.coin = json.optInt("coin");
		cost.createTime = json.optString("create_time");
		cost.feeItems = new ArrayList<>();
		CustomFontTextView.TextSegment item = new CustomFontTextView.TextSegment();
		item.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
		item.text = String.valueOf(-cost.coin);
		CustomFontTextView.TextSegment item2 = new CustomFontTextView.TextSegment();
		item2.fontType = CustomFontTextView.FontType.NORMAL_FONT;
		item2.text = APP.getString(R.string.icoins);
		cost.feeItems.add(item);
		cost.feeItems.add(item2);
		return cost;
	}

}
