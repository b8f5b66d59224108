/*
 * Shows coupons in a load-more RecyclerView list. Each row shows an expiry line, a formatted
 * discount, a name and a selection mark. The coupon's status picks the status label, the opacity,
 * and whether taps reach the load-more listener's onItemClick. The discount is written either as
 * tenths or as a percentage off, chosen by a boolean resource.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.text.DecimalFormat;
import java.util.List;

public class CouponAdapter extends AbstractRVLoadMoreAdapter<CouponBean> {


    /**
     * The "###" pattern prints whole numbers only, with no decimals or grouping.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###");

    public CouponAdapter(CouponFragment fragment) {
        super(fragment.getActivity());
        // Adds the base class's footerBean, so the list starts with only the footer entry.
        items.add(footerBean);
    }


    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops any layout params, so full-width, wrap-height params
        // are set explicitly.
        View view = View.inflate(parent.getContext(), R.layout.coupon_list_item_layout, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        return BaseRVHolder.create(parent.getContext(), view);
    }

    @Override
    public CouponBean createFooterBean() {
        CouponBean footBean = new CouponBean();
        footBean.setLoadStatus(0);
        return footBean;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        List<CouponBean> dataList = this.items;
        // Guards against a null or empty list before indexing it.
        if (dataList != null && !dataList.isEmpty()) {
            CouponBean bean = this.items.get(position);
            // Stores the position on the bean, so a click handler that reads the bean from the
            // view tag knows which row was tapped.
            bean.position = position;
            View tvNoteCoupons = holder.itemView.findViewById(R.id.tv_note_coupons);
            TextView tvTaskUnavailableDate = (TextView) holder.itemView.findViewById(R.id.tv_task_unavailable_date);
            TextView vouncherValue = (TextView) holder.itemView.findViewById(R.id.vouncher_value);
            TextView tvVouncherTitle = (TextView) holder.itemView.findViewById(R.id.tv_voucher_title);
            TextView vouncherStatus = (TextView) holder.itemView.findViewById(R.id.vouncher_to_use);
            ImageView ivSelected = (ImageView) holder.itemView.findViewById(R.id.iv_selected);
            // The coupon note header appears only above the first row.
            tvNoteCoupons.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvTaskUnavailableDate.setText(APP.getString(R.string.voucher_expired_time) + bean.expireTime);
            vouncherValue.setText(formatDiscount(bean.discount));
            tvVouncherTitle.setText(bean.voucherName);
            ivSelected.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(bean);
            // Only status 0 rows stay enabled and clickable. Statuses 1 and 2 remove the click
            // listener and dim their texts to half opacity.
            holder.itemView.setEnabled(bean.status == 0);
            switch (bean.status) {
                case 0:
                    vouncherStatus.setText(R.string.voucher_status_3);
                    holder.itemView.setOnClickListener(v -> {
                        // The listener is read when the tap happens, so a listener set after
                        // binding still receives the click.
                        BaseRVLoadMoreAdapter.LoadMoreListener clickListener = this.listener;
                        if (clickListener != null) {
                            clickListener.onItemClick(v);
                        }
                    });
                    tvTaskUnavailableDate.setAlpha(1f);
                    vouncherValue.setAlpha(1f);
                    tvVouncherTitle.setAlpha(1f);
                    vouncherStatus.setAlpha(1f);
                    break;
                case 1:
                    vouncherStatus.setText(R.string.voucher_status_2);
                    holder.itemView.setOnClickListener(null);
                    tvTaskUnavailableDate.setAlpha(0.5f);
                    vouncherValue.setAlpha(0.5f);
                    tvVouncherTitle.setAlpha(0.5f);
                    vouncherStatus.setAlpha(0.5f);
                    break;
                case 2:
                    vouncherStatus.setText(R.string.voucher_status_4);
                    holder.itemView.setOnClickListener(null);
                    tvTaskUnavailableDate.setAlpha(0.5f);
                    vouncherValue.setAlpha(0.5f);
                    tvVouncherTitle.setAlpha(0.5f);
                    vouncherStatus.setAlpha(0.5f);
                    break;
            }
        }
    }

    /**
     * For a discount of 0.8, the China format gives "8" (0.8 * 10), and the other format gives
     * "20" ((1 - 0.8) * 100). The unit string follows either way.
     */
    private String formatDiscount(float discount) {
        String unit = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return decimalFormat.format(discount * 10) + unit;
        } else {
            return decimalFormat.format((1 - discount) * 100) + unit;
        }
    }

    @Override
    public int getItemType(int position) {
        // All positions report view type 0.
        return 0;
    }
}
