/*
 * ListView adapter for a voucher history that mixes two kinds of row, chosen by each bean's type:
 * voucher rows and date header rows. getView inflates a layout per kind and keeps a holder in the
 * view's tag. It relies on ListView handing back only views of the same type, then fills labels
 * from string resources and picks colors and backgrounds from the use status. A typeface from the
 * app's assets is loaded once and applied to voucher values.
 */
package store.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context context;
    private List<VoucherItemBean> vouchers = new ArrayList<>();
    /**
     * Shared by the value text of every voucher row.
     */
    private Typeface typeface;

    public VoucherListAdapter(Context context) {
        this.context = context;
        // Loaded once per adapter. createFromAsset throws if the asset can't be read.
        typeface = Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF");
    }

    public void setVouchers(List<VoucherItemBean> beanList) {
        // Keeps the caller's list itself, not a copy. It must not be null, since getCount and
        // getView read it.
        vouchers = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Bean types must be 0 or 1, because ListView requires view types below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return vouchers.get(position).getType();
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // No valid position is -1, so no row is ever pinned.
        return position == -1;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId, which both return constants.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherItemBean bean = vouchers.get(position);
        VoucherHolder voucherHolder;
        DateHolder dateHolder;
        // Type 0 is a voucher row, type 1 is a date header row
        if (convertView == null) {
            // A view is inflated only when none is given for reuse, and a type other than 0 or 1
            // matches neither case.
            switch (bean.getType()) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.voucher_list_item_layout, parent, false);
                    voucherHolder = new VoucherHolder(convertView);
                    convertView.setTag(voucherHolder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.voucher_record_item_date_layout
                            , parent, false);
                    dateHolder = new DateHolder(convertView);
                    convertView.setTag(dateHolder);
                    break;
            }
        }
        switch (bean.getType()) {
            case 0:
                // A reused convertView came from a row of the same type, so its tag holds the
                // matching holder.
                voucherHolder = (VoucherHolder) convertView.getTag();
                // Each date line is a label resource followed by the date string from the bean.
                voucherHolder.availableDate
                        .setText(context.getResources().getString(R.string.voucher_get_time) + bean.getAvailableDate());
                voucherHolder.unavailableDate
                        .setText(context.getResources().getString(R.string.voucher_expired_time) + bean.getExpirationTime());
                // Example: a value of 5 shows as +5.
                voucherHolder.value.setText("+" + String.valueOf(bean.getValue()));
                // The gift type picks the title. 57 shares the label of 4, 78 uses the ad gift
                // label and any unlisted type shows the generic other label.
                switch (bean.getGiftType()) {
                    case 1:
                        voucherHolder.title.setText(R.string.voucher_type_1);
                        break;
                    case 4:
                        voucherHolder.title.setText(R.string.voucher_type_4);
                        break;
                    case 33:
                        voucherHolder.title.setText(R.string.voucher_type_33);
                        break;
                    case 38:
                        voucherHolder.title.setText(R.string.voucher_type_38);
                        break;
                    case 41:
                        voucherHolder.title.setText(R.string.voucher_type_41);
                        break;
                    case 53:
                        voucherHolder.title.setText(R.string.voucher_type_53);
                        break;
                    case 8:
                        voucherHolder.title.setText(R.string.voucher_type_8);
                        break;
                    case 10:
                        voucherHolder.title.setText(R.string.voucher_type_10);
                        break;
                    case 78:
                        voucherHolder.title.setText(R.string.ad_gift);
                        break;
                    case 57:
                        voucherHolder.title.setText(R.string.voucher_type_4);
                        break;
                    case 79:
                        voucherHolder.title.setText(R.string.voucher_type_79);
                        break;
                    default:
                        voucherHolder.title.setText(R.string.setting_other);
                        break;
                }
                // Statuses 1 and 3 get the available style, and 2 and 4 the expired style. Any
                // other status sets nothing, so a reused view keeps the text, background and
                // colors of the row it showed before.
                switch (bean.getUseStatus()) {
                    case 1:
                        voucherHolder.useStatus.setText(R.string.voucher_status_1);
                        voucherHolder.useStatus.setTextColor(context.getResources().getColor(R.color.md_text_color));
                        voucherHolder.content.setBackgroundResource(R.drawable.bg_item_vouncher_available);
                        voucherHolder.value.setTextColor(context.getResources().getColor(R.color.voucher_status_able));
                        break;
                    case 2:
                        voucherHolder.useStatus.setText(R.string.voucher_status_2);
                        voucherHolder.useStatus.setTextColor(context.getResources().getColor(R.color.voucher_status_disable));
                        voucherHolder.content.setBackgroundResource(R.drawable.bg_item_vouncher_expired);
                        voucherHolder.value.setTextColor(context.getResources().getColor(R.color.voucher_status_disable));
                        break;
                    case 3:
                        voucherHolder.useStatus.setText(R.string.voucher_status_3);
                        voucherHolder.useStatus.setTextColor(context.getResources().getColor(R.color.md_text_color));
                        voucherHolder.content.setBackgroundResource(R.drawable.bg_item_vouncher_available);
                        voucherHolder.value.setTextColor(context.getResources().getColor(R.color.voucher_status_able));
                        break;
                    case 4:
                        voucherHolder.useStatus.setText(R.string.voucher_status_4);
                        voucherHolder.useStatus.setTextColor(context.getResources().getColor(R.color.voucher_status_disable));
                        voucherHolder.content.setBackgroundResource(R.drawable.bg_item_vouncher_expired);
                        voucherHolder.value.setTextColor(context.getResources().getColor(R.color.voucher_status_disable));
                        break;
                }
                break;
            case 1:
                dateHolder = (DateHolder) convertView.getTag();
                // A header row shows the bean's available date as its text.
                dateHolder.dateView.setText(bean.getAvailableDate());
                break;
        }
        return convertView;
    }

    /**
     * Looks up a voucher row's child views once, when the row is inflated.
     */
    private class VoucherHolder {
        private View content;
        private TextView availableDate;
        private TextView unavailableDate;
        private TextView title;
        private TextView value;
        private TextView useStatus;

        public VoucherHolder(View view) {
            content = view.findViewById(R.id.content);
            availableDate = (TextView) view.findViewById(R.id.tv_voucher_available_date);
            unavailableDate = (TextView) view.findViewById(R.id.tv_task_unavailable_date);
            title = (TextView) view.findViewById(R.id.tv_voucher_title);
            value = (TextView) view.findViewById(R.id.vouncher_value);
            useStatus = (TextView) view.findViewById(R.id.vouncher_to_use);
            // The asset typeface is set only when the value view reports none, so a typeface the
            // layout gives is kept.
            if(value.getTypeface() == null){
                value.setTypeface(typeface);
            }
        }
    }

    /**
     * Holds the single text view of a date header row.
     */
    private class DateHolder {
        private TextView dateView;

        public DateHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_voucher_record_date);
        }
    }
}
