package asset.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import asset.data.CoinRecord;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

/**
 * Lists the other coin records of the asset record page in the charge-record row layout, each
 * row 70dp high.
 */
public class OthersAdapter extends BaseFooterAdapter<CoinRecord> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 70);

    public OthersAdapter(Activity act) {
        super(act);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes that the root of charge_record_item_layout is a BottomLineLinearLayout.
        View view = View.inflate(getActivity2(), R.layout.charge_record_item_layout, null);
        ((BottomLineLinearLayout) view).setLineEnable(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        // Gravity and the text sizes 23 and 21 are set once when the holder is created, because
        // binding never changes them.
        CustomFontTextView tvResult = (CustomFontTextView) view.findViewById(R.id.tv_charge_value);
        tvResult.setTextGravity(Gravity.RIGHT);
        tvResult.setTextSizes(23, 21);
        return RecyclerHolder.create(getActivity2(), view);
    }

    @Override
    protected CoinRecord createLoadMoreBean() {
        CoinRecord record = new CoinRecord();
        record.mLoadStatus = 0;
        return record;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        final CoinRecord record = items.get(position);
        TextView tvName = holder.findView(R.id.tv_charge_name);
        TextView tvDate = holder.findView(R.id.tv_charge_date);
        CustomFontTextView tvResult = holder.findView(R.id.tv_charge_value);
        // Every row shows the same fixed name; only the date and amount come from the record.
        tvName.setText(R.string.asset_other_name);
        tvDate.setText(record.createTime);
        tvResult.setText(record.priceTags);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
