/*
 * Shows AssetOtherEntity records in the charge-record row layout; each row is 70 dp tall and has
 * its bottom line enabled. Every row shows the same fixed name string next to the entity's own
 * date and amount. The amount view is right-aligned and given text sizes 23 and 21 when the holder
 * is created, so binding only sets text.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import asset.AssetOtherEntity;

public class AssetOtherAdapter extends BaseRVLoadMoreAdapter<AssetOtherEntity> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 70);

    public AssetOtherAdapter(Activity act) {
        super(act);
    }


    @Override
    public BaseRVHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The cast on the next line needs this layout's root to be a BottomLineLinearLayout; the
        // line is enabled once for each holder.
        View view = View.inflate(getContext(), R.layout.charge_record_item_layout, null);
        ((BottomLineLinearLayout) view).setLineEnable(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        CustomFontTextView tvResult = (CustomFontTextView) view.findViewById(R.id.tv_charge_value);
        // Styling is applied once when the holder is created; it holds across rebinding because
        // onBindItemHolder changes only the text.
        tvResult.setTextGravity(Gravity.RIGHT);
        tvResult.setTextSizes(23, 21);
        return BaseRVHolder.createViewHolder(getContext(), view);
    }

    @Override
    public AssetOtherEntity createLoadMoreEntity() {
        AssetOtherEntity entity = new AssetOtherEntity();
        // The load-more placeholder entity starts with mLoadStatus set to 0.
        entity.mLoadStatus = 0;
        return entity;
    }


    @Override
    public void onBindItemHolder(BaseRVHolder holder, int position) {
        final AssetOtherEntity entity = dataList.get(position);
        TextView tvName = (TextView) holder.getView(R.id.tv_charge_name);
        TextView tvDate = (TextView) holder.getView(R.id.tv_charge_date);
        CustomFontTextView tvResult = (CustomFontTextView) holder.getView(R.id.tv_charge_value);
        // The name is the same string resource for every row; only the date and amount come from
        // the entity.
        tvName.setText(R.string.asset_other_name);
        tvDate.setText(entity.date);
        tvResult.setText(entity.amount);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
