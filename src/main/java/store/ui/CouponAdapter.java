/*
 * Shows a user's coupons in a load-more list where every row uses one coupon layout. Binding fills
 * in the expiry text, discount and name, tags the row with its CouponBean, and styles the row by
 * status. Only unused coupons get the shared click listener. A notice header appears on the first
 * row alone.
 */
package store.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import com.torbedor.read.R;

import java.text.DecimalFormat;

public class CouponAdapter extends LoadMoreAdapter {

    /**
     * This pattern has no fraction digits, so discounts print as whole numbers rounded half-even;
     * for example, 7.5 becomes 8.
     */
    private DecimalFormat discountFormat = new DecimalFormat("###");

    /**
     * A single instance is shared by all clickable rows. It hands the row view to the adapter's
     * listener, and that view's tag holds the row's CouponBean.
     */
    private View.OnClickListener clickListener = new CouponClickListener(this);

    @Override
    protected LoadMoreStatusBean createLoadMoreBean() {
        // The load-more entry is itself a CouponBean with load status 0, so the items list holds
        // only CouponBean objects.
        return createEmptyCoupon();
    }

    public CouponAdapter(Activity act) {
        super(act);
        // The footer entry is added at construction, so items is not empty before any coupons
        // arrive.
        items.add(footerBean);
    }

    @Override
    protected int getItemType(int pos) {
        return 0;
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.coupon_list_item_layout, null);
        // Set here because inflating with a null parent drops layout params.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return RecyclerHolder.create(parent.getContext(), view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        final CouponBean data = (CouponBean) items.get(position);
        Context context = holder.itemView.getContext();
        final View topNoticeView = holder.itemView.findViewById(R.id.tv_note_coupons);
        final View contentView = holder.itemView.findViewById(R.id.content);
        TextView dateView = (TextView) holder.itemView.findViewById(R.id.tv_task_unavailable_date);
        TextView valueView = (TextView) holder.itemView.findViewById(R.id.vouncher_value);
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.tv_voucher_title);
        TextView useView = (TextView) holder.itemView.findViewById(R.id.vouncher_to_use);
        // Only position 0 shows the notice. Setting GONE on the other rows is still needed because
        // holders are reused.
        topNoticeView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        dateView.setText(APP.getString(R.string.voucher_expired_time) + data.expireTime);

        valueView.setText(formatDiscount(data.discount));

        nameView.setText(data.voucherName);

        holder.itemView.setTag(data);

        // Status 0 is the only clickable state. Statuses 1 and 2 share the disabled colors and
        // expired background, differ only in their label, and clear any listener a reused row may
        // still hold. Any other value changes none of these views.
        switch (data.status) {
            case 0://未使用
                useView.setText(R.string.voucher_status_3);
                useView.setTextColor(ContextCompat.getColor(context, R.color.md_text_color));
                contentView.setBackgroundResource(R.drawable.bg_item_vouncher_available);
                valueView.setTextColor(ContextCompat.getColor(context, R.color.public_white));
                valueView.setBackgroundResource(R.drawable.batch_fee_window_dis_bg);
                holder.itemView.setOnClickListener(clickListener);
                break;
            case 1:
                useView.setText(R.string.voucher_status_2);
                useView.setTextColor(ContextCompat.getColor(context, R.color.voucher_status_disable));
                contentView.setBackgroundResource(R.drawable.bg_item_vouncher_expired);
                valueView.setTextColor(ContextCompat.getColor(context, R.color.public_white));
                valueView.setBackgroundResource(R.drawable.batch_fee_window_dis_bg_usesed);
                holder.itemView.setOnClickListener(null);
                break;
            case 2:
                useView.setText(R.string.voucher_status_4);
                useView.setTextColor(ContextCompat.getColor(context, R.color.voucher_status_disable));
                contentView.setBackgroundResource(R.drawable.bg_item_vouncher_expired);
                valueView.setTextColor(ContextCompat.getColor(context, R.color.public_white));
                valueView.setBackgroundResource(R.drawable.batch_fee_window_dis_bg_usesed);
                holder.itemView.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    protected CouponBean createEmptyCoupon() {
        CouponBean bean = new CouponBean();
        bean.setLoadStatus(0);
        return bean;
    }

    /**
     * Turns a discount fraction into display text, in one of two styles chosen by a boolean
     * resource. For 0.75, the first style gives 0.75*10 = 7.5, printed as 8, while the second
     * gives (1-0.75)*100 = 25. The localized unit string is appended in both cases.
     */
    private String formatDiscount(float discount) {
        String unit = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return discountFormat.format(discount * 10) + unit;
        } else {
            return discountFormat.format((1 - discount) * 100) + unit;
        }
    }
}
