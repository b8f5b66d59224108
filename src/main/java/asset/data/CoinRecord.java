/*
 * Parses one coin record from JSON, keeping coin and create_time, and always builds a two-segment
 * priceTags: the negated coin count in the custom font, followed by the coin label. A null object
 * yields null.
 */
package asset.data;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinRecord extends LoadMoreBean {

    public int coin;
    public String createTime;
    public String note;

    public List<CustomFontTextView.FontSegment> priceTags;

    public static CoinRecord parse(JSONObject json) {
        if (json == null) return null;
        CoinRecord record = new CoinRecord();
        record.coin = json.optInt("coin");
        record.createTime = json.optString("create_time");

        record.priceTags = new ArrayList<>();
        CustomFontTextView.FontSegment p1 = new CustomFontTextView.FontSegment();
        p1.type = CustomFontTextView.FontType.CUSTOM_FONT;
        // The value is negated whatever its sign, so a coin of 5 shows "-5" and a coin of -5 shows
        // "5". Zero shows "0", since there is no gift fallback here.
        p1.text = String.valueOf(-record.coin);
        CustomFontTextView.FontSegment p2 = new CustomFontTextView.FontSegment();
        p2.type = CustomFontTextView.FontType.NORMAL_FONT;
        p2.text = APP.getString(R.string.icoins);
        record.priceTags.add(p1);
        record.priceTags.add(p2);

        return record;
    }
}
